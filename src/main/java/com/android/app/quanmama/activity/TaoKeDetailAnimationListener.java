package com.android.app.quanmama.activity;

/**
 * Every callback is empty, so attaching this listener has no effect on the animation.
 */
class TaoKeDetailAnimationListener implements d.h.a.a_2.a_3 {
    final TaoKeDetailActivity activity;

    TaoKeDetailAnimationListener(TaoKeDetailActivity taokedetailactivity) {
        activity = taokedetailactivity;
    }

    public void onAnimationCancel(d.h.a.a_2 animator) {
    }

    public void onAnimationEnd(d.h.a.a_2 animator) {
    }

    public void onAnimationRepeat(d.h.a.a_2 animator) {
    }

    public void onAnimationStart(d.h.a.a_2 animator) {
    }
}
