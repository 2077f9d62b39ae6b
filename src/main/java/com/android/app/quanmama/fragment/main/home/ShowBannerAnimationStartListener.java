package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowBannerAnimationStartListener implements Animator.AnimatorListener {
    final FuliAllFragment fragment;

    ShowBannerAnimationStartListener(FuliAllFragment paramFuliAllFragment) {
        this.fragment = paramFuliAllFragment;
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }

    /**
     * Swaps the car image for the search text as soon as the animation starts, not when it ends.
     * The other callbacks do nothing.
     */
    @Override
    public void onAnimationStart(Animator paramAnimator) {
        fragment.carImage.setVisibility(View.GONE);
        fragment.searchText.setVisibility(View.VISIBLE);
    }
}
