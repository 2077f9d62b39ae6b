/*
 * Animation listener for RefreshListActivity's title bar. When the hide animation ends, the title
 * text is shown and the search text is removed from the layout. Only onAnimationEnd acts; start,
 * repeat and cancel do nothing.
 */
package com.android.app.quanmama.activity;

class RefreshListAnimationHideListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final RefreshListActivity activity;

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    RefreshListAnimationHideListener(RefreshListActivity refreshListActivity) {
        this.activity = refreshListActivity;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        this.activity.titleText.setVisibility(android.view.View.VISIBLE);
        this.activity.searchText.setVisibility(android.view.View.GONE);
    }
}
