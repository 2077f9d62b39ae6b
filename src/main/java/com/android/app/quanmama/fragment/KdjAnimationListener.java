package com.android.app.quanmama.fragment;

/**
 * Only the end callback acts. It then calls start on the object passed in when this listener was
 * created.
 */
class KdjAnimationListener implements d.h.a.a_2.a_3 {
    private final KdjListFragment fragment;
    private final d.h.a.m animator;

    KdjAnimationListener(KdjListFragment fragment, d.h.a.m animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(d.h.a.a_2 arg0) {
    }

    @Override
    public void onAnimationRepeat(d.h.a.a_2 arg0) {
    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 arg0) {
        animator.start();
    }

    @Override
    public void onAnimationCancel(d.h.a.a_2 arg0) {
    }
}
