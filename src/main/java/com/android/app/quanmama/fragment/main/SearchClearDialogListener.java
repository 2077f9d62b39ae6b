/*
 * Opens a confirm dialog when the clear-history button is tapped. The two button listeners get
 * this object, which gives them the fragment that holds the dialog and the history adapter that
 * must be refreshed.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.utils.DialogUtils;

/**
 * 清除搜索历史按钮的监听
 */

class SearchClearDialogListener implements View.OnClickListener {
    /**
     * The fragment holds the dialog reference and the history views, and both button listeners
     * reach them through this field.
     */
    final SearchFragment fragment;
    final SearchHistoryAdapter adapter;

    SearchClearDialogListener(SearchFragment fragment, SearchHistoryAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //创建清除历史的确认对话框
        this.fragment.dialog = DialogUtils.createSureAndCancelDialog(this.fragment.activity, "确认清除历史记录", "取消", "确认", new SearchClearCancelListener(this), new SearchClearConfirmListener(this));
        // The dialog can also be dismissed with back or an outside touch, which leaves the history
        // untouched.
        this.fragment.dialog.setCancelable(true);
        this.fragment.dialog.setCanceledOnTouchOutside(true);
        //显示对话框
        DialogUtils.showDialog(this.fragment.dialog);
    }
}
