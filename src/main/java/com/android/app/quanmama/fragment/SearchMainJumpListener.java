package com.android.app.quanmama.fragment;

import android.view.View;

/**
 * On click, smoothly scrolls the search results list to adapter position 1, past whatever sits at
 * position 0.
 */
class SearchMainJumpListener implements View.OnClickListener {

    final SearchMainNewFragment fragment;

    SearchMainJumpListener(SearchMainNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mRecyclerView.smoothScrollToPosition(1);
    }
}
