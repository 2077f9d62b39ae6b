package com.android.app.quanmama.activity;

import android.content.DialogInterface;

//开发者页面
class DeveloperFirstOptionListener implements android.content.DialogInterface.OnClickListener {
    
    DeveloperFirstOptionListener(DeveloperActivity developeractivity, String as[]) {
        activity = developeractivity;
        options = as;
    }

    /**
     * i indexes options, so the dialog items must come from this same array or the lookup throws.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.trackText.setText(options[i]);
        dialoginterface.dismiss();
    }

    final String options[];
    final DeveloperActivity activity;
}
