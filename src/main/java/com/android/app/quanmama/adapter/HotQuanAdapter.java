/*
 * Renders a ranked list of deal items, where each row shows a picture, title, prices, corner
 * labels and a rank badge, and one row can instead show a countdown. onCreate inflates a row and
 * HotQuanViewHolder looks up its views once. onBind passes each item to bindItem, which resets the
 * recycled row and then sets every part from the item's fields. An item with a positive end time
 * starts an ExpireCountDownTimer: its tick calls updateCountDown to redraw days, hours, minutes
 * and seconds, and its finish passes the row's position to the RefreshCallBack. The hasCountDown
 * flag carries over from one bind to the next and shifts later ranks down by one, and started
 * timers are kept in a list that callers can fetch.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.ImageNetView;

import java.util.ArrayList;
import java.util.List;

/**
 * "== 榜单" 列表适配器
 */
public class HotQuanAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

    private Context context;

    private int leftImageWidth;

    /**
     * Each timer started in bindItem is added here and is removed only when its holder is bound
     * again.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();
    private RefreshCallBack callBack;

    /**
     * Pixel margin for grouped rows, read from a dimension resource in the constructor.
     */
    private int padding = 0;

    /**
     * Set to true by binding an item with a positive end time; cleared again whenever position 0
     * is bound, so data without a countdown row shifts no ranks.
     */
    private boolean hasCountDown = false;

    /**
     * Both dimensions are read once as pixel offsets, so bindItem can pass them straight to
     * setMargins.
     */
    private HotQuanAdapter(Context context) {
        this.context = context;
        leftImageWidth = context.getResources().getDimensionPixelOffset(R.dimen.hot_quan_left_image_width);
        padding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
    }

    /**
     * Each call builds a new adapter; no instance is cached or shared.
     */
    public static HotQuanAdapter getInstance(Context context) {
        return new HotQuanAdapter(context);
    }

    /**
     * Returns the live list, not a copy, so callers see timers that later binds add and remove.
     */
    public List<CountDownTimer> getTaskCountDownTimers() {
        return countDownTimers;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tao_ke_rank, parent, false);
        return new HotQuanViewHolder(view);
    }

    public void setHotQuanCallBack(RefreshCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, YouHuiListModle item) {
        // Holders of any other type are left unbound.
        if (holder instanceof HotQuanViewHolder) {
            bindItem((HotQuanViewHolder) holder, item, position);
        }
    }

    /**
     * Holds every view a row needs, so bindItem never searches the view tree. countDownTimer stays
     * with the holder so that the next bind of the same row can cancel it.
     */
    class HotQuanViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;

        ImageView rankIcon;// 数字 图标

        ImageView rankBg;// 图标背景

        TextView rankNum;// 数字序号

        TextView endDays;

        TextView endDaysTip;

        TextView endHours;

        TextView endHoursTip;

        TextView endMinutes;

        TextView endMinutesTip;

        TextView endSeconds;

        TextView endSecondsTip;

        TextView endTimeTip;

        LinearLayout endTimeLayout;

        LinearLayout nativeAdLayout;

        ImageNetView leftImage;

        TextView title;

        TextView viceTitle;

        TextView saleStr;

        TextView saleUnit;

        TextView sale;

        TextView newPrice;

        TextView oldPrice;

        TextView manjian;

        TextView rebate; // 返利

        TextView itemCount;//合辑条目数

        RelativeLayout oldPriceLayout;

        LinearLayout newPriceLayout;

        TextView spareLabel;

        TextView itemTip;// 新用户专享文案

        TextView leftTopLabel;

        TextView rightBottomLabel;

        ImageNetView picLabel;

        /**
         * Null until the first bind of an item with an end time. After that it keeps pointing at
         * the last timer, even after rows without a countdown are bound.
         */
        ExpireCountDownTimer countDownTimer;

        public HotQuanViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }

    /**
     * Called once from the holder constructor. Every id must exist in item_tao_ke_rank, or the
     * field stays null and bindItem fails when it uses it.
     */
    private void bindViews(HotQuanViewHolder holder, View itemView) {
        holder.itemLayout = itemView.findViewById(R.id.rl_list_item);

        holder.rankIcon = itemView.findViewById(R.id.iv_rank);

        holder.rankBg = itemView.findViewById(R.id.iv_rank_bg);

        holder.rankNum = itemView.findViewById(R.id.tv_rank_num);

        holder.leftImage = itemView.findViewById(R.id.inv_item_left_img);

        holder.title = itemView.findViewById(R.id.tv_title);

        holder.newPrice = itemView.findViewById(R.id.tv_new_price);

        holder.oldPrice = itemView.findViewById(R.id.tv_old_price);

        holder.manjian = itemView.findViewById(R.id.tv_manjian);

        holder.rebate = itemView.findViewById(R.id.tv_fanli);

        holder.itemTip = itemView.findViewById(R.id.tv_item_tip);

        holder.newPriceLayout = itemView.findViewById(R.id.ll_new_price);

        holder.oldPriceLayout = itemView.findViewById(R.id.rl_old_price);

        holder.viceTitle = itemView.findViewById(R.id.tv_item_vice_title);

        holder.saleStr = itemView.findViewById(R.id.tv_sale_str);

        holder.saleUnit = itemView.findViewById(R.id.tv_sale_unit);

        holder.sale = itemView.findViewById(R.id.tv_sale);

        holder.itemCount = itemView.findViewById(R.id.tv_item_count);

        holder.nativeAdLayout = itemView.findViewById(R.id.ll_native_ad);

        // 倒计时相关
        holder.endTimeTip = itemView.findViewById(R.id.tv_end_time_tip);

        holder.endTimeLayout = itemView.findViewById(R.id.ll_end_time);

        holder.endDays = itemView.findViewById(R.id.tv_end_days);

        holder.endDaysTip = itemView.findViewById(R.id.tv_end_days_tip);

        holder.endHours = itemView.findViewById(R.id.tv_end_hours);

        holder.endHoursTip = itemView.findViewById(R.id.tv_end_hours_tip);

        holder.endMinutes = itemView.findViewById(R.id.tv_end_minutes);

        holder.endMinutesTip = itemView.findViewById(R.id.tv_end_minutes_tip);

        holder.endSeconds = itemView.findViewById(R.id.tv_end_seconds);

        holder.endSecondsTip = itemView.findViewById(R.id.tv_end_seconds_tip);

        // 左上角标签
        holder.leftTopLabel = itemView.findViewById(R.id.tv_left_top_label);

        // 右下角标签
        holder.rightBottomLabel = itemView.findViewById(R.id.tv_right_bottom_label);

        // 标签图片
        holder.picLabel = itemView.findViewById(R.id.iv_pic_label);
    }

    /**
     * 绑定数据
     */
    private void bindItem(HotQuanViewHolder holder, YouHuiListModle item, int position) {

        // The group type sets the background shape and top margin: "0" is a standalone rounded
        // card, "1" opens a group with rounded top corners, "2" is a middle row and "3" closes the
        // group with rounded bottom corners. The last two get no top margin, so rows in a group
        // touch.
        String itemGroupStyle = item.getArticle_group_type();

        // 默认样式
        holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));

        int marginLR = padding;
        int marginTop = padding;

        if (!StringUtils.isEmpty(item.getArticle_group_type())) {
            if ("0".equals(itemGroupStyle)) {
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
            } else if ("1".equals(itemGroupStyle)) {
                marginTop = padding;
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_top_circle));
            } else if ("2".equals(itemGroupStyle)) {
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
                marginTop = 0;
            } else if ("3".equals(itemGroupStyle)) {
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bottom_circle));
                marginTop = 0;
            } else {
                marginTop = padding;
            }
        } else {
            // Without a group type the row spans the full width and sits 3 raw pixels below the
            // previous row, because setMargins takes pixels, not dp.
            marginLR = 0;
            marginTop = 3;
        }

        /*==============半径样式 start==============*/
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        // The bottom margin is always 0, so spacing comes only from each row's top margin. Setting
        // the params back is what makes a recycled row pick up the new margins.
        params.setMargins(marginLR, marginTop, marginLR, 0);
        holder.itemLayout.setLayoutParams(params);
        /*==============半径样式 end==============*/

        if (holder.countDownTimer != null) {
            // A recycled holder may still own a running timer from its previous item. Cancelling
            // and dropping it here stops that timer from writing another item's time into these
            // views.
            holder.countDownTimer.cancel();
            countDownTimers.remove(holder.countDownTimer);
        }

        // Reset the countdown views and show the normal row, because a recycled holder keeps
        // whatever the last bind left. The countdown branch below may hide the row again.
        holder.endTimeLayout.setVisibility(View.GONE);
        holder.nativeAdLayout.setVisibility(View.GONE);

        holder.itemLayout.setVisibility(View.VISIBLE);

        if (position == 0) {
            hasCountDown = false;
        }
        String endTime = item.getArticle_endtime();
        if (!StringUtils.isEmpty(endTime)) {
            try {
                // The value is passed as millisInFuture, so it is read as time left in
                // milliseconds; for example, "60000" counts down one minute. Zero or a negative
                // value leaves the row as a normal item.
                long endTimeLong = Long.parseLong(endTime);
                if (endTimeLong > 0) {
                    // The flag is set before the rank handling below, so this same row already
                    // gets newPosition = position - 1.
                    hasCountDown = true;
                    holder.countDownTimer = new ExpireCountDownTimer(endTimeLong, 1000, holder, position, this);
                    countDownTimers.add(holder.countDownTimer);
                    holder.countDownTimer.start();
                    holder.endTimeTip.setText(item.getExpend_tip());
                    // A countdown row hides the normal item content. endTimeLayout stays hidden
                    // until the first tick makes it visible.
                    holder.itemLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A non-numeric end time hides every part of the row, leaving it blank, and does
                // not set hasCountDown.
                holder.endTimeLayout.setVisibility(View.GONE);
                holder.nativeAdLayout.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
            }
        }

        // Titles of articles that TimedRecordUtils.isContainValueForOneDay reports under the key
        // save_taoka_history get the checked color; all others get the normal title color.
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", item.getArticle_id())) {
            holder.title.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.item_title));
        }

        /*==============标签样式 start==============*/
        // 左上角标签
        if (StringUtils.isEmpty(item.getArticle_label_text())) {
            holder.leftTopLabel.setVisibility(View.GONE);
        } else {
            holder.leftTopLabel.setVisibility(View.VISIBLE);
            holder.leftTopLabel.setText(item.getArticle_label_text());

            GradientDrawable gradientDrawable = new GradientDrawable();
            // The eight values are the x and y radii for top-left, top-right, bottom-right and
            // bottom-left, in that order. So 5dp on the first and third pairs rounds the top-left
            // and bottom-right corners.
            gradientDrawable.setCornerRadii(new float[]{
                    CommonUtils.dip2px(context, 5),
                    CommonUtils.dip2px(context, 5),
                    0, 0,
                    CommonUtils.dip2px(context, 5),
                    CommonUtils.dip2px(context, 5),
                    0, 0});

            if (!StringUtils.isEmpty(item.getArticle_label_color())) {
                // The label color must be a form Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB. Any other text throws, and nothing in bindItem catches it.
                gradientDrawable.setColor(Color.parseColor(item.getArticle_label_color()));
            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }

            holder.leftTopLabel.setBackground(gradientDrawable);
        }

        // 右下角标签
        if (StringUtils.isEmpty(item.getArticle_discount_label_text())) {
            holder.rightBottomLabel.setVisibility(View.GONE);
        } else {
            holder.rightBottomLabel.setVisibility(View.VISIBLE);
            holder.rightBottomLabel.setText(item.getArticle_discount_label_text());
            holder.rightBottomLabel.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bold.otf"));
            GradientDrawable gradientDrawable = new GradientDrawable();

            // These params belong to the recycled view. Each branch below sets one vertical and
            // one horizontal rule and clears the opposite ones with 0; otherwise a rule left from
            // a previous item could pin the label to two opposite sides.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rightBottomLabel.getLayoutParams();

            // "0" to "3" pin the label to the
            // top-left, top-right, bottom-left and bottom-right corners of the left image; any
            // other value falls back to bottom-right, the same as "3".
            switch (StringUtils.nullStrToEmpty(item.getArticle_discount_label_location())) {
                case "0":
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    gradientDrawable.setCornerRadii(new float[]{
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0,
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0});
                    break;
                case "1":
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    // Rounds the top-right and bottom-left corners, the opposite pair from "0" and
                    // "3".
                    gradientDrawable.setCornerRadii(new float[]{
                            0, 0,
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0,
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5)});
                    break;
                case "2":
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

                    // Uses the same top-right and bottom-left rounding as "1", although this label
                    // sits at the bottom-left.
                    gradientDrawable.setCornerRadii(new float[]{
                            0, 0,
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0,
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5)});
                    break;
                case "3":
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    gradientDrawable.setCornerRadii(new float[]{
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0,
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0});
                    break;
                default:

                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, holder.leftImage.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    gradientDrawable.setCornerRadii(new float[]{
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0,
                            CommonUtils.dip2px(context, 5),
                            CommonUtils.dip2px(context, 5),
                            0, 0});
                    break;

            }

            // Same color rule as the top-left label: main_color when no color is given, and the
            // same parseColor requirement otherwise.
            if (!StringUtils.isEmpty(item.getArticle_discount_label_color())) {
                gradientDrawable.setColor(Color.parseColor(item.getArticle_discount_label_color()));
            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }

            holder.rightBottomLabel.setBackground(gradientDrawable);
        }

        // 标签图片
        if (StringUtils.isEmpty(item.getArticle_label_pic())) {
            holder.picLabel.setVisibility(View.GONE);
        } else {
            holder.picLabel.setVisibility(View.VISIBLE);
            holder.picLabel.setImageNetUrlWithDefaultHold(item.getArticle_label_pic());
        }
        /*==============标签样式 end==============*/

        holder.leftImage.setImageNetUrlWithDefaultHold(item.getArticle_pic());

        // ===========图标处理 start
        holder.itemCount.setVisibility(View.GONE);
        // A non-zero collection count takes precedence over agent amount info, and if neither is
        // set the badge stays hidden from the reset above. One branch sets a plain color
        // background, the other a drawable.
        String articleCollectionCount = item.getArticle_collection_count();
        if (!StringUtils.isEmpty(articleCollectionCount) && !"0".equals(articleCollectionCount)) {
            holder.itemCount.setVisibility(View.VISIBLE);
            holder.itemCount.setText(articleCollectionCount);
            holder.itemCount.setBackgroundColor(context.getResources().getColor(R.color.tao_ke_list_gather_bg_color));
        } else if (!StringUtils.isEmpty(item.getAgent_amount_info())) {
            holder.itemCount.setVisibility(View.VISIBLE);
            holder.itemCount.setText(item.getAgent_amount_info());
            holder.itemCount.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.agent_amount_info_style));
        }

        if (StringUtils.isEmpty(item.getArticle_title())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            // CommonUtils sets the title text itself, together with the mall icon value.
            CommonUtils.setWebPicToSpanText(context, holder.title, item.getArticle_title(), item.getArticle_mall_icon());
        }

        if (StringUtils.isEmpty(item.getArticle_fanli_amount())) {
            holder.rebate.setVisibility(View.GONE);
        } else {
            holder.rebate.setVisibility(View.VISIBLE);
            holder.rebate.setText(item.getArticle_fanli_amount());
        }

        if (StringUtils.isEmpty(item.getArticle_read_count_str())) {
            // INVISIBLE keeps the view's space, unlike GONE used elsewhere.
            holder.sale.setVisibility(View.INVISIBLE);
        } else {
            holder.sale.setVisibility(View.VISIBLE);
            holder.sale.setText(item.getArticle_read_count_str());
        }

        if (StringUtils.isEmpty(item.getXin_user_tip())) {
            holder.itemTip.setVisibility(View.GONE);
        } else {
            // A new-user tip hides the sales text, overriding the visibility set just above.
            holder.sale.setVisibility(View.GONE);
            holder.itemTip.setVisibility(View.VISIBLE);
            holder.itemTip.setText(item.getXin_user_tip());
        }

        if (StringUtils.isEmpty(item.getArticle_vicetitle())) {
            holder.viceTitle.setVisibility(View.GONE);
        } else {
            holder.viceTitle.setVisibility(View.VISIBLE);
            holder.viceTitle.setText(item.getArticle_vicetitle());
        }

        if (StringUtils.isEmpty(item.getArticle_read_count())) {
            holder.saleStr.setVisibility(View.GONE);
        } else {
            holder.saleStr.setVisibility(View.VISIBLE);
            holder.saleStr.setText(item.getArticle_read_count());
        }

        if (StringUtils.isEmpty(item.getArticle_read_count_unit())) {
            holder.saleUnit.setVisibility(View.GONE);
        } else {
            holder.saleUnit.setVisibility(View.VISIBLE);
            holder.saleUnit.setText(item.getArticle_read_count_unit());
        }

        // ===========图标处理 end==

        // 购买价格显示
        setPriceSpan(item.getArticle_buyFee_title(), item.getArticle_buyFee(), holder.newPrice);
        holder.oldPrice.setText(item.getArticle_oldPrice());
        // OR-ing the flag keeps any existing paint flags, so repeated binds of the same holder
        // change nothing.
        holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 删除线

        if (StringUtils.isEmpty(item.getCoupon_info())) {
            holder.manjian.setVisibility(View.INVISIBLE);
        } else {
            holder.manjian.setVisibility(View.VISIBLE);
            holder.manjian.setText(item.getCoupon_info());
        }

        // Article flag "1" hides both price areas and forces the sales text visible with "广告".
        // This overrides the earlier sale and new-user tip settings, so this check must stay after
        // them.
        if ("1".equals(item.getArticle_flag())) {
            holder.newPriceLayout.setVisibility(View.GONE);
            holder.oldPriceLayout.setVisibility(View.GONE);
            holder.sale.setVisibility(View.VISIBLE);
            holder.sale.setText("广告");
        } else {
            holder.newPriceLayout.setVisibility(View.VISIBLE);
            holder.oldPriceLayout.setVisibility(View.VISIBLE);
        }

        // 处理数字和图标
        int newPosition = position;
        // Once the countdown row has been bound, hasCountDown is true for every later bind until
        // position 0 is bound again, so one row is treated as the countdown row. Example: position
        // 4 becomes newPosition 3 and shows rank "4".
        if (hasCountDown) { // 当是倒计时 的位置要减小一位
            newPosition--;
        }
        // newPosition is -1 only when hasCountDown is true at position 0, meaning the countdown
        // row itself is first. That row gets no rank, and its rank views are left as they were.
        if (newPosition != -1) {
            // The first three ranks use fixed images. From newPosition 3 onward, the background
            // and a number are shown instead.
            switch (newPosition) {
                case 0:
                    holder.rankBg.setVisibility(View.GONE);
                    holder.rankNum.setVisibility(View.GONE);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankIcon.setImageResource(R.drawable.img_rank_list_one);
                    break;
                case 1:
                    holder.rankBg.setVisibility(View.GONE);
                    holder.rankNum.setVisibility(View.GONE);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankIcon.setImageResource(R.drawable.img_rank_list_two);
                    break;
                case 2:
                    holder.rankBg.setVisibility(View.GONE);
                    holder.rankNum.setVisibility(View.GONE);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankIcon.setImageResource(R.drawable.img_rank_list_three);
                    break;
                default:
                    holder.rankIcon.setVisibility(View.GONE);
                    holder.rankBg.setVisibility(View.VISIBLE);
                    holder.rankNum.setVisibility(View.VISIBLE);
                    holder.rankNum.setText(newPosition + 1 + "");
                    break;
            }
        }
    }

    /**
     * A non-empty price gets a leading ¥ if it lacks one. The ¥ is then drawn at 11sp and
     * everything after it in bold; for example, "12.9" becomes "¥12.9" with "12.9" bold. An empty
     * price hides the view.
     */
    private void setPriceSpan(String priceStr, String content, TextView view) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            if (!StringUtils.isEmpty(content)) {
                if (!content.startsWith("¥")) {
                    content = "¥" + content;
                }
                builder.append(content);
                builder.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(view.getContext(), 11)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(span, 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(builder);

                view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedBold.ttf"));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // On any exception the content is shown as plain text without spans, possibly already
            // prefixed with ¥.
            view.setText(content);
        }
    }

    /**
     * Being static, it holds no implicit reference to the adapter. The adapter is handed to the
     * WeakCountDownTimer base and comes back as the argument of tick and onFinish, while holder
     * and position are kept as fields.
     */
    static class ExpireCountDownTimer extends WeakCountDownTimer<HotQuanAdapter> {
        HotQuanViewHolder holder;
        /**
         * The adapter position at bind time; it is not updated if the list changes later.
         */
        int position;

        ExpireCountDownTimer(long millisInFuture, long countDownInterval, HotQuanViewHolder holder, int position, HotQuanAdapter context) {
            super(millisInFuture, countDownInterval, context);
            this.holder = holder;
            this.position = position;
        }

        @Override
        protected void tick(HotQuanAdapter contextWeakReference, long millisUntilFinished) {
            contextWeakReference.updateCountDown(millisUntilFinished, holder);
        }

        @Override
        public void onFinish(HotQuanAdapter mContext) {
            // With no callback set, a finished countdown leaves the row as it is. Otherwise the
            // callback gets the position captured at bind time.
            if (mContext.callBack != null) {
                mContext.callBack.refreshListCallBack(position);
            }
        }
    }

    /**
     * Hides both countdown parts at zero or less. Otherwise it splits the time into units: for
     * example, 90061000 ms is 90061 s, 1501 min, 25 h and 1 day, and the remainders give 1 s, 1
     * min and 1 h, so the row shows 01 for each unit.
     */
    private void updateCountDown(long millisUntilFinished, HotQuanViewHolder mHolder) {
        if (millisUntilFinished <= 0) {
            mHolder.nativeAdLayout.setVisibility(View.GONE);
            mHolder.endTimeLayout.setVisibility(View.GONE);
        } else {
            mHolder.endTimeLayout.setVisibility(View.VISIBLE);
            mHolder.nativeAdLayout.setVisibility(View.VISIBLE);
            long second = millisUntilFinished / 1000;
            long minutes = second / 60;
            long hour = minutes / 60;
            long day = hour / 24;
            second = second % 60;
            minutes = minutes % 60;
            hour = hour % 24;

            setTimeDigits(mHolder.endSeconds, mHolder.endSecondsTip, second);
            setTimeDigits(mHolder.endMinutes, mHolder.endMinutesTip, minutes);
            setTimeDigits(mHolder.endHours, mHolder.endHoursTip, hour);
            setTimeDigits(mHolder.endDays, mHolder.endDaysTip, day);
        }
    }

    /**
     * Zero hides both the number and its unit label, so 3600000 ms shows only hours "01". Values
     * up to 9 get a leading zero, so 5 becomes "05"; larger values are shown as they are, so days
     * can run past two digits.
     */
    private void setTimeDigits(TextView timeView, TextView timeTipView, long value) {
        if (value <= 0) {
            timeView.setVisibility(View.GONE);
            timeTipView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeTipView.setVisibility(View.VISIBLE);
            if (value > 9) {
                timeView.setText(value + "");
            } else {
                timeView.setText("0" + value);
            }
        }
    }

    /**
     * Receives the position of a row whose countdown finished; it is set with setHotQuanCallBack.
     */
    public interface RefreshCallBack {
        void refreshListCallBack(int position);
    }
}
