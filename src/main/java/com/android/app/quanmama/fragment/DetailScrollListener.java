/*
 * Scroll listener for the mall detail RecyclerView that drives paging, the head animations,
 * pull-to-refresh, a sticky bar and the go-up control. onScrolled records the last visible
 * position in totalCount, and onScrollStateChanged compares it with the adapter count to call
 * loadMore when scrolling stops at the end. The head logic uses scrollState, headExpanded and the
 * two running flags on the fragment, so neither animation starts again while it is already in
 * progress.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;

import com.android.app.quanmama.utils.CommonUtils;

class DetailScrollListener extends RecyclerView.OnScrollListener {
	final MallDetailNewFragment detailFragment;

	DetailScrollListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// totalCount holds the last visible position, so the last
		// item is on screen when totalCount + 1 equals the item count, e.g. 19 + 1 == 20.
		if (newState == RecyclerView.SCROLL_STATE_IDLE
				&& this.detailFragment.totalCount + 1 == this.detailFragment.adapter
						.getItemCount()
				&& this.detailFragment.canLoadMore) {
			this.detailFragment.loadMore(this.detailFragment.adapter);
		}

	}

	@Override
	public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// scrollState adds up dy only while the mall head shows.
		if (this.detailFragment.mallHeadLayout.getVisibility() == View.VISIBLE) {
			this.detailFragment.scrollState += dy;
			// At the top the head collapses; otherwise it expands once the summed dy is more than
			// 120 dp, converted to pixels with dip2px.
			if (this.detailFragment.layoutManager
					.findFirstCompletelyVisibleItemPosition() == 0) {
				if (this.detailFragment.headExpanded
						&& !this.detailFragment.collapseRunning) {
					this.detailFragment.startCollapseAnim();
				}
			} else if (this.detailFragment.scrollState > CommonUtils.dip2px(
					this.detailFragment.activity, 120.0F)) {
				if (!this.detailFragment.headExpanded
						&& !this.detailFragment.expandRunning) {
					this.detailFragment.startHeadAnim();
				}
			}
		}

		// totalCount has to be refreshed on every scroll, because onScrollStateChanged reads it to
		// detect the end of the list.
		this.detailFragment.totalCount = this.detailFragment.layoutManager
				.findLastVisibleItemPosition();
		int firstVisiblePosition = this.detailFragment.layoutManager
				.findFirstVisibleItemPosition();
		SuperSwipeRefreshLayout refreshLayout = this.detailFragment.swipeRefreshLayout;
		boolean atTop;
		if (this.detailFragment.layoutManager
				.findFirstCompletelyVisibleItemPosition() == 0) {
			atTop = true;
		} else {
			atTop = false;
		}

		// Pull-to-refresh is enabled only while item 0 is fully visible, so a pull in mid-list
		// scrolls instead of refreshing.
		refreshLayout.setEnabled(atTop);
		if (this.detailFragment.hasYouhuiList) {
			// From item 1 onward the bar shows. Before that it
			// shows once item 1's top reaches the bar's bottom edge.
			if (firstVisiblePosition >= 1) {
				if (!this.detailFragment.stickyLayout.isShown()) {
					this.detailFragment.updateStickyLayout();
					this.detailFragment.stickyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				View secondItem = this.detailFragment.layoutManager.findViewByPosition(1);
				// When item 1 has no view it is not laid out, so the bar is hidden.
				if (secondItem != null) {
					// For example, a top of 300 px with a 100 px bar gives 200, which is more than
					// 0, so the bar stays hidden.
					if (secondItem.getTop()
							- this.detailFragment.stickyLayout.getHeight() > 0) {
						if (this.detailFragment.stickyLayout.isShown()) {
							this.detailFragment.stickyLayout
									.setVisibility(View.INVISIBLE);
						}
					} else if (!this.detailFragment.stickyLayout.isShown()) {
						this.detailFragment.updateStickyLayout();
						this.detailFragment.stickyLayout.setVisibility(View.VISIBLE);
					}
				} else if (this.detailFragment.stickyLayout.isShown()) {
					this.detailFragment.stickyLayout.setVisibility(View.INVISIBLE);
				}
			}
		}

		this.detailFragment.updateGoUpVisibility(dy);
	}
}
