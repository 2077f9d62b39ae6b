/*
 * A RecyclerView adapter that draws every BannerModle in one of three item styles, chosen by mode
 * flags rather than by view type: a time bar when timeToBuy or timeLimit is set, a
 * picture-and-title tile when taoKeNine is set, and otherwise a navigation tab showing a title or
 * a picture from banner_params. The flags and itemWidth are read when holders are created and
 * again when they are bound, so they should be set before the list is first shown. onBind marks
 * the item view selected when its position equals the public selectedPosition, and each bind
 * method then reads that state to pick colors, images or backgrounds. viewGroup remembers the last
 * view bound at each position, and the two getFirstSelectPosition methods choose the item to
 * select first.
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

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BarAdapter extends BaseRecyclerAdapter<BannerModle> {
    private Context context;
    /**
     * -1 means no item is selected; a change only shows once the affected rows are bound again,
     * because onBind is the only place the selected state is applied.
     */
    public int selectedPosition = -1;
    /**
     * Zero or less keeps the layout's own width and uses item_youhui_navigation; a positive width
     * switches to item_youhui_navigation1 and is forced onto each navigation item in
     * bindNavigationViews.
     */
    private int itemWidth = -1;

    private boolean hasLine = true;

    private boolean timeToBuy = false;//是否时间购

    private boolean showSearchHead = false;

    private boolean taoKeNine = false;

    private boolean timeLimit = false;//限时抢购

    private boolean home = false;

    /**
     * Maps each position to the item view last bound there; entries are overwritten on rebind and
     * never removed here, so a stored view may since have been reused for another position.
     */
    public HashMap<Integer, View> viewGroup = new HashMap<>();

    private BarAdapter(Context context) {
        this.context = context;
    }

    private BarAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * The constructors are private, so these factories are the only way to build the adapter.
     */
    public static BarAdapter getInstance(Context context) {
        return new BarAdapter(context);
    }

    public static BarAdapter getInstance(Context context, int itemWidth) {
        return new BarAdapter(context, itemWidth);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public boolean isHome() {
        return home;
    }

    /**
     * Applies only in timeLimit mode: returns the index of the first banner whose banner_flag is
     * exactly "1", so flags ["0","1","1"] give 1; with no match, no data or another mode it
     * returns 0.
     */
    public int getFirstSelectPosition() {
        int position = 0;
        if (timeLimit) {
            List<BannerModle> banners = getmDatas();
            if (banners != null && banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    BannerModle banner = banners.get(i);
                    if ("1".equals(banner.getBanner_flag())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Applies only in timeToBuy mode: each banner's banner_params give a start and end time in
     * yyyyMMddHHmmss form, and the first banner whose window holds date is returned, with the
     * start inclusive and the end exclusive, so a date equal to the end time does not match that
     * banner.
     */
    public int getFirstSelectPosition(Date date) {
        int position = 0;
        if (timeToBuy) {
            List<BannerModle> banners = getmDatas();
            if (banners != null && banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    BannerModle banner = banners.get(i);
                    HashMap<String, String> bannerParams = JsonUtil.jsonObjectToMap(banner.getBanner_params());
                    if (bannerParams != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String start = bannerParams.get("starttimehour");
                        String finish = bannerParams.get("endtimehour");
                        try {
                            Date startDate = sdf.parse(start);
                            Date finishDate = sdf.parse(finish);

                            if ((date.equals(startDate) || date.after(startDate)) && date.before(finishDate)) {
                                return i;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return position;
    }

    public boolean isShowSearchHead() {
        return showSearchHead;
    }

    public boolean isTimeToBuy() {
        return timeToBuy;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        if (timeToBuy) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_time_bar, parent, false);
            return new TimeBarViewHolder(view);
        } else if (timeLimit) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_time_bar, parent, false);
            return new TimeBarViewHolder(view);
        } else if (taoKeNine) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_taoke_nine_bar, parent, false);
            return new TaokeNineViewHolder(view);
        } else {
            if (itemWidth > 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_youhui_navigation1, parent, false);
                return new NavigationViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_youhui_navigation, parent, false);
                return new NavigationViewHolder(view);
            }
        }
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setShowSearchHead(boolean showSearchHead) {
        this.showSearchHead = showSearchHead;
    }

    public void setTaoKeNine(boolean taoKeNine) {
        this.taoKeNine = taoKeNine;
    }

    public void setTimeLimit(boolean timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTimeToBuy(boolean timeToBuy) {
        this.timeToBuy = timeToBuy;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, BannerModle item) {
        // The selected state is set before the bind methods run, because they read
        // itemView.isSelected() to choose colors, images and the selected background.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        if (holder instanceof NavigationViewHolder) {
            bindNavigationItem((NavigationViewHolder) holder, item);
        } else if (holder instanceof TimeBarViewHolder) {
            bindTimeBarItem((TimeBarViewHolder) holder, item, position);
        } else if (holder instanceof TaokeNineViewHolder) {
            bindTaokeNineItem((TaokeNineViewHolder) holder, item, position);
        }
        viewGroup.put(position, holder.itemView);
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView selectedLine;
        TextView titleView;
        ImageNetView picView;

        public NavigationViewHolder(View view) {
            super(view);
            bindNavigationViews(this, view);
        }
    }

    /**
     * Runs once per holder at creation, so changes to itemWidth, hasLine, showSearchHead or home
     * reach only holders created afterwards. The inflated view has layout params because it was
     * inflated against the parent without attaching, which lets the width be overwritten here.
     */
    private void bindNavigationViews(NavigationViewHolder holder, View contentView) {
        holder.contentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_content);
        holder.titleView = (TextView) contentView.findViewById(R.id.tv);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.width = itemWidth;
            contentView.setLayoutParams(params);
        }
        holder.selectedLine = (TextView) contentView.findViewById(R.id.selected_line);
        if (hasLine) {
            holder.selectedLine.setVisibility(View.VISIBLE);
        } else {
            holder.selectedLine.setVisibility(View.GONE);
        }
        // Search-head style hides the underline and strips the background and padding, and sets
        // the title height to 20dp on the home screen or 34dp elsewhere.
        if (showSearchHead) {
            holder.selectedLine.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundDrawable(null);
            holder.contentLayout.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
            if (home) {
                titleParams.height = CommonUtils.dip2px(context, 20);
            } else {
                titleParams.height = CommonUtils.dip2px(context, 34);
            }
        }
        holder.picView = (ImageNetView) contentView.findViewById(R.id.inv_bar_pic);
    }

    /**
     * A banner with no bar_pic in banner_params, or with params that do not parse into a map, is
     * drawn as a text tab; otherwise it is drawn as a picture tab and the title and line are
     * hidden.
     */
    private void bindNavigationItem(NavigationViewHolder holder, BannerModle banner) {
        HashMap<String, String> bannerParams = JsonUtil.jsonObjectToMap(banner.getBanner_params());
        if (bannerParams == null || StringUtils.isEmpty(bannerParams.get("bar_pic"))) {
            holder.picView.setVisibility(View.GONE);
            // Visibility of the line and title is set again on every bind, because a reused holder
            // may have had them hidden by the picture branch.
            if (hasLine) {
                holder.selectedLine.setVisibility(View.VISIBLE);
            } else {
                holder.selectedLine.setVisibility(View.GONE);
            }
            holder.titleView.setVisibility(View.VISIBLE);
            String title = banner.getBanner_title();
            holder.titleView.setText(title);
            if (showSearchHead) {
                holder.selectedLine.setVisibility(View.GONE);
                // In search-head style the selected tab gets main_color_new text on the selected
                // shape, and the others get white text on the plain shape.
                if (holder.itemView.isSelected()) {
                    holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.main_color_new));
                    holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_home_head_dao_han_item_bg_selected));
                } else {
                    holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_home_head_dao_han_item_bg));
                    holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.white));
                }
            } else {
                holder.selectedLine.setBackgroundResource(R.drawable.bg_taoka_navigation_line);
                holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.taoka_text_line_color));
            }
        } else {
            // The picture width is pic_radio times 40dp, so a ratio of 2.5 where 40dp is 80px
            // gives 200px; without pic_radio the layout's width is kept.
            if (!StringUtils.isEmpty(bannerParams.get("pic_radio"))) {
                double dWidth = Double.parseDouble(bannerParams.get("pic_radio")) * CommonUtils.dip2px(context, 40);
                RelativeLayout.LayoutParams picViewParams = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();
                picViewParams.width = (int) dWidth;
            }
            // A selected tab shows bar_pic_selected when one is given and falls back to bar_pic
            // otherwise.
            if (holder.itemView.isSelected()) {
                if (!StringUtils.isEmpty(bannerParams.get("bar_pic_selected"))) {
                    holder.picView.setImageNetUrl(bannerParams.get("bar_pic_selected"));
                } else {
                    holder.picView.setImageNetUrl(bannerParams.get("bar_pic"));
                }
            } else {
                holder.picView.setImageNetUrl(bannerParams.get("bar_pic"));
            }
            holder.picView.setVisibility(View.VISIBLE);
            holder.selectedLine.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
        }
    }

    class TimeBarViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout timeBarLayout;
        LinearLayout itemLayout;
        TextView timeView;
        TextView statusView;
        View bottomLine;
        View rightLine;

        public TimeBarViewHolder(View view) {
            super(view);
            bindTimeBarViews(this, view);
        }
    }

    private void bindTimeBarViews(TimeBarViewHolder holder, View contentView) {
        holder.timeBarLayout = (RelativeLayout) contentView.findViewById(R.id.rl_time_bar);
        holder.itemLayout = (LinearLayout) contentView.findViewById(R.id.ll_item);
        holder.timeView = (TextView) contentView.findViewById(R.id.tv_time);
        holder.statusView = (TextView) contentView.findViewById(R.id.tv_status);
        holder.bottomLine = contentView.findViewById(R.id.v_bottom_line);
        holder.rightLine = contentView.findViewById(R.id.v_right_line);
    }

    private void bindTimeBarItem(TimeBarViewHolder holder, BannerModle banner, int position) {
        RecyclerView.LayoutParams params;
        // Each item gets the screen width divided by the item count, capped at five, so on a
        // 1080px screen three items are 360px each and eight items are 216px each.
        if (getItemCount() > 5) {
            params = new RecyclerView.LayoutParams(ScreenUtils.getScreenWidth(context) / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new RecyclerView.LayoutParams(ScreenUtils.getScreenWidth(context) / getItemCount(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // The first item gets a 10dp left margin and the last a 10dp right margin; a single item
        // matches position 0 first and so gets only the left margin. New params are built on every
        // bind, so no margin carries over to a reused view.
        if (position == 0) {
            params.leftMargin = CommonUtils.dip2px(context, 10);
        } else if (position == getItemCount() - 1) {
            params.rightMargin = CommonUtils.dip2px(context, 10);
        }
        // Time-limit style drops the item background and uses larger text when the status view is
        // selected: 12 and 18 instead of 10 and 16.
        if (timeLimit) {
            holder.itemLayout.setBackgroundDrawable(null);
            if (holder.statusView.isSelected()) {
                holder.statusView.setTextSize(12);
                holder.timeView.setTextSize(18);
            } else {
                holder.statusView.setTextSize(10);
                holder.timeView.setTextSize(16);
            }

            holder.timeView.setTextColor(context.getResources().getColorStateList(R.color.time_limit_color));
            holder.statusView.setTextColor(context.getResources().getColorStateList(R.color.time_limit_color));
        } else {
            holder.timeView.setTextColor(context.getResources().getColorStateList(R.color.time_to_buy_color));
            holder.statusView.setTextColor(context.getResources().getColorStateList(R.color.time_to_buy_color));
        }
        holder.timeBarLayout.setLayoutParams(params);
        holder.timeView.setText(banner.getBanner_title());
        // The status line appears only when banner_vicetitle is non-empty.
        if (!StringUtils.isEmpty(banner.getBanner_vicetitle())) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(banner.getBanner_vicetitle());
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
    }


    class TaokeNineViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView titleView;
        ImageNetView picView;
        ImageView selectedBg;

        public TaokeNineViewHolder(View view) {
            super(view);
            bindTaokeNineViews(this, view);
        }
    }

    private void bindTaokeNineViews(TaokeNineViewHolder holder, View contentView) {
        holder.container = (FrameLayout) contentView.findViewById(R.id.fl_bar);
        holder.titleView = (TextView) contentView.findViewById(R.id.tv_title);
        holder.picView = (ImageNetView) contentView.findViewById(R.id.inv_pic);
        holder.selectedBg = (ImageView) contentView.findViewById(R.id.iv_bar_selected_bg);
    }

    private void bindTaokeNineItem(TaokeNineViewHolder holder, BannerModle banner, int position) {
        RecyclerView.LayoutParams params;
        // The width follows the same rule as the time bar but without edge margins, and the
        // selected background is shown only on the selected item.
        if (getItemCount() > 5) {
            params = new RecyclerView.LayoutParams(ScreenUtils.getScreenWidth(context) / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new RecyclerView.LayoutParams(ScreenUtils.getScreenWidth(context) / getItemCount(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        holder.container.setLayoutParams(params);
        holder.titleView.setText(banner.getBanner_title());
        holder.picView.setImageNetUrl(banner.getBanner_pic());
        if (holder.itemView.isSelected()) {
            holder.selectedBg.setVisibility(View.VISIBLE);
        } else {
            holder.selectedBg.setVisibility(View.GONE);
        }
    }
}
