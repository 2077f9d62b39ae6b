/*
 * Scroll listener for QuanGridOrVerticalFragment's main list that adds paging, tracking, header
 * fading and floating navigation to the base scroll listener. onScrolled keeps the fragment's
 * visibleItemCount and running scrollY up to date. onScrollStateChanged reads visibleItemCount to
 * call loadMore when the list settles on its final row. The superclass handlers run only for grid
 * card adapters on state changes, and only while the fragment is visible to the user on scrolls.
 */
package com.android.app.quanmama.fragment.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;

class QuanScrollListener extends MyRecyclerViewOnScrollListener<BaseModle> {
    final QuanGridOrVerticalFragment fragment;

    QuanScrollListener(QuanGridOrVerticalFragment fragment, Context context, Bundle bundle) {
        super(context, bundle);
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (this.fragment.isGridCardAdapter()) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        // Besides canLoadMore and the final row being visible, paging also waits while
        // isCartRequest is set.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.visibleItemCount + 1 == this.fragment.listAdapter.getItemCount() && this.fragment.canLoadMore && !this.fragment.isCartRequest) {
            this.fragment.loadMore(this.fragment.listAdapter);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.fragment.getUserVisibleHint()) {
            super.onScrolled(recyclerView, dx, dy);
            if (this.fragment.timeToBuyView != null) {
                this.fragment.timeToBuyView.sendRecyclerviewTrack();
            }
        }

        this.fragment.visibleItemCount = this.fragment.listLayoutManager.findLastVisibleItemPosition();
        // scrollY is a running sum of every dy received: scrolls of 30 then -10 leave it 20 above
        // where counting began.
        this.fragment.scrollY = dy + this.fragment.scrollY;
        this.fragment.onListScrolled(dx, dy);
        this.fragment.updateScrollButtons(dy);
        int firstVisibleItemPosition = this.fragment.listLayoutManager.findFirstVisibleItemPosition();

        // While item 0 or 1 is first visible, the inner recycler container is bound once the
        // youhui list's on-screen top reaches barNavigationHeight or above, and hidden again when
        // it lies lower.
        if (this.fragment.hasYouhuiList && this.fragment.showSuspendNavigation && firstVisibleItemPosition <= 1) {
            int[] location = new int[2];
            this.fragment.youhuiListView.getLocationOnScreen(location);
            if (location[1] <= this.fragment.barNavigationHeight) {
                if (!this.fragment.youHuiRecyclerContainer.isShown()) {
                    this.fragment.bindInnerRecycler();
                }
            } else if (this.fragment.youHuiRecyclerContainer.isShown()) {
                this.fragment.youHuiRecyclerContainer.setVisibility(View.GONE);
            }
        }

        if (this.fragment.isDynamic) {
            // Alpha is the scroll offset over the title bar height: 60px scrolled with a 120px bar
            // gives 0.5. It is not clamped here, so past the bar height it goes above 1.
            float alpha = (1.0f * this.fragment.scrollY) / this.fragment.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
            this.fragment.updateHeadAlpha(alpha);
        }

        if (this.fragment.hasSearchFenlei && this.fragment.showSuspendNavigation && firstVisibleItemPosition <= 1) {
            this.fragment.updateNavigationVisibility();
        }
    }
}
