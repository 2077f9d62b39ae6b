package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaFrameShowAnimationListener implements d.h.a.a_2.a_3 {
    final TaoKaFrameActivity activity;

    TaoKaFrameShowAnimationListener(TaoKaFrameActivity taokaframeactivity) {
        activity = taokaframeactivity;
    }

    public void onAnimationCancel(d.h.a.a_2 animator) {
    }

    public void onAnimationEnd(d.h.a.a_2 animator) {
    }

    public void onAnimationRepeat(d.h.a.a_2 animator) {
    }

    /**
     * Visibility is set at start rather than end, so the view is shown while it animates in.
     */
    public void onAnimationStart(d.h.a.a_2 animator) {
        activity.searchView.setVisibility(View.VISIBLE);
    }
}
