package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.animation.Animation;

/**
 * Closes the dialog when its dismiss animation ends.
 */
class DismissAnimationListener implements Animation.AnimationListener {
    final Dialog dialog;

    DismissAnimationListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DialogUtils.closeDialog(dialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
