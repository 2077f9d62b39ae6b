/*
 * Opens the search page with the fragment's args when the search box is clicked.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;

    HomeSearchClickListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    public void onClick(View v) {
        this.fragment.activity.skipToSearchPageForTaoke(this.fragment.args);
    }
}
