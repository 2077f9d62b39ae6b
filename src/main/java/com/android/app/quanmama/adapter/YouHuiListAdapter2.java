/*
 * A ListView adapter, built on ListBaseAdapter, for YouHuiListModle items. Each item renders as
 * either a date separator row or a deal row. getView recycles views through a YouHuiViewHolder,
 * and bindItem picks the row kind and then fills the image, title, shop, rebate, sales, progress
 * bar, prices, coupon and ad marker. The flags historyMode, showShop and showSelectBtn change what
 * is drawn. In selection mode, each bound item is reported to the FavItemChangeListener given to
 * the two-argument getInstance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

/**
 * 优惠列表数据集
 *
 */
public class YouHuiListAdapter2 extends ListBaseAdapter<YouHuiListModle> {
    private Context context;
    private int imageWidth;
    /**
     * 控制是否是显示历史记录，显示历史记录的时候，日期行显示历史日期
     */
    private boolean historyMode = false;

    /**
     * The side margin in pixels for grouped rows, read from resources; ungrouped rows use 0
     * instead.
     */
    private int padding = 0;

    private boolean showShop = false;

    /**
     * Set only by the two-argument constructor, so selection mode needs an instance built that
     * way.
     */
    private FavItemChangeListener favListener;

    /**
     * 根据是否需要显示选择按钮
     */
    private boolean showSelectBtn = false;

    public interface FavItemChangeListener {
        void changeMyFavListItem(YouHuiListModle item,boolean delete);
    }
    /**
     * Reads the dimensions as pixel offsets for the current screen density.
     */
    private YouHuiListAdapter2(Context context) {
        this.context = context;
        imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.right_image_width);
        padding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
    }

    public static YouHuiListAdapter2 getInstance(Context context) {
        return new YouHuiListAdapter2(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //1 复用convertView
        YouHuiViewHolder holder;
        // A new row is inflated and tagged with a holder that has all its views looked up. A
        // recycled row reuses the holder from its tag.
        if (convertView == null) {
            holder = new YouHuiViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tao_ke_new, parent, false);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (YouHuiViewHolder) convertView.getTag();
        }
        //2 绑定单个列表项的值
        YouHuiListModle item = lists.get(position);
        bindItem(holder, item);
        return convertView;
    }

    private void bindViews(YouHuiViewHolder holder, View convertView) {
        holder.dateText = (TextView) convertView.findViewById(R.id.tv_get_date);
        holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.rl_get_date);
        holder.listItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_list_item);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
        holder.picView = (ImageNetView) convertView.findViewById(R.id.iv_pic);
        holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
        holder.saleText = (TextView) convertView.findViewById(R.id.tv_sale);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_bought);
        holder.newPriceText = (TextView) convertView.findViewById(R.id.tv_new_price);
        holder.oldPriceText = (TextView) convertView.findViewById(R.id.tv_old_price);
        holder.couponText = (TextView) convertView.findViewById(R.id.tv_manjian);
        holder.flashedCountText = (TextView) convertView.findViewById(R.id.tv_flashed_count);
        holder.fanliText = (TextView) convertView.findViewById(R.id.tv_fanli);
        holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
        holder.tipText = (TextView) convertView.findViewById(R.id.tv_item_tip);
        holder.newPriceLayout = (LinearLayout) convertView.findViewById(R.id.ll_new_price);
        holder.oldPriceLayout = (RelativeLayout) convertView.findViewById(R.id.rl_old_price);
        holder.shopLayout = (RelativeLayout) convertView.findViewById(R.id.rl_shop);
        holder.shopLocText = (TextView) convertView.findViewById(R.id.tv_shop_loc);
        holder.viceTitleText = (TextView)convertView.findViewById(R.id.tv_item_vice_title);
        holder.selectImage = (ImageView)convertView.findViewById(R.id.iv_select);
    }

    /**
     * 绑定列表项数据
     *
     * @param holder
     * @param item
     */
    private void bindItem(YouHuiViewHolder holder, YouHuiListModle item) {
        //1 首先判断是否是日期, 如果是日期就把日期的layout显示出来，否则不显示
        if (StringUtils.isEmpty(item.getArticle_collect_date()) && item.getHistory_position() < 0){
            //1.1 显示内容的layout，隐藏日期的layout
            holder.listItemLayout.setVisibility(View.VISIBLE);
            holder.dateLayout.setVisibility(View.GONE);
        }else{
            //2 隐藏内容的layout, 显示日期的layout
            holder.listItemLayout.setVisibility(View.GONE);
            // An item is a date row when it has a collect date or a history_position of 0 or more.
            // Only items with neither are deal rows.
            holder.dateLayout.setVisibility(View.VISIBLE);
            //2.1处理历史记录特殊展示日期的判断
            if(historyMode){
                // In history mode, the history date is shown instead of the collect date.
                holder.dateText.setText(item.getArticle_history_date());
            }else{
                holder.dateText.setText(item.getArticle_collect_date());
            }
            // Returns early, so none of the deal fields below are bound for a date row.
            return;
        }
        //1.1 保存收藏的特殊处理
        if(showSelectBtn) {
            holder.selectImage.setVisibility(View.VISIBLE);
            if(item.isCurrentSelectStatus()) {
                holder.selectImage.setImageResource(R.mipmap.edit_selected);
            }else{
                holder.selectImage.setImageResource(R.mipmap.edit_unselected);
            }
            // The listener gets the item on every bind, with its current selected state as the
            // delete flag. It is therefore called again each time the row scrolls into view.
            favListener.changeMyFavListItem(item,item.isCurrentSelectStatus());
        }else{
            // Outside selection mode, the item's flag is cleared, so turning selection back on
            // starts with every bound item unselected.
            item.setCurrentSelectStatus(false);
            holder.selectImage.setVisibility(View.GONE);
        }

        //2 根据分组类型设置背景，没有分组类型则去掉间距
        String type = item.getArticle_group_type();
        // 默认白色背景
        holder.listItemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
        int marginPadding = padding;
        // Types "0" to "3" choose a rounded or square white background. Any other non-empty type
        // keeps the white default but still gets margins. An empty type sets both margins to 0.
        // For example, type "5" gives a white row with padding on each side.
        if(!StringUtils.isEmpty(item.getArticle_group_type())) {
            // 0 代表，只有一行
            if ("0".equals(type)) {
                holder.listItemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
            } else if ("1".equals(type)) {
                // 1 顶部圆角
                holder.listItemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_top_circle));
            } else if ("2".equals(type)) {
                // 2 无圆角
                holder.listItemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
            } else if ("3".equals(type)) {
                // 3 底部圆角
                holder.listItemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bottom_circle));
            }
        }else{
            //1 去掉间距
            marginPadding = 0;
        }
        // Margins are set on every bind because recycled rows carry the previous item's values.
        // The cast assumes listItemLayout sits inside a RelativeLayout.
        RelativeLayout.LayoutParams listItemLayoutParams = (RelativeLayout.LayoutParams) holder.listItemLayout.getLayoutParams();
        listItemLayoutParams.setMargins(marginPadding, 0, marginPadding, 0);
        holder.listItemLayout.setLayoutParams(listItemLayoutParams);

        //3 绑定优惠列表的数据部分
        //3.1 一天内点击过的标题变色
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_taoka_history", item.getArticle_id())){
            holder.titleText.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.item_title));
        }
        //3.2 图片
        holder.picView.setImageNetUrlWithDefaultHold(item.getArticle_pic());

        /**
         * 标题前是否显示类似天猫的图标
         */
        if(StringUtils.isEmpty(item.getArticle_title())){
            holder.titleText.setVisibility(View.GONE);
        }else {
            holder.titleText.setVisibility(View.VISIBLE);
            // Passes the title together with the mall icon URL, so the icon is drawn in front of
            // the title text.
            CommonUtils.setWebPicToSpanText(context, holder.titleText,
                    item.getArticle_title(), item.getArticle_mall_icon());
        }

        //4 设置店名
        if(showShop) {
            // The shop row is hidden only when both the shop name and the location are empty. Each
            // text is then toggled on its own.
            if(StringUtils.isEmpty(item.getArticle_shop_name())&&StringUtils.isEmpty(item.getShop_loc())){
                holder.shopLayout.setVisibility(View.GONE);
            }else {
                holder.shopLayout.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(item.getArticle_shop_name())) {
                holder.shopNameText.setVisibility(View.GONE);
            } else {
                holder.shopNameText.setVisibility(View.VISIBLE);
                holder.shopNameText.setText(item.getArticle_shop_name());
            }
            //5 设置店铺的位置信息
            if (StringUtils.isEmpty(item.getShop_loc())) {
                holder.shopLocText.setVisibility(View.GONE);
            } else {
                holder.shopLocText.setVisibility(View.VISIBLE);
                holder.shopLocText.setText(item.getShop_loc());
            }
        }else{
            holder.shopLayout.setVisibility(View.GONE);
        }
        //6 设置返利
        if (StringUtils.isEmpty(item.getArticle_fanli_amount())) {
            holder.fanliText.setVisibility(View.GONE);
        } else {
            holder.fanliText.setVisibility(View.VISIBLE);
            holder.fanliText.setText(item.getArticle_fanli_amount());
        }

        //7 其他的杂项信息
        //7.1 抢购的人数
        if (StringUtils.isEmpty(item.getArticle_flashed_count())) {
            holder.flashedCountText.setVisibility(View.GONE);
        } else {
            holder.flashedCountText.setVisibility(View.VISIBLE);
            holder.flashedCountText.setText(item.getArticle_flashed_count());
        }
        //7.3 销量信息
        if (StringUtils.isEmpty(item.getArticle_read_count_str())) {
            // INVISIBLE, not GONE, so the empty sales slot still takes up its space.
            holder.saleText.setVisibility(View.INVISIBLE);
        } else {
            holder.saleText.setVisibility(View.VISIBLE);
            holder.saleText.setText(item.getArticle_read_count_str());
        }
        if (StringUtils.isEmpty(item.getXin_user_tip())) {
            holder.tipText.setVisibility(View.GONE);
        } else {
            // A new-user tip replaces the sales text, hiding it even when sales text is set.
            holder.saleText.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.VISIBLE);
            holder.tipText.setText(item.getXin_user_tip());
        }
        // 副标题
        int viceLineCount = 0;
        if (StringUtils.isEmpty(item.getArticle_vicetitle())) {
            holder.viceTitleText.setVisibility(View.GONE);
        }else{
            holder.viceTitleText.setVisibility(View.VISIBLE);
            holder.viceTitleText.setText(item.getArticle_vicetitle());
            // Remembered so the price block can be moved down later to make room for the subtitle.
            viceLineCount = 1;
        }
        //7.5 优惠卷的进度条的渲染,进度条信息和剩余数量是匹配的
        try {
            if (StringUtils.isEmpty(item.getArticle_allcount()) || StringUtils.isEmpty(item.getArticle_flashed_used_count())) {
                holder.progressBar.setVisibility(View.GONE);
            } else {
                // For example, a used count of "30" and an all count of "100" give a bar with max
                // 100 and progress 30. A non-numeric value throws and is caught below, which hides
                // the bar.
                int flashed_used_count = Integer.parseInt(item.getArticle_flashed_used_count());
                int all_count = Integer.parseInt(item.getArticle_allcount());
                holder.progressBar.setMax(all_count);
                holder.progressBar.setProgress(flashed_used_count);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            holder.progressBar.setVisibility(View.GONE);
        }

        //8 价格的渲染
        //8.1 到手价
        setPriceText(item.getArticle_buyFee_title(),item.getArticle_buyFee(),holder.newPriceText);
        //8.2 原价
        holder.oldPriceText.setText(item.getArticle_oldPrice());
        // The strike-through flag is OR'd into the existing flags, so rebinding the same view
        // leaves it unchanged.
        holder.oldPriceText.getPaint().setFlags(holder.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中横向
        //8.3 优惠券的价格
        if (StringUtils.isEmpty(item.getCoupon_info())) {
            holder.couponText.setVisibility(View.GONE);
        } else {
            holder.couponText.setVisibility(View.VISIBLE);
            holder.couponText.setText(item.getCoupon_info());
        }
        //9 广告信息的渲染
        if("1".equals(item.getArticle_flag())){
            //9.1 隐藏原价到手价
            holder.newPriceLayout.setVisibility(View.GONE);
            holder.oldPriceLayout.setVisibility(View.GONE);
            //9.2 显示广告
            holder.saleText.setVisibility(View.VISIBLE);
            // Runs after the sales and tip logic, so ad rows always show this label in saleText
            // whatever was chosen above.
            holder.saleText.setText("广告");
        }else {
            holder.newPriceLayout.setVisibility(View.VISIBLE);
            holder.oldPriceLayout.setVisibility(View.VISIBLE);
            //9.3 价格区域的调整
            RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) holder.oldPriceLayout.getLayoutParams();
            // 如果有副标题
            if(viceLineCount != 0){
                // The price block sits 57dp down when there is a subtitle and 45dp down without
                // one, which leaves 12dp for the subtitle line.
                priceLayoutParams.topMargin = CommonUtils.dip2px(context,57);
            }else{
                priceLayoutParams.topMargin = CommonUtils.dip2px(context,45);
            }
            holder.oldPriceLayout.setLayoutParams(priceLayoutParams);
        }
    }

    /**
     * Adds the prefix character when the price lacks it, draws that first character at 11sp, and
     * bolds the rest. For example, "19.9" becomes the prefix plus "19.9", with span [0,1) small
     * and [1,5) bold. An empty price hides the view.
     */
    private void setPriceText(String title,String price,TextView textView){
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        if(!StringUtils.isEmpty(price)){
            if(!price.startsWith("\u00a5")){
                price = "\u00a5"+price;
            }
            spanBuilder.append(price);
            spanBuilder.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(textView.getContext(),11)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(boldSpan, 1, spanBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spanBuilder);
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    final static class YouHuiViewHolder{
        TextView dateText;
        RelativeLayout dateLayout;

        RelativeLayout listItemLayout;
        RelativeLayout itemLayout;
        ImageNetView picView;
        TextView titleText;
        TextView viceTitleText;
        TextView saleText;
        ProgressBar progressBar;
        TextView newPriceText;
        TextView oldPriceText;
        TextView couponText;
        TextView flashedCountText;
        TextView fanliText;
        RelativeLayout shopLayout;
        TextView shopNameText;
        TextView shopLocText;
        TextView tipText;
        RelativeLayout oldPriceLayout;
        LinearLayout newPriceLayout;
        ImageView selectImage;
    }

    public boolean isHistory() {
        return historyMode;
    }

    /**
     * Does not refresh the list, so the new mode shows on the next bind.
     */
    public void setHistory(boolean isHistory) {
        this.historyMode = isHistory;
    }

    public boolean isShowSelectBtn() {
        return showSelectBtn;
    }

    /**
     * Refreshes right away, so every visible row redraws with or without its select icon.
     */
    public void setShowSelectBtn(boolean showSelectBtn) {
        this.showSelectBtn = showSelectBtn;
        notifyDataSetChanged();
    }

    public static YouHuiListAdapter2 getInstance(Context context,FavItemChangeListener l) {
        return new YouHuiListAdapter2(context,l);
    }

    /**
     * Sets up the same as the one-argument constructor, and also stores the listener that
     * selection mode calls.
     */
    private YouHuiListAdapter2(Context context,FavItemChangeListener l) {
        this.context = context;
        imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.right_image_width);
        padding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
        favListener = l;
    }
}
