package com.android.app.quanmama.fragment;

import android.view.View;

/**
 * After the collect image finishes sliding in, makes it visible and fades its alpha from 0 to 1.
 */
class AnimationEndListener implements d.h.a.a_2.a_3 {
    final KdjListFragment fragment;

    AnimationEndListener(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(d.h.a.a_2 animation) {

    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 animation) {
        fragment.collectAnimatorImage.setVisibility(View.VISIBLE);
        d.h.a.m.ofFloat(fragment.collectAnimatorImage, "alpha",
                new float[]{0, 1}).start();
    }

    @Override
    public void onAnimationCancel(d.h.a.a_2 animation) {

    }

    @Override
    public void onAnimationRepeat(d.h.a.a_2 animation) {

    }
}
