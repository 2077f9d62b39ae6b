package com.android.app.quanmama.activity;

class RefreshListAnimationShowListener implements d.h.a.a_2.a_3 {
    final RefreshListActivity activity;

    @Override
    public void onAnimationCancel(d.h.a.a_2 animation) {
    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 animation) {
    }

    @Override
    public void onAnimationRepeat(d.h.a.a_2 animation) {
    }

    RefreshListAnimationShowListener(RefreshListActivity refreshListActivity) {
        this.activity = refreshListActivity;
    }

    @Override
    public void onAnimationStart(d.h.a.a_2 animation) {
        // Search is shown and the title hidden at the start, so the search bar is visible while
        // animating in.
        this.activity.searchView.setVisibility(0);
        this.activity.titleView.setVisibility(8);
    }
}
