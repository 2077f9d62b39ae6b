/*
 * Binds deal-list rows of YouHuiListModle into a RecyclerView, and a row can also host a native
 * express ad. bindItem first settles the ad slot: a row flagged for a third-party ad reuses the ad
 * model from nativeAdModles whose position matches, or else starts loading a new ad through
 * loadNativeAd. It then fills the title, picture, mall label or icon, read count, vice title and
 * tag, and applies the ad-article overrides last. Instances come only from getInstance, because
 * the constructor is private.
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
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

public class VerticalListAdapter extends BaseRecyclerAdapter<YouHuiListModle> {
    private Context context;
    private int rightImageWidth;
    private VerticalListAdapter(Context context) {
        this.context = context;
        rightImageWidth = context.getResources().getDimensionPixelOffset(R.dimen.right_image_width);
    }

    //商城图标的Glide加载选项
    private com.bumptech.glide.request.RequestOptions options = GlideLoader.getGlideOptions(false);

    public static VerticalListAdapter getInstance(Context context) {
        return new VerticalListAdapter(context);
    }

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return options;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_youhui, parent, false);
        return new VerticalViewHolder(view);
    }

    /**
     * Replaces the options used for the mall icon on later binds; rows already bound keep their
     * images.
     */
    public void setOptions(com.bumptech.glide.request.RequestOptions options) {
        this.options = options;
    }

    private void bindViews(VerticalViewHolder holder, View view) {
        holder.rootLayout = view.findViewById(R.id.rl_list_item);
        holder.leftImage = view.findViewById(R.id.zdm_item_left_image);
        holder.tagIcon = view.findViewById(R.id.iv_tag_show);
        holder.titleView = view.findViewById(R.id.zdm_item_title);
        holder.viceTitleView = view.findViewById(R.id.zdm_item_vicetitle);
        holder.commentView = view.findViewById(R.id.zdm_item_pinglun);
        holder.noImageLayout = view.findViewById(R.id.rl_no_image);
        holder.readCountView = view.findViewById(R.id.zdm_item_read_count);
        holder.shangView = view.findViewById(R.id.zdm_item_shang);
        holder.shangIconView = view.findViewById(R.id.zdm_item_shang_icon);
        holder.nativeAdLayout= view.findViewById(R.id.ll_native_ad);
        holder.nativeAdContainer=view.findViewById(R.id.fl_native_ad);
    }
    class VerticalViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageNetView leftImage;
        ImageView tagIcon;
        TextView titleView, viceTitleView, commentView, readCountView, shangView;
        RelativeLayout noImageLayout;
        ImageNetView shangIconView;
        LinearLayout nativeAdLayout;
        FrameLayout nativeAdContainer;

        public VerticalViewHolder(View view) {
            super(view);
            bindViews(this, view);
        }
    }
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, YouHuiListModle modle) {
        if (viewHolder instanceof VerticalViewHolder) {
            bindItem((VerticalViewHolder) viewHolder, modle,position);
        }
    }
    private void bindItem(final VerticalViewHolder holder, YouHuiListModle modle, final int position) {
        // Only the exact string 1 turns on the ad slot; any other value hides it.
        if ("1".equals(modle.getArticle_thirdad_flag())) {
            holder.nativeAdLayout.setVisibility(View.VISIBLE);
            ListNativeAdModle adModle = null;
            // A linear search by row position; the first model whose position equals this row's
            // position is used.
            for (ListNativeAdModle nativeModle : nativeAdModles) {
                if (position == nativeModle.getPosition()) {
                    adModle = nativeModle;
                    break;
                }
            }
            if (adModle == null) {
                // Empties the container first, so a recycled holder does not show another row's ad
                // while the new one loads.
                holder.nativeAdContainer.removeAllViews();
                loadNativeAd(holder,position);
            }else{
                // A model marked as not shown hides the whole slot.
                if(!adModle.isShow()){
                    holder.nativeAdLayout.setVisibility(View.GONE)  ;
                }else{
                    holder.nativeAdLayout.setVisibility(View.VISIBLE)  ;
                    // An ad view can have only one parent, so it is detached from wherever it was
                    // last placed, such as another holder's container, before being added here.
                    if(adModle.getNativeExpressADView().getParent()!=null){
                        ((ViewGroup)adModle.getNativeExpressADView().getParent()).removeAllViews();
                    }
                    // Clears the container so that it holds only this ad.
                    if(holder.nativeAdContainer.getChildCount()>0){
                        holder.nativeAdContainer.removeAllViews();
                    }
                    holder.nativeAdContainer.addView(adModle.getNativeExpressADView());
                }
            }
        } else {
            holder.nativeAdLayout.setVisibility(View.GONE);
        }

        // Articles recorded under save_zdm_history within one day get the read title color; all
        // others get the normal title color.
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_zdm_history", modle.getArticle_id())) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.item_title));
        }
        String pic = modle.getArticle_pic();
        if (!StringUtils.isEmpty(pic)) {
            holder.leftImage.setVisibility(View.VISIBLE);
            holder.leftImage.setImageNetUrlWithDefaultHold(pic);
        } else {
            holder.leftImage.setVisibility(View.GONE);
        }
        // The mall label and icon are shown only when a mall name is present.
        String tag = modle.getArticle_mall();
        if (!StringUtils.isEmpty(tag)) {
            holder.commentView.setText(modle.getArticle_mall());
            String url = modle.getArticle_mall_icon2();
            if (StringUtils.isEmpty(url)) {
                holder.shangView.setVisibility(View.VISIBLE);
                holder.shangIconView.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the text view's space in the layout while the icon is shown.
                holder.shangView.setVisibility(View.INVISIBLE);
                holder.shangIconView.setVisibility(View.VISIBLE);
                // The icon is loaded with this adapter's options, which setOptions can replace.
                holder.shangIconView.setImageNetUrlWithDefaultHold(url, options);
            }
        } else {
            holder.commentView.setText("");
            holder.shangView.setVisibility(View.GONE);
            holder.shangIconView.setVisibility(View.GONE);
        }

        holder.readCountView.setText(modle.getArticle_read_count_str());
        // The simple title is used when present, and the full title is the fallback.
        if (StringUtils.isEmpty(modle.getArticle_simpletitle())) {
            holder.titleView.setText(modle.getArticle_title());
        } else {
            holder.titleView.setText(modle.getArticle_simpletitle());
        }
        // The vice title's visibility and color are reset on every bind because holders are
        // reused.
        holder.viceTitleView.setVisibility(View.VISIBLE);
        holder.viceTitleView.setTextColor(context.getResources().getColor(R.color.main_color));
        holder.viceTitleView.setText(modle.getArticle_vicetitle());
        if ("1".equals(modle.getArticle_tag_show())) {
            holder.tagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tagIcon.setVisibility(View.GONE);
        }

        // This runs last so that it overrides the read count and mall views set above: an ad
        // article shows the literal 广告 and no mall label or icon.
        if ("1".equals(modle.getArticle_flag())) {//广告
            holder.readCountView.setText("广告");
            holder.shangView.setVisibility(View.GONE);
            holder.shangIconView.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.GONE);
        } else {
            // Restores the label that a reused holder may have hidden for an ad article.
            holder.commentView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds a NativeExpressAD with the screen width and the app's list ad ID. It passes this
     * adapter, the holder and the row position to a VerticalAdListener, then requests one ad.
     */
    private  void loadNativeAd(final VerticalViewHolder holder, final int position){
        // 1. 初始化NativeExpressAD，宽度为屏幕宽度，高度自适应
        NativeExpressAD nativeExpressAD=new NativeExpressAD(context, new ADSize(ScreenUtils.getScreenWidth(context), -2), App.ListNativeID, new VerticalAdListener(this,holder, position));
        // 2. 加载一条广告
        nativeExpressAD.loadAD(1);
    }

}
