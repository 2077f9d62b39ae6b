package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.bean.UserInfoModle;

/**
 * Click listener for one sex-type choice: it saves the fixed value "1" through
 * UserInfoModle.setUserSextype for the activity, then closes the dialog.
 */
class SextypeOneListener implements View.OnClickListener {
    final Activity activity;
    final   Dialog dialog;

    SextypeOneListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        UserInfoModle.setUserSextype(this.activity, "1");
        DialogUtils.closeDialog(this.dialog);
    }
}
