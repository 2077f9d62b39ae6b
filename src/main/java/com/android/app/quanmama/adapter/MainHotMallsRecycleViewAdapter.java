/*
 * Recycler adapter for hot mall entries, built on BaseRecyclerAdapter's onCreate and onBind hooks.
 * Each holder inflates item_hot_malls_list and looks up its views in its constructor through
 * initViews, and can be forced to a fixed width. Binding loads the mall image with the shared
 * Glide options and writes the bean, serialized to JSON, into the info text. Instances come from
 * getInstance, and setItemWidth and setOptions affect only holders created or bound after the
 * call.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.bumptech.glide.request.RequestOptions;

public class MainHotMallsRecycleViewAdapter extends BaseRecyclerAdapter<SearchMallModle> {

    private Context context;

    /**
     * Zero (the default) or a negative value keeps the inflated layout's own width.
     */
    private int itemWidth;

    /**
     * Shared by every bind, so replacing it through setOptions changes only later image loads.
     */
    private RequestOptions options = GlideLoader.getGlideOptions(false);

    private MainHotMallsRecycleViewAdapter(Context context) {
        this.context = context;
    }
    public static MainHotMallsRecycleViewAdapter getInstance(Context context) {
        return new MainHotMallsRecycleViewAdapter(context);
    }

    public RequestOptions getOptions() {
        return options;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hot_malls_list, parent, false);
        return new HotMallViewHolder(itemView);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    /**
     *初始化view
     */
    private void initViews(HotMallViewHolder holder, View view) {
        // The width is applied only when a holder is created, so changing itemWidth later does not
        // resize holders that already exist.
        if (itemWidth > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        holder.imageView = view.findViewById(R.id.iv_category_photo);
        holder.nameText = view.findViewById(R.id.tv_category_name);

        holder.infoText = view.findViewById(R.id.tv_category_info);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holderParam, int position, SearchMallModle dataParam) {
        if (holderParam instanceof HotMallViewHolder) {
            bindData((HotMallViewHolder)holderParam, dataParam);
        }
    }

    /**
     * A null bean leaves the holder showing whatever it held for its previous row.
     */
    private void bindData(HotMallViewHolder holder, SearchMallModle dataParam){
        if (dataParam != null) {
            String html = dataParam.getImg();
            if (!StringUtils.isEmpty(html)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageNetUrlWithDefaultHold(html, options);
            } else {
                // INVISIBLE, unlike GONE, keeps the image's space in the layout when there is no
                // URL.
                holder.imageView.setVisibility(View.INVISIBLE);
            }

            // The info view gets the whole bean as a JSON string rather than a single display
            // field.
            holder.infoText.setText(JsonUtil.beanToJson(dataParam));
        }
    }

    class HotMallViewHolder extends RecyclerView.ViewHolder{
        ImageNetView imageView;
        TextView nameText;
        TextView infoText;

        public HotMallViewHolder(View viewParam) {
            super(viewParam);
            initViews(HotMallViewHolder.this, viewParam);
        }
    }
}
