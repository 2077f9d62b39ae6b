package com.android.app.quanmama.activity;

import android.view.View;

class RefreshListHeadSearchClickListener implements View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListHeadSearchClickListener(RefreshListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.isPdd)
            activity.skipToSearchPageForPdd(null);
        else activity.skipToSearchPage();
    }
}
