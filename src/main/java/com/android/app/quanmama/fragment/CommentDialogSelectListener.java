package com.android.app.quanmama.fragment;

import android.content.DialogInterface;

/**
 * Dialog click handler that hands the clicked index straight to the comment fragment's menu
 * selection, just as the confirm listener does.
 */
class CommentDialogSelectListener implements DialogInterface.OnClickListener {
    final CommentFragment fragment;

    CommentDialogSelectListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onMenuItemSelected(which);
    }
}
