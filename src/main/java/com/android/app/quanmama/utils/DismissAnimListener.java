package com.android.app.quanmama.utils;

import com.android.app.quanmama.popup.api.DismissListener;

import d.h.a.a_2;
import d.h.a.c_2;
import d.h.a.m;

class DismissAnimListener extends c_2 {
    final SlideInAnimListener owner;
    final m animator;

    DismissAnimListener(SlideInAnimListener slideinanimlistener, m animation1) {
        this.owner = slideinanimlistener;
        this.animator = animation1;
    }

    /**
     * Removes the view from its container before the callback runs, so onDismiss sees it gone; a
     * null callback is skipped.
     */
    public void onAnimationEnd(a_2 animator2) {
        super.onAnimationEnd(animator2);
        this.owner.container.removeView(this.owner.target);
        this.animator.cancel();
        DismissListener dismisslistener = this.owner.dismissCallback;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }
}
