/*
 * Sizes grid cells for the home list by asking the adapter for each position's view type, so one
 * grid can mix single-column items with full-width rows. The stored layout manager must be a
 * GridLayoutManager, because its span count is read through a cast.
 */
package com.android.app.quanmama.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

     final NewHomeAdapter adapter;
     final RecyclerView.LayoutManager layoutManager;

     HomeSpanSizeLookup(NewHomeAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // 类型 TYPE_DEFAULT 的 item 只占一列，其余占满整行
    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) != NewHomeAdapter.TYPE_DEFAULT ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
