/*
 * Grid layout manager for a WritePostActivity, built with the given span count. Returning false
 * from canScrollVertically stops the RecyclerView from scrolling its rows itself.
 */
package com.android.app.quanmama.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager that never scrolls vertically.
 */
class NoScrollGridLayoutManager extends GridLayoutManager {
    final WritePostActivity activity;
    NoScrollGridLayoutManager(WritePostActivity activity, Context context, int span) { super(context, span); this.activity = activity; }
    @Override public boolean canScrollVertically() { return false; }
}
