/*
 * Cancel button of the clear-history dialog. It closes the dialog stored on the fragment of the
 * owning SearchClearDialogListener and leaves the history untouched.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

/**
 * 清除搜索历史对话框的取消按钮的监听器
 */
class SearchClearCancelListener implements View.OnClickListener {
    final SearchClearDialogListener owner;

    SearchClearCancelListener(SearchClearDialogListener dialogListener) {
        this.owner = dialogListener;
    }

    @Override
    public void onClick(View view) {
        //关闭对话框
        DialogUtils.closeDialog(this.owner.fragment.dialog);
    }
}
