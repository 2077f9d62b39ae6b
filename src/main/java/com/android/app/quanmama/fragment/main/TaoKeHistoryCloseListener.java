/*
 * Closes the history fragment's dialog without deleting anything.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

/**
 * 淘客历史关闭的监听
 */
class TaoKeHistoryCloseListener implements View.OnClickListener {
    final TaoKeHistoryFragment fragment;

    TaoKeHistoryCloseListener(TaoKeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //关闭对话框
        DialogUtils.closeDialog(this.fragment.dialog);
    }
}
