package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaFrameHideAnimationListener implements d.h.a.a_2.a_3 {
    final TaoKaFrameActivity activity;

    TaoKaFrameHideAnimationListener(TaoKaFrameActivity taokaframeactivity) {
        activity = taokaframeactivity;
    }

    public void onAnimationCancel(d.h.a.a_2 animator) {
    }

    /**
     * Hidden at end rather than start, so the view stays visible while it animates out.
     */
    public void onAnimationEnd(d.h.a.a_2 animator) {
        activity.searchView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(d.h.a.a_2 animator) {
    }

    public void onAnimationStart(d.h.a.a_2 animator) {
    }
}
