/*
 * Shows a numbered list of search recommendations, each row with its rank, a title and an optional
 * flag. onCreate inflates a row, the holder looks up its views once, and bindItem styles each row
 * by its position.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.StringUtils;

/**
 * 搜索页 —— 搜索推荐
 */
public class HotSearchRecommendAdapter extends BaseRecyclerAdapter<BannerModle> {

    private Context context;

    public HotSearchRecommendAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search_recommend, parent, false);
        return new HotSearchRecommendAdapter.RecommendViewHolder(view);
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;

        private TextView titleView;

        private TextView flagView;

        private View dividerView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }

    /**
     * Runs once per holder from its constructor, so every later bind reuses these references.
     */
    private void bindViews(HotSearchRecommendAdapter.RecommendViewHolder holder, View itemView) {
        holder.numberView = (TextView) itemView.findViewById(R.id.tv_number);
        holder.titleView = (TextView) itemView.findViewById(R.id.tv_search_title);
        holder.flagView = (TextView) itemView.findViewById(R.id.tv_flag);

        holder.flagView = (TextView) itemView.findViewById(R.id.tv_flag);

        holder.dividerView = (View) itemView.findViewById(R.id.v_divider_line);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, BannerModle item) {
        if (holder instanceof HotSearchRecommendAdapter.RecommendViewHolder) {
            bindItem((HotSearchRecommendAdapter.RecommendViewHolder) holder, item, position);
        }
    }

    private void bindItem(HotSearchRecommendAdapter.RecommendViewHolder holder, BannerModle item, int position) {
        // The first three positions show their number in the main color, and all later ones in
        // gray.
        if (position < 3) {
            holder.numberView.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.numberView.setTextColor(context.getResources().getColor(R.color.gray));
        }
        holder.numberView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedBold.ttf"));
        // Ranks are one-based, so position 0 shows "1".
        holder.numberView.setText(position + 1 + "");
        holder.titleView.setText(item.getBanner_title());
        // The flag shows for any non-empty value other than "0". INVISIBLE rather than GONE keeps
        // the flag's space in the layout.
        if (!StringUtils.isEmpty(item.getBanner_flag()) && !"0".equals(item.getBanner_flag())) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedBold.ttf"));
        } else {
            holder.flagView.setVisibility(View.INVISIBLE);
        }

        // Only the row at the last position, by the current item count, hides its divider.
        if (position == getItemCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }
}
