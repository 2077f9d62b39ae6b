package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import d.h.a.a_2;

class HideBannerAnimationEndListener implements a_2.a_3 {
    final FuliAllFragment fragment;

    HideBannerAnimationEndListener(FuliAllFragment paramFuliAllFragment) {
        this.fragment = paramFuliAllFragment;
    }

    @Override
    public void onAnimationCancel(a_2 paramAnimator) {
    }

    @Override
    public void onAnimationEnd(a_2 paramAnimator) {
        // Runs only at the end. The search text leaves the layout, while the car image stays
        // INVISIBLE and keeps its space.
        fragment.searchText.setVisibility(View.GONE);
        fragment.carImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(a_2 paramAnimator) {
    }

    @Override
    public void onAnimationStart(a_2 paramAnimator) {
    }
}
