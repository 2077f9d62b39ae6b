/*
 * A click asks the home fragment's activity to open the search page. The clicked view is not read.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class SearchPageClickListener2 implements View.OnClickListener {
    final NewHomeFragment fragment;

    SearchPageClickListener2(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.skipToSearchPage();
    }
}
