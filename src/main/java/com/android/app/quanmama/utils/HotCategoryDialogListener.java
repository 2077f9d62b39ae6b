package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

/**
 * Click listener for a hot-category item: it passes the banner to the activity's
 * hotCategoryClickAction and then closes the dialog. The activity is cast to BaseActivity
 * unchecked, so it must be one.
 */
class HotCategoryDialogListener implements View.OnClickListener {
    final Activity activity;
    final BannerModle banner;
    final Dialog dialog;

    HotCategoryDialogListener(Activity activity, BannerModle banner, Dialog dialog) {
        this.activity = activity;
        this.banner = banner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        ((BaseActivity) activity).hotCategoryClickAction(this.banner);
        DialogUtils.closeDialog(this.dialog);
    }
}
