/*
 * Dialog click listener that forwards the chosen item index of a comment's menu, together with
 * that comment, to QuanYouHuiDetailActivity.onCommentMenuSelect.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

import com.android.app.quanmama.bean.CommentModle;

class QuanYouHuiCommentDialogListener implements DialogInterface.OnClickListener {
    final QuanYouHuiDetailActivity activity;
    /**
     * The comment this menu was opened for, captured at construction so each dialog acts on its
     * own comment.
     */
    final CommentModle comment;

    QuanYouHuiCommentDialogListener(QuanYouHuiDetailActivity activity, CommentModle comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QuanYouHuiDetailActivity.onCommentMenuSelect(activity, which, comment);
    }
}
