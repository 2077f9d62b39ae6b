/*
 * Sets how many grid columns each item spans, based on the adapter's view type. Types -1, 0, 2 and
 * 3 take the full row, type 1 takes one column, and any other type also takes one.
 */
package com.android.app.quanmama.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 决定每个item在GridLayoutManager中占的列数。
 *
 */
class TaoKaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final TaoKaGlideAdapter adapter;

    final GridLayoutManager manager;

    TaoKaSpanSizeLookup(TaoKaGlideAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        int count = 1;
        // With a span count of 2, for example, type 1 items sit two per row, while every
        // full-width type fills a row by itself.
        switch (adapter.getItemViewType(position)) {
            case -1:
            case 0:
                count = manager.getSpanCount();
                break;

            case 1:
                count = 1;
                break;

            case 2:
            case 3:
                count = manager.getSpanCount();
                break;
        }

        return count;
    }
}
