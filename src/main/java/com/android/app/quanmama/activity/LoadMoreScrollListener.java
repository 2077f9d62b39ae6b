/*
 * Handles paging for the footprint list. Each scroll records the last visible item position, and
 * when scrolling stops on the final item the listener asks the activity to load more.
 */
package com.android.app.quanmama.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener{
    final TaoKeTrackPopupListener activity;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(TaoKeTrackPopupListener owner, LinearLayoutManager linearLayoutManager) {
        this.activity = owner;
        this.layoutManager = linearLayoutManager;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Loads only when scrolling has stopped, the adapter exists, the last visible item is the
        // final one (for example position 19 of 20 items), and noMoreLoaded is still false.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.activity.activity.listAdapter != null && this.activity.activity.footprintLastVisiblePosition + 1 == this.activity.activity.listAdapter.getItemCount() && !this.activity.activity.noMoreLoaded) {
            this.activity.activity.loadMoreData();
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Kept on the activity so the idle check in onScrollStateChanged can read it.
        this.activity.activity.footprintLastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
    }
}
