/*
 * Scroll listener for the SearchMainFragment list that handles paging, the count views and the
 * navigation bar. onScrolled stores the last visible position in scrollOffset, reading it from the
 * linear or the grid manager depending on showNavigation. onScrollStateChanged compares that value
 * with the adapter count to call loadMore.
 */
package com.android.app.quanmama.fragment;

import androidx.recyclerview.widget.RecyclerView;

class SearchScrollListener2 extends RecyclerView.OnScrollListener {
	final SearchMainFragment mainFragment;

	SearchScrollListener2(final SearchMainFragment fragment) {
		this.mainFragment = fragment;
	}

	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Paging runs once scrolling stops on the final item while sectionLoaded is false, e.g. a
		// scrollOffset of 29 with 30 items.
		if (newState == RecyclerView.SCROLL_STATE_IDLE
				&& this.mainFragment.scrollOffset + 1 == this.mainFragment.adapter
						.getItemCount() && !this.mainFragment.sectionLoaded) {
			this.mainFragment.loadMore();
		}

	}

	@Override
	public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// If the chosen manager is null, scrollOffset keeps its old value and this position stays
		// 0.
		int firstCompletelyVisiblePosition = 0;
		if (this.mainFragment.showNavigation) {
			if (this.mainFragment.linearLayoutManager != null) {
				this.mainFragment.scrollOffset = this.mainFragment.linearLayoutManager
						.findLastVisibleItemPosition();
				firstCompletelyVisiblePosition = this.mainFragment.linearLayoutManager
						.findFirstCompletelyVisibleItemPosition();
			}
		} else if (this.mainFragment.gridLayoutManager != null) {
			this.mainFragment.scrollOffset = this.mainFragment.gridLayoutManager
					.findLastVisibleItemPosition();
			firstCompletelyVisiblePosition = this.mainFragment.gridLayoutManager
					.findFirstCompletelyVisibleItemPosition();
		}

		this.mainFragment.updateCountViews(dy);
		if (this.mainFragment.navigationEnabled && firstCompletelyVisiblePosition <= 1) {
			this.mainFragment.updateNavigationVisibility();
		}

	}
}
