package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.popup.DialogPopup;
import com.android.app.quanmama.utils.DialogUtils;

/**
 * Opens the copied Taobao banner, then closes the dialog and lets the popup queue go on.
 */
class CopyTbClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final BannerModle banner;
    final DialogPopup popup;

    CopyTbClickListener(BaseActivity activity, BannerModle banner, DialogPopup popup) {
        this.activity = activity;
        this.banner = banner;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        activity.hotCategoryClickAction(banner);
        DialogUtils.closeDialog(activity.copyCallbackDialog);
        popup.dismiss();
    }
}
