/*
 * Popup-menu click handler for FanLiWebActivity: it opens RefreshListActivity with skip_to set to
 * "my_center" and the "我的" title in a new Bundle, then closes the menu popup.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class MyCenterListener implements View.OnClickListener {
    final FanLiWebActivity activity;

    MyCenterListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("skip_to", "my_center");
        bundle.putString("skip_title", "我的");
        activity.openActivity(RefreshListActivity.class, bundle, 0);
        DialogUtils.closePopUpWindow(activity.popupMenu);
    }
}
