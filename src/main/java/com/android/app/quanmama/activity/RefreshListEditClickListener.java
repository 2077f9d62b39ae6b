/*
 * Click handler for the edit button of RefreshListActivity. It acts only when the hosted fragment
 * is a CollectYouHuiNewFragment: it passes that fragment the button's current label, then flips
 * the label.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.main.mycenter.collection.CollectYouHuiNewFragment;

class RefreshListEditClickListener implements View.OnClickListener {
    final RefreshListActivity activity;
    final BaseFragment fragment;

    RefreshListEditClickListener(RefreshListActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment instanceof CollectYouHuiNewFragment) {
            ((CollectYouHuiNewFragment) fragment).setEditData(activity.editText.getText().toString());
            // The fragment receives the label before it changes. 编辑 (edit) becomes 取消 (cancel); 删除
            // (delete) and 取消 both return to 编辑; any other label stays unchanged.
            switch (activity.editText.getText().toString()) {
                case "编辑":
                    activity.editText.setText("取消");
                    break;
                case "删除":
                    activity.editText.setText("编辑");
                    break;
                case "取消":
                    activity.editText.setText("编辑");
                    break;
            }
        }
    }
}
