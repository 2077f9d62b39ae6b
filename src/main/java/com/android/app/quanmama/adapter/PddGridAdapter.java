/*
 * Binds YouHuiListModle items in a RecyclerView grid, choosing among two-column product cards,
 * full-width detail images and text tip rows from each item's article_flag. Holder constructors
 * call initHolder, which looks up child views and, for grid cards, recomputes the shared
 * leftMargin and rightMargin fields from winWidth and padding. bindGridItem later reads those
 * fields to give each card the margins of its column. Because of that order, changes made through
 * setPadding, setNeadPaddingForRightAndLeft or setWinWidth reach grid margins and card sizes only
 * when a new grid holder is created. headItem shifts which positions count as the left column, and
 * showRecommend shows or hides tip rows at bind time.
 */
package com.android.app.quanmama.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.c.ImageLoader;
import com.android.app.quanmama.view.ImageNetView;

public class PddGridAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

    private Context context;

    /**
     * When false, findGridViews sets the left margin to zero after computing it, while the right
     * margin is kept.
     */
    private boolean neadPaddingForRightAndLeft = true;
    /**
     * Margin in dp, converted with dip2px, and used on both sides only when winWidth is above 900
     * pixels.
     */
    private int padding = 10;

    /**
     * Screen width in pixels from ScreenUtils, replaceable through setWinWidth; it drives both
     * grid card size and detail image size.
     */
    private int winWidth;
    /**
     * Pixel margins written by findGridViews each time a grid holder is built and read by
     * bindGridItem, so every card uses the values from the most recent build.
     */
    private int rightMargin = 0;
    private int leftMargin = 0;

    /**
     * Number of leading items skipped when bindGridItem decides column parity.
     */
    private int headItem = 0;
    private boolean showRecommend = true;

    /**
     * Row types for full-width images and tip text; any other type produces a grid card.
     */
    private final static int VIEW_TYPE_IMAGE = 2;
    private final static int VIEW_TYPE_TEXT = 3;

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }


    public PddGridAdapter(Context context) {
        super();
        this.context = context;
        winWidth = ScreenUtils.getScreenWidth(context);
    }

    public static PddGridAdapter getInstance(Context context) {
        return new PddGridAdapter(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for grid layout managers; under any other manager the
        // adapter lays out items without one.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new ItemSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                // Image and tip rows are inflated without a parent, so the root layout attributes
                // in their XML are not turned into layout params; grid cards are inflated against
                // the parent with attachToRoot false, which keeps theirs.
                @SuppressLint("InflateParams") View imageRowView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tao_ke_detail_img, null);
                holder = new DetailViewHolder(imageRowView);
                break;
            case VIEW_TYPE_TEXT:
                @SuppressLint("InflateParams") View textRowView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tao_ke_detail_text, null);
                holder = new TipViewHolder(textRowView);
                break;
            case 1:
                @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pdd_grid, parent, false);
                holder = new GridViewHolder(view);
                break;
            default:
                View defaultView = LayoutInflater.from(context)
                        .inflate(R.layout.item_pdd_grid, parent, false);
                holder = new GridViewHolder(defaultView);
                break;
        }
        return holder;
    }


    // 通过 article_flag 判断 item 的类型
    @Override
    protected int getNormalViewType(int position) {
        // Position must lie within the list; the size check only covers a missing or empty list,
        // which falls back to the base type.
        if (getmDatas() != null && getmDatas().size() > 0) {
            YouHuiListModle object = getmDatas().get(position);
            if (object != null) {
                // '-2' selects a full-width image row and '-3' a tip row; any other flag,
                // including null, falls through to the base type.
                if ("-2".equals(object.getArticle_flag())) {
                    return VIEW_TYPE_IMAGE;
                } else if ("-3".equals(object.getArticle_flag())) {
                    return VIEW_TYPE_TEXT;
                }
                return super.getNormalViewType(position);
            }
        }
        return super.getNormalViewType(position);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, YouHuiListModle data) {
        // Dispatch goes by holder class rather than view type, so each holder is bound by the
        // method matching the views it looked up.
        if (viewHolder instanceof GridViewHolder) {
            bindGridItem((GridViewHolder) viewHolder, data, realPosition);
        } else if (viewHolder instanceof DetailViewHolder) {
            bindDetailItem((DetailViewHolder) viewHolder, data);
        } else if (viewHolder instanceof PddGridAdapter.TipViewHolder) {
            bindTipItem((TipViewHolder) viewHolder, data);
        }
    }

    /**
     * Each holder's constructor passes its own type here, which keeps the casts below matched to
     * the holder class.
     */
    private void initHolder(RecyclerView.ViewHolder holder, View view, int itemViewType) {
        switch (itemViewType) {
            case VIEW_TYPE_IMAGE:
                findDetailViews((DetailViewHolder) holder, view);
                break;
            case VIEW_TYPE_TEXT:
                findTipViews((TipViewHolder) holder, view);
                break;
            case 1:
            default:
                findGridViews((GridViewHolder) holder, view);
        }
    }

    private void findGridViews(GridViewHolder holder, View view) {
        holder.gridLayout = (RelativeLayout) view.findViewById(R.id.rl_pdd_grid);
        holder.gridImage = (ImageNetView) view.findViewById(R.id.inv_pdd_grid_img);

        holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item_layout);
        holder.topImage = (ImageNetView) view.findViewById(R.id.inv_item_top_image);
        holder.countText = (TextView) view.findViewById(R.id.tv_item_count);
        holder.agentAmountText = (TextView) view.findViewById(R.id.tv_agent_amount_info);
        holder.titleLayout = (RelativeLayout) view.findViewById(R.id.rl_item_title);
        holder.iconImage = (ImageView) view.findViewById(R.id.iv_item_icon);
        holder.titleText = (TextView) view.findViewById(R.id.tv_item_title);
        holder.realPriceText = (TextView) view.findViewById(R.id.tv_real_price);
        holder.priceText = (TextView) view.findViewById(R.id.tv_item_price);
        holder.saleText = (TextView) view.findViewById(R.id.tv_sale);
        holder.quanText = (TextView) view.findViewById(R.id.tv_quan);
        holder.commissionLayout = (RelativeLayout) view.findViewById(R.id.rl_commission);
        holder.commissionText = (TextView) view.findViewById(R.id.tv_commission);


        // Screens wider than 900 px get padding dp on both sides; narrower ones get no left margin
        // and 5 dp on the right, which is split between the two columns.
        if (winWidth > 900) {
            leftMargin = CommonUtils.dip2px(context, padding);
            rightMargin = CommonUtils.dip2px(context, padding);
        } else {
            leftMargin = CommonUtils.dip2px(context, 0);
            rightMargin = CommonUtils.dip2px(context, 5);
        }

        if (!neadPaddingForRightAndLeft) {
            leftMargin = 0;
        }

        // Half the screen minus this column's share of the margins. At 1080 px wide, density 3 and
        // padding 10, both margins are 30 px, so the card is 540 - 30 - 15 = 495 px.
        int item_width = winWidth / 2 - leftMargin - rightMargin / 2;
        RelativeLayout.LayoutParams imagetopLayoutParams = new RelativeLayout.LayoutParams(item_width, item_width);
        holder.topImage.setLayoutParams(imagetopLayoutParams);

        // The full-image card is the square top image plus 91 dp for the text area below it, e.g.
        // 495 + 273 = 768 px at density 3.
        int item_img_height = CommonUtils.dip2px(context, 91);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(item_width, item_width + item_img_height);
        holder.gridImage.setLayoutParams(layoutParams);
    }

    private void bindGridItem(GridViewHolder holder, YouHuiListModle data, int position) {
        // New params are built on each bind because the two columns need different margins and a
        // recycled holder can move between them.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even offsets from headItem are left-column cards with outer margin leftMargin, inner
        // margin rightMargin / 2 and bottom rightMargin; odd offsets mirror this. With 30 px
        // margins that gives (30, 0, 15, 30) and (15, 0, 30, 30), and 2 * 495 + 90 fills 1080 px.
        if ((position - headItem) % 2 == 0) {
            layoutParams.setMargins(leftMargin, 0, rightMargin / 2, rightMargin);
        } else {
            layoutParams.setMargins(rightMargin / 2, 0, leftMargin, rightMargin);
        }
        holder.gridLayout.setLayoutParams(layoutParams);

        // A thumbnail replaces the whole composed card with one image; otherwise the fields below
        // each pick their visibility from the data.
        if (!StringUtils.isEmpty(data.getArticle_thumbnail())) {
            holder.itemLayout.setVisibility(View.GONE);
            holder.gridImage.setVisibility(View.VISIBLE);
            holder.gridImage.setImageNetUrlWithDefaultHold(data.getArticle_thumbnail());
        } else {
            holder.gridImage.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            // Both count labels start hidden so that at most one of them is shown below.
            holder.countText.setVisibility(View.GONE);
            holder.agentAmountText.setVisibility(View.GONE);


            // Titles of items recorded under save_taoka_history within the last day use the
            // checked color.
            if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", data.getArticle_id())) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
            } else {
                holder.titleText.setTextColor(Color.parseColor("#4b4b4b"));
            }

            holder.topImage.setImageNetUrlWithDefaultHold(data.getArticle_pic());

            String article_collection_count = data.getArticle_collection_count();
            // A missing or '0' collection count falls back to agent_amount_info; if that is also
            // empty, both labels stay hidden.
            if (StringUtils.isEmpty(article_collection_count) || "0".equals(article_collection_count)) {
                String agent_amount_info = data.getAgent_amount_info();
                if (!StringUtils.isEmpty(agent_amount_info)) {
                    holder.agentAmountText.setVisibility(View.VISIBLE);
                    holder.agentAmountText.setText(agent_amount_info);
                }
            } else {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(article_collection_count);
            }


            if (StringUtils.isEmpty(data.getArticle_title())) {
                holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.VISIBLE);
                CommonUtils.setWebPicToSpanText(context, holder.titleText, data.getArticle_title(), data.getArticle_mall_icon());
            }

            // With a price title the label reads "title price"; without one it shows the old price
            // alone, or is hidden when that is empty too.
            if (StringUtils.isEmpty(data.getArticle_oldPrice_title())) {
                if(StringUtils.isEmpty(data.getArticle_oldPrice())){
                    holder.priceText.setVisibility(View.GONE);
                }else {
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceText.setText(data.getArticle_oldPrice());
                }

            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(data.getArticle_oldPrice_title() + " " + data.getArticle_oldPrice());
            }

            setStyledPrice(data.getArticle_buyFee_title(), data.getArticle_buyFee(), holder.realPriceText);


            if (StringUtils.isEmpty(data.getArticle_read_count_str())) {
                holder.saleText.setVisibility(View.GONE);
            } else {
                holder.saleText.setVisibility(View.VISIBLE);
                holder.saleText.setText(data.getArticle_read_count_str());
            }

            if (StringUtils.isEmpty(data.getArticle_price())) {
                // INVISIBLE rather than GONE, so the coupon label keeps its space when it is
                // empty.
                holder.quanText.setVisibility(View.INVISIBLE);
            } else {
                holder.quanText.setVisibility(View.VISIBLE);
                holder.quanText.setText(data.getArticle_price());
            }

            if (StringUtils.isEmpty(data.getCommission())) {
                holder.commissionLayout.setVisibility(View.GONE);
            } else {
                holder.commissionLayout.setVisibility(View.VISIBLE);
                CommonUtils.adjustTvTextSize(holder.commissionText, CommonUtils.dip2px(context, 30), data.getCommission());
            }
        }
    }

    /**
     * Builds the real price label. With a title, the title is drawn at an absolute 12 sp and the
     * space plus price after it in bold; for title "Now" and price "9.9" the text is "Now 9.9",
     * with the size span on [0, 3) and bold on [3, 7). An empty price leaves the bold span
     * covering nothing, and with neither value the view is hidden.
     */
    private void setStyledPrice(String title, String price, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        if (StringUtils.isEmpty(title)) {
            if (StringUtils.isEmpty(price)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                builder.append(price);
                builder.setSpan(boldSpan, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(price);
            }

        } else {
            textView.setVisibility(View.VISIBLE);
            builder.append(title);
            if (!StringUtils.isEmpty(price)) {
                builder.append(" ").append(price);
            }
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(CommonUtils.sp2px(textView.getContext(), 12));
            builder.setSpan(span, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(boldSpan, title.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }
    }

    private void findTipViews(TipViewHolder holder, View view) {
        holder.tipLayout = (RelativeLayout) view.findViewById(R.id.rl_tip);
        holder.tipText = (TextView) view.findViewById(R.id.tv_tip);
    }

    private void bindTipItem(TipViewHolder holder, YouHuiListModle data) {
        holder.tipText.setText(data.getArticle_title());
        // The tip text is set even while hidden, so a rebind is enough after showRecommend
        // changes.
        if (showRecommend) {
            holder.tipLayout.setVisibility(View.VISIBLE);
        } else {
            holder.tipLayout.setVisibility(View.GONE);
        }
    }

    private void findDetailViews(DetailViewHolder holder, View view) {
        holder.detailImage = (ImageNetView) view.findViewById(R.id.inv_detail);
    }


    private void bindDetailItem(DetailViewHolder holder, YouHuiListModle data) {
        // Scales the picture to the full screen width while keeping its aspect ratio; multiplying
        // before dividing keeps integer precision. For example, 750x1000 at winWidth 1080 gives
        // 1000 * 1080 / 750 = 1440. A zero pic_width leaves pic_height unscaled.
        int realHeight = data.getPic_width() != 0 ? data.getPic_height() * winWidth / data.getPic_width() : data.getPic_height();
        // The inflated image view's existing params are edited and set back, and the loader is
        // given the same width and height as the view.
        ViewGroup.LayoutParams layoutParams = holder.detailImage.getLayoutParams();
        layoutParams.width = winWidth;
        layoutParams.height = realHeight;
        holder.detailImage.setLayoutParams(layoutParams);
        ImageLoader.loadNetImg(holder.detailImage, data.getArticle_pic(), context, winWidth, realHeight);
    }

    /***
     * 返回分组头部的个数
     */
    public int getHeadItem() {
        return headItem;
    }

    /***
     * 设置分组头的个数
     */
    public void setHeadItem(int headItem) {
        // Read at bind time, so change it before the affected rows are bound, or rebind them, to
        // keep the columns alternating correctly.
        this.headItem = headItem;
    }

    /**
     * Holds both forms of a grid card: the single image (gridLayout, gridImage) and the composed
     * card under itemLayout; bindGridItem shows one form and hides the other.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout gridLayout;
        ImageNetView gridImage;

        LinearLayout itemLayout;
        ImageNetView topImage;
        TextView countText;
        TextView agentAmountText;
        RelativeLayout titleLayout;
        ImageView iconImage;
        TextView titleText;
        TextView priceText;
        TextView realPriceText;
        TextView saleText;
        TextView quanText;
        RelativeLayout commissionLayout;
        TextView commissionText;


        public GridViewHolder(View itemView) {
            super(itemView);
            // Passing 1 routes initHolder to findGridViews, which also recomputes the shared
            // margins.
            initHolder(this, itemView, 1);
        }
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }

    /**
     * Takes effect the next time tip rows are bound.
     */
    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    public boolean isNeadPaddingForRightAndLeft() {
        return neadPaddingForRightAndLeft;
    }

    /**
     * Applied in findGridViews, so only holders created after this call pick it up.
     */
    public void setNeadPaddingForRightAndLeft(boolean neadPaddingForRightAndLeft) {
        this.neadPaddingForRightAndLeft = neadPaddingForRightAndLeft;
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        ImageNetView detailImage;

        public DetailViewHolder(View itemView) {
            super(itemView);
            initHolder(this, itemView, VIEW_TYPE_IMAGE);
        }
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        RelativeLayout tipLayout;

        public TipViewHolder(View itemView) {
            super(itemView);
            initHolder(this, itemView, VIEW_TYPE_TEXT);
        }
    }


    /**
     * bindDetailItem uses the new width on its next bind, but grid card sizes and margins change
     * only for holders created after this call.
     */
    public void setWinWidth(int winWidth) {
        this.winWidth = winWidth;
    }
}
