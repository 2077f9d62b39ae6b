/*
 * As the show animation starts, removes the car image from the layout and makes the search text
 * visible; the other callbacks do nothing. This undoes the hide listener's end state, except that
 * the car image ends up GONE instead of INVISIBLE.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowBannerAnimationStartListener implements Animator.AnimatorListener {
    final FuliAllFragment fragment;

    ShowBannerAnimationStartListener(FuliAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.carImage.setVisibility(View.GONE);
        fragment.searchText.setVisibility(View.VISIBLE);
    }
}
