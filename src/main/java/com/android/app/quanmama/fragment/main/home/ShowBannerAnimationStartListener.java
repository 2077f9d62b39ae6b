package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import d.h.a.a_2;

class ShowBannerAnimationStartListener implements a_2.a_3 {
    final FuliAllFragment fragment;

    ShowBannerAnimationStartListener(FuliAllFragment paramFuliAllFragment) {
        this.fragment = paramFuliAllFragment;
    }

    @Override
    public void onAnimationCancel(a_2 paramAnimator) {
    }

    @Override
    public void onAnimationEnd(a_2 paramAnimator) {
    }

    @Override
    public void onAnimationRepeat(a_2 paramAnimator) {
    }

    /**
     * Swaps the car image for the search text as soon as the animation starts, not when it ends.
     * The other callbacks do nothing.
     */
    @Override
    public void onAnimationStart(a_2 paramAnimator) {
        fragment.carImage.setVisibility(View.GONE);
        fragment.searchText.setVisibility(View.VISIBLE);
    }
}
