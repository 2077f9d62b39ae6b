package com.android.app.quanmama.activity;

import android.view.View;

import d.h.a.a_2;
import d.h.a.m;

class FadeInListener implements a_2.a_3 {
    final KdjShowActivity activity;
    FadeInListener(KdjShowActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationStart(a_2 animator) {

    }

    @Override
    public void onAnimationEnd(a_2 animator) {
        // Make the view visible first; otherwise the alpha 0→1 fade would not be seen.
        activity.collectImage.setVisibility(View.VISIBLE);
        m.ofFloat(activity.collectImage, "alpha", 0, 1).start();
    }

    @Override
    public void onAnimationCancel(a_2 animator) {

    }

    @Override
    public void onAnimationRepeat(a_2 animator) {

    }
}
