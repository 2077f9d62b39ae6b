/*
 * Feeds a grid of filter titles from a deduplicated item list that grows through append. Unless
 * showUp is set, the grid is capped at 6 cells, and the cell whose position equals selectedItem is
 * highlighted. searchResult selects a smaller text size and a different pair of colors and
 * backgrounds. The size is applied when a cell is inflated, so searchResult should be set before
 * the grid first draws.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchNavigationItemModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索筛选gredivew adapter
 */
public class SearchFilterAdapter extends BaseAdapter {

    private Context context;
    private List<SearchNavigationItemModle> items = new ArrayList<>();
    private boolean showUp, searchResult;
    /**
     * Position of the highlighted cell; -1 highlights none.
     */
    private int selectedItem = -1;

    public SearchFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds only items not already present by equals, and also drops repeats inside the given list,
     * so [A,B] plus [B,C,C] gives [A,B,C]. Null, empty or fully contained input changes nothing
     * and skips the refresh.
     */
    public void append(List<SearchNavigationItemModle> items) {
        if (items != null && items.size() > 0 && !this.items.containsAll(items)) {
            for (SearchNavigationItemModle modle : items) {
                if (!this.items.contains(modle)) {
                    this.items.add(modle);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int num;
        // A collapsed grid shows at most 6 cells, so 10 items give 6 and 4 items give 4; an
        // expanded grid shows all of them.
        if (isShowUp()) {
            num = items.size();
        } else {
            if (items.size() > 6) {
                num = 6;
            } else {
                num = items.size();
            }
        }
        return num;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SearchNavigationItemModle modle = items.get(position);
        FilterViewHolder holder;
        if (convertView == null) {
            holder = new FilterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_filter_mgv, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_filter_title);
            // The text size is applied once per inflated cell, so changing searchResult later does
            // not resize existing cells.
            if (searchResult) {
                holder.titleView.setTextSize(13f);
            }
            convertView.setTag(holder);
        }
        // The holder is read from the tag on both the new and the recycled path.
        holder = (FilterViewHolder) convertView.getTag();
        holder.titleView.setText(modle.getTitle());
        // Colors and background are set on every bind, so a recycled cell loses any earlier
        // highlight.
        if (searchResult) {
            if (selectedItem == position) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.filter_price_color));
                holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_price_main_color_style));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.filter_title_color));
                holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_price_gary_style));
            }
        } else {
            if (selectedItem == position) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_light_main_color_frame));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.darkgray));
                holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_light_gray_white_frame));
            }
        }

        return convertView;
    }

    public boolean isSearchResult() {
        return searchResult;
    }

    public boolean isShowUp() {
        return showUp;
    }

    public void setSearchResult(boolean searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * Does not refresh; callers call notifyDataSetChanged after changing the selection.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Also does not notify; getCount reflects the new value only on the next refresh.
     */
    public void setShowUp(boolean showUp) {
        this.showUp = showUp;
    }

    class FilterViewHolder {
        TextView titleView;
    }
}
