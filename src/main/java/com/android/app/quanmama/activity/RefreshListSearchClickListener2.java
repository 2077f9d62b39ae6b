package com.android.app.quanmama.activity;

import android.view.View;

class RefreshListSearchClickListener2 implements android.view.View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListSearchClickListener2(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Unlike the taoke search listener, this one passes the list's current extras instead
        // of null.
        activity.skipToSearchPageForTaoke(activity.extras);
        return;
    }
}
