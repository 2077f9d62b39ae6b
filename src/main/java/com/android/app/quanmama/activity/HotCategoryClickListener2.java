/*
 * Click listener for a banner entry: it runs the activity's hot-category action with the stored
 * banner model, then closes the popup that held the entry and the activity's copy-callback dialog.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.popup.DialogPopup;
import com.android.app.quanmama.utils.DialogUtils;

class HotCategoryClickListener2 implements View.OnClickListener {
    final BaseActivity activity;
    final BannerModle modle;
    final DialogPopup dialog;

    HotCategoryClickListener2(BaseActivity activity, BannerModle bannerModle, DialogPopup dialogPopup) {
        this.activity = activity;
        this.modle = bannerModle;
        this.dialog = dialogPopup;
    }

    @Override
    public void onClick(View v) {
        this.activity.hotCategoryClickAction(this.modle);
        // The popup is dismissed only when the host is a MainActivity. The copy-callback dialog
        // below is closed for every host.
        if (this.activity instanceof MainActivity) {
            this.dialog.dismiss();
        }
        DialogUtils.closeDialog(this.activity.copyCallbackDialog);
    }
}
