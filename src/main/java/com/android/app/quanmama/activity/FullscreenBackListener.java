package com.android.app.quanmama.activity;

import android.view.View;

class FullscreenBackListener implements android.view.View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    FullscreenBackListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only exits fullscreen; the clicked view is not used.
     */
    public void onClick(View view) {
        activity.exitFullscreen();
    }
}
