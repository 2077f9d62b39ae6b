package com.android.app.quanmama.fragment.main;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll listener used by the user center list; it triggers paging
 * when the bottom is reached and forwards scroll offsets to the fragment.
 */
class UserCenterScrollListener extends RecyclerView.OnScrollListener {

    final UserCenterListFragment owner;

    UserCenterScrollListener(UserCenterListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        // Paging starts only when scrolling stops with the last item visible and isLoading true.
        // For example, a last visible index of 19 plus 1 equals 20 items.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && this.owner.loadedCount + 1 == this.owner.homeAdapter.getItemCount() && this.owner.isLoading) {
            this.owner.loadMore();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Records the last visible position on every scroll for the idle check.
        this.owner.loadedCount = this.owner.gridLayoutManager.findLastVisibleItemPosition();
        this.owner.updateGoTopVisibility(dy);
        this.owner.onListScrolled(dx, dy);
    }
}
