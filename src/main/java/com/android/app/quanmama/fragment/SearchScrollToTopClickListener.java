/*
 * Click handler that asks the fragment to scroll back to the top through skipToTop, but only while
 * the go-up button is currently shown.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class SearchScrollToTopClickListener implements View.OnClickListener {

    final SearchListFragment fragment;

    SearchScrollToTopClickListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.goUpButton.isShown()) {
            fragment.skipToTop();
        }
    }
}
