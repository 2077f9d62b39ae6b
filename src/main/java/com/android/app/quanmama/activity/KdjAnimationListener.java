package com.android.app.quanmama.activity;

class KdjAnimationListener implements d.h.a.a_2.a_3 {
    final KdjShowActivity activity;
    final d.h.a.m animator;

    KdjAnimationListener(KdjShowActivity owner, d.h.a.m nextAnimator) {
        this.activity = owner;
        this.animator = nextAnimator;
    }
    public void onAnimationStart(d.h.a.a_2 animation) {
    }

    /**
     * Chains the next animator onto the end of this one; start, cancel and repeat events are
     * ignored.
     */
    public void onAnimationEnd(d.h.a.a_2 animation) {
        this.animator.start();
    }

    public void onAnimationCancel(d.h.a.a_2 animation) {
    }

    public void onAnimationRepeat(d.h.a.a_2 animation) {
    }
}
