/*
 * Toggles the stores adapter between expanded and collapsed and sets the toggle text to match
 * ("收起" while expanded, "展开全部" while collapsed). Collapsing also returns the fragment to the top.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {

    final BaseSearchHeadListFragment fragment;

    ExpandToggleListener(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!fragment.storesAdapter.isShowUp()) {
            fragment.storesAdapter.setShowUp(true);
            fragment.showMoreStoresText.setText("收起");
        } else {
            fragment.storesAdapter.setShowUp(false);
            fragment.showMoreStoresText.setText("展开全部");
            // After the list shrinks, the old scroll offset can lie past its end, so the view is
            // sent back to the top.
            fragment.skipToTop();
        }
    }
}
