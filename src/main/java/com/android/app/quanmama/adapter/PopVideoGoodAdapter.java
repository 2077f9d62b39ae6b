/*
 * Binds YouHuiListModle goods into rows of one layout, each with a picture, title and buy price.
 * Each row's GoodViewHolder constructor looks up the views and makes the picture a square sized
 * from the screen width; onBind then fills them from the data.
 */
package com.android.app.quanmama.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.view.ImageNetView;

public class PopVideoGoodAdapter extends BaseRecyclerAdapter<YouHuiListModle> {
    private Context context;

    public PopVideoGoodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout attributes in the row's XML are not
        // applied.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                .inflate(R.layout.item_pop_video_goods_list, null);
        return new GoodViewHolder(view);
    }


    private class GoodViewHolder extends RecyclerView.ViewHolder {

        ImageNetView picImage;

        TextView titleText, priceText;

        public GoodViewHolder(View itemView) {
            super(itemView);
            findGoodViews(GoodViewHolder.this, itemView);
        }
    }

    private void findGoodViews(GoodViewHolder holder, View view) {
        holder.picImage = (ImageNetView) view.findViewById(R.id.inv_good_pic);
        holder.titleText = (TextView) view.findViewById(R.id.tv_goods_title);
        holder.priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        // The picture's params are edited in place to one third of the screen width minus 40 dp,
        // square; at 1080 px and density 3 that is (1080 - 120) / 3 = 320 px.
        ViewGroup.LayoutParams layoutParams = holder.picImage.getLayoutParams();
        layoutParams.width = (ScreenUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 40)) / 3;
        layoutParams.height = layoutParams.width;
    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, YouHuiListModle data) {
        // Every holder comes from onCreate as a GoodViewHolder; the check guards the cast.
        if (viewHolder instanceof GoodViewHolder) {
            bindGoodItem((GoodViewHolder) viewHolder, data);
        }
    }

    private void bindGoodItem(GoodViewHolder holder, YouHuiListModle modle) {
        holder.picImage.setImageNetUrlWithDefaultHold(
                modle.getArticle_pic(),
                CommonUtils.dip2px(context, 5),
                CommonUtils.dip2px(context, 5),
                0,
                0);

        holder.titleText.setText(modle.getArticle_title());
        // The buy fee is shown exactly as given, with no title prefix or styling.
        holder.priceText.setText(modle.getArticle_buyFee());
    }


}
