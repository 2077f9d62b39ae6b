/*
 * Handles a click on a banner by running the activity's hot-category action for that banner, then
 * closing the activity's copy-callback dialog through DialogUtils.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;

class BannerClickListener2 implements View.OnClickListener {
    final BannerModle banner;
    final  BaseActivity activity;
    BannerClickListener2(BaseActivity activity, BannerModle banner){
        this.activity = activity;
         this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        activity.hotCategoryClickAction(banner);
        DialogUtils.closeDialog(activity.copyCallbackDialog);
    }
}
