package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;

class CopyCallbackClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final BannerModle banner;

    CopyCallbackClickListener(BaseActivity activity, BannerModle banner) {
        this.activity = activity;
        this.banner = banner;
    }

    public void onClick(View view) {
        // The category action runs first, then copyCallbackDialog is closed on every click.
        activity.hotCategoryClickAction(banner);
        DialogUtils.closeDialog(activity.copyCallbackDialog);
        return;
    }
}
