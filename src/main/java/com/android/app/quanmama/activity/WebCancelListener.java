/*
 * When a dialog is cancelled, ends any pending chooser request by reporting an empty result.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class WebCancelListener implements DialogInterface.OnCancelListener {
    final WebActivity activity;

    WebCancelListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            // The flag is cleared first, so a second cancel does nothing; photoPath is dropped,
            // handleChooserResult gets 8 with null data, and errors are ignored.
            if (activity.pendingChooser) {
                activity.pendingChooser = false;
                activity.photoPath = null;
                activity.handleChooserResult(8, null);
            }
        } catch (Exception e) { /* Swallow exception */ }
    }
}
