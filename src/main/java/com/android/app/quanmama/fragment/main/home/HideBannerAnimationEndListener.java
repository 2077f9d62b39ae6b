package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class HideBannerAnimationEndListener implements Animator.AnimatorListener {
    final FuliAllFragment fragment;

    HideBannerAnimationEndListener(FuliAllFragment paramFuliAllFragment) {
        this.fragment = paramFuliAllFragment;
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        // Runs only at the end. The search text leaves the layout, while the car image stays
        // INVISIBLE and keeps its space.
        fragment.searchText.setVisibility(View.GONE);
        fragment.carImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
    }
}
