/*
 * Animation listener for RefreshListActivity's title bar. As soon as the show animation starts,
 * the search text becomes visible and the title text is removed from the layout. Only
 * onAnimationStart acts, and end, repeat and cancel do nothing, so the swap is not undone if the
 * animation is cancelled.
 */
package com.android.app.quanmama.activity;

class RefreshListAnimationShowListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final RefreshListActivity activity;

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

    RefreshListAnimationShowListener(RefreshListActivity refreshListActivity) {
        this.activity = refreshListActivity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        this.activity.searchText.setVisibility(android.view.View.VISIBLE);
        this.activity.titleText.setVisibility(android.view.View.GONE);
    }
}
