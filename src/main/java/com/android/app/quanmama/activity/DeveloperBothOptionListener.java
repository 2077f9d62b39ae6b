/*
 * Copies the option picked in a developer dialog into both hostInput and hostText on
 * DeveloperActivity, so the editable field and the displayed value always match, then closes the
 * dialog.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperBothOptionListener implements android.content.DialogInterface.OnClickListener {
    
    DeveloperBothOptionListener(DeveloperActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which indexes options, so the dialog's items must be built from this same array.
        activity.hostInput.setText(options[which]);
        activity.hostText.setText(options[which]);
        dialog.dismiss();
    }

    final String options[];
    final DeveloperActivity activity;
}
