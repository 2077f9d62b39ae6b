/*
 * Binds deal items into a grid of single-layout cells that show picture, store, title, price,
 * struck-through old price and category. Every holder looks up its views once, in its constructor,
 * and onBind fills them from the item. Pictures load with a Glide RequestOptions that callers can
 * read or replace through getOptions and setOptions.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;

/**
 * 优惠网格列表。
 *
 */
public class GridListAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

    /**
     * Context used to inflate the grid cell layout.
     */
    private Context context;

    /**
     * 图片配置。
     */
    private com.bumptech.glide.request.RequestOptions options = GlideLoader.getGlideOptions(false);

    private GridListAdapter(Context context) {
        this.context = context;
    }

    public static GridListAdapter getInstance(Context context) {
        // Each call returns a new adapter.
        return new GridListAdapter(context);
    }

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return options;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_list, parent, false);
        // Every cell uses the same layout and holder type, whatever the view type.
        return new GridItemViewHolder(view);
    }

    public void setOptions(com.bumptech.glide.request.RequestOptions options) {
        this.options = options;
    }

    class GridItemViewHolder extends RecyclerView.ViewHolder {

        ImageNetView image;

        // 标题。
        TextView title;

        // 价格。
        TextView subtitle;

        // 优惠分类。
        TextView category;

        // 原价。
        TextView oldPrice;

        // 商店名。
        TextView storeName;

        public GridItemViewHolder(View view) {
            super(view);
            bindGridViews(this, view);
        }
    }

    /**
     * 绑定网格item的控件。
     */
    private void bindGridViews(GridItemViewHolder holder, View view) {

        holder.image = (ImageNetView) view.findViewById(R.id.zdm_item_left_image);
        holder.title = (TextView) view.findViewById(R.id.zdm_item_title);
        holder.subtitle = (TextView) view.findViewById(R.id.zdm_item_vicetitle);
        holder.storeName = (TextView) view.findViewById(R.id.zdm_item_storename);
        holder.category = (TextView) view.findViewById(R.id.zdm_item_category);
        holder.oldPrice = (TextView) view.findViewById(R.id.zdm_item_old_price);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, YouHuiListModle data) {
        // Only GridItemViewHolder is bound; a holder of any other class is left as it is.
        if (viewHolder instanceof GridItemViewHolder) bindGridItem((GridItemViewHolder) viewHolder, data);
    }

    /**
     * 绑定优惠列表网格item。
     */
    private void bindGridItem(GridItemViewHolder holder, YouHuiListModle data) {
        // 图片
        String pic = data.getArticle_pic();
        // Only an exactly empty URL hides the image; any other value, null included, takes the
        // visible branch.
        if (!"".equals(pic)) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageNetUrlWithDefaultHold(pic, options);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // 商店名称。
        holder.storeName.setText(data.getArticle_mall());

        // 标题。
        holder.title.setText(data.getArticle_title());
        // 价格。
        holder.subtitle.setText(data.getArticle_price());
        // 原价。 中划线。
        holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike-through flag is OR-ed into the existing paint flags, so other flags stay and
        // binding a recycled holder again sets the same flag with no change.
        holder.oldPrice.setText(data.getArticle_oldPrice());
        // 优惠分类。
        holder.category.setText(data.getArticle_category());
    }
}
