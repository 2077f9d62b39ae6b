/*
 * Connects a list dialog's item selection to the web activity's chooser handling; the dialog
 * itself is neither dismissed nor inspected here.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class WebDialogItemClickListener implements DialogInterface.OnClickListener {
    final WebActivity activity;

    WebDialogItemClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen item index goes straight to onChooserItemClick.
        activity.onChooserItemClick(which);
    }
}
