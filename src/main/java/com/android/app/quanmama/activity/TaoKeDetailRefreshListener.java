/*
 * A click only calls TaoKeDetailActivity.toggleFavorite; nothing here refreshes or reloads
 * anything.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeDetailRefreshListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;

    TaoKeDetailRefreshListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
