/*
 * On a tap, runs the activity's hot-category action for the banner fixed at construction, then
 * closes the activity's copyCallbackDialog.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;

class HotCategoryDialogClickListener implements android.view.View.OnClickListener {
    
    HotCategoryDialogClickListener(BaseActivity activity, BannerModle banner) {
        this.activity = activity;
        this.banner = banner;
    }

    public void onClick(View view) {
        activity.hotCategoryClickAction(banner);
        // The dialog is closed after the action, so it is still open while the action runs.
        DialogUtils.closeDialog(activity.copyCallbackDialog);
    }

    final BannerModle banner;
    final BaseActivity activity;
}
