/*
 * Once the hide animation ends, the search text is removed from the layout (GONE). The car image
 * is made INVISIBLE, so it keeps its space. The other three callbacks do nothing.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class HideBannerAnimationEndListener implements Animator.AnimatorListener {
    final FuliAllFragment fragment;

    HideBannerAnimationEndListener(FuliAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.searchText.setVisibility(View.GONE);
        fragment.carImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
