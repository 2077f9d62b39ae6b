/*
 * List adapter showing one image per mall entry, with each image's height set to one sixth of the
 * window width. appendList adds entries not already present, while setListData replaces the list
 * without redrawing. Images load through the adapter's Glide request options, and rows with an
 * empty image URL hide the image. Instances come from getInstance, which creates a new adapter on
 * each call.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;

import java.util.LinkedList;
import java.util.List;

public class SearchMallAdapter2 extends BaseAdapter {
    /**
     * A linked list, so get(position) in getView walks the list and each bind costs time linear in
     * the position.
     */
    public List<SearchMallModle> lists = new LinkedList<SearchMallModle>();
    private Context context;
    private com.bumptech.glide.request.RequestOptions options = GlideLoader.getGlideOptions(false);

    private SearchMallAdapter2(Context context) {
        this.context = context;
    }

    public static SearchMallAdapter2 getInstance(Context context) {
        return new SearchMallAdapter2(context);
    }

    private void initViews(ViewHolder vh, View convertView) {
        vh.image = (ImageNetView) convertView.findViewById(R.id.iv_search_mall);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.image.getLayoutParams();
        // Height is set once per inflated row. The cast means the context passed to getInstance
        // must be a BaseActivity.
        layoutParams.height = ScreenUtils.getWindowsWidth((BaseActivity) context) / 6;
        vh.image.setLayoutParams(layoutParams);
    }

    public void appendList(List<SearchMallModle> list) {
        // When every incoming entry is already present, nothing is added but the adapter still
        // redraws. Otherwise each entry missing by equals is added once, in input order, including
        // repeats within the input.
        if (list != null && !lists.containsAll(list)) {
            if (list.size() > 0) {
                for (SearchMallModle m : list) {
                    if (!lists.contains(m)) {
                        lists.add(m);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_mall, null);
            initViews(vh, convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final SearchMallModle searchMallModle = lists.get(position);
        bindImage(vh, searchMallModle);
        return convertView;
    }

    public void setListData(List<SearchMallModle> list) {
        // Replaces the list reference without redrawing, so the caller must notify afterwards.
        // Later appendList calls add to this same list object.
        this.lists = list;
    }

    public void setOptions(com.bumptech.glide.request.RequestOptions options) {
        this.options = options;
    }

    private void bindImage(ViewHolder vh, SearchMallModle mall) {
        String imgUrl = mall.getImg();
        // An empty URL hides the image. A recycled row shows its view again only when the next
        // entry has a URL.
        if (!StringUtils.isEmpty(imgUrl)) {
            vh.image.setVisibility(View.VISIBLE);
            vh.image.setImageNetUrlWithDefaultHold(imgUrl, options);
        } else {
            vh.image.setVisibility(View.GONE);
        }

    }

    final static class ViewHolder {
        ImageNetView image;
    }
}
