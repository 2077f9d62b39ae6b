/*
 * Retry click handler that reloads the home data without setting the forced-refresh flag that the
 * refresh task sets.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;

    HomeRetryClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateData();
    }
}
