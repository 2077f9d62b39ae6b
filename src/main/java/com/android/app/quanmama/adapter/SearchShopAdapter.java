/*
 * Shows shop entries from BannerModle items, each with a circular image, a title, a subtitle and
 * an optional corner tag. onCreate always builds a ShopHolder, whose constructor looks up its
 * views through bindShopViews. onBind then fills the holder in bindShopItem. Item margins
 * alternate by whether the position is even or odd, and the tag is built from a JSON object in the
 * banner params.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

import java.util.HashMap;

public class SearchShopAdapter extends BaseRecyclerAdapter<BannerModle> {
    private Context context;

    public SearchShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        view = LayoutInflater.from(context).inflate(
                R.layout.item_seatch_shop_item, parent, false);
        viewHolder = new ShopHolder(view);
        return viewHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, BannerModle data) {
        if (holder instanceof ShopHolder) {
            bindShopItem((ShopHolder) holder, data, realPosition);
        }
    }

    /**
     * Runs once per inflated row from the ShopHolder constructor, so binding never repeats these
     * lookups.
     */
    private void bindShopViews(ShopHolder holder, View view) {
        holder.content = view.findViewById(R.id.rl_content);
        holder.shopImage = view.findViewById(R.id.inv_shop_img);
        holder.shopTitle = view.findViewById(R.id.tv_shop_title);
        holder.shopViceTitle = view.findViewById(R.id.tv_shop_vice_title);
        holder.flag = view.findViewById(R.id.tv_flag);
    }

    private void bindShopItem(ShopHolder holder, BannerModle data, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.content.getLayoutParams();
        // Even positions get a 10dp left and 4dp right margin, odd positions the reverse, and all
        // get an 8dp bottom margin. For example, positions 0 and 1 get (10, 4) and (4, 10) dp on
        // the left and right.
        if (position % 2 == 0) {
            params.setMargins(CommonUtils.dip2px(context, 10), 0, CommonUtils.dip2px(context, 4), CommonUtils.dip2px(context, 8));
        } else {
            params.setMargins(CommonUtils.dip2px(context, 4), 0, CommonUtils.dip2px(context, 10), CommonUtils.dip2px(context, 8));
        }
        holder.shopImage.setCircleImage(data.getBanner_pic());
        if (StringUtils.isEmpty(data.getBanner_title())) {
            holder.shopTitle.setVisibility(View.GONE);
        } else {
            holder.shopTitle.setVisibility(View.VISIBLE);
            holder.shopTitle.setText(data.getBanner_title());
        }
        if (StringUtils.isEmpty(data.getBanner_vicetitle())) {
            // An empty subtitle is made INVISIBLE rather than GONE, so items keep the same height
            // whether or not they have one.
            holder.shopViceTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.shopViceTitle.setVisibility(View.VISIBLE);
            holder.shopViceTitle.setText(data.getBanner_vicetitle());
        }
        // The tag is hidden first so a recycled holder never shows the previous item's tag. It is
        // made visible again only when the params contain "type_name".
        holder.flag.setVisibility(View.GONE);
        if(!StringUtils.isEmpty(data.getBanner_params())){
            HashMap<String, String> map = JsonUtil.jsonObjectToMap(data.getBanner_params());
            if(map.containsKey("type_name")){
                GradientDrawable drawable = new GradientDrawable();
                if(map.containsKey("background_color")){
                    try{
                        // Color.parseColor throws IllegalArgumentException on an unrecognised
                        // colour string. The catch falls back to the same default colour used when
                        // the key is absent.
                        drawable.setColor(Color.parseColor(map.get("background_color")));
                    }catch (Exception e){
                        drawable.setColor(Color.parseColor("#ec914b"));
                    }
                }else{
                    drawable.setColor(Color.parseColor("#ec914b"));
                }
                // The radii come as x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. This rounds only the top-left and bottom-right corners,
                // each by 5dp.
                drawable.setCornerRadii(new float[]{CommonUtils.dip2px(context,5), CommonUtils.dip2px(context,5), 0, 0, CommonUtils.dip2px(context,5), CommonUtils.dip2px(context,5), 0, 0});
                holder.flag.setBackground(drawable);
                holder.flag.setText(map.get("type_name"));
                holder.flag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the views of one shop item; the constructor fills them through bindShopViews.
     */
    private class ShopHolder extends RecyclerView.ViewHolder {
        private ImageNetView shopImage;
        private TextView shopTitle, shopViceTitle,flag;
        private RelativeLayout content;


        public ShopHolder(@NonNull View itemView) {
            super(itemView);
            bindShopViews(this, itemView);
        }
    }


}
