/*
 * Puts the option picked in a developer dialog into the activity's tbTrackText view and then
 * closes the dialog.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperSecondOptionListener implements android.content.DialogInterface.OnClickListener {
    
    DeveloperSecondOptionListener(DeveloperActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * which is used as an index into options, so the dialog's item list must come from this array.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.tbTrackText.setText(options[which]);
        dialog.dismiss();
    }

    final String options[];
    final DeveloperActivity activity;
}
