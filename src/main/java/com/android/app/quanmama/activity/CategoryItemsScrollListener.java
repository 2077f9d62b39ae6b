package com.android.app.quanmama.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.bean.CategoryItemModle;

/**
 * Keeps the category titles and pull-to-refresh in step with the content list while it scrolls.
 */
class CategoryItemsScrollListener extends RecyclerView.OnScrollListener {
    final CategoryActivity activity;

    CategoryItemsScrollListener(CategoryActivity categoryactivity) {
        activity = categoryactivity;
    }

    public void onScrollStateChanged(RecyclerView recyclerview, int i) {
        super.onScrollStateChanged(recyclerview, i);
    }

    public void onScrolled(RecyclerView recyclerview, int i, int j) {
        super.onScrolled(recyclerview, i, j);
        // Refresh is enabled only while the first item is fully visible, so it cannot fire
        // mid-list.
        if (activity.categoryLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
            activity.swipeRefreshLayout.setEnabled(true);
        else
            activity.swipeRefreshLayout.setEnabled(false);
        try {
            int k = -1;
            // Moves of 5 px or less leave the selection unchanged. Downward moves use the last
            // visible item and upward moves use the first.
            if (j > 5)
                k = activity.categoryLayoutManager.findLastVisibleItemPosition();
            if (j < -5)
                k = activity.categoryLayoutManager.findFirstVisibleItemPosition();
            if (k < 0) {
                return;
            } else {
                // Clamps k to the last data index. On an empty list k becomes -1 and the lookup
                // below ends the call through the catch.
                if (k >= activity.titleAdapter.getmDatas().size())
                    k = -1 + activity.titleAdapter.getmDatas().size();
                if (k == activity.currentPage)
                    return;
                else {
                    ((CategoryItemModle) activity.titleAdapter.getmDatas().get(activity.currentPage)).setSelected(false);
                    ((CategoryItemModle) activity.titleAdapter.getmDatas().get(k)).setSelected(true);
                    activity.currentPage = k;
                    activity.titleAdapter.notifyDataSetChanged();
                    activity.categoryTitleList.scrollToPosition(k);
                    return;
                }
            }
        } catch (Exception exception) {
            return;
        }
    }
}
