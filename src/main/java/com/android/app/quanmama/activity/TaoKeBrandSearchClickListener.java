/*
 * Menu popup option in TaoKeBrandActivity that opens the taoke search page with null parameters
 * and then closes popupWindow.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeBrandSearchClickListener implements View.OnClickListener {
    final TaoKeBrandActivity activity;

    TaoKeBrandSearchClickListener(TaoKeBrandActivity taoKeBrandActivity) {
        this.activity = taoKeBrandActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.skipToSearchPageForTaoke(null);
        DialogUtils.closePopUpWindow(this.activity.popupWindow);
    }
}
