package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class HotCategoryClickListener implements View.OnClickListener {
    final Activity activity;
    final BannerModle banner;
    final Dialog dialog;

    HotCategoryClickListener(Activity activity2, BannerModle bannerModle, Dialog dialog2) {
        this.activity = activity2;
        this.banner = bannerModle;
        this.dialog = dialog2;
    }

    /**
     * Casting requires a BaseActivity. The category action runs first, and the dialog closes
     * afterwards.
     */
    public void onClick(View v) {
        ((BaseActivity) activity).hotCategoryClickAction(this.banner);
        DialogUtils.closeDialog(this.dialog);
    }
}
