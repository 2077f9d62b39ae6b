/*
 * Click handler that opens the taoke search page from the refresh list, passing null instead of
 * the list's extras.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class RefreshListTaokeSearchClickListener2 implements android.view.View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListTaokeSearchClickListener2(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
            activity.skipToSearchPageForTaoke(null);
            return;
    }
}
