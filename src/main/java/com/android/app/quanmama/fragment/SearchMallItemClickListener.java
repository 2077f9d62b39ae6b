/*
 * Item click handler for store results in BaseSearchHeadListFragment; it passes the fragment and
 * the tapped SearchMallModle to the static handleStoreClick and ignores the view and position.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.SearchMallModle;

class SearchMallItemClickListener implements
		BaseRecyclerAdapter.OnItemClickListener<SearchMallModle> {
	final BaseSearchHeadListFragment searchFragment;

	SearchMallItemClickListener(final BaseSearchHeadListFragment fragment) {
		this.searchFragment = fragment;
	}

	@Override
	public void onItemClick(final View view, final int position,
			final SearchMallModle item) {
		BaseSearchHeadListFragment.handleStoreClick(this.searchFragment, item);
	}
}
