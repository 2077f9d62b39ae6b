/*
 * Click handler that only calls toggleFavorite on TaoKeDetailActivity, the same action
 * TaoKeDetailRefreshListener performs.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeDetailReloadListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;

    TaoKeDetailReloadListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
