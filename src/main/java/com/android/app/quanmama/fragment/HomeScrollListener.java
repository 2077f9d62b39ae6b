/*
 * Tracks scrolling of NewHomeFragment's RecyclerView. It writes the first and last visible
 * positions and the summed dy into the fragment, loads more rows when idle near the end, and
 * passes a fade ratio for the search header on the home page.
 */
package com.android.app.quanmama.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;

class HomeScrollListener extends MyRecyclerViewOnScrollListener<BaseModle> {
    final NewHomeFragment fragment;

    HomeScrollListener(NewHomeFragment newHomeFragment, Context context, Bundle bundle) {
        super(context, bundle);
        this.fragment = newHomeFragment;
    }

    /**
     * The header count is updated before super runs, so the base listener uses the current value.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        setHeadCount(this.fragment.headItemCount);
        super.onScrollStateChanged(recyclerView, newState);
        // For example, with the last visible position at 36 and 40 items, 36 + 4 >= 40 triggers
        // loadMore, but only once dataLoaded is true.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.totalItemCount + 4 >= this.fragment.homeAdapter.getItemCount() && this.fragment.dataLoaded) {
            this.fragment.loadMore();
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The base listener's scroll handling runs only while the fragment is visible to the user.
        if (this.fragment.getUserVisibleHint()) {
            super.onScrolled(recyclerView, dx, dy);
        }
        if (this.fragment.layoutManager instanceof StaggeredGridLayoutManager) {
            // For a staggered grid, the last span's entry is taken as the last visible position
            // and the first span's entry as the first visible position.
            int[] lastColumns = ((StaggeredGridLayoutManager) this.fragment.layoutManager).findLastVisibleItemPositions(null);
            if (lastColumns != null && lastColumns.length > 0) {
                this.fragment.totalItemCount = lastColumns[lastColumns.length - 1];
            }
            int[] firstColumns = ((StaggeredGridLayoutManager) this.fragment.layoutManager).findFirstVisibleItemPositions(null);
            if (firstColumns != null && firstColumns.length > 0) {
                this.fragment.scrollOffset = firstColumns[0];
            }
        } else if (this.fragment.layoutManager instanceof LinearLayoutManager) {
            this.fragment.totalItemCount = ((LinearLayoutManager) this.fragment.layoutManager).findLastVisibleItemPosition();
            this.fragment.scrollOffset = ((LinearLayoutManager) this.fragment.layoutManager).findFirstVisibleItemPosition();
        }
        // Summing dy from the top gives the distance scrolled in pixels.
        this.fragment.scrollState += dy;
        NewHomeFragment.dispatchScrollPosition(this.fragment, dy);
        if (this.fragment.isHome) {
            // For example, a scrollState of 150 with a maximum distance of 300 gives 0.5. The
            // ratio is not clamped here.
            NewHomeFragment.dispatchSearchHeadAlpha(this.fragment, (((float) this.fragment.scrollState) * 1.0f) / ((float) this.fragment.homeAdapter.getMaxDistance()));
        }
        this.fragment.onListScrolled(dx, dy);
    }
}
