/*
 * Click handler on the home page that asks the host activity to open the search page, using
 * nothing from the clicked view.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class SearchPageClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;

    SearchPageClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.skipToSearchPage();
    }
}
