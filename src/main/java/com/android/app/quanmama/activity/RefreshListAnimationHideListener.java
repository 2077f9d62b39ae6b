package com.android.app.quanmama.activity;

class RefreshListAnimationHideListener implements d.h.a.a_2.a_3 {
    final RefreshListActivity activity;

    @Override
    public void onAnimationCancel(d.h.a.a_2 animation) {
    }

    @Override
    public void onAnimationRepeat(d.h.a.a_2 animation) {
    }

    @Override
    public void onAnimationStart(d.h.a.a_2 animation) {
    }

    RefreshListAnimationHideListener(RefreshListActivity refreshListActivity) {
        this.activity = refreshListActivity;
    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 animation) {
        // The title returns and search hides only at the end, so search stays visible while
        // animating out.
        this.activity.titleView.setVisibility(0);
        this.activity.searchView.setVisibility(8);
    }
}
