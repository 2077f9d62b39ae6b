/*
 * Handles a tap on a search result by passing the item, the fragment arguments and its position to
 * setListItemClickAction.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class SearchItemClickListener implements
		BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {
	final SearchMainFragment mainFragment;

	SearchItemClickListener(final SearchMainFragment fragment) {
		this.mainFragment = fragment;
	}

	@Override
	public void onItemClick(final View view, final int position,
			final YouHuiListModle item) {
		// is_dynamic_search is written into the shared arguments bundle first, so the action
		// receives the current flag.
		this.mainFragment.arguments.putBoolean("is_dynamic_search",
				this.mainFragment.isDynamicSearch);
		this.mainFragment.activity.setListItemClickAction(item, this.mainFragment.arguments,
				position);
	}
}
