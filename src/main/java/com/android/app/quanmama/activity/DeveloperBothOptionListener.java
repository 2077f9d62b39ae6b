package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperBothOptionListener implements android.content.DialogInterface.OnClickListener {
    
    DeveloperBothOptionListener(DeveloperActivity developeractivity, String as[]) {
        activity = developeractivity;
        options = as;
    }

    /**
     * The chosen host goes into both the input and the display text, keeping them the same.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.hostInput.setText(options[i]);
        activity.hostText.setText(options[i]);
        dialoginterface.dismiss();
    }

    final String options[];
    final DeveloperActivity activity;
}
