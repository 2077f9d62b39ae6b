package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperSecondOptionListener implements android.content.DialogInterface.OnClickListener {
    
    DeveloperSecondOptionListener(DeveloperActivity developeractivity, String as[]) {
        activity = developeractivity;
        options = as;
    }

    /**
     * Same rule as the first option list, but the chosen entry goes to tbTrackText.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.tbTrackText.setText(options[i]);
        dialoginterface.dismiss();
    }

    final String options[];
    final DeveloperActivity activity;
}
