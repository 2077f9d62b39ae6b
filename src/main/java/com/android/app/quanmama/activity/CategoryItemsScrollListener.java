package com.android.app.quanmama.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.bean.CategoryItemModle;

/**
 * Keeps the category titles and pull-to-refresh in step with the content list while it scrolls.
 */
class CategoryItemsScrollListener extends RecyclerView.OnScrollListener {
    final CategoryActivity activity;

    CategoryItemsScrollListener(CategoryActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Refresh is enabled only while the first item is fully visible, so it cannot fire
        // mid-list.
        if (activity.categoryLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
            activity.swipeRefreshLayout.setEnabled(true);
        else
            activity.swipeRefreshLayout.setEnabled(false);
        try {
            int position = -1;
            // Moves of 5 px or less leave the selection unchanged. Downward moves use the last
            // visible item and upward moves use the first.
            if (dy > 5)
                position = activity.categoryLayoutManager.findLastVisibleItemPosition();
            if (dy < -5)
                position = activity.categoryLayoutManager.findFirstVisibleItemPosition();
            if (position < 0) {
                return;
            } else {
                // Clamps position to the last data index. On an empty list it becomes -1 and the lookup
                // below ends the call through the catch.
                if (position >= activity.titleAdapter.getmDatas().size())
                    position = activity.titleAdapter.getmDatas().size() - 1;
                if (position == activity.currentPage)
                    return;
                else {
                    ((CategoryItemModle) activity.titleAdapter.getmDatas().get(activity.currentPage)).setSelected(false);
                    ((CategoryItemModle) activity.titleAdapter.getmDatas().get(position)).setSelected(true);
                    activity.currentPage = position;
                    activity.titleAdapter.notifyDataSetChanged();
                    activity.categoryTitleList.scrollToPosition(position);
                    return;
                }
            }
        } catch (Exception exception) {
            return;
        }
    }
}
