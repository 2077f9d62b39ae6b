/*
 * Binds daily coupon list rows: each YouHuiListModle fills a row with an image, title, vice title,
 * price, mall and coupon text, and rows whose third-party ad flag is "1" also host a native
 * express ad. onBind sends matching holders to bindItem. bindItem first looks in the inherited
 * nativeAdModles list for an ad already recorded for that position, then either reattaches that
 * ad's view or asks loadNativeAd for a new one. Each holder looks up its views once in its
 * constructor through bindViews, so binding only sets content and visibility.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class DailyQuanAdapter extends BaseRecyclerAdapter<YouHuiListModle> {
    /**
     * Used for inflation, resources, the history lookup and ad creation.
     */
    private Context context;
    private RequestOptions options;
    /**
     * Pixel width read once at construction from the tao_ka_left_image_width dimension.
     */
    private int imageWidth;

    private DailyQuanAdapter(Context context) {
        options = GlideLoader.getGlideOptions(false);
        this.context = context;
        imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.tao_ka_left_image_width);
    }

    /**
     * Returns a new adapter on every call; the constructor is private, so this is the only way to
     * obtain one.
     */
    public static DailyQuanAdapter getInstance(Context context) {
        return new DailyQuanAdapter(context);
    }

    public RequestOptions getOptions() {
        return options;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the row's XML layout params are
        // applied and RecyclerView still adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_quan,parent,false);
        return new DailyQuanViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, YouHuiListModle bean) {
        // Holders of any other type are left untouched.
        if (holder instanceof DailyQuanViewHolder) {
            bindItem((DailyQuanViewHolder) holder, bean, position);
        }
    }

    private void bindViews(DailyQuanViewHolder holder, View view) {
        holder.layout = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        holder.image = (ImageNetView) view.findViewById(R.id.inv_item_left_img);
        holder.title = (TextView) view.findViewById(R.id.tv_item_title);
        holder.viceTitle = (TextView) view.findViewById(R.id.tv_item_vice_title);
        holder.realPrice = (TextView) view.findViewById(R.id.tv_real_price);
        holder.mall = (TextView) view.findViewById(R.id.tv_mall);
        holder.manjianPrice = (TextView) view.findViewById(R.id.tv_manjian_price);
        holder.adLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
        holder.adContainer = (FrameLayout) view.findViewById(R.id.fl_native_ad);
    }

    /**
     * Every branch sets the visibility of the ad area and the optional text views, because holders
     * are recycled and would otherwise keep a previous row's state.
     */
    private void bindItem(final DailyQuanViewHolder viewHolder, final YouHuiListModle modle, final int position) {
        if("1".equals(modle.getArticle_thirdad_flag())) {
            viewHolder.adLayout.setVisibility(View.VISIBLE);
            ListNativeAdModle item = null;
            // Linear scan for the first entry whose stored position equals the adapter position;
            // if there are duplicates, the earliest wins.
            for (ListNativeAdModle nativeAdModle : nativeAdModles) {
                if (position == nativeAdModle.getPosition()) {
                    item = nativeAdModle;
                    break;
                }
            }
            // No ad is known for this position yet, so any ad view a recycled holder still shows
            // is cleared before one is requested.
            if (item == null) {
                viewHolder.adContainer.removeAllViews();
                loadNativeAd(viewHolder,position);
            } else {
                if (item.isShow()) {
                    viewHolder.adLayout.setVisibility(View.VISIBLE);
                    // An Android view can have only one parent, so the ad view is detached from
                    // the container it was last shown in; addView would otherwise throw.
                    if (item.getNativeExpressADView().getParent() != null) {
                        ((ViewGroup) item.getNativeExpressADView().getParent()).removeAllViews();
                    }
                    if (viewHolder.adContainer.getChildCount() > 0) {
                        viewHolder.adContainer.removeAllViews();
                    }
                    viewHolder.adContainer.addView(item.getNativeExpressADView());
                }else {
                    viewHolder.adLayout.setVisibility(View.GONE);
                }
            }
        }else {
            viewHolder.adLayout.setVisibility(View.GONE);
        }
        // When TimedRecordUtils reports the article id under the "save_taoka_history" key, the
        // title gets the checked color; otherwise it gets the normal title color.
        if(TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", modle.getArticle_id())){
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        }else{
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.item_title));
        }
        viewHolder.image.setImageNetUrlWithDefaultHold(modle.getArticle_pic());
        viewHolder.title.setText(modle.getArticle_title());
        // INVISIBLE rather than GONE keeps the vice title's space, so the row layout does not
        // shift when it is empty.
        if (StringUtils.isEmpty(modle.getArticle_vicetitle())) {
            viewHolder.viceTitle.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.viceTitle.setText(modle.getArticle_vicetitle());
            viewHolder.viceTitle.setVisibility(View.VISIBLE);
        }
        // With a fee title, the price reads title, space, fee: title "Now" and fee "9.9" give "Now
        // 9.9"; with no title only "9.9" is shown.
        if (StringUtils.isEmpty(modle.getArticle_buyFee_title())) {
            viewHolder.realPrice.setText(modle.getArticle_buyFee());
        }else{
            viewHolder.realPrice.setText(modle.getArticle_buyFee_title() +" "+modle.getArticle_buyFee());
        }
        // Unlike the vice title, an empty mall name collapses its view.
        if (StringUtils.isEmpty(modle.getArticle_mall())) {
            viewHolder.mall.setVisibility(View.GONE);
        }else{
            viewHolder.mall.setText(modle.getArticle_mall());
            viewHolder.mall.setVisibility(View.VISIBLE);
        }
        viewHolder.manjianPrice.setText(modle.getCoupon_info());
    }

    /**
     * Requests one ad sized to the full screen width with automatic height; the listener receives
     * this adapter, the holder and the position to handle the result.
     */
    private void loadNativeAd(final DailyQuanViewHolder viewHolder, int position) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context,
                new ADSize(ScreenUtils.getScreenWidth(context), ADSize.AUTO_HEIGHT),
                App.ListNativeID,
                new DailyQuanAdLoadListener(DailyQuanAdapter.this,viewHolder,position));
        nativeExpressAD.loadAD(1);
    }

    class DailyQuanViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageNetView image;	//左侧图片
        TextView title;		//标题
        TextView viceTitle;	//副标题
        TextView realPrice;		//到手价
        TextView mall;	//商城
        TextView manjianPrice;		//优惠折扣
        LinearLayout adLayout;
        FrameLayout adContainer;
        public DailyQuanViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }
}
