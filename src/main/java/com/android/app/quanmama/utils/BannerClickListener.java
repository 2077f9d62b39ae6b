package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

import java.util.HashMap;

/**
 * Banner dialog image click: open_notification "2" opens the notification settings, any other
 * banner runs its action. The dialog closes either way.
 */
class BannerClickListener implements View.OnClickListener {
    final Context context;
    final BannerModle banner;
    final HashMap<String, String> paramMap;
    final Bundle extraBundle;
    final Dialog dialog;

    BannerClickListener(Context context, BannerModle banner, HashMap<String, String> paramMap, Bundle extraBundle, String needRedirect, Dialog dialog) {
        this.context = context;
        this.banner = banner;
        this.paramMap = paramMap;
        this.extraBundle = extraBundle;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if ("2".equals(paramMap.get("open_notification"))) {
            CommonUtils.openNotificationPermission(context);
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).hotCategoryClickAction(banner, extraBundle);
        }
        DialogUtils.closeDialog(dialog);
    }
}
