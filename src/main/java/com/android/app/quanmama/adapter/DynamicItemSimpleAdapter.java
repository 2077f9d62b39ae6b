/*
 * Binds a compact dynamic list row: name, date, title, view and comment counts, a round avatar,
 * reward and sign badges, and, for rows whose third-party ad flag is "1", a native express ad
 * slot. bindItem looks in the inherited nativeAdModles list for an ad already recorded at the
 * row's position and reattaches its view; if there is none, it clears the slot and calls
 * loadNativeAd to request one. Each holder looks up its views once in its constructor through
 * bindViews.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

/**
 * 动态简单列表
 */
public class DynamicItemSimpleAdapter extends BaseRecyclerAdapter<YouHuiListModle>{
    private Context context;
    private RequestOptions options;

    private DynamicItemSimpleAdapter(Context context){
        // Glide options are built by getGlideOptions with true.
        options = GlideLoader.getGlideOptions(true);
        this.context = context;
    }

    /**
     * Returns a new adapter on every call; the constructor is private.
     */
    public static DynamicItemSimpleAdapter getInstance(Context context) {
        return new DynamicItemSimpleAdapter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_simple,parent,false);
        return new DynamicItemSimpleViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, YouHuiListModle bean) {
        if (holder instanceof DynamicItemSimpleViewHolder) {
            bindItem((DynamicItemSimpleViewHolder) holder, bean, position);
        }
    }

    private void bindViews(DynamicItemSimpleViewHolder holder, View view) {
        holder.username = (TextView) view.findViewById(R.id.tv_username);
        holder.publishDate = (TextView) view.findViewById(R.id.tv_publishDate);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.comment = (TextView) view.findViewById(R.id.tv_comment);
        holder.looked = (TextView) view.findViewById(R.id.tv_looked);
        holder.userPhoto = (ImageNetView) view.findViewById(R.id.iv_user_photo);
        holder.itemImage = (ImageView) view.findViewById(R.id.iv_item_image);
        holder.userSign = (ImageNetView) view.findViewById(R.id.iv_user_sign);
        holder.layout = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        holder.adLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
        holder.adContainer = (FrameLayout) view.findViewById(R.id.fl_native_ad);
    }

    /**
     * Each branch sets visibility and color explicitly, because recycled holders otherwise keep
     * the previous row's ad, badges and title color.
     */
    private void bindItem(final DynamicItemSimpleViewHolder viewHolder, final YouHuiListModle modle, final int position) {
        if("1".equals(modle.getArticle_thirdad_flag())) {
            viewHolder.adLayout.setVisibility(View.VISIBLE);
            ListNativeAdModle item = null;
            // The first entry whose stored position equals this adapter position wins.
            for (ListNativeAdModle nativeAdModle : nativeAdModles) {
                if (position == nativeAdModle.getPosition()) {
                    item = nativeAdModle;
                    break;
                }
            }
            // No ad is recorded for this position yet, so a leftover ad view from a recycled
            // holder is cleared and a new ad is requested.
            if (item == null) {
                viewHolder.adContainer.removeAllViews();
                loadNativeAd(viewHolder,position);
            } else {
                if (item.isShow()) {
                    viewHolder.adLayout.setVisibility(View.VISIBLE);
                    // A view may have only one parent and addView would throw, so the ad view is
                    // first detached from the container it was last shown in.
                    if (item.getNativeExpressADView().getParent() != null) {
                        ((ViewGroup) item.getNativeExpressADView().getParent()).removeAllViews();
                    }
                    // Empties the slot so it holds only this ad view.
                    if (viewHolder.adContainer.getChildCount() > 0) {
                        viewHolder.adContainer.removeAllViews();
                    }
                    viewHolder.adContainer.addView(item.getNativeExpressADView());
                } else {
                    // An ad is recorded but is not to be shown, so the ad area is collapsed.
                    viewHolder.adLayout.setVisibility(View.GONE);
                }
            }
        }else {
            viewHolder.adLayout.setVisibility(View.GONE);
        }
        // The title uses the checked color when TimedRecordUtils reports the article id under the
        // "save_zdm_history" key.
        if(TimedRecordUtils.isContainValueForOneDay(context, "save_zdm_history", modle.getArticle_id())){
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        }else{
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.item_title));
        }
        viewHolder.username.setText(modle.getArticle_mall());
        viewHolder.publishDate.setText(modle.getArticle_format_date());
        viewHolder.title.setText(modle.getArticle_title());
        // Counts are shown as given, including empty strings and "0"; nothing is hidden here.
        viewHolder.looked.setText(modle.getArticle_read_count());
        viewHolder.comment.setText(modle.getArticle_comment());
        // The avatar is loaded through setCircleImage, without the adapter's options.
        viewHolder.userPhoto.setCircleImage(modle.getArticle_mall_icon2());
        // The reward icon shows only when the flag is exactly "1".
        if(!StringUtils.isEmpty(modle.getArticle_dashang()) && "1".equals(modle.getArticle_dashang())){
            viewHolder.itemImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.itemImage.setVisibility(View.GONE);
        }
        // The sign badge is hidden when there is no sign URL, so a recycled row does not keep an
        // old badge.
        if(!StringUtils.isEmpty(modle.getArticle_user_sign())){
            viewHolder.userSign.setVisibility(View.VISIBLE);
            viewHolder.userSign.setImageNetUrl(modle.getArticle_user_sign());
        }else{
            viewHolder.userSign.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one ad at full screen width with automatic height; DynamicItemAdLoadListener
     * receives the adapter, the holder and the position.
     */
    private void loadNativeAd(final DynamicItemSimpleViewHolder viewHolder, int position) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context,
                new ADSize(ScreenUtils.getScreenWidth(context), ADSize.AUTO_HEIGHT),
                App.ListNativeID,
                new DynamicItemAdLoadListener(DynamicItemSimpleAdapter.this,viewHolder,position));
        nativeExpressAD.loadAD(1);
    }

    class DynamicItemSimpleViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        TextView username;
        TextView publishDate;
        TextView title;
        TextView comment;
        TextView looked;
        ImageNetView userPhoto;
        ImageView itemImage;
        ImageNetView userSign;
        LinearLayout adLayout;
        FrameLayout adContainer;

        public DynamicItemSimpleViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }
}
