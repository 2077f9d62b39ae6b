/*
 * Binds YouHuiListModle deal items into a RecyclerView as product cards. onCreate inflates
 * item_tao_ke_new and wraps it in a TaoKaViewHolder, whose constructor calls bindViews to cache
 * every child view once. onBind passes each item to bindItem, which styles the card background and
 * corner labels, sets margins, fills the text fields and sold progress, and formats the price
 * through setPriceText. The searchPage and showTopDivider flags are set by their setters and read
 * on every bind, while listPadding and leftImageWidth are read from dimension resources once, in
 * the constructor.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

public class TaoKaListAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

    private Context context;

    /**
     * Default pixel value for the card's horizontal and vertical margins, read from the
     * zdm_list_padding dimension; bindItem starts from it and may override it per group type.
     */
    private int listPadding = 0;
    private boolean searchPage = false;

    private boolean showTopDivider = true;

    /**
     * Pixel width read from the tao_ka_left_image_width dimension when the adapter is built.
     */
    private int leftImageWidth;

    /**
     * Private, so instances are made through getInstance; the padding and image width are resolved
     * here once, not on each bind.
     */
    private TaoKaListAdapter(Context context) {
        this.context = context;
        listPadding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
        leftImageWidth = context.getResources().getDimensionPixelOffset(R.dimen.tao_ka_left_image_width);
    }

    /**
     * Each call builds a new adapter, so two callers never share flags or data.
     */
    public static TaoKaListAdapter getInstance(Context context) {
        return new TaoKaListAdapter(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params be resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tao_ke_new, parent, false);
        return new TaoKaViewHolder(view);
    }

    /**
     * When true, bindItem may show the shop row with name and location; when false the row is
     * always hidden.
     */
    public void setSearchPage(boolean searchPage) {
        this.searchPage = searchPage;
    }

    /**
     * Chooses whether the per-item vertical margin goes above the card (true) or below it (false).
     */
    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    class TaoKaViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout listItemLayout;

        RelativeLayout itemLayout;
        ImageNetView picture;
        TextView title;
        TextView sale;

        TextView viceTitle;
        ProgressBar boughtProgress;

        TextView newPrice;
        TextView oldPrice;

        TextView manjian;
        TextView flashedCount;
        TextView fanli;

        RelativeLayout shopLayout;
        TextView shopName;
        TextView shopLoc;

        TextView itemTip;

        RelativeLayout oldPriceLayout;

        LinearLayout newPriceLayout;

        // 左上角标签
        TextView leftTopLabel;
        // 图片角上的折扣标签
        TextView rightBottomLabel;
        ImageNetView labelPicture;

        /**
         * Looking the views up once here lets bindItem reuse the cached fields on every rebind of
         * a recycled holder.
         */
        public TaoKaViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }

    }

    /**
     * Fills the holder's fields from the inflated row; an id absent from the layout leaves its
     * field null, and bindItem would then fail on it.
     */
    private void bindViews(TaoKaViewHolder viewHolder, View view) {
        viewHolder.listItemLayout = view.findViewById(R.id.rl_list_item);
        viewHolder.itemLayout = view.findViewById(R.id.rl_item);
        viewHolder.picture = view.findViewById(R.id.iv_pic);
        viewHolder.title = view.findViewById(R.id.tv_title);
        viewHolder.sale = view.findViewById(R.id.tv_sale);

        viewHolder.boughtProgress = view.findViewById(R.id.pb_bought);

        viewHolder.newPrice = view.findViewById(R.id.tv_new_price);
        viewHolder.oldPrice = view.findViewById(R.id.tv_old_price);

        viewHolder.manjian = view.findViewById(R.id.tv_manjian);
        viewHolder.flashedCount = view.findViewById(R.id.tv_flashed_count);

        viewHolder.fanli = view.findViewById(R.id.tv_fanli);

        viewHolder.shopName = view.findViewById(R.id.tv_shop_name);

        viewHolder.itemTip = view.findViewById(R.id.tv_item_tip);
        viewHolder.newPriceLayout = view.findViewById(R.id.ll_new_price);
        viewHolder.oldPriceLayout = view.findViewById(R.id.rl_old_price);
        viewHolder.shopLayout = view.findViewById(R.id.rl_shop);
        viewHolder.shopLoc = view.findViewById(R.id.tv_shop_loc);

        viewHolder.viceTitle = view.findViewById(R.id.tv_item_vice_title);

        viewHolder.leftTopLabel = view.findViewById(R.id.tv_left_top_label);
        viewHolder.rightBottomLabel = view.findViewById(R.id.tv_right_bottom_label);
        viewHolder.labelPicture = view.findViewById(R.id.iv_pic_label);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, YouHuiListModle item) {
        // Holders of any other type are left untouched.
        if (holder instanceof TaoKaViewHolder) {
            bindItem((TaoKaViewHolder) holder, item, position);
        }
    }

    /**
     * Holders are recycled, so most views get their visibility, text and style set in both
     * branches of each check; otherwise state from the previous item would show through. Several
     * later checks override earlier ones on the same view, so the order of the steps matters.
     */
    private void bindItem(TaoKaViewHolder holder, YouHuiListModle entity, final int position) {
        String itemType = entity.getArticle_group_type();
        // 处理list item 的背景显示
        holder.listItemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));

        // dividerMargin is the left and right margin and topBottomMargin the single vertical
        // margin; both start at listPadding and the group type below may change them.
        int dividerMargin = listPadding;
        int topBottomMargin = listPadding;

        // 边框颜色取自网络数据
        GradientDrawable backgoundDrawable = new GradientDrawable();
        backgoundDrawable.setColor(context.getResources().getColor(R.color.white));
        // The border color must be a string Color.parseColor accepts, such as "#FF5500", or the
        // call throws; the stroke is 1.5dp wide.
        if (!StringUtils.isEmpty(entity.getArticle_border_color())) {
            backgoundDrawable.setStroke(CommonUtils.dip2px(context, 1.5f), Color.parseColor(entity.getArticle_border_color()));
        }
        // Group type shapes the card: "0" rounds all four corners by 10dp; "1" rounds only the top
        // two; "2" keeps square corners and drops the vertical margin; "3" drops the vertical
        // margin and rounds only the bottom two. Any other non-empty value keeps square corners
        // and listPadding margins. An empty type removes the side margins and sets the vertical
        // one to 3.
        if (!StringUtils.isEmpty(entity.getArticle_group_type())) {
            if ("0".equals(itemType)) {
                backgoundDrawable.setCornerRadius(CommonUtils.dip2px(context, 10));
            } else if ("1".equals(itemType)) {
                // setCornerRadii takes x,y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so the first four values round the top corners only.
                backgoundDrawable.setCornerRadii(new float[]{
                        CommonUtils.dip2px(context, 10f),
                        CommonUtils.dip2px(context, 10f),
                        CommonUtils.dip2px(context, 10f),
                        CommonUtils.dip2px(context, 10f),
                        0, 0, 0, 0
                });
            } else if ("2".equals(itemType)) {
                // With no vertical margin, consecutive cards of this type sit directly against
                // their neighbours.
                topBottomMargin = 0;

            } else if ("3".equals(itemType)) {
                topBottomMargin = 0;

                // Zeros for the top pairs and 10dp for the bottom pairs give square top corners
                // and rounded bottom corners.
                backgoundDrawable.setCornerRadii(new float[]{
                        0, 0, 0, 0,
                        CommonUtils.dip2px(context, 10f),
                        CommonUtils.dip2px(context, 10f),
                        CommonUtils.dip2px(context, 10f),
                        CommonUtils.dip2px(context, 10f)
                });
            }
        } else {
            dividerMargin = 0;
            // This 3 is applied as raw pixels, not converted from dp like the other sizes.
            topBottomMargin = 3;
        }
        holder.listItemLayout.setBackground(backgoundDrawable);

        // 左上角标签
        if (StringUtils.isEmpty(entity.getArticle_label_text())) {
            holder.leftTopLabel.setVisibility(View.GONE);
        } else {
            holder.leftTopLabel.setVisibility(View.VISIBLE);
            holder.leftTopLabel.setText(entity.getArticle_label_text());

            // Radii pairs round only the top-left and bottom-right corners by 5dp.
            GradientDrawable labelDrawable = new GradientDrawable();
            labelDrawable.setCornerRadii(new float[]{
                    CommonUtils.dip2px(context, 5f),
                    CommonUtils.dip2px(context, 5f),
                    0, 0,
                    CommonUtils.dip2px(context, 5f),
                    CommonUtils.dip2px(context, 5f),
                    0,
                    0
            });
            // A label without its own color falls back to the app's main_color.
            if (!StringUtils.isEmpty(entity.getArticle_label_color())) {
                labelDrawable.setColor(Color.parseColor(entity.getArticle_label_color()));
            } else {
                labelDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }
            holder.leftTopLabel.setBackground(labelDrawable);
        }

        // 折扣标签
        if (StringUtils.isEmpty(entity.getArticle_discount_label_text())) {
            holder.rightBottomLabel.setVisibility(View.GONE);
        } else {
            holder.rightBottomLabel.setVisibility(View.VISIBLE);
            holder.rightBottomLabel.setText(entity.getArticle_discount_label_text());
            // The bold font is loaded from the assets folder on every bind of an item that has a
            // discount label.
            holder.rightBottomLabel.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bold.otf"));

            GradientDrawable rightBottomDrawable = new GradientDrawable();
            // 根据数据中的位置决定标签贴在图片的哪个角
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) holder.rightBottomLabel.getLayoutParams();
            // Maps the location string to 0 through 3; null, empty or any other value stays -1 and
            // falls to the default case.
            int rightbottomLoction = -1;
            String rightBottomLoc = entity.getArticle_discount_label_location();
            // Switching on a null String throws NullPointerException, so null is replaced by the
            // empty string, which matches no case.
            switch (rightBottomLoc == null ? "" : rightBottomLoc)
            {
                case "0":
                    rightbottomLoction = 0;
                    break;
                case "1":
                    rightbottomLoction = 1;
                    break;
                case "2":
                    rightbottomLoction = 2;
                    break;
                case "3":
                    rightbottomLoction = 3;
                    break;
            }
            // Case 0 pins the label to the picture's top-left corner, 1 to top-right, 2 to
            // bottom-left, and 3 and the default to bottom-right. Cases 0, 3 and default round the
            // top-left and bottom-right corners; cases 1 and 2 round the top-right and
            // bottom-left.
            switch (rightbottomLoction)
            {
                case 0:
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_TOP,holder.picture.getId());
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,holder.picture.getId());

                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,0);
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,0);

                    rightBottomDrawable.setCornerRadii(new float[]{
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0,
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0
                    });

                    break;
                case 1:
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_TOP,holder.picture.getId());
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,holder.picture.getId());

                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,0);
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,0);

                    rightBottomDrawable.setCornerRadii(new float[]{
                            0,
                            0,
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0,
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f)
                    });

                    break;
                case 2:
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,holder.picture.getId());
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,holder.picture.getId());

                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_TOP,0);
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,0);

                    rightBottomDrawable.setCornerRadii(new float[]{
                            0,
                            0,
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0,
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f)
                    });

                    break;
                case 3:
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,holder.picture.getId());
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,holder.picture.getId());

                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_TOP,0);
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,0);

                    rightBottomDrawable.setCornerRadii(new float[]{
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0,
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0
                    });

                    break;
                default:
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,holder.picture.getId());
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,holder.picture.getId());

                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_TOP,0);
                    bottomLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,0);

                    rightBottomDrawable.setCornerRadii(new float[]{
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0,
                            CommonUtils.dip2px(context, 5f),
                            CommonUtils.dip2px(context, 5f),
                            0,
                            0
                    });

                    break;
            }
            // Same fallback rule as the top-left label: no color string means main_color.
            if (!StringUtils.isEmpty(entity.getArticle_discount_label_color())) {
                rightBottomDrawable.setColor(Color.parseColor(entity.getArticle_discount_label_color()));
            } else {
                rightBottomDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }
            holder.rightBottomLabel.setBackground(rightBottomDrawable);
        }

        // Worked example with listPadding P: type "0" with showTopDivider gives margins (P, P, P,
        // 0), and without it (P, 0, P, P); an empty type with showTopDivider gives (0, 3, 0, 0).
        RelativeLayout.LayoutParams listItemParams = (RelativeLayout.LayoutParams) holder.listItemLayout.getLayoutParams();
        if (showTopDivider) {
            listItemParams.setMargins(dividerMargin, topBottomMargin, dividerMargin, 0);
        } else {
            listItemParams.setMargins(dividerMargin, 0, dividerMargin, topBottomMargin);
        }
        // Setting the params back makes the view request a new layout with the changed margins.
        holder.listItemLayout.setLayoutParams(listItemParams);

        // 判断商品点击
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", entity.getArticle_id())) {
            holder.title.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.item_title));
        }

        // The label picture shows only when a label image URL is present, and is otherwise hidden
        // so a recycled holder does not keep the previous one.
        holder.picture.setImageNetUrlWithDefaultHold(entity.getArticle_pic());
        if (StringUtils.isEmpty(entity.getArticle_label_pic())) {
            holder.labelPicture.setVisibility(View.GONE);
        } else {
            holder.labelPicture.setVisibility(View.VISIBLE);
            holder.labelPicture.setImageNetUrlWithDefaultHold(entity.getArticle_label_pic());
        }
        if (StringUtils.isEmpty(entity.getArticle_title())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            // Draws the title text together with the mall icon fetched from its URL.
            CommonUtils.setWebPicToSpanText(context, holder.title, entity.getArticle_title(), entity.getArticle_mall_icon());
        }
        // The shop row is visible when at least one of shop name or location is non-empty; each
        // inner view is then hidden or filled on its own.
        if (this.searchPage) {
            if (StringUtils.isEmpty(entity.getArticle_shop_name()) && StringUtils.isEmpty(entity.getShop_loc())) {
                holder.shopLayout.setVisibility(View.GONE);
            } else {
                holder.shopLayout.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(entity.getArticle_shop_name())) {
                holder.shopName.setVisibility(View.GONE);
            } else {
                holder.shopName.setVisibility(View.VISIBLE);
                holder.shopName.setText(entity.getArticle_shop_name());
            }

            if (StringUtils.isEmpty(entity.getShop_loc())) {
                holder.shopLoc.setVisibility(View.GONE);
            } else {
                holder.shopLoc.setVisibility(View.VISIBLE);
                holder.shopLoc.setText(entity.getShop_loc());
            }
        } else {
            holder.shopLayout.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(entity.getArticle_fanli_amount())) {
            holder.fanli.setVisibility(View.GONE);
        } else {
            holder.fanli.setVisibility(View.VISIBLE);
            holder.fanli.setText(entity.getArticle_fanli_amount());

        }
        if (StringUtils.isEmpty(entity.getArticle_flashed_count())) {
            holder.flashedCount.setVisibility(View.GONE);
        } else {
            holder.flashedCount.setVisibility(View.VISIBLE);
            holder.flashedCount.setText(entity.getArticle_flashed_count());
        }
        // INVISIBLE rather than GONE keeps the sale text's space in the layout. This visibility
        // can still be changed by the new-user tip and ad checks further down.
        if (StringUtils.isEmpty(entity.getArticle_read_count_str())) {
            holder.sale.setVisibility(View.INVISIBLE);
        } else {
            holder.sale.setVisibility(View.VISIBLE);
            holder.sale.setText(entity.getArticle_read_count_str());
        }
        if (StringUtils.isEmpty(entity.getXin_user_tip())) {
            holder.itemTip.setVisibility(View.GONE);
        } else {
            // A new-user tip replaces the sale text, so sale is hidden even if it was just made
            // visible.
            holder.sale.setVisibility(View.GONE);
            holder.itemTip.setVisibility(View.VISIBLE);
            holder.itemTip.setText(entity.getXin_user_tip());
        }
        // Recorded for the end of the method, where it decides the old-price row's top margin.
        boolean hasViceTitle = true;
        if (StringUtils.isEmpty(entity.getArticle_vicetitle())) {
            holder.viceTitle.setVisibility(View.GONE);
            hasViceTitle = false;
        } else {
            holder.viceTitle.setVisibility(View.VISIBLE);
            holder.viceTitle.setText(entity.getArticle_vicetitle());
        }

        // 已抢百分比
        try {
            if (!StringUtils.isEmpty(entity.getArticle_allcount())
                    && !StringUtils.isEmpty(entity.getArticle_flashed_used_count())) {
                int flashedCount = Integer.parseInt(entity.getArticle_flashed_used_count());
                int allCount = Integer.parseInt(entity.getArticle_allcount());
                holder.boughtProgress.setMax(allCount);
                holder.boughtProgress.setProgress(flashedCount);
                holder.boughtProgress.setVisibility(View.VISIBLE);
            } else {
                holder.boughtProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.boughtProgress.setVisibility(View.GONE);
        }

        // The new price goes through setPriceText; the title argument is passed in but unused
        // there.
        setPriceText(entity.getArticle_buyFee_title(), entity.getArticle_buyFee(), holder.newPrice);
        holder.oldPrice.setText(entity.getArticle_oldPrice());
        // OR-ing the strike-through flag keeps the paint's other flags, and setting it again on a
        // rebind changes nothing.
        holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (StringUtils.isEmpty(entity.getCoupon_info())) {
            holder.manjian.setVisibility(View.GONE);
        } else {
            holder.manjian.setVisibility(View.VISIBLE);
            holder.manjian.setText(entity.getCoupon_info());
        }

        // 针对广告显示的布局
        if ("1".equals(entity.getArticle_flag())) {
            holder.newPriceLayout.setVisibility(View.GONE);
            holder.oldPriceLayout.setVisibility(View.GONE);
            holder.sale.setVisibility(View.VISIBLE);
            holder.sale.setText("广告");
        } else {
            holder.newPriceLayout.setVisibility(View.VISIBLE);
            holder.oldPriceLayout.setVisibility(View.VISIBLE);

            // The old-price row sits 57dp from the top when a vice title takes space, and 45dp
            // otherwise.
            RelativeLayout.LayoutParams oldPriceParams = (RelativeLayout.LayoutParams) holder.oldPriceLayout.getLayoutParams();
            if (hasViceTitle) {
                oldPriceParams.topMargin = CommonUtils.dip2px(context, 57);
            } else {
                oldPriceParams.topMargin = CommonUtils.dip2px(context, 45);
            }
            holder.oldPriceLayout.setLayoutParams(oldPriceParams);
        }
    }

    /**
     * 显示可结算价格
     */
    private void setPriceText(String priceDecStr, String price, TextView priceView) {
        // An empty price hides the view. Otherwise a "¥" is prepended if missing, the first
        // character is sized at 11sp and the rest is bold. Example: "12.9" becomes "¥12.9", with
        // the size span on 0..1 and bold on 1..5.
        SpannableStringBuilder sbPrice = new SpannableStringBuilder();
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        if (!StringUtils.isEmpty(price)) {
            if (!price.startsWith("¥")) {
                price = "¥" + price;
            }
            sbPrice.append(price);
            sbPrice.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(priceView.getContext(), 11)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sbPrice.setSpan(styleSpan, 1, sbPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            priceView.setText(sbPrice);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

    }
}
