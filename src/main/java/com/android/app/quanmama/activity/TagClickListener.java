/*
 * Applies a tapped tag on the search page. With a network connection, it moves the bar highlight
 * to the tag's position and closes the tag popup. Without one, it only shows a no-network toast,
 * and the selection stays as it was.
 */
package com.android.app.quanmama.activity;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class TagClickListener implements TagListView.TagClickListener {
    final QuanSearchActivity activity;

    TagClickListener(QuanSearchActivity owner) {
        this.activity = owner;
    }
    public void onTagClick(TextView tv, BaseModle modle, int position) {
        if(this.activity.hasNetWork()){
            this.activity.clearBarSelection();
            this.activity.selectedBarIndex = position;
            this.activity.highlightCurrentBar();
            DialogUtils.closePopUpWindow(this.activity.tagPopupWindow);
        }
        else{
            this.activity.showShortToast(this.activity.getString(R.string.not_network));
        }
    }
}
