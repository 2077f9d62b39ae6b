package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Jumps the search results list straight to position 0, without animation, when the go-up button
 * is tapped while it is actually shown.
 */
class SearchMainScrollToTopListener implements View.OnClickListener {

    final SearchMainNewFragment fragment;

    SearchMainScrollToTopListener(SearchMainNewFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.goUpButton.isShown()) {
            fragment.mRecyclerView.scrollToPosition(0);
        }
    }
}
