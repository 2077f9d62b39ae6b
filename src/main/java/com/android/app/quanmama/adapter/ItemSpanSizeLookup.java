/*
 * Sets how many grid columns an item takes, based on the view type PddGridAdapter reports for that
 * position.
 */
package com.android.app.quanmama.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PddGridAdapter adapter;
    final GridLayoutManager layoutManager;

    ItemSpanSizeLookup(PddGridAdapter adapter, GridLayoutManager lm) {
        this.adapter = adapter;
        this.layoutManager = lm;
    }

    @Override
    public int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        // The condition reduces to type being -1, 0, 2 or 3. Those items fill the whole row, for
        // example width 2 when spanCount is 2. Every other type takes one column.
        if (type == -1 || type == 0 || (type != 1 && (type == 2 || type == 3))) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
