/*
 * Dialog click handler that forwards the clicked button or item index unchanged to the comment
 * fragment's menu selection method.
 */
package com.android.app.quanmama.fragment;

import android.content.DialogInterface;

class CommentDialogConfirmListener implements DialogInterface.OnClickListener {
    final CommentFragment fragment;

    CommentDialogConfirmListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onMenuItemSelected(which);
    }
}
