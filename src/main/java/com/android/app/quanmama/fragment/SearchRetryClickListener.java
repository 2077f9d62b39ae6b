/*
 * Retry button handler that reloads the search results by calling the fragment's updateData, with
 * no state reset beforehand.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {

    private final SearchListFragment fragment;

    SearchRetryClickListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateData();
    }
}
