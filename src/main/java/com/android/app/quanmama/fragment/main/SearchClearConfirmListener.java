/*
 * Confirm button of the clear-history dialog. It wipes the stored search history for the current
 * mode, refreshes the owning listener's adapter, hides the history views, and closes the dialog.
 */
package com.android.app.quanmama.fragment.main;

import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;

/**
 * 清除搜索历史对话框的确定按钮的监听器
 */

class SearchClearConfirmListener implements View.OnClickListener {
    final SearchClearDialogListener owner;

    SearchClearConfirmListener(SearchClearDialogListener dialogListener) {
        this.owner = dialogListener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is read from the fragment, where SearchClearDialogListener stored it when it
        // created the dialog.
        Dialog dialog = this.owner.fragment.dialog;
        //如果对话框存在并且是显示状态
        if (dialog != null && dialog.isShowing()) {
            //清除对应的搜索历史
            if (this.owner.fragment.isDynamicSearch) {
                PreferenceUtils.putString(this.owner.fragment.activity, "dynamic_search_history", "");
            } else {
                PreferenceUtils.putString(this.owner.fragment.activity, "search_history", "");
            }
            //重新设置一下适配器
            this.owner.adapter.setData();
            //隐藏历史记录相关的视图
            this.owner.fragment.historyLayout.setVisibility(View.GONE);
            // The history layout, tag list and divider are hidden together, so no empty history
            // section stays on screen.
            this.owner.fragment.historyTagList.setVisibility(View.GONE);
            this.owner.fragment.historyDivider.setVisibility(View.GONE);
            //关闭dialog
            DialogUtils.closeDialog(this.owner.fragment.dialog);
        }

    }
}
