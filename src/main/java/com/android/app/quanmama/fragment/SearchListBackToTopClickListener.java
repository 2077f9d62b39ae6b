/*
 * Jumps the search results straight back to position 0, without animation, but only while the
 * go-up button is currently shown on screen.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class SearchListBackToTopClickListener implements View.OnClickListener {

    final SearchListFragment fragment;

    SearchListBackToTopClickListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.goUpButton.isShown()) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
