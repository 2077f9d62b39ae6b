/*
 * List adapter for search navigation entries, holding an in-memory list and a selected index.
 * append adds only entries that are not already present and then refreshes. getView draws the row
 * whose position equals the selected index in main_color and all other rows in default_text_color.
 * setCurrentSelectedItem only stores the index, so the highlight moves on the next getView pass,
 * for example after notifyDataSetChanged.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchNavigationItemModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索导航Adapter
 *
 */
public class SearchNavigationAdapter2 extends BaseAdapter {

    /**
     * Starts empty and is never null; append and clear change it in place.
     */
    private List<SearchNavigationItemModle> items = new ArrayList<SearchNavigationItemModle>();
    private Context context;

    /**
     * Defaults to 0, so the first row is highlighted. The index is not checked against the list
     * size, and an out-of-range index highlights no row.
     */
    private int selectedItem = 0;

    public SearchNavigationAdapter2(Context context) {
        super();
        this.context = context;
    }

    public void append(List<SearchNavigationItemModle> newItems) {
        // Returns early when every new item is already present, which skips a redundant refresh;
        // matching uses SearchNavigationItemModle.equals.
        if (newItems == null || newItems.size() <= 0 || items.containsAll(newItems))
            return;
        for (SearchNavigationItemModle item : newItems) {
            // Each item is added before the next one is checked, so duplicates within the same
            // batch are dropped too: appending [A, B, A] to [A] adds only B.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public int getCurrentSelectedItem() {
        return selectedItem;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when the list changes.
        return position;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // A view is inflated and given a holder only when none is passed in for reuse; a reused
        // view gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_navigation_new, parent, false);
            holder = new ItemHolder();
            holder.text = (TextView) convertView.findViewById(R.id.f_search_navigaton_lv_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        SearchNavigationItemModle searchNavigationItemModle = items.get(position);
        holder.text.setText(searchNavigationItemModle.getContent());
        // The color is set in both branches because a reused view may still carry another row's
        // highlight.
        boolean isSelected = (position == selectedItem) ? true : false;
        if (isSelected) {
            holder.text.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.default_text_color));
        }
        return convertView;
    }

    private class ItemHolder {
        TextView text;
    }

    /**
     * Does not call notifyDataSetChanged.
     */
    public void setCurrentSelectedItem(int index) {
        selectedItem = index;
    }

}
