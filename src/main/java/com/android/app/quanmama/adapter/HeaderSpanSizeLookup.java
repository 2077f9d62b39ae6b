/*
 * Grid span lookup that gives rows of view type -1 or 0 the full span count, so they stretch
 * across the grid. Every other view type takes one column.
 */
package com.android.app.quanmama.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GridLayoutManager manager;
    final BaseRecyclerAdapter adapter;

    HeaderSpanSizeLookup(BaseRecyclerAdapter aAdapter, GridLayoutManager aManager) {
        adapter = aAdapter;
        manager = aManager;
    }

    @Override
    public int getSpanSize(int aPosition) {
        int viewType = adapter.getItemViewType(aPosition);
        if (viewType == -1 || viewType == 0) {
            return manager.getSpanCount();
        }
        return 1;
    }
}
