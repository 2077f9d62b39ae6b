/*
 * Binds YouHuiListModle items into a RecyclerView as three row kinds: two-column product cards,
 * full-width detail pictures and text tip rows. getNormalViewType picks the kind from the item's
 * article_flag, and onCreate inflates the matching holder. Each holder's constructor calls
 * initHolderViews to look up its views, and onBind dispatches on the holder class to bindGridItem,
 * bindDetail or bindTip. The card width and gaps are computed when a card holder is created and
 * read again on every card bind. For that reason, setSearchPage and setWinWidth change card sizes
 * only for holders created after the call.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class TaoKaGlideAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

    /**
     * An article_flag of "-2" selects this type and "-3" selects TYPE_TIP. Every other flag falls
     * to the base type, which onCreate builds as a card.
     */
    private static final int TYPE_DETAIL = 2;
    private static final int TYPE_TIP = 3;

    /**
     * This flag and padding are only stored here and returned by their getters; no binding code in
     * this class reads them.
     */
    private boolean needPaddingForRightAndLeft = true;
    private int padding = 10;
    /**
     * Both gaps start at 0 and are set to listPadding when the first card holder is built. Card
     * margins therefore use listPadding from then on.
     */
    private int itemGap = 0;
    private int verticalGap = 0;
    /**
     * Number of leading positions discounted before the column parity is worked out in
     * bindGridItem.
     */
    private int headItem = 0;
    private boolean showRecommend = true;
    private boolean searchPage = false;
    /**
     * Screen width in pixels from the constructor, unless replaced by setWinWidth. It drives card
     * width, detail picture width and the text-fitting widths.
     */
    private int winWidth;
    private int listPadding = 0;
    private Context context;

    public TaoKaGlideAdapter(Context context) {
        this.context = context;
        listPadding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
        winWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Each call returns a new adapter; no instance is cached.
     */
    public static TaoKaGlideAdapter getInstance(Context context) {
        return new TaoKaGlideAdapter(context);
    }

    public int getHeadItem() {
        return headItem;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isNeadPaddingForRightAndLeft() {
        return needPaddingForRightAndLeft;
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets TaoKaSpanSizeLookup; any other layout manager keeps its
        // own span handling.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new TaoKaSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // viewType 1 and any value not matched below both build a card holder inflated against
            // the parent.
            case 1:
            default:
                View defaultViewItem = LayoutInflater.from(context).inflate(R.layout.item_taoke_grid1, parent, false);
                holder = new GridViewHolder(defaultViewItem);
                break;
            case TYPE_DETAIL:
                // With a null parent, the layout_ attributes on the XML root are not applied to
                // the row. The same holds for the tip row below.
                View detailImg = LayoutInflater.from(context).inflate(R.layout.item_tao_ke_detail_img, null);
                holder = new DetailViewHolder(detailImg);
                break;
            case TYPE_TIP:
                View detailTip = LayoutInflater.from(context).inflate(R.layout.item_tao_ke_detail_text, null);
                holder = new TipViewHolder(detailTip);
                break;
        }
        return holder;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout gridRoot;
        ImageNetView gridImage;
        LinearLayout itemLayout;
        ImageNetView topImage;
        TextView countText;
        TextView agentAmountText;
        TextView titleText;
        TextView title1Text;
        TextView viceTitleText;
        TextView priceText;
        TextView realPriceText;
        TextView salesText;
        TextView quanText;
        TextView fanliText;
        TextView shopNameText;
        TextView shopLocText;
        RelativeLayout shopLayout;
        View divider;
        TextView tipText;
        TextView leftTopLabel;
        TextView rightBottomLabel;
        ImageNetView labelImage;

        public GridViewHolder(View itemView) {
            super(itemView);
            // Passing 1 sends initHolderViews to its card branch; each holder class passes the
            // type that matches its own cast.
            initHolderViews(this, itemView, 1);
        }
    }

    public void setHeadItem(int headItem) {
        this.headItem = headItem;
    }

    public void setNeadPaddingForRightAndLeft(boolean needPaddingForRightAndLeft) {
        this.needPaddingForRightAndLeft = needPaddingForRightAndLeft;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSearchPage(boolean searchPage) {
        this.searchPage = searchPage;
    }

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    public void setWinWidth(int winWidth) {
        this.winWidth = winWidth;
    }

    @Override
    protected int getNormalViewType(int position) {
        // With a null or empty data list, the base type is returned without reading an item.
        if (getmDatas() != null && getmDatas().size() > 0) {
            YouHuiListModle data = getmDatas().get(position);
            if (data != null) {
                if ("-2".equals(data.getArticle_flag())) {
                    return TYPE_DETAIL;
                } else if ("-3".equals(data.getArticle_flag())) {
                    return TYPE_TIP;
                }
            }
        }
        return super.getNormalViewType(position);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, YouHuiListModle data) {
        // Dispatch goes by holder class, so each holder created in onCreate must match the type
        // that getNormalViewType returned for the row.
        if (viewHolder instanceof GridViewHolder) {
            bindGridItem((GridViewHolder) viewHolder, data, realPosition);
        } else if (viewHolder instanceof DetailViewHolder) {
            bindDetail((DetailViewHolder) viewHolder, data);
        } else if (viewHolder instanceof TipViewHolder) {
            bindTip((TipViewHolder) viewHolder, data);
        }
    }

    /**
     * The cast in each branch must match the holder that was passed in, or a ClassCastException is
     * thrown. Every holder constructor in this class keeps that pairing.
     */
    private void initHolderViews(RecyclerView.ViewHolder holder, View itemView, int viewType) {
        switch (viewType) {
            case 1:
            default:
                initGridViews((GridViewHolder) holder, itemView);
                break;
            case TYPE_DETAIL:
                initDetailViews((DetailViewHolder) holder, itemView);
                break;
            case TYPE_TIP:
                initTipViews((TipViewHolder) holder, itemView);
                break;
        }
    }

    //grid
    private void initGridViews(GridViewHolder holder, View itemView) {
        holder.gridRoot = itemView.findViewById(R.id.rl_taoke_grid);
        holder.gridImage = itemView.findViewById(R.id.inv_taoke_grid_img);
        holder.itemLayout = itemView.findViewById(R.id.ll_item_layout);
        holder.topImage = itemView.findViewById(R.id.inv_item_top_image);
        holder.countText = itemView.findViewById(R.id.tv_item_count);
        holder.agentAmountText = itemView.findViewById(R.id.tv_agent_amount_info);
        holder.titleText = itemView.findViewById(R.id.tv_title);
        holder.title1Text = itemView.findViewById(R.id.tv_title1);
        holder.viceTitleText = itemView.findViewById(R.id.tv_item_vice_title);
        holder.realPriceText = itemView.findViewById(R.id.tv_real_price);
        holder.priceText = itemView.findViewById(R.id.tv_item_price);
        holder.salesText = itemView.findViewById(R.id.tv_sale);
        holder.quanText = itemView.findViewById(R.id.tv_quan);
        holder.shopNameText = itemView.findViewById(R.id.tv_shop_name);
        holder.shopLocText = itemView.findViewById(R.id.tv_shop_loc);
        holder.shopLayout = itemView.findViewById(R.id.rl_shop);
        holder.fanliText = itemView.findViewById(R.id.tv_fanli);
        holder.divider = itemView.findViewById(R.id.v_line);
        holder.tipText = itemView.findViewById(R.id.tv_item_tip);
        holder.leftTopLabel = itemView.findViewById(R.id.tv_left_top_label);
        holder.rightBottomLabel = itemView.findViewById(R.id.tv_right_bottom_label);
        holder.labelImage = itemView.findViewById(R.id.inv_item_top_image_label);
        // The card width is half the screen, minus half the middle gap, minus the outer gap.
        // Example: winWidth 1080 with listPadding 20 gives 540 - 10 - 20 = 510 px. The top image
        // and the label image use that width as a square.
        itemGap = verticalGap = listPadding;
        int itemWidth = winWidth / 2 - itemGap / 2 - verticalGap;
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        holder.topImage.setLayoutParams(topParams);
        holder.labelImage.setLayoutParams(topParams);
        RelativeLayout.LayoutParams gridParams;
        if (!searchPage) {
            // The single-picture card is the square plus 104dp of text area. On the search page it
            // is 132dp, which leaves room for the shop row.
            gridParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth + CommonUtils.dip2px(context, 104));
        } else {
            gridParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth + CommonUtils.dip2px(context, 132));
        }
        holder.gridImage.setLayoutParams(gridParams);
    }

    private void bindGridItem(GridViewHolder holder, YouHuiListModle data, int position) {
        ViewGroup.MarginLayoutParams marginParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even offsets from headItem go in the left column, with the outer gap on the left and
        // half the middle gap on the right; odd offsets mirror this. Example: with headItem 1,
        // position 1 is left and position 2 is right. A position below headItem gives a negative
        // remainder and lands in the right column.
        if ((position - headItem) % 2 == 0) {
            marginParams.setMargins(verticalGap, verticalGap, itemGap / 2, 0);
        } else {
            marginParams.setMargins(itemGap / 2, verticalGap, verticalGap, 0);
        }
        holder.gridRoot.setLayoutParams(marginParams);
        // A new white background with 12dp corners is built on every bind, so no state from a
        // recycled row is carried over. A border color adds a 1.5dp stroke and equal padding, so
        // the content sits inside the stroke. A color string that Color.parseColor cannot parse
        // throws IllegalArgumentException.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.white));
        if (!StringUtils.isEmpty(data.getArticle_border_color())) {
            gradientDrawable.setStroke(CommonUtils.dip2px(context, 1.5f), Color.parseColor(data.getArticle_border_color()));
            holder.gridRoot.setPadding(CommonUtils.dip2px(context, 1.5f), CommonUtils.dip2px(context, 1.5f),
                    CommonUtils.dip2px(context, 1.5f), CommonUtils.dip2px(context, 1.5f));
        } else {
            holder.gridRoot.setPadding(0, 0, 0, 0);
        }
        gradientDrawable.setCornerRadius(CommonUtils.dip2px(context, 12));
        holder.gridRoot.setBackground(gradientDrawable);

        //左上角标签
        if (StringUtils.isEmpty(data.getArticle_label_text())) {
            holder.leftTopLabel.setVisibility(View.GONE);
        } else {
            holder.leftTopLabel.setVisibility(View.VISIBLE);
            holder.leftTopLabel.setText(data.getArticle_label_text());
            GradientDrawable labelDrawable = new GradientDrawable();
            // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left.
            // This array rounds only the top-left and bottom-right corners by 10dp.
            labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 10), CommonUtils.dip2px(context, 10),
                    0, 0, CommonUtils.dip2px(context, 10),
                    CommonUtils.dip2px(context, 10), 0, 0});
            if (!StringUtils.isEmpty(data.getArticle_label_color())) {
                labelDrawable.setColor(Color.parseColor(data.getArticle_label_color()));
            } else {
                labelDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }
            RelativeLayout.LayoutParams topLabelLayout = (RelativeLayout.LayoutParams) holder.leftTopLabel.getLayoutParams();
            if (!StringUtils.isEmpty(data.getArticle_border_color())) {
                // When a border is drawn, the label is pulled 1dp up and to the left so that it
                // covers the stroke corner. The margins are reset to 0 otherwise, because the
                // layout params belong to a recycled view.
                topLabelLayout.setMargins(CommonUtils.dip2px(context, -1), CommonUtils.dip2px(context, -1), 0, 0);
            } else {
                topLabelLayout.setMargins(0, 0, 0, 0);
            }
            holder.leftTopLabel.setBackground(labelDrawable);
        }

        //右下角标签
        if (StringUtils.isEmpty(data.getArticle_discount_label_text())) {
            holder.rightBottomLabel.setVisibility(View.GONE);
        } else {
            holder.rightBottomLabel.setVisibility(View.VISIBLE);
            holder.rightBottomLabel.setText(data.getArticle_discount_label_text());
            // The bold typeface is loaded from assets again on every bind of a row that has a
            // discount label.
            holder.rightBottomLabel.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bold.otf"));
            GradientDrawable rightBottomDrawable = new GradientDrawable();
            RelativeLayout.LayoutParams rightTopLayout = (RelativeLayout.LayoutParams) holder.rightBottomLabel.getLayoutParams();
            if (!StringUtils.isEmpty(data.getArticle_border_color())) {
                rightTopLayout.setMargins(CommonUtils.dip2px(context, -1), CommonUtils.dip2px(context, -1), 0, 0);
            } else {
                rightTopLayout.setMargins(0, 0, 0, 0);
            }
            int pos = -1;
            // A null location switches as "". Values other than "0" to "3" leave pos at -1 and
            // fall to the default.
            switch (StringUtils.nullStrToEmpty(data.getArticle_discount_label_location())) {
                case "0":
                    pos = 0;
                    break;
                case "1":
                    pos = 1;
                    break;
                case "2":
                    pos = 2;
                    break;
                case "3":
                    pos = 3;
                    break;
            }
            // Each case anchors the label to one corner of topImage and clears the opposite rules
            // with a 0 anchor. The params object is reused across binds, so a rule left from a
            // previous item would otherwise stretch or misplace the label. Case 0 is top-left,
            // case 1 top-right, case 2 bottom-left and case 3 bottom-right. The default copies
            // case 3.
            switch (pos) {
                case 0:
                    rightTopLayout.addRule(RelativeLayout.ALIGN_TOP, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_LEFT, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    rightTopLayout.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    rightBottomDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 10),
                            CommonUtils.dip2px(context, 10), 0, 0, CommonUtils.dip2px(context, 10),
                            CommonUtils.dip2px(context, 10), 0, 0});
                    break;
                case 1:
                    rightTopLayout.addRule(RelativeLayout.ALIGN_TOP, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_RIGHT, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    rightTopLayout.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    // The top-right label rounds its top-right and bottom-left corners. In case 2,
                    // the bottom-left label rounds only its top-right corner.
                    rightBottomDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(context, 10),
                            CommonUtils.dip2px(context, 10), 0, 0, CommonUtils.dip2px(context, 10),
                            CommonUtils.dip2px(context, 10)});
                    break;
                case 2:
                    rightTopLayout.addRule(RelativeLayout.ALIGN_BOTTOM, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_LEFT, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_TOP, 0);
                    rightTopLayout.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    rightBottomDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(context, 10),
                            CommonUtils.dip2px(context, 10), 0, 0, 0, 0});
                    break;
                case 3:
                    rightTopLayout.addRule(RelativeLayout.ALIGN_BOTTOM, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_RIGHT, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_TOP, 0);
                    rightTopLayout.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    // The bottom-right label rounds only its top-left corner, which is the corner
                    // facing into the image.
                    rightBottomDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 10),
                            CommonUtils.dip2px(context, 10), 0, 0, 0, 0, 0, 0});
                    break;
                default:
                    rightTopLayout.addRule(RelativeLayout.ALIGN_BOTTOM, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_RIGHT, holder.topImage.getId());
                    rightTopLayout.addRule(RelativeLayout.ALIGN_TOP, 0);
                    rightTopLayout.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    rightBottomDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 10),
                            CommonUtils.dip2px(context, 10), 0, 0, 0, 0, 0, 0});
                    break;
            }

            if (!StringUtils.isEmpty(data.getArticle_discount_label_color())) {
                rightBottomDrawable.setColor(Color.parseColor(data.getArticle_discount_label_color()));
            } else {
                rightBottomDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }
            holder.rightBottomLabel.setBackground(rightBottomDrawable);
        }

        // With a thumbnail, the whole card is that one picture and itemLayout is hidden. None of
        // itemLayout's text or images are rebound in that case. The shop, sales, tip and rebate
        // views below are still updated for both layouts.
        if (!StringUtils.isEmpty(data.getArticle_thumbnail())) {
            holder.itemLayout.setVisibility(View.GONE);
            holder.gridImage.setVisibility(View.VISIBLE);
            holder.gridImage.setImageNetUrlWithDefaultHold(data.getArticle_thumbnail());
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.gridImage.setVisibility(View.GONE);
            // Both count views are hidden first, so at most one of them shows. The collection
            // count wins unless it is empty or "0", and the agent amount is then shown only if it
            // is present.
            holder.countText.setVisibility(View.GONE);
            holder.agentAmountText.setVisibility(View.GONE);
            // The title is greyed when TimedRecordUtils reports this article id under the
            // "save_taoka_history" key. Otherwise it is reset to #333333 so that a recycled row
            // does not keep the grey.
            if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", data.getArticle_id())) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
                holder.title1Text.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
            } else {
                holder.titleText.setTextColor(Color.parseColor("#333333"));
                holder.title1Text.setTextColor(Color.parseColor("#333333"));
            }
            holder.topImage.setImageNetUrlWithDefaultHold(data.getArticle_pic(), listPadding, listPadding, 0, 0);
            // The label picture is hidden only when both URLs are empty. The large picture is used
            // whenever it is present.
            if (StringUtils.isEmpty(data.getArticle_label_pic()) && StringUtils.isEmpty(data.getArticle_label_pic_large())) {
                holder.labelImage.setVisibility(View.GONE);
            } else {
                holder.labelImage.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.getArticle_label_pic_large())) {
                    holder.labelImage.setImageNetUrlWithDefaultHold(data.getArticle_label_pic_large(), listPadding, listPadding, 0, 0);
                } else {
                    holder.labelImage.setImageNetUrlWithDefaultHold(data.getArticle_label_pic(), listPadding, listPadding, 0, 0);
                }
            }
            String collectionCount = data.getArticle_collection_count();
            if (!StringUtils.isEmpty(collectionCount) && !"0".equals(collectionCount)) {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(collectionCount);
            } else {
                String agentAmount = data.getAgent_amount_info();
                if (!StringUtils.isEmpty(agentAmount)) {
                    holder.agentAmountText.setVisibility(View.VISIBLE);
                    holder.agentAmountText.setText(agentAmount);
                }
            }
            if (StringUtils.isEmpty(data.getArticle_title())) {
                holder.titleText.setVisibility(View.GONE);
                holder.title1Text.setVisibility(View.GONE);
                holder.viceTitleText.setVisibility(View.GONE);
            } else {
                // Without a vice title, the single title view title1Text is used. With one,
                // titleText and viceTitleText show together. Either way, the mall icon is drawn
                // into the title text.
                if (StringUtils.isEmpty(data.getArticle_vicetitle())) {
                    holder.title1Text.setVisibility(View.VISIBLE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.viceTitleText.setVisibility(View.GONE);
                    CommonUtils.setWebPicToSpanText(context, holder.title1Text,
                            data.getArticle_title(),
                            data.getArticle_mall_icon());
                } else {
                    holder.viceTitleText.setText(data.getArticle_vicetitle());
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.title1Text.setVisibility(View.GONE);
                    holder.viceTitleText.setVisibility(View.VISIBLE);
                    CommonUtils.setWebPicToSpanText(context, holder.titleText,
                            data.getArticle_title(),
                            data.getArticle_mall_icon());
                }
            }

            if (StringUtils.isEmpty(data.getArticle_oldPrice())) {
                holder.priceText.setVisibility(View.GONE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(data.getArticle_oldPrice());
            }
            //为店铺价格设置中间线
            holder.priceText.getPaint().setFlags(holder.priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            setPriceText(data.getArticle_buyFee_title(), data.getArticle_buyFee()
                    , holder.realPriceText);

            if (StringUtils.isEmpty(data.getArticle_price())) {
                holder.quanText.setVisibility(View.GONE);
            } else {
                holder.quanText.setVisibility(View.VISIBLE);
                holder.quanText.setText(data.getArticle_price());
            }
        }
        // The shop row appears only on the search page. It and its divider show when either the
        // shop name or the location is present.
        if (searchPage) {
            if (StringUtils.isEmpty(data.getArticle_shop_name())
                    && StringUtils.isEmpty(data.getShop_loc())) {
                holder.divider.setVisibility(View.GONE);
                holder.shopLayout.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.shopLayout.setVisibility(View.VISIBLE);
            }

            // The location is set before the shop name, because the name's width budget subtracts
            // the location text's measured width.
            if (StringUtils.isEmpty(data.getShop_loc())) {
                holder.shopLocText.setVisibility(View.GONE);
            } else {
                holder.shopLocText.setVisibility(View.VISIBLE);
                holder.shopLocText.setText(data.getShop_loc());
            }
            if (StringUtils.isEmpty(data.getArticle_shop_name())) {
                holder.shopNameText.setVisibility(View.GONE);
            } else {
                holder.shopNameText.setVisibility(View.VISIBLE);
                holder.shopNameText.setText(data.getArticle_shop_name());
                // The shop name is fitted into half the screen width, minus 40dp, minus the
                // location width. Example: winWidth 1080 at 3 px per dp with a 90 px location
                // gives 540 - 120 - 90 = 330 px.
                StringUtils.setTextViewStrForSingleLine(holder.shopNameText,
                        winWidth / 2 - CommonUtils.dip2px(context, 40) - StringUtils.getTextViewContentWidth(holder.shopLocText),
                        11);
            }
        } else {
            holder.shopLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(data.getArticle_read_count_str())) {
            holder.salesText.setVisibility(View.GONE);
        } else {
            holder.salesText.setVisibility(View.VISIBLE);
            holder.salesText.setText(data.getArticle_read_count_str());
        }
        // The new-user tip replaces the sales text, so this block must run after the sales block
        // that may have shown it. The tip's width budget subtracts realPriceText's width. On a
        // thumbnail card, realPriceText was not rebound during this bind.
        if (StringUtils.isEmpty(data.getXin_user_tip())) {
            holder.tipText.setVisibility(View.GONE);
        } else {
            holder.salesText.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.VISIBLE);
            holder.tipText.setText(data.getXin_user_tip());
            StringUtils.setTextViewStrForSingleLine(holder.tipText,
                    winWidth / 2 - CommonUtils.dip2px(context, 48) - StringUtils.getTextViewContentWidth(holder.realPriceText),
                    11);
        }
        if (StringUtils.isEmpty(data.getArticle_fanli_amount())) {
            holder.fanliText.setVisibility(View.GONE);
        } else {
            holder.fanliText.setVisibility(View.VISIBLE);
            holder.fanliText.setText(data.getArticle_fanli_amount());
        }
    }

    /**
     * A "¥" is prefixed when missing. The first character is drawn at 11sp, and everything after
     * it is bold. Example: "9.9" becomes "¥9.9", with 0..1 sized and 1..4 bold. An empty fee hides
     * the view instead.
     */
    private void setPriceText(String oldTitle, String articleBuyFee, TextView currentText) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        if (!StringUtils.isEmpty(articleBuyFee)) {
            if (!articleBuyFee.startsWith("¥")) {
                articleBuyFee = "¥" + articleBuyFee;
            }
            ssb.append(articleBuyFee)
                    .setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(currentText.getContext(), 11)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The bold span starts at 1, which assumes the "¥" above is at index 0. That holds
            // because the prefix is added whenever the fee does not already start with it.
            ssb.setSpan(bss, 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            currentText.setText(ssb);
            currentText.setVisibility(View.VISIBLE);
        } else {
            currentText.setVisibility(View.GONE);
        }
    }

    //tip
    class TipViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tipLayout;
        TextView tipText;

        public TipViewHolder(View itemView) {
            super(itemView);
            initHolderViews(this, itemView, TYPE_TIP);
        }
    }

    private void initTipViews(TipViewHolder holder, View itemView) {
        holder.tipLayout = itemView.findViewById(R.id.rl_tip);
        holder.tipText = itemView.findViewById(R.id.tv_tip);
    }

    /**
     * The tip row takes its text from the article title. Its visibility follows showRecommend at
     * bind time, so changing that flag needs a rebind to take effect.
     */
    private void bindTip(TipViewHolder holder, YouHuiListModle data) {
        holder.tipText.setText(data.getArticle_title());
        if (showRecommend) {
            holder.tipLayout.setVisibility(View.VISIBLE);
        } else {
            holder.tipLayout.setVisibility(View.GONE);
        }
    }

    //detail
    class DetailViewHolder extends RecyclerView.ViewHolder {
        ImageNetView detailImage;

        public DetailViewHolder(View itemView) {
            super(itemView);
            initHolderViews(this, itemView, TYPE_DETAIL);
        }
    }

    private void initDetailViews(DetailViewHolder holder, View itemView) {
        holder.detailImage = itemView.findViewById(R.id.inv_detail);
    }

    private void bindDetail(DetailViewHolder holder, YouHuiListModle data) {
        // Keeps the picture's aspect ratio at full screen width; a zero pic_width leaves
        // pic_height unscaled. Multiplying before dividing keeps integer precision. Example:
        // winWidth 1080 with a 750x1500 picture gives 2160.
        int height = data.getPic_width() != 0 ? winWidth * data.getPic_height() / data.getPic_width() : data.getPic_height();
        // The existing params of detailImage are reused and overwritten, so the image is exactly
        // winWidth by the computed height.
        ViewGroup.LayoutParams layoutParams = holder.detailImage.getLayoutParams();
        layoutParams.width = winWidth;
        layoutParams.height = height;
        holder.detailImage.setLayoutParams(layoutParams);
        // The same width and height are passed to the loader, so the loaded picture matches the
        // sized view.
        ImageLoader.loadNetImg(holder.detailImage,
                data.getArticle_pic(),
                context,
                winWidth,
                height);
    }
}
