package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.bean.UserInfoModle;

class SextypeOneListener implements View.OnClickListener {
    final Activity Isactivity;
    final   Dialog dialog;

    SextypeOneListener(Activity activity2, Dialog dialog2) {
        this.Isactivity = activity2;
        this.dialog = dialog2;
    }

    /**
     * Saves sextype "1" as a string first and then closes the dialog.
     */
    public void onClick(View view) {
        UserInfoModle.setUserSextype(this.Isactivity, "1");
        DialogUtils.closeDialog(this.dialog);
    }
}
