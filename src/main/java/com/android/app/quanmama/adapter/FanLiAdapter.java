/*
 * Drives a RecyclerView list of deal rows, mapping each YouHuiListModle to one of four row layouts
 * by its cell type and filling that row's views. getNormalViewType picks the type, onCreate
 * inflates a holder whose constructor looks up its child views, and onBind sends the holder to
 * bindItem, bindSection or bindHomeList. Deal rows with an end time start a FanLiCountDownTimer
 * that writes hours, minutes and seconds back into the same holder through updateCountDown.
 * Running timers are kept in a shared list so a rebind can cancel the old one and the owner can
 * reach them all. When a timer finishes it calls the registered FanLiCallBack if one is set.
 */
package com.android.app.quanmama.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.HomeModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.TimeToBuyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over YouHuiListModle items; create it through getInstance, then set the bundle and
 * callback before the list binds rows that need them.
 */
public class FanLiAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

    Context context;
    /**
     * Asked to refresh the page when a countdown ends; while it is null, a finished timer only
     * hides its own row's timer views.
     */
    private FanLiCallBack fanLiCallBack;

    private static final int VIEW_TYPE_FANLI = 1;
    private static final int VIEW_TYPE_FANLI_ALT = 2;
    private static final int VIEW_TYPE_HOME_LIST = 3;
    private static final int VIEW_TYPE_SECTION = 6;
    /**
     * Static, so getInstance overwrites it for every instance; it holds the 10dp side and top gap
     * converted to pixels and is read by bindItem for row margins.
     */
    private static int itemSpacing;
    /**
     * Set only when the context is an Activity, otherwise it stays 0.
     */
    private int screenWidth;
    private int leftImageWidth;
    /**
     * Timers currently attached to bound holders; bindItem adds each new one and removes the one
     * it cancels, so the list tracks live timers rather than every timer ever made.
     */
    private List<CountDownTimer> taskCountDownTimers = new ArrayList<CountDownTimer>();
    /**
     * Passed on to TimeToBuyView and to the banner images; it is null until setBundle is called.
     */
    Bundle bundle;

    /**
     * Private, so getInstance is the only way in and always sets itemSpacing first.
     */
    private FanLiAdapter(Context context) {
        this.context = context;
        leftImageWidth = context.getResources().getDimensionPixelOffset(R.dimen.hot_quan_left_image_width);

        if (context instanceof Activity) {
            screenWidth = ScreenUtils.getScreenWidth(context);
        }
    }

    /**
     * Recomputes the shared itemSpacing from this context on every call before building a new
     * adapter.
     */
    public static FanLiAdapter getInstance(Context context) {
        itemSpacing = CommonUtils.dip2px(context, 10);
        return new FanLiAdapter(context);
    }

    /**
     * Returns the live list itself, so the caller sees timers added or removed by later binds.
     */
    public List<CountDownTimer> getTaskCountDownTimers() {
        return taskCountDownTimers;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Types 1 and 2 share FanLiViewHolder with different layouts; any unknown type falls back
        // to the type 1 layout so a row is always produced.
        switch (viewType) {
            case VIEW_TYPE_FANLI:
                View fanliView = LayoutInflater.from(context).inflate(R.layout.item_fanli_new, parent, false);
                return new FanLiViewHolder(fanliView);
            case VIEW_TYPE_FANLI_ALT:
                View ffView = LayoutInflater.from(context).inflate(R.layout.item_fanli_new_1, parent, false);
                return new FanLiViewHolder(ffView);
            case VIEW_TYPE_HOME_LIST:
                // This layout and the section layout are inflated with no parent, unlike the deal
                // layouts.
                View listView = LayoutInflater.from(context).inflate(R.layout.item_home_list, null);
                return new HomeListHolder(listView);
            case VIEW_TYPE_SECTION:
                View view_section = LayoutInflater.from(context).inflate(R.layout.item_section, null);
                return new BannerSectionHolder(view_section);
            default:
                View fanliView2 = LayoutInflater.from(context).inflate(R.layout.item_fanli_new, parent, false);
                return new FanLiViewHolder(fanliView2);
        }

    }

    /**
     * Must be called before home list or banner rows bind for them to receive a non-null bundle.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 设置 fanli Call Back事件
     *
     * @param fanLiCallBack
     */
    public void setFanLiCallBack(FanLiCallBack fanLiCallBack) {
        this.fanLiCallBack = fanLiCallBack;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, YouHuiListModle data) {
        if (holder instanceof FanLiViewHolder) {
            bindItem((FanLiViewHolder) holder, data, realPosition);
        } else if (holder instanceof BannerSectionHolder) {
            HomeModle homeModle = data.getHomeModel();
            if (homeModle == null) {
                return;
            }
            bindSection((BannerSectionHolder) holder, homeModle);
        } else if (holder instanceof HomeListHolder) {
            HomeModle homeModle = data.getHomeModel();
            if (homeModle == null) {
                return;
            }
            bindHomeList((HomeListHolder) holder, homeModle);
        }
    }

    /**
     * 初始化View
     *
     * @param itemHolder
     * @param convertView
     */
    private void initItemViews(FanLiViewHolder itemHolder, View convertView) {
        // Each lookup stores a child view on the holder once, so bindItem can reuse the references
        // on every bind instead of searching the tree.
        itemHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_list_item);
        itemHolder.picImage = (ImageNetView) convertView.findViewById(R.id.iv_pic);//pic
        itemHolder.soldOutImage = (ImageView) convertView.findViewById(R.id.iv_goods_over);
        itemHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
        itemHolder.viceTitleText = (TextView) convertView.findViewById(R.id.tv_item_vice_title);
        itemHolder.boughtText = (TextView) convertView.findViewById(R.id.tv_bought);
        itemHolder.boughtProgress = (ProgressBar) convertView.findViewById(R.id.pb_bought);
        itemHolder.newPriceText = (TextView) convertView.findViewById(R.id.tv_new_price);
        itemHolder.oldPriceText = (TextView) convertView.findViewById(R.id.tv_old_price);
        itemHolder.mallNameText = (TextView) convertView.findViewById(R.id.tv_mall_name);
        itemHolder.manjianText = (TextView) convertView.findViewById(R.id.tv_manjian);
        itemHolder.buyButton = (TextView) convertView.findViewById(R.id.tv_go_buy);
        itemHolder.tagImage = (ImageNetView) convertView.findViewById(R.id.inv_tag);
        itemHolder.flashedCountText = (TextView) convertView.findViewById(R.id.tv_flashed_count);
        itemHolder.fanLiText = (TextView) convertView.findViewById(R.id.tv_fanli);

        itemHolder.endTimeTipText = (TextView) convertView.findViewById(R.id.tv_end_time_tip);
        itemHolder.endTimeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_end_time);
        itemHolder.timeInclude = convertView.findViewById(R.id.include_time);
        itemHolder.hourText = (TextView) convertView.findViewById(R.id.tv_hour);
        itemHolder.oneText = (TextView) convertView.findViewById(R.id.tv_one);
        itemHolder.minuteText = (TextView) convertView.findViewById(R.id.tv_minute);
        itemHolder.twoText = (TextView) convertView.findViewById(R.id.tv_two);
        itemHolder.secondText = (TextView) convertView.findViewById(R.id.tv_second);
        itemHolder.redBgView = convertView.findViewById(R.id.v_red_bg);

        itemHolder.leftTopLabelText = (TextView) convertView.findViewById(R.id.tv_left_top_label);
        itemHolder.rightBottomLabelText = (TextView) convertView.findViewById(R.id.tv_right_bottom_label);
        itemHolder.picLabelImage = (ImageNetView) convertView.findViewById(R.id.iv_pic_label);
    }


    /**
     * 绑定数据
     *
     * @param itemHolder
     * @param data
     */
    private void bindItem(FanLiViewHolder itemHolder, YouHuiListModle data, int position) {
        String group_type = data.getArticle_group_type();
        // The default background is set first so a row with an unknown group type does not keep a
        // rounded shape from an earlier item.
        itemHolder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
        int topMargin = itemSpacing;
        // An empty or unlisted group type keeps the plain white background and the full
        // itemSpacing top gap. For example, type "0" at position 5 gets the fully rounded shape
        // with itemSpacing on top, while type "3" at position 5 gets the bottom-rounded shape with
        // no gap so it joins the row above.
        if (StringUtils.isEmpty(data.getArticle_group_type())) {
            //article_group_type  0 圆角  1.上圆角 2无圆角 3下圆角
        } else if ("0".equals(group_type)) {
            itemHolder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
        } else if ("1".equals(group_type)) {
            itemHolder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_top_circle));
        } else if ("2".equals(group_type)) {
            itemHolder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
            topMargin = 0;
        } else if ("3".equals(group_type)) {
            itemHolder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bottom_circle));
            topMargin = 0;
        }
        // The first row never gets a top gap, whatever its group type.
        if (position == 0) {
            topMargin = 0;
        }

        // Only the row at position 1 whose fav field is "000" shows the red background, and that
        // also removes its top gap; every other row hides it so recycled rows do not keep it.
        if (1 == position && "000".equals(data.getArticle_isfav())) {
            itemHolder.redBgView.setVisibility(View.VISIBLE);
            topMargin = 0;
        } else {
            itemHolder.redBgView.setVisibility(View.GONE);
        }
        // The item layout must sit in a RelativeLayout parent for this cast; side margins are
        // always itemSpacing and the bottom margin is always 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemHolder.itemLayout.getLayoutParams();
        params.setMargins(itemSpacing, topMargin, itemSpacing, 0);
        itemHolder.itemLayout.setLayoutParams(params);

        // Hidden here and shown again only by action flag "3", so a sold-out mark never carries
        // over to another item.
        itemHolder.soldOutImage.setVisibility(View.GONE);

        // With an empty action flag the button keeps the text, colors and listener from the item
        // last bound to this holder.
        if (!StringUtils.isEmpty(data.getArticle_action_flag())) {
            itemHolder.buyButton.setText(data.getArticle_action_name());
            // Flag "1" is a plain non-clickable label, "2" is a clickable reminder button, and "3"
            // is a non-clickable sold-out state that also shows the sold-out image.
            switch (data.getArticle_action_flag()) {
                case "1":
                    itemHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_fanli_frame));
                    itemHolder.buyButton.setTextColor(context.getResources().getColor(R.color.white));
                    itemHolder.buyButton.setFocusable(false);
                    itemHolder.buyButton.setClickable(false);
                    break;
                case "2":
                    itemHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_fanli_tip_frame));
                    itemHolder.buyButton.setTextColor(context.getResources().getColor(R.color.fanli_btn_color));

                    // The action name set above is replaced here: if this article id is recorded
                    // under the reminder key, the success text is shown, otherwise the prompt to
                    // set a reminder.
                    if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_remind", data.getArticle_id())) {//提醒过
                        itemHolder.buyButton.setText(context.getResources().getString(R.string.calendar_setting_success_tip));
                    }else {
                        itemHolder.buyButton.setText(context.getResources().getString(R.string.calendar_setting_tip));
                    }

                    // The listener gets the adapter, item, holder and position so it can act on
                    // this exact row.
                    itemHolder.buyButton.setOnClickListener(new FanLiItemClickListener(this,data,itemHolder, position));

                    itemHolder.buyButton.setFocusable(true);
                    itemHolder.buyButton.setClickable(true);

                    break;
                case "3":
                    itemHolder.soldOutImage.setVisibility(View.VISIBLE);
                    itemHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_fanli_over_frame));
                    itemHolder.buyButton.setTextColor(context.getResources().getColor(R.color.white));

                    itemHolder.buyButton.setFocusable(false);
                    itemHolder.buyButton.setClickable(false);
                    break;
            }
        }

        // Holders are recycled, so the previous item's timer is stopped and dropped from the list;
        // without this it would keep writing its own countdown into views that now show another
        // item.
        if (itemHolder.countDownTimer != null) {
            itemHolder.countDownTimer.cancel();
            taskCountDownTimers.remove(itemHolder.countDownTimer);
        }

        // Made visible before the end time is checked, because the branches below may hide it
        // again and a recycled holder may arrive hidden.
        itemHolder.itemLayout.setVisibility(View.VISIBLE);
        String countDown = data.getArticle_endtime();//结束时间
        // Three cases follow: an end time shows the timer block and starts a countdown; no end
        // time and no tip hides the timer block; no end time but a tip shows the tip with the
        // clock hidden.
        if (!StringUtils.isEmpty(countDown)) {
            try {
                itemHolder.itemLayout.setVisibility(View.GONE);
                itemHolder.endTimeLayout.setVisibility(View.VISIBLE);

                itemHolder.timeInclude.setVisibility(View.VISIBLE);

                // The parsed value is passed to the timer as the remaining milliseconds, not as a
                // clock time; a value of 0 or less leaves the block visible with no timer started.
                long endTime = Long.parseLong(countDown);
                if (endTime > 0) {
                    // Ticks once a second and keeps a reference to this holder and adapter so each
                    // tick can update these views.
                    itemHolder.countDownTimer = new FanLiCountDownTimer(endTime, 1000,
                            itemHolder, position, this);
                    // Each timer still bound to a holder is kept here so the owner can cancel them through
                    // getTaskCountDownTimers.
                    taskCountDownTimers.add(itemHolder.countDownTimer);
                    itemHolder.countDownTimer.start();

                    itemHolder.endTimeTipText.setText(data.getExpend_tip());
                }
            } catch (Exception e) {
                // A non-numeric end time makes parseLong throw, and the row then falls back to
                // hiding the timer block and the red background.
                itemHolder.endTimeLayout.setVisibility(View.GONE);
                itemHolder.redBgView.setVisibility(View.GONE);
            }
        } else if (StringUtils.isEmpty(data.getExpend_tip())) {
            itemHolder.endTimeLayout.setVisibility(View.GONE);
        } else {
            itemHolder.itemLayout.setVisibility(View.GONE);
            itemHolder.endTimeTipText.setText(data.getExpend_tip());
            itemHolder.timeInclude.setVisibility(View.GONE);
            itemHolder.endTimeLayout.setVisibility(View.VISIBLE);
        }


        // A title whose article id is recorded under the history key within a day uses the visited
        // color; others use the normal title color, so recycled rows never keep the wrong one.
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", data.getArticle_id())){//在历史列表中比较
            itemHolder.titleText.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        }else {
            itemHolder.titleText.setTextColor(context.getResources().getColor(R.color.item_title));
        }

        if (StringUtils.isEmpty(data.getArticle_cell_label_url())) {
            itemHolder.tagImage.setVisibility(View.GONE);
        }else {
            itemHolder.tagImage.setVisibility(View.VISIBLE);
            itemHolder.tagImage.setImageNetUrlWithDefaultHold(data.getArticle_cell_label_url());
        }

        if (StringUtils.isEmpty(data.getArticle_label_text())) {
            itemHolder.leftTopLabelText.setVisibility(View.GONE);
        }else {
            itemHolder.leftTopLabelText.setVisibility(View.VISIBLE);
            itemHolder.leftTopLabelText.setText(data.getArticle_label_text());

            // The eight radii are pairs for top-left, top-right, bottom-right and bottom-left, so
            // rounding only top-left and bottom-right gives a diagonal tab shape.
            GradientDrawable drawable = new GradientDrawable();//创建drawable for left top label
            drawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//左上角的两个圆角半径
                    0, 0,//右上角的两个圆角半径
                    CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//右下角的两个圆角半径
                    0, 0});//左下角的两个圆角半径
            // A given color must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
            // the main color is used.
            if (!StringUtils.isEmpty(data.getArticle_label_color())){
                drawable.setColor(Color.parseColor(data.getArticle_label_color()));
            }else {
                drawable.setColor(context.getResources().getColor(R.color.main_color));
            }
            itemHolder.leftTopLabelText.setBackground(drawable);
        }

        if (StringUtils.isEmpty(data.getArticle_discount_label_text())) {
            itemHolder.rightBottomLabelText.setVisibility(View.GONE);
        }else {
            itemHolder.rightBottomLabelText.setVisibility(View.VISIBLE);
            itemHolder.rightBottomLabelText.setText(data.getArticle_discount_label_text());
            // The typeface is loaded from assets on every bind of a row that has a discount label.
            itemHolder.rightBottomLabelText.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/bold.otf"));

            GradientDrawable drawable = new GradientDrawable();//创建drawable for right bottom label
            // These params belong to the label's own view and are changed in place, so each case
            // sets all four alignment rules, clearing the unused two with 0, to undo rules left by
            // the previous item.
            RelativeLayout.LayoutParams rbParams = (RelativeLayout.LayoutParams)itemHolder.rightBottomLabelText.getLayoutParams();
            // A missing location counts as unknown. Location 0 and 3 share one corner shape, 1 and
            // 2 share the other, and unknown values are placed like 3.
            switch (StringUtils.nullStrToEmpty(data.getArticle_discount_label_location())){//0：左上角，1：右上角，2：左下角，3：右下角
                case "0":
                    // Location "0" pins the label to the image's top-left corner.
                    rbParams.addRule(RelativeLayout.ALIGN_TOP, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_LEFT, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    rbParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

                    drawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//左上角的两个圆角半径
                            0, 0,//右上角的两个圆角半径
                            CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//右下角的两个圆角半径
                            0, 0});//左下角的两个圆角半径
                    break;
                case "1":
                    // Location "1" pins the label to the image's top-right corner, rounding the
                    // other diagonal so the rounded edges face into the image.
                    rbParams.addRule(RelativeLayout.ALIGN_TOP, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_RIGHT, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    rbParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    drawable.setCornerRadii(new float[]{0, 0,//左上角的两个圆角半径
                            CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//右上角的两个圆角半径
                            0, 0,//右下角的两个圆角半径
                            CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5)});//左下角的两个圆角半径
                    break;
                case "2":
                    // Location "2" pins the label to the image's bottom-left corner.
                    rbParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_LEFT, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    rbParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

                    drawable.setCornerRadii(new float[]{0, 0,//左上角的两个圆角半径
                            CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//右上角的两个圆角半径
                            0, 0,//右下角的两个圆角半径
                            CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5)});//左下角的两个圆角半径
                    break;
                case "3":
                    // Location "3" pins the label to the image's bottom-right corner.
                    rbParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_RIGHT, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    rbParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    drawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//左上角的两个圆角半径
                            0, 0,//右上角的两个圆角半径
                            CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//右下角的两个圆角半径
                            0, 0});//左下角的两个圆角半径
                    break;
                default:
                    // Any other value, including the empty string made from null, is placed and
                    // shaped exactly like location "3".
                    rbParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_RIGHT, itemHolder.picImage.getId());
                    rbParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    rbParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    drawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//左上角的两个圆角半径
                            0, 0,//右上角的两个圆角半径
                            CommonUtils.dip2px(context, 5),CommonUtils.dip2px(context, 5),//右下角的两个圆角半径
                            0, 0});//左下角的两个圆角半径
                    break;
            }

            if (!StringUtils.isEmpty(data.getArticle_discount_label_color())){
                drawable.setColor(Color.parseColor(data.getArticle_discount_label_color()));
            }else {
                drawable.setColor(context.getResources().getColor(R.color.main_color));
            }
            itemHolder.rightBottomLabelText.setBackground(drawable);
        }

        if (StringUtils.isEmpty(data.getArticle_label_pic())) {
            itemHolder.picLabelImage.setVisibility(View.GONE);
        }else {
            itemHolder.picLabelImage.setVisibility(View.VISIBLE);
            itemHolder.picLabelImage.setImageNetUrlWithDefaultHold(data.getArticle_label_pic());
        }

        itemHolder.picImage.setImageNetUrlWithDefaultHold(data.getArticle_pic());

        // Builds the title text with the mall icon through a shared helper that takes the title
        // view, the title and the icon URL.
        CommonUtils.setWebPicToSpanText(context,itemHolder.titleText,data.getArticle_title(),data.getArticle_mall_icon());

        if (StringUtils.isEmpty(data.getArticle_vicetitle())) {
            itemHolder.viceTitleText.setVisibility(View.GONE);
        } else {
            itemHolder.viceTitleText.setVisibility(View.VISIBLE);
            itemHolder.viceTitleText.setText(data.getArticle_vicetitle());
        }

        if (StringUtils.isEmpty(data.getArticle_fanli_amount())) {
            itemHolder.fanLiText.setVisibility(View.GONE);
        } else {
            itemHolder.fanLiText.setVisibility(View.VISIBLE);
            itemHolder.fanLiText.setText(data.getArticle_fanli_amount());
            // Only fanli flag "1" selects the alternate background; any other value, including
            // null, uses the default one.
            if ("1".equals(data.getArticle_fanli_flag())) {
                itemHolder.fanLiText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fanli_tip_bg1));
            }else {
                itemHolder.fanLiText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fanli_tip_bg));
            }
        }


        if (StringUtils.isEmpty(data.getArticle_flashed_count())) {
            itemHolder.flashedCountText.setVisibility(View.GONE);
        } else {
            itemHolder.flashedCountText.setVisibility(View.VISIBLE);
            itemHolder.flashedCountText.setText(data.getArticle_flashed_count());
        }


        if (StringUtils.isEmpty(data.getArticle_read_count_str())) {
            // INVISIBLE rather than GONE, so the space stays reserved and nearby views keep their
            // places when the count is missing.
            itemHolder.boughtText.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.boughtText.setVisibility(View.VISIBLE);
            itemHolder.boughtText.setText(data.getArticle_read_count_str());
        }

        //mall
        if (StringUtils.isEmpty(data.getArticle_mall()) && itemHolder.mallNameText != null) {
            itemHolder.mallNameText.setVisibility(View.GONE);
        } else if (itemHolder.mallNameText != null){
            itemHolder.mallNameText.setVisibility(View.VISIBLE);
            itemHolder.mallNameText.setText(data.getArticle_mall());
        }

        try {
            // Both counts must be present; for example 30 used of 100 sets max 100 and progress
            // 30, filling the bar to 30 percent.
            if (!StringUtils.isEmpty(data.getArticle_allcount()) && !StringUtils.isEmpty(data.getArticle_flashed_used_count())) {
                int current = Integer.parseInt(data.getArticle_flashed_used_count());
                int max = Integer.parseInt(data.getArticle_allcount());
                itemHolder.boughtProgress.setMax(max);
                itemHolder.boughtProgress.setProgress(current);
                itemHolder.boughtProgress.setVisibility(View.VISIBLE);
            } else {
                itemHolder.boughtProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        setPriceText(data.getArticle_buyFee_title(),data.getArticle_buyFee(),itemHolder.newPriceText);

        itemHolder.oldPriceText.setText(data.getArticle_oldPrice());
        // The strike-through flag is OR'ed onto the existing flags, so other paint flags stay set
        // and rebinding changes nothing.
        itemHolder.oldPriceText.getPaint().setFlags(itemHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (StringUtils.isEmpty(data.getCoupon_info())) {
            itemHolder.manjianText.setVisibility(View.GONE);
        } else {
            itemHolder.manjianText.setVisibility(View.VISIBLE);
            itemHolder.manjianText.setText(data.getCoupon_info());
        }
    }

    /**
     * Writes a price with an optional gray, smaller lead-in title, or hides the view when there is
     * no price.
     */
    private void setPriceText(String title,String price,TextView textView){
        if (StringUtils.isEmpty(price)){
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        // Adds the currency sign when missing, so "9.9" becomes "¥9.9" and "¥9.9" is left as it
        // is.
        if (!price.startsWith("¥")){
            price = "¥" + price;
        }

        if (StringUtils.isEmpty(title)){
            title = "";
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(title);
        sb.append(price);


        AbsoluteSizeSpan cutLineSpan = new AbsoluteSizeSpan(CommonUtils.sp2px(textView.getContext(),11));
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置标题前景色为灰色
        // The size span reaches one character past the title, so it also shrinks the currency
        // sign. With title "券后" and price "¥9.9", characters 0 to 2 are gray and 0 to 3 are 11sp,
        // leaving only "9.9" at full size; with no title, only "¥" is made smaller.
        sb.setSpan(cutLineSpan, 0,title.length()  + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }


    private void initHomeListViews(HomeListHolder listHolder, View view) {

        listHolder.homeListLayout = (RelativeLayout) view.findViewById(R.id.rl_home_list);

    }

    /**
     * Builds a new TimeToBuyView on every bind and clears the container first, so the row always
     * holds exactly one view for the current data.
     */
    private void bindHomeList(HomeListHolder listHolder, BaseModle data) {
        TimeToBuyView timeToBuyView = new TimeToBuyView(context, bundle);

        listHolder.homeListLayout.removeAllViews();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        listHolder.homeListLayout.addView(timeToBuyView, params);

        // The cast needs the model to be a HomeModle; onBind always passes one.
        timeToBuyView.setViewData((HomeModle) data);

        timeToBuyView.setList(true);

    }


    /**
     * 初始化section view
     *
     * @param holder
     * @param convertView
     */
    private void initSectionViews(BannerSectionHolder holder, View convertView) {
        holder.dividerView = convertView.findViewById(R.id.v_divider);
        holder.bannerImages = (BannerThreeImages) convertView.findViewById(R.id.bti_section);
    }

    /**
     * A null or empty banner list hides the banner view; otherwise it fills the full width and is
     * bound with no ids.
     */
    private void bindSection(BannerSectionHolder holder, HomeModle data) {

        List<BannerModle> banners = data.getBannerList();

        if (banners != null && banners.size() > 0) {
            holder.bannerImages.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, -2);
            holder.bannerImages.setLayoutParams(linearParams);
            bindBanners(holder.bannerImages, banners, null);
        } else {
            holder.bannerImages.setVisibility(View.GONE);
        }
    }

    /**
     * Row holder for banner sections; its constructor looks up the views right away through the
     * adapter.
     */
    class BannerSectionHolder extends RecyclerView.ViewHolder {
        public BannerSectionHolder(View itemView) {
            super(itemView);
            initSectionViews(this, itemView);
        }

        View dividerView;
        BannerThreeImages bannerImages;

    }

    /**
     * Row holder whose container receives a freshly built TimeToBuyView on each bind.
     */
    class HomeListHolder extends RecyclerView.ViewHolder {


        public HomeListHolder(View itemView) {
            super(itemView);
            initHomeListViews(this, itemView);
        }

        RelativeLayout homeListLayout;

    }

    /**
     * Holder for both deal layouts; it also keeps the countdown timer bound to it, so the next
     * bind can find and cancel it.
     */
    class FanLiViewHolder extends RecyclerView.ViewHolder {


        public FanLiViewHolder(View itemView) {
            super(itemView);
            initItemViews(this, itemView);
        }

        RelativeLayout itemLayout;
        ImageNetView picImage;
        ImageView soldOutImage;
        TextView titleText;
        TextView viceTitleText;
        TextView boughtText;
        ProgressBar boughtProgress;
        TextView placeholderText;
        TextView newPriceText;
        TextView mallNameText;
        TextView oldPriceText;
        TextView manjianText;
        TextView buyButton;
        ImageNetView tagImage;
        TextView flashedCountText;
        TextView fanLiText;
        //倒计时显示小时，00分，00秒
        RelativeLayout endTimeLayout;
        View timeInclude;
        TextView endTimeTipText;
        TextView hourText;
        TextView oneText;
        TextView minuteText;
        TextView twoText;
        TextView secondText;
        FanLiCountDownTimer countDownTimer;
        View redBgView;

        TextView leftTopLabelText;
        TextView rightBottomLabelText;
        ImageNetView picLabelImage;

    }

    /**
     * Countdown for one deal row, built with the adapter and the holder it was created for; each
     * tick and the finish call receive the adapter and update only that holder's views.
     */
    static class FanLiCountDownTimer extends WeakCountDownTimer<FanLiAdapter> {

        FanLiViewHolder itemHolder;
        int itemPosition;

        FanLiCountDownTimer(long millisInFuture, long countDownInterval, FanLiViewHolder holder, int position, FanLiAdapter orgObject) {
            super(millisInFuture, countDownInterval, orgObject);
            this.itemHolder = holder;
            this.itemPosition = position;
        }

        @Override
        protected void tick(FanLiAdapter adapter, long millisUntilFinished) {
            // Sends the remaining time into the adapter's formatting for this holder.
            adapter.updateCountDown(millisUntilFinished, itemHolder);
        }

        @Override
        public void onFinish(FanLiAdapter adapter) {
            // With a callback set, the page is refreshed and the holder's views are left as they
            // are; without one, the timer block and red background are hidden locally.
            if (adapter.fanLiCallBack != null) {
                adapter.fanLiCallBack.fanLiRefreshPage();
            } else {
                itemHolder.endTimeLayout.setVisibility(View.GONE);
                itemHolder.redBgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the banner view its data and bundle, attaches a click listener that holds this
     * adapter, and returns the size that setDatas reports.
     */
    private int bindBanners(BannerThreeImages bannerImages, List<BannerModle> bannerList, String ids) {
        int size = bannerImages.setDatas(bannerList, ids, bundle);
        bannerImages.setBannerOnClick(new FanLiBannerClickListener(this));
        return size;
    }

    @Override
    protected int getNormalViewType(int position) {
        if (getmDatas() != null && getmDatas().size() > 0) {
            YouHuiListModle baseModle = getmDatas().get(position);
            if (baseModle != null) {
                if ("2".equals(baseModle.getArticle_cell_type())) {
                    return VIEW_TYPE_FANLI_ALT;
                } else if ("3".equals(baseModle.getArticle_cell_type())) {
                    return VIEW_TYPE_HOME_LIST;
                } else if ("6".equals(baseModle.getArticle_cell_type())) {
                    return VIEW_TYPE_SECTION;
                } else if ("5".equals(baseModle.getArticle_cell_type())) {
                    return VIEW_TYPE_SECTION;
                }
            }
        }
        return super.getNormalViewType(position);
    }

    /**
     * Splits the remaining milliseconds into two-digit parts. For example 90061000 ms is 90061 s,
     * giving second 1; 1501 min gives minute 1; 25 h gives hour 25 mod 24, which is 1, so the view
     * shows 01:01:01.
     */
    private void updateCountDown(long millisUntilFinished, FanLiViewHolder fanLiViewHolder) {

        // Zero or less hides the timer block instead of showing 00:00:00.
        if (millisUntilFinished <= 0) {
            fanLiViewHolder.endTimeLayout.setVisibility(View.GONE);
            return;
        }

        // Shown again on each tick, so a block hidden earlier comes back while time remains.
        fanLiViewHolder.endTimeLayout.setVisibility(View.VISIBLE);

        long sec = millisUntilFinished / 1000;
        long second = sec % 60;
        setTwoDigitText(fanLiViewHolder.secondText, second);

        sec /= 60;

        long minute = sec % 60;
        setTwoDigitText(fanLiViewHolder.minuteText, minute);

        sec /= 60;

        long hour = sec % 24;
        setTwoDigitText(fanLiViewHolder.hourText, hour);
    }

    /**
     * 设置00
     *
     * @param textView
     * @param number
     */
    private void setTwoDigitText(TextView textView, long number) {
        // Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
        if (number > 9) {
            textView.setText(number + "");
        } else {
            textView.setText("0" + number);
        }
    }

    /**
     * Lets the owning screen reload its data when a row's countdown ends.
     */
    public interface FanLiCallBack {

        void fanLiRefreshPage();
    }
}
