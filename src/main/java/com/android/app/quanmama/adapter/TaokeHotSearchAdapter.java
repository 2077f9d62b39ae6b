/*
 * Binds BannerModle items into a RecyclerView as hot-search tags. onCreate inflates
 * item_taoke_hot_search and HotSearchViewHolder caches its single TextView, and onBind routes each
 * item to bindItem. bindItem sets the banner title, parses banner_params into a map to pick the
 * red or default style from hot_flag, and sets the tag's side margins from its position in the
 * list.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;

import java.util.Map;

public class TaokeHotSearchAdapter extends BaseRecyclerAdapter<BannerModle> {

    private Context context;

    /**
     * The context is kept for inflating rows and for reading colors, drawables and dp conversions
     * on every bind.
     */
    public TaokeHotSearchAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_taoke_hot_search, parent, false);
        return new HotSearchViewHolder(view);
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder {

        TextView tagText;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }

    }
    private void bindViews(TaokeHotSearchAdapter.HotSearchViewHolder viewHolder, View view) {
        viewHolder.tagText = view.findViewById(R.id.tv_taoke_hot_search);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, BannerModle item) {
        // Any other holder type is ignored.
        if (holder instanceof TaokeHotSearchAdapter.HotSearchViewHolder) {
            bindItem((TaokeHotSearchAdapter.HotSearchViewHolder) holder, item, position);
        }
    }

    private void bindItem(TaokeHotSearchAdapter.HotSearchViewHolder holder, BannerModle entity, int position)
    {
        holder.tagText.setText(entity.getBanner_title());
        // Only the exact string "1" under hot_flag selects the red text and background. Any other
        // value or a missing key gets the default style, set every time so recycled tags lose the
        // red.
        Map<String,String> parms = JsonUtil.jsonObjectToMap(entity.getBanner_params());
        if("1".equals(parms.get("hot_flag")))
        {
            holder.tagText.setTextColor(context.getResources().getColor(R.color.taoke_hot_search_text_red));
            holder.tagText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_taoke_hot_search_red_style));
        }
        else
        {
            holder.tagText.setTextColor(context.getResources().getColor(R.color.taoke_hot_search_text_default));
            holder.tagText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_taoke_hot_search_default_style));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tagText.getLayoutParams();
        // First tag gets 5dp left and 8dp right, last gets 8dp left and 15dp right, others 8dp
        // both sides. In a one-item list, position 0 matches first, so the first-item margins
        // apply.
        if(position == 0)
        {
            layoutParams.setMargins(CommonUtils.dip2px(context,5),0,CommonUtils.dip2px(context,8),0);
        }
        else if(position == getItemCount() - 1 )
        {
            layoutParams.setMargins(CommonUtils.dip2px(context,8),0,CommonUtils.dip2px(context,15),0);
        }
        else
        {
            layoutParams.setMargins(CommonUtils.dip2px(context,8),0,CommonUtils.dip2px(context,8),0);
        }
    }

}
