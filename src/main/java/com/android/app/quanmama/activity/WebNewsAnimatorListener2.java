package com.android.app.quanmama.activity;

class WebNewsAnimatorListener2 implements d.h.a.a_2.a_3 {
    final WebNewsActivity activity;

    WebNewsAnimatorListener2(WebNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(d.h.a.a_2 animator) {
    }

    /**
     * Hides the read tip once the animation ends. Start, cancel and repeat do nothing.
     */
    @Override
    public void onAnimationEnd(d.h.a.a_2 animator) {
        activity.readTipLayout.setVisibility(8);
    }

    @Override
    public void onAnimationCancel(d.h.a.a_2 animator) {
    }

    @Override
    public void onAnimationRepeat(d.h.a.a_2 animator) {
    }
}
