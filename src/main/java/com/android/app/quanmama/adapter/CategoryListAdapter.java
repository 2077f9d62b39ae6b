/*
 * A ListView adapter that shows each BannerModle as a row with a network image and an optional
 * title. Rows come from the public lists field, which appendList grows without repeats, clear
 * empties and setListData replaces. getView recycles each row through a CategoryViewHolder kept as
 * the view's tag, then bindCategory fills it. The Glide options are built in the constructor and
 * exposed by a getter and setter, while bindCategory loads images through ImageLoaderFacade.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：分类列表的适配器
 */

public class CategoryListAdapter extends BaseAdapter {

    private Context context;
    private com.bumptech.glide.request.RequestOptions options;
    public List<BannerModle> lists = new ArrayList<BannerModle>();

    public CategoryListAdapter(Context context) {
        this.context = context;
        options = GlideLoader.getGlideOptions(false);
    }
    /**
     * Looks up the three child views once per inflated row. The white background is set here, at
     * inflation, and not again on each bind.
     */
    private void bindViews(CategoryViewHolder holder, View convertView){
        holder.icon = (ImageNetView) convertView.findViewById(R.id.iv_category_photo);
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_category_name);
        holder.background = (RelativeLayout)convertView.findViewById(R.id.rl_bg);
        holder.background.setBackgroundColor(context.getResources().getColor(R.color.white));
    }
    public static CategoryListAdapter getInstance(Context context){
        return new CategoryListAdapter(context);
    }
    // 追加数据，已存在的不重复添加
    public void appendList(List<BannerModle> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            // If every incoming item is already in lists, the loop is skipped. Otherwise each item
            // is added only when contains finds no equal element, which also drops repeats inside
            // the batch. For example, lists [A] with input [A, B, B] becomes [A, B].
            if (!lists.containsAll(bannerList)) {
                for (BannerModle t : bannerList) {
                    if (!lists.contains(t)) {
                        lists.add(t);
                    }
                }
            }
        }
        // Runs even when the input was null or empty or nothing was added, so the view refreshes
        // in every case.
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
        // The id is the row index, so it follows the position and not the item held there.
        return position;
    }

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A null convertView means a new row is inflated and its holder is stored as the tag. A
        // recycled row gets its holder back from that tag.
        if(convertView ==null){
            holder =  new CategoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_list,parent,false);
            bindViews(holder,convertView);
            convertView.setTag(holder);
        }else {
            holder = (CategoryViewHolder)convertView.getTag();
        }
//        2 绑定模板
        BannerModle bannerModle = lists.get(position);
        bindCategory(holder,bannerModle);
        return convertView;
    }

    public void setListData(List<BannerModle> lists) {
        // Swaps in the caller's list object without calling notifyDataSetChanged. The view shows
        // the new data only after the next refresh.
        this.lists = lists;
    }

    public void setOptions(com.bumptech.glide.request.RequestOptions options) {
        this.options = options;
    }
    final static class CategoryViewHolder{
        ImageNetView icon;
        TextView nameText;
        RelativeLayout background;
    }
    private void bindCategory(CategoryViewHolder holder,BannerModle bannerModle){
        // A null item leaves the recycled row showing whatever it was last bound to.
        if(bannerModle!=null){
            //1 加载图片
            String webPic = bannerModle.getBanner_pic();
            ImageLoaderFacade.getWrapper().load(context,webPic,holder.icon);
            //2 显示标题
            String title = bannerModle.getBanner_title();
            // Visibility is set in both branches because a recycled row may still carry the
            // previous item's state.
            if(StringUtils.isEmpty(title)){
                holder.nameText.setVisibility(View.GONE);
            }else{
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(title);
            }
        }
    }
}
