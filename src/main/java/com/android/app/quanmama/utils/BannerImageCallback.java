package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.chenye.image.LoadCallback;

/**
 * A banner image that fails to load closes its dialog; with need_redirect set, the banner's action
 * still runs.
 */
class BannerImageCallback implements LoadCallback<Drawable> {
    final String needRedirect;
    final Context context;
    final BannerModle banner;
    final Bundle extraBundle;
    final Dialog dialog;

    BannerImageCallback(String needRedirect, Context context, BannerModle banner, Bundle extraBundle, Dialog dialog) {
        this.needRedirect = needRedirect;
        this.context = context;
        this.banner = banner;
        this.extraBundle = extraBundle;
        this.dialog = dialog;
    }

    @Override
    public void onFinish(Drawable result) {
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.closeDialog(dialog);
        if (!StringUtils.isEmpty(needRedirect) && context instanceof BaseActivity) {
            ((BaseActivity) context).hotCategoryClickAction(banner, extraBundle);
        }
    }
}
