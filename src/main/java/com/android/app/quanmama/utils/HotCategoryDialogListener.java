package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class HotCategoryDialogListener implements View.OnClickListener {
    final Activity activity;
    final BannerModle banner;
    final Dialog dialog;

    HotCategoryDialogListener(Activity activity2, BannerModle bannerModle, Dialog dialog2) {
        this.activity = activity2;
        this.banner = bannerModle;
        this.dialog = dialog2;
    }

    /**
     * The activity must be a BaseActivity or the cast throws. The banner action runs before the
     * dialog closes.
     */
    public void onClick(View v) {
        ((BaseActivity) activity).hotCategoryClickAction(this.banner);
        DialogUtils.closeDialog(this.dialog);
    }
}
