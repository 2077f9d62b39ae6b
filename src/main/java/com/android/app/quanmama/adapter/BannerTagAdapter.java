/*
 * Backs a list widget of tag labels, one per BannerModle, each showing the banner title. The item
 * at selectedIndex is drawn in the main color and every other item in the normal color, so a
 * caller moves the highlight with setSelectedNum and then refreshes the view. Items come either
 * from appendList, which adds only new ones and notifies, or from setListData, which swaps the
 * list without notifying.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;

import java.util.LinkedList;
import java.util.List;

/**
 * 门类标签栏adapter
 */
public class BannerTagAdapter extends BaseAdapter {

    private Context context;
    public List<BannerModle> lists = new LinkedList<BannerModle>();
    /**
     * Starts at 0, so the first item is highlighted until setSelectedNum is called.
     */
    private int selectedIndex;


    public BannerTagAdapter(Context ctx) {
        this.context = ctx;
    }

    private void initTagView(TagViewHolder holder, View itemView) {
        holder.tagView = (TextView) itemView.findViewById(R.id.tv_tag);
    }

    public static BannerTagAdapter getInstance(Context ctx) {
        return new BannerTagAdapter(ctx);
    }

    /**
     * append the items that are not yet in the list
     *
     * @param items
     */
    public void appendList(List<BannerModle> items) {
        // containsAll lets a batch whose items are all present skip the loop. The per-item
        // contains check, which relies on equals, still drops duplicates from a partly new batch.
        if (items != null && items.size() > 0 && !lists.containsAll(items)) {
            for (BannerModle bean : items) {
                if (!lists.contains(bean))
                    lists.add(bean);
            }
        }
        // Runs even when nothing was added, including for null or empty input.
        notifyDataSetChanged();
    }

    public void clear() {
        lists.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bar_expand_item, null);
            initTagView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        bindItemView(holder, lists.get(pos), pos);

        return convertView;
    }

    public void setListData(List<BannerModle> bannerList) {
        // Keeps the caller's list by reference and does not notify, so the view shows it only on
        // the next refresh.
        this.lists = bannerList;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedIndex = selectedNum;
    }

    private void bindItemView(TagViewHolder holder, BannerModle bannerModle, int pos) {
        // A null model leaves the recycled view with whatever text and color it already had.
        if (bannerModle != null) {
            if (pos == selectedIndex) {
                holder.tagView.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                holder.tagView.setTextColor(context.getResources().getColor(R.color.top_category_scroll_view_text_normal_day));
            }
            holder.tagView.setText(bannerModle.getBanner_title());
        }
    }



    static final class TagViewHolder {
        TextView tagView;
    }
}
