package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailCloseClickListener implements android.view.View.OnClickListener {
    
    TaoKeDetailCloseClickListener(TaoKeDetailActivity taokedetailactivity) {
        activity = taokedetailactivity;
    }

    /**
     * moreMenuData is handed to access$8000 first, and the popup is closed only afterwards.
     */
    public void onClick(View view) {
        TaoKeDetailActivity.access$8000(activity, activity.moreMenuData);
        DialogUtils.closePopUpWindow(activity.moreMenuPopup);
    }

    final TaoKeDetailActivity activity;
}
