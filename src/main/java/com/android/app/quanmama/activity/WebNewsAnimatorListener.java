package com.android.app.quanmama.activity;

import android.view.View;

/**
 * Only the start callback acts: it shows readTipLayout and sets tipDisabled when the animation
 * begins, not when it ends.
 */
class WebNewsAnimatorListener implements d.h.a.a_2.a_3 {
    final WebNewsActivity activity;

    WebNewsAnimatorListener(WebNewsActivity webNewsActivity) {
        this.activity = webNewsActivity;
    }

    @Override
    public void onAnimationCancel(d.h.a.a_2 animator) {
    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 animator) {

    }

    @Override
    public void onAnimationRepeat(d.h.a.a_2 animator) {

    }

    @Override
    public void onAnimationStart(d.h.a.a_2 animator) {
        activity.readTipLayout.setVisibility(View.VISIBLE);
        activity.tipDisabled = true;
    }
}
