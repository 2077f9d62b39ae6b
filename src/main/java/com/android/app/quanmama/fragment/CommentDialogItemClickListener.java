/*
 * Dialog item handler that passes the fragment and the clicked index to the comment fragment's
 * static item handler, so the index arrives unchanged.
 */
package com.android.app.quanmama.fragment;

import android.content.DialogInterface;

class CommentDialogItemClickListener implements DialogInterface.OnClickListener {
    final CommentFragment fragment;

    CommentDialogItemClickListener(CommentFragment commentFragment) {
        fragment = commentFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentFragment.onDialogItemClick(fragment, which);
    }
}
