package com.android.app.quanmama.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the "+1" view once its rise has ended.
 */
class ZanAddOneAnimatorListener extends AnimatorListenerAdapter {
    final View addOne;

    ZanAddOneAnimatorListener(Object owner, View addOne) {
        this.addOne = addOne;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        addOne.setVisibility(View.GONE);
    }
}
