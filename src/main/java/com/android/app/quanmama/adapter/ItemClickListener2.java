/*
 * Click handler for one row that forwards the view, the row position and the item to the adapter's
 * itemClickListener. The position is fixed when the handler is built and does not follow later
 * inserts or removals.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;
    final Object item;

    ItemClickListener2(BaseRecyclerAdapter aAdapter, int aPosition, Object aItem) {
        adapter = aAdapter;
        position = aPosition;
        item = aItem;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, position, item);
    }
}
