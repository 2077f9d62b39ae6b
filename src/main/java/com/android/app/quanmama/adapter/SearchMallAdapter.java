/*
 * Lists mall entries in a ListView, grouped by the first character of each entry's sort letters,
 * with a letter heading above the first entry of each group. Section codes are plain char values.
 * getSectionForPosition returns the first char of an entry's sort letters, and
 * getPositionForSection scans for the first entry whose upper-cased first char equals that value.
 * mallList starts null, so setData or updateListView must run before the list asks for a count.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;

import java.util.List;

public class SearchMallAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<SearchMallModle> mallList = null;
    private com.bumptech.glide.request.RequestOptions options = GlideLoader.getGlideOptions(false);

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return options;
    }

    public void setOptions(com.bumptech.glide.request.RequestOptions options) {
        this.options = options;
    }

    public SearchMallAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SearchMallModle> mallList) {

        this.mallList = mallList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mallList.size();
    }

    @Override
    public Object getItem(int position) {
        return mallList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change whenever the list is replaced.
        return position;
    }

    public void updateListView(List<SearchMallModle> list) {
        this.mallList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final SearchMallModle mallModle = mallList.get(position);
        // A new row inflates its layout and caches its views in the tag. A recycled row reads them
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_malls, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_mall_name);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.tv_catalog);
            viewHolder.iconView = (ImageNetView) convertView.findViewById(R.id.iv_mall_icon);
            viewHolder.catalogLayout = (RelativeLayout) convertView.findViewById(R.id.rl_catalog);
            viewHolder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_mall_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Current letter position
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalogLayout.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(mallModle.getSortLetters());
        } else {
            viewHolder.catalogLayout.setVisibility(View.GONE);
            viewHolder.infoLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.nameView.setText(this.mallList.get(position).getName());
        viewHolder.iconView.setImageNetUrlWithDefaultHold(mallModle.getImg(), options);
        return convertView;
    }

    static final class ViewHolder {
        TextView nameView;
        TextView catalogView;
        ImageNetView iconView;
        RelativeLayout catalogLayout;
        RelativeLayout infoLayout;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan from the top, returning -1 when no entry starts with that code. Each call
        // costs one pass over the list.
        for (int i = 0; i < getCount(); i++) {
            char parse = mallList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (parse == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mallList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Trims the input, upper-cases its first character, and returns it if it is a letter A–Z,
     * otherwise "#". For example, " taobao" gives "T" and "9shop" gives "#".
     */
    private String getSortLetter(String str) {
        String sortLetter = str.trim().substring(0, 1).toUpperCase();
        if (sortLetter.matches("[A-Z]")) {
            return sortLetter;
        }
        return "#";
    }
}
