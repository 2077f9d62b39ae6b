/*
 * Shows search results in a RecyclerView using three row layouts: regular deal rows, shopping-item
 * rows and section header rows with an optional "more" link. getNormalViewType picks the type from
 * each model's flags, and onCreate inflates the matching layout. Each holder's constructor calls
 * bindHolderViews, which looks up its child views. onBind then sends the holder to the fill method
 * for its class. Regular rows can carry a native express ad: an ad already loaded for that adapter
 * position is reused from nativeAdModles, otherwise a new load is started for it.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

public class SearchResultNewAdapter extends BaseRecyclerAdapter<YouHuiListModle> {
    /**
     * padding is the horizontal margin in pixels that bindTaokeItem puts on the rounded card
     * groups; it is read once from the dimension resource in the constructor.
     */
    private int imageWidth, leftImageWidth, padding = 0;
    Context context;
    /**
     * View type 1 (handled by the explicit case 1 branches) means a regular deal row; TYPE_TAOKE
     * and TYPE_MORE pick the shopping-item and section-header layouts.
     */
    private static final int TYPE_TAOKE = 2, TYPE_MORE = 3;
    /**
     * Only affects shopping-item rows: when true, their shop name and location row can be shown;
     * when false it is always hidden.
     */
    private boolean isSearchPage = false;

    public SearchResultNewAdapter(Context context) {
        this.context = context;
        imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.right_image_width);
        leftImageWidth = context.getResources().getDimensionPixelOffset(R.dimen.tao_ka_left_image_width);
        padding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
    }

    public void setSearchPage(boolean searchPage) {
        isSearchPage = searchPage;
    }

    @Override
    protected int getNormalViewType(int position) {
        // The flags are checked in order, so a model whose article_flag is "-1" becomes a header
        // even if its search type is "2" or "3". An empty or null list, or a null model, falls
        // through to the base class type.
        if (getmDatas() != null && getmDatas().size() > 0) {
            YouHuiListModle modle = getmDatas().get(position);
            if (modle != null) {
                if ("-1".equals(modle.getArticle_flag())) {
                    return TYPE_MORE;
                }
                if ("2".equals(modle.getArticle_search_type()) || "3".equals(modle.getArticle_search_type())) {
                    return TYPE_TAOKE;
                }
            }
        }
        return super.getNormalViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        // Every branch here must create the holder class that bindHolderViews casts to for the
        // same type. Otherwise the cast in the bind*Views methods throws ClassCastException.
        switch (viewType) {
            case RecyclerView.INVALID_TYPE:
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_youhui,
                        parent, false);
                viewHolder = new YouhuiHolder(view);
                break;
            case TYPE_TAOKE:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_tao_ke_new, parent, false);
                viewHolder = new TaokeHolder(view);
                break;
            case TYPE_MORE:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_result_more, parent, false);
                viewHolder = new SearchMoreHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_youhui,
                        parent, false);
                viewHolder = new YouhuiHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, YouHuiListModle data) {
        bindItem(viewHolder, data, realPosition);
    }

    /**
     * Called from the holder constructors, so the view lookups run once per inflated row, not on
     * every bind.
     */
    private void bindHolderViews(RecyclerView.ViewHolder viewHolder, View view, int viewType) {
        switch (viewType) {
            case RecyclerView.INVALID_TYPE:
            case 1:
                bindYouhuiViews(viewHolder, view);
                break;
            case TYPE_TAOKE:
                bindTaokeViews(viewHolder, view);
                break;
            case TYPE_MORE:
                bindSearchMoreViews(viewHolder, view);
                break;
            default:
                bindYouhuiViews(viewHolder, view);
                break;
        }
    }

    private void bindYouhuiViews(RecyclerView.ViewHolder holder, View view) {
        YouhuiHolder youhuiHolder = (YouhuiHolder) holder;
        youhuiHolder.itemLayout = (RelativeLayout) view
                .findViewById(R.id.rl_list_item);
        youhuiHolder.leftImage = (ImageNetView) view
                .findViewById(R.id.zdm_item_left_image);
        youhuiHolder.title = (TextView) view.findViewById(R.id.zdm_item_title);
        youhuiHolder.viceTitle = view.findViewById(R.id.zdm_item_vicetitle);
        youhuiHolder.comment = (TextView) view
                .findViewById(R.id.zdm_item_pinglun);
        youhuiHolder.quanCountOver = (ImageView) view
                .findViewById(R.id.iv_quan_count_over);
        youhuiHolder.tagShow = view.findViewById(R.id.iv_tag_show);
        youhuiHolder.readCount = (TextView) view
                .findViewById(R.id.zdm_item_read_count);
        youhuiHolder.shang = (TextView) view.findViewById(R.id.zdm_item_shang);
        youhuiHolder.shangIcon = (ImageNetView) view
                .findViewById(R.id.zdm_item_shang_icon);
        youhuiHolder.nativeAdLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
        youhuiHolder.nativeAdContainer = (FrameLayout) view.findViewById(R.id.fl_native_ad);

    }

    private void bindTaokeViews(RecyclerView.ViewHolder holder, View view) {
        TaokeHolder taokeHolder = (TaokeHolder) holder;
        taokeHolder.itemLayout = view.findViewById(R.id.rl_list_item);
        taokeHolder.item = view.findViewById(R.id.rl_item);
        taokeHolder.picture = view.findViewById(R.id.iv_pic);
        taokeHolder.title = view.findViewById(R.id.tv_title);
        taokeHolder.sale = view.findViewById(R.id.tv_sale);
        taokeHolder.boughtProgress = view.findViewById(R.id.pb_bought);
        taokeHolder.newPrice = view.findViewById(R.id.tv_new_price);
        taokeHolder.oldPrice = view.findViewById(R.id.tv_old_price);
        taokeHolder.fullReduction = view.findViewById(R.id.tv_manjian);
        taokeHolder.flashedCount = view.findViewById(R.id.tv_flashed_count);
        taokeHolder.rebate = view.findViewById(R.id.tv_fanli);
        taokeHolder.shopName = view.findViewById(R.id.tv_shop_name);
        taokeHolder.tip = view.findViewById(R.id.tv_item_tip);
        taokeHolder.newPriceLayout = view.findViewById(R.id.ll_new_price);
        taokeHolder.oldPriceLayout = view.findViewById(R.id.rl_old_price);

        taokeHolder.shopLayout = view.findViewById(R.id.rl_shop);
        taokeHolder.shopLocation = view.findViewById(R.id.tv_shop_loc);
        taokeHolder.viceTitle = view.findViewById(R.id.tv_item_vice_title);

    }

    private void bindSearchMoreViews(RecyclerView.ViewHolder holder, View view) {
        SearchMoreHolder searchMoreHolder = (SearchMoreHolder) holder;
        searchMoreHolder.title = view.findViewById(R.id.tv_title);
        searchMoreHolder.more = view.findViewById(R.id.tv_more);
    }

    /**
     * Dispatches on the holder's runtime class rather than the view type. A holder type without a
     * branch here is silently left unbound.
     */
    private void bindItem(RecyclerView.ViewHolder holder, YouHuiListModle data, int position) {
        if (holder instanceof YouhuiHolder) {
            bindYouhuiItem((YouhuiHolder) holder, data, position);
        } else if (holder instanceof TaokeHolder) {
            bindTaokeItem((TaokeHolder) holder, data, position);
        } else if (holder instanceof SearchMoreHolder) {
            bindMoreItem((SearchMoreHolder) holder, data);
        }
    }

    private void bindYouhuiItem(YouhuiHolder holder, YouHuiListModle data, int position) {
        // An ad slot is matched to a loaded ad by adapter position. So an ad stays at the index it
        // was requested for, even when the holder showing that index is recycled.
        if ("1".equals(data.getArticle_thirdad_flag())) {
            holder.nativeAdLayout.setVisibility(View.VISIBLE);
            ListNativeAdModle modle = null;
            for (ListNativeAdModle modle1 : nativeAdModles) {
                if (position == modle1.getPosition()) {
                    modle = modle1;
                    break;
                }
            }
            // Clearing the container first stops a recycled holder from showing the previous row's
            // ad while the new load is pending.
            if (modle == null) {
                holder.nativeAdContainer.removeAllViews();
                loadNativeAd(holder, position);
            } else {
                if (!modle.isShow()) {
                    holder.nativeAdLayout.setVisibility(View.GONE);
                } else {
                    holder.nativeAdLayout.setVisibility(View.VISIBLE);
                    // An Android View can have only one parent, and addView throws
                    // IllegalStateException otherwise. So the cached ad view is detached from
                    // whichever container held it before it is added here.
                    if (modle.getNativeExpressADView().getParent() != null) {
                        ((ViewGroup) modle.getNativeExpressADView().getParent()).removeAllViews();
                    }
                    if (holder.nativeAdContainer.getChildCount() > 0) {
                        holder.nativeAdContainer.removeAllViews();
                    }
                    holder.nativeAdContainer.addView(modle.getNativeExpressADView());
                }
            }
        } else {
            holder.nativeAdLayout.setVisibility(View.GONE);
        }
        // Titles of articles recorded under "save_zdm_history" within the last day get the checked
        // colour. Both branches set a colour so recycled rows never keep a stale one.
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_zdm_history", data.getArticle_id())) {
            holder.title.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.item_title));
        }
        String leftImageStr = data.getArticle_pic();
        if (!StringUtils.isEmpty(leftImageStr)) {
            holder.leftImage.setVisibility(View.VISIBLE);
            holder.leftImage.setImageNetUrlWithDefaultHold(leftImageStr);
        } else {
            holder.leftImage.setVisibility(View.GONE);
        }

        String title = "";
        // Prefers the short title and falls back to the full title only when the short one is
        // empty.
        if (StringUtils.isEmpty(data.getArticle_simpletitle())) {
            title = data.getArticle_title();
        } else {
            title = data.getArticle_simpletitle();
        }
        holder.title.setText(title);
        // Ad rows (article_flag "1") show a fixed ad label in the read-count field and hide all
        // store, tag and sold-out indicators.
        if ("1".equals(data.getArticle_flag())) {
            holder.readCount.setText("广告");
            holder.shang.setVisibility(View.GONE);
            holder.shangIcon.setVisibility(View.GONE);
            holder.comment.setVisibility(View.GONE);
            holder.tagShow.setVisibility(View.GONE);
            holder.quanCountOver.setVisibility(View.GONE);
        } else {
            if ("1".equals(data.getArticle_tag_show())) {
                holder.tagShow.setVisibility(View.VISIBLE);
            } else {
                holder.tagShow.setVisibility(View.GONE);
            }
            holder.readCount.setText(data.getArticle_read_count_str());
            if (!StringUtils.isEmpty(data.getArticle_mall())) {
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setText(data.getArticle_mall());
                String shangIcon = data.getArticle_mall_icon2();
                // With no store icon URL, the store's text is shown. With an icon, the text view
                // becomes INVISIBLE rather than GONE, so it still takes up space and keeps the
                // surrounding layout stable while the icon is drawn.
                if (StringUtils.isEmpty(shangIcon)) {
                    holder.shang.setVisibility(View.VISIBLE);
                    holder.shangIcon.setVisibility(View.GONE);
                } else {
                    holder.shang.setVisibility(View.INVISIBLE);
                    holder.shangIcon.setVisibility(View.VISIBLE);
                    holder.shangIcon.setImageNetUrlWithDefaultHold(shangIcon);
                }
            } else {
                holder.comment.setVisibility(View.GONE);
                holder.shang.setVisibility(View.GONE);
                holder.shangIcon.setVisibility(View.GONE);
            }
            // The sold-out badge appears only for a parseable remain count of zero or less; empty
            // or non-numeric counts never show it.
            if (isSoldOut(data.getArticle_remaincount())) {
                holder.quanCountOver.setVisibility(View.VISIBLE);
            } else {
                holder.quanCountOver.setVisibility(View.GONE);
            }
        }
        holder.viceTitle.setText(data.getArticle_vicetitle());
    }

    private void loadNativeAd(RecyclerView.ViewHolder holder, int position) {
        // Requests one ad sized to the full screen width with wrap-content height. The listener
        // gets this adapter, the holder and the position, so the result can be tied back to this
        // row.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT), App.ListNativeID, new NativeAdLoadListener(this, holder, position));
        nativeExpressAD.loadAD(1);
    }


    private void bindTaokeItem(TaokeHolder holder, YouHuiListModle data, int position) {
        // article_group_type places the item inside a rounded card group. "0" is a single fully
        // rounded card; "1" is the top of a group; "2" is a middle row with no top margin; "3" is
        // the rounded bottom row with no top margin. Any other non-empty value keeps the plain
        // white background and full top margin.
        String type = data.getArticle_group_type();
        // The default background is set first so that a recycled holder never keeps a previous
        // row's group shape.
        holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
        int padding = this.padding;
        int top = padding;
        if (!StringUtils.isEmpty(data.getArticle_group_type())) {
            if ("0".equals(type)) {
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
            } else if ("1".equals(type)) {
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_top_circle));
            } else if ("2".equals(type)) {
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
                top = 0;
            } else if ("3".equals(type)) {
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bottom_circle));
                top = 0;
            }
        } else {
            padding = 0;
            top = 3;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        // For example, with padding = 24px and type "2" the margins are (24, 0, 24, 0), so middle
        // rows sit flush under the row above.
        params.setMargins(padding, top, padding, 0);
        holder.itemLayout.setLayoutParams(params);
        // Titles of items recorded under "save_taoka_history" within the last day get the checked
        // colour; this uses a different history key from regular rows.
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", data.getArticle_id())) {
            holder.title.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.item_title));
        }
        holder.picture.setImageNetUrlWithDefaultHold(data.getArticle_pic());
        if (StringUtils.isEmpty(data.getArticle_title())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            CommonUtils.setWebPicToSpanText(context, holder.title, data.getArticle_title(), data.getArticle_mall_icon());
        }

        if (isSearchPage) {
            // The shop row is hidden only when both the shop name and the location are empty; each
            // of the two fields is then shown or hidden on its own.
            if (StringUtils.isEmpty(data.getArticle_shop_name()) && StringUtils.isEmpty(data.getShop_loc())) {
                holder.shopLayout.setVisibility(View.GONE);
            } else {
                holder.shopLayout.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(data.getArticle_shop_name())) {
                holder.shopName.setVisibility(View.GONE);
            } else {
                holder.shopName.setVisibility(View.VISIBLE);
                holder.shopName.setText(data.getArticle_shop_name());
            }
            if (StringUtils.isEmpty(data.getShop_loc())) {
                holder.shopLocation.setVisibility(View.GONE);
            } else {
                holder.shopLocation.setVisibility(View.VISIBLE);
                holder.shopLocation.setText(data.getShop_loc());
            }
        } else {
            holder.shopLayout.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(data.getArticle_fanli_amount())) {
            holder.rebate.setVisibility(View.GONE);
        } else {
            holder.rebate.setVisibility(View.VISIBLE);
            holder.rebate.setText(data.getArticle_fanli_amount());
        }
        if (StringUtils.isEmpty(data.getArticle_flashed_count())) {
            holder.flashedCount.setVisibility(View.GONE);
        } else {
            holder.flashedCount.setVisibility(View.VISIBLE);
            holder.flashedCount.setText(data.getArticle_flashed_count());
        }
        // An empty sales string makes the view INVISIBLE, so it keeps its space in the layout.
        if (StringUtils.isEmpty(data.getArticle_read_count_str())) {
            holder.sale.setVisibility(View.INVISIBLE);
        } else {
            holder.sale.setVisibility(View.VISIBLE);
            holder.sale.setText(data.getArticle_read_count_str());
        }
        // A new-user tip takes over the sales slot: when a tip is present, sales is hidden even if
        // it was just filled.
        if (StringUtils.isEmpty(data.getXin_user_tip())) {
            holder.tip.setVisibility(View.GONE);
        } else {
            holder.sale.setVisibility(View.GONE);
            holder.tip.setVisibility(View.VISIBLE);
            holder.tip.setText(data.getXin_user_tip());
        }
        boolean viceTitleHasValue = false;
        if (StringUtils.isEmpty(data.getArticle_vicetitle())) {
            holder.viceTitle.setVisibility(View.GONE);
        } else {
            holder.viceTitle.setVisibility(View.VISIBLE);
            holder.viceTitle.setText(data.getArticle_vicetitle());
            viceTitleHasValue = true;
        }
        // Both counts must be present and parse as int. A NumberFormatException from either one is
        // caught and hides the bar. For example, used "30" and all "100" show a bar at 30 of 100.
        try {
            if (StringUtils.isEmpty(data.getArticle_allcount()) || StringUtils.isEmpty(data.getArticle_flashed_used_count())) {
                holder.boughtProgress.setVisibility(View.GONE);
            } else {
                int boughtCount = Integer.parseInt(data.getArticle_flashed_used_count());
                int allCount = Integer.parseInt(data.getArticle_allcount());
                holder.boughtProgress.setMax(allCount);
                holder.boughtProgress.setProgress(boughtCount);
                holder.boughtProgress.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            holder.boughtProgress.setVisibility(View.GONE);
        }
        setPriceText(data.getArticle_buyFee_title(), data.getArticle_buyFee(), holder.newPrice);
        holder.oldPrice.setText(data.getArticle_oldPrice());
        // Strike-through is OR-ed into the paint's flags. Repeating it on each bind gives the
        // same result.
        holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (StringUtils.isEmpty(data.getCoupon_info())) {
            holder.fullReduction.setVisibility(View.GONE);
        } else {
            holder.fullReduction.setVisibility(View.VISIBLE);
            holder.fullReduction.setText(data.getCoupon_info());
        }
        // This runs after the sales and tip logic, so for ad items it overrides both: sales is
        // made visible again with the ad label, and the price rows are hidden.
        if ("1".equals(data.getArticle_flag())) {
            holder.newPriceLayout.setVisibility(View.GONE);
            holder.oldPriceLayout.setVisibility(View.GONE);
            holder.sale.setVisibility(View.VISIBLE);
            holder.sale.setText("广告");
        } else {
            holder.newPriceLayout.setVisibility(View.VISIBLE);
            holder.oldPriceLayout.setVisibility(View.VISIBLE);
            // The old-price row is pushed down further when a subtitle takes up space: 57dp with a
            // subtitle, 45dp without. CommonUtils.dip2px converts these values to pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.oldPriceLayout.getLayoutParams();
            if (viceTitleHasValue) {
                layoutParams.topMargin = CommonUtils.dip2px(context, 57);
            } else {
                layoutParams.topMargin = CommonUtils.dip2px(context, 45);
            }
            holder.oldPriceLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds the price text with a leading ¥ at a fixed 11sp and the amount in bold. For example,
     * "9.9" becomes "¥9.9", with "¥" over span 0 to 1 and "9.9" bold over span 1 to 4. An empty
     * price hides the view.
     */
    private void setPriceText(String title, String price, TextView view) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StyleSpan fbs = new StyleSpan(Typeface.BOLD);
        if (!StringUtils.isEmpty(price)) {
            // Prefixing only when the ¥ is missing means span index 0 is always the currency sign,
            // which the 11sp span depends on.
            if (!price.startsWith("¥")) {
                price = "¥" + price;
            }
            builder.append(price);
            builder.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(view.getContext(), 11)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(fbs, 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(builder);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void bindMoreItem(SearchMoreHolder holder, YouHuiListModle data) {
        holder.title.setText(data.getArticle_title());
        // A banner index of "-1" marks a header with no "more" link. Any other value is parsed as
        // the search type passed to the click listener.
        if ("-1".equals(data.getArticle_banner_index())) {
            holder.more.setVisibility(View.GONE);
        } else {
            try {
                // The link is wired up only when the adapter's context is a
                // QuanSearchResultActivity. A non-numeric index throws in parseInt before the view
                // is made visible, and the catch hides it.
                if (context instanceof QuanSearchResultActivity) {
                    int searchType = Integer.parseInt(data.getArticle_banner_index());
                    holder.more.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new ViewSelectListener(this, searchType));
                }
            } catch (Exception e) {
                holder.more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for regular deal rows. Its view fields are filled by bindYouhuiViews through the
     * constructor, under view type 1.
     */
    class YouhuiHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        LinearLayout nativeAdLayout;
        FrameLayout nativeAdContainer;
        ImageNetView leftImage;
        TextView title;
        TextView comment;
        TextView readCount;
        TextView shang;
        TextView viceTitle;
        ImageView quanCountOver, tagShow;
        ImageNetView shangIcon;

        public YouhuiHolder(View view) {
            super(view);
            bindHolderViews(this, view, 1);
        }
    }

    /**
     * Holder for shopping-item rows. Its fields are filled once by bindTaokeViews when it is
     * constructed.
     */
    class TaokeHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout, item, shopLayout, oldPriceLayout;
        ImageNetView picture;
        TextView title, sale, newPrice, oldPrice, fullReduction, flashedCount, rebate, shopName, shopLocation, tip, viceTitle;
        ProgressBar boughtProgress;
        LinearLayout newPriceLayout;

        public TaokeHolder(View view) {
            super(view);
            bindHolderViews(this, view, TYPE_TAOKE);
        }
    }

    /**
     * Holder for section header rows: a title plus an optional "more" link.
     */
    class SearchMoreHolder extends RecyclerView.ViewHolder {
        TextView title, more;

        public SearchMoreHolder(View view) {
            super(view);
            bindHolderViews(this, view, TYPE_MORE);
        }
    }

    /**
     * Returns true only for a count that parses to zero or less. For example, "0" and "-2" give
     * true, "5" gives false, and "" or "abc" give false.
     */
    private boolean isSoldOut(String remainCount) {
        if (StringUtils.isEmpty(remainCount)) {
            return false;
        }
        int count = 1;
        try {
            count = Integer.parseInt(remainCount);
        } catch (Exception e) {
            return false;
        }
        if (count > 0) {
            return false;
        } else {
            return true;
        }
    }

}
