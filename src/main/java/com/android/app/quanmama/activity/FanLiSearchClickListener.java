/*
 * Click handler for a FanLiWebActivity popup menu entry that opens the activity's search page and
 * then closes the popup menu.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class FanLiSearchClickListener implements View.OnClickListener {
    final FanLiWebActivity activity;

    FanLiSearchClickListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipToSearchPage();
        DialogUtils.closePopUpWindow(activity.popupMenu);
    }
}
