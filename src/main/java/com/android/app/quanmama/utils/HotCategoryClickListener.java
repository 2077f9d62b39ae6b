package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

/**
 * Click listener for a hot-category entry in a dialog: it hands the banner to the activity's
 * hotCategoryClickAction, then closes the dialog. The activity must be a BaseActivity, since it is
 * cast without a check.
 */
class HotCategoryClickListener implements View.OnClickListener {
    final Activity activity;
    final BannerModle banner;
    final Dialog dialog;

    HotCategoryClickListener(Activity activity, BannerModle banner, Dialog dialog) {
        this.activity = activity;
        this.banner = banner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        ((BaseActivity) activity).hotCategoryClickAction(this.banner);
        DialogUtils.closeDialog(this.dialog);
    }
}
