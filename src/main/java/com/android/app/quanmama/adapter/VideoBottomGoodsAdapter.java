/*
 * Shows goods cards below a video in a RecyclerView, with card widths set from the screen width.
 * With more than two items, getItemCount reports Integer.MAX_VALUE. bindItem reads that same
 * count, so both the width rule and the buy button follow it.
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
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.view.ImageNetView;

public class VideoBottomGoodsAdapter extends BaseRecyclerAdapter<YouHuiListModle> {
    private Context context;

    public VideoBottomGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // For three or more items the count becomes Integer.MAX_VALUE, so the list appears
        // endless; for two or fewer it is the real count.
        if (super.getItemCount() > 2) {
            return Integer.MAX_VALUE;
        }
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_bottom_goods_list, parent, false);
        return new VideoGoodsViewHolder(view);
    }

    class VideoGoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        ImageNetView imageView;
        TextView titleView, priceView;
        LinearLayout buyButtonLayout;

        public VideoGoodsViewHolder(View view) {
            super(view);
            bindViews(this, view);
        }
    }

    private void bindViews(VideoGoodsViewHolder holder, View view) {
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        holder.imageView = view.findViewById(R.id.inv_img);
        holder.titleView = view.findViewById(R.id.tv_title);
        holder.priceView = view.findViewById(R.id.tv_price);
        holder.buyButtonLayout = view.findViewById(R.id.ll_buy_btn);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, YouHuiListModle modle) {
        if (viewHolder instanceof VideoGoodsViewHolder) {
            bindItem((VideoGoodsViewHolder) viewHolder, modle);
        }
    }

    private void bindItem(VideoGoodsViewHolder holder, YouHuiListModle modle) {
        ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
        // Because this calls the overridden getItemCount, the branch holds for three or more
        // items. On a 1080px screen each card is 1080*7/15 = 504px wide, so two cards fit with
        // part of a third showing.
        if (getItemCount() > 2) {//多于2个时每项宽度为屏幕宽度的7/15
            layoutParams.width = ScreenUtils.getScreenWidth(context) * 7 / 15;
        } else {
            // Two or fewer items share the width equally: on a 1080px screen, 2 items get 540px
            // each and 1 item gets 1080px. A bind implies at least one item, so this never divides
            // by zero.
            layoutParams.width = ScreenUtils.getScreenWidth(context) / getItemCount();
        }
        holder.imageView.setImageNetUrlWithDefaultHold(modle.getArticle_pic(),
            CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5),
            CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5));
        holder.titleView.setText(modle.getArticle_title());
        holder.priceView.setText(modle.getArticle_buyFee());
        // Only a single item shows its buy button.
        if(getItemCount()==1){
            holder.buyButtonLayout.setVisibility(View.VISIBLE);
        }else{
            holder.buyButtonLayout.setVisibility(View.GONE);
        }
    }
}
