package com.android.app.quanmama.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps a BaseAdapter so that each row slides up 15dp and fades in over 400 ms the first time it
 * is shown in the list given to setAbsListView.
 */
public class ListAnimationAdapter extends BaseAdapter {
    private final BaseAdapter adapter;
    private AbsListView listView;
    private int lastAnimatedPosition = -1;

    public ListAnimationAdapter(BaseAdapter baseAdapter) {
        adapter = baseAdapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setAbsListView(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        if (listView != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setAlpha(0f);
            view.setTranslationY(15 * view.getResources().getDisplayMetrics().density);
            view.animate().alpha(1f).translationY(0).setDuration(400).start();
        }
        return view;
    }
}
