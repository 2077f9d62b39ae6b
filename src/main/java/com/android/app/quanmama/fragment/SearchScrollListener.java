/*
 * Scroll listener for the search results. onScrolled records the last visible position in
 * fragment.totalCount and forwards each scroll to the fragment's button and scroll hooks.
 * onScrollStateChanged compares that position with the adapter's item count and loads the next
 * page when scrolling stops on the last item.
 */
package com.android.app.quanmama.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;

class SearchScrollListener extends MyRecyclerViewOnScrollListener<BaseModle> {

    final SearchListFragment fragment;

    SearchScrollListener(SearchListFragment fragment, Context context, Bundle b) {
        super(context, b);
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The head count is pushed into the base listener before it handles the state change.
        setHeadCount(fragment.headCount);
        super.onScrollStateChanged(recyclerView, newState);
        // totalCount holds the last visible position, so adding 1 equals the item count only when
        // the last item is visible. For example, with 20 items and last visible position 19, the
        // next page loads.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                fragment.totalCount + 1 == fragment.homeAdapter.getItemCount()) {

            // Until popupReady is set, reaching the end loads nothing.
            if (!fragment.popupReady)
                return;

            fragment.loadNextPage();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Base scroll handling runs only while the fragment is visible to the user, but the
        // position tracking below runs on every scroll.
        if (fragment.getUserVisibleHint())
            super.onScrolled(recyclerView, dx, dy);

        //获取最后一个可见的ItemPosition
        if (fragment.layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItem = ((LinearLayoutManager) fragment.layoutManager).findLastVisibleItemPosition();
            fragment.totalCount = lastVisibleItem;
        } else if (fragment.layoutManager instanceof StaggeredGridLayoutManager) {
            // The array is sized for a two-span grid, and the larger of the two spans' last
            // visible positions is kept.
            int[] lastPositions = new int[2];
            ((StaggeredGridLayoutManager) fragment.layoutManager).findLastVisibleItemPositions(lastPositions);
            int lastPos = Math.max(lastPositions[0], lastPositions[1]);
            fragment.totalCount = lastPos;
        }

        // Both hooks run after totalCount is updated and receive this scroll's deltas.
        fragment.updateScrollButtons(dy);
        fragment.onListScrolled(dx, dy);
    }
}
