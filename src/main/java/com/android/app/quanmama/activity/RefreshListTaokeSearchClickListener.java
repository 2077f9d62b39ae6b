/*
 * Same isPdd branch as the plain search listener, except that the other path goes to
 * skipToSearchPageForTaoke with the activity's extras.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class RefreshListTaokeSearchClickListener implements android.view.View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListTaokeSearchClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.isPdd)
            activity.openJinxuanCategory();
        else
            activity.skipToSearchPageForTaoke(activity.extras);
    }
}
