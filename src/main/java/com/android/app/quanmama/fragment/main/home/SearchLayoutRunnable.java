package com.android.app.quanmama.fragment.main.home;

import com.android.app.quanmama.popup.GuidePopup;
import com.android.app.quanmama.utils.ScreenUtils;

class SearchLayoutRunnable implements Runnable {
    final FuliAllFragment fragment;

    SearchLayoutRunnable(FuliAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reports the search layout's current screen position to the guide popup under index 1.
        GuidePopup.setImageLocation(1, ScreenUtils.getLocationOnScreen(fragment.quanSearchLayout));
    }
}
