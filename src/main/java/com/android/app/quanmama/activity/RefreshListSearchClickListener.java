/*
 * Search button handler: in isPdd mode it calls openJinxuanCategory, otherwise it opens the search
 * page with the activity's extras.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class RefreshListSearchClickListener implements android.view.View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListSearchClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.isPdd)
            activity.openJinxuanCategory();
        else
            activity.skipToSearchPage(activity.extras);
    }
}
