/*
 * Keeps pull-to-refresh enabled only while the title list shows its first item completely, and
 * disables it otherwise.
 */
package com.android.app.quanmama.activity;

import androidx.recyclerview.widget.RecyclerView;

class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final CategoryActivity activity;

    CategoryScrollListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Checked on every scroll event; if item 0 is only partly visible or scrolled away, the
        // result is not 0 and refresh turns off.
        if (activity.titleLayoutManager.findFirstCompletelyVisibleItemPosition()
                == 0) {
            activity.swipeRefreshLayout.setEnabled(true);
        } else {
            activity.swipeRefreshLayout.setEnabled(false);
        }
    }
}
