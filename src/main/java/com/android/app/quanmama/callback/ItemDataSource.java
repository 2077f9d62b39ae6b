/*
 * Generic contract for a list data source that gives the count and items, creates item views and
 * binds an item to a view.
 */
package com.android.app.quanmama.callback;

import android.view.View;

public abstract interface ItemDataSource<T> {
    public abstract int getCount();
    public abstract T getItem(int index);
    public abstract View makeView();
    public abstract void bindView(View view, T item);
}
