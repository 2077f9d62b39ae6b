package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

/**
 * Closes the banner dialog. With need_close_action set, closing also runs the banner's action.
 */
class ActionCloseListener implements View.OnClickListener {
    final String needCloseAction;
    final Context context;
    final BannerModle banner;
    final Bundle extraBundle;
    final Dialog dialog;

    ActionCloseListener(String needCloseAction, Context context, BannerModle banner, Bundle extraBundle, Dialog dialog) {
        this.needCloseAction = needCloseAction;
        this.context = context;
        this.banner = banner;
        this.extraBundle = extraBundle;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(dialog);
        if (!StringUtils.isEmpty(needCloseAction) && context instanceof BaseActivity) {
            ((BaseActivity) context).hotCategoryClickAction(banner, extraBundle);
        }
    }
}
