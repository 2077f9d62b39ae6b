package com.android.app.quanmama.activity;

import android.content.DialogInterface;

//开发者页面
class DeveloperFirstOptionListener implements android.content.DialogInterface.OnClickListener {
    
    DeveloperFirstOptionListener(DeveloperActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * which indexes options, so the dialog items must come from this same array or the lookup throws.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.trackText.setText(options[which]);
        dialog.dismiss();
    }

    final String options[];
    final DeveloperActivity activity;
}
