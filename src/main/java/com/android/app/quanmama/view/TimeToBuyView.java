/*
 * Builds one section of a page from a HomeModle as a vertical stack of child views. setViewData
 * clears the view and reads the section show type. Type "21" takes its own path: a countdown
 * header followed by a vertical goods list, after which it returns. Type "5" gets a brand header
 * and other types a banner header, and both then add a horizontal strip of items. The non-"21"
 * path then sets margins, a background and bottom padding from showDivider, clipsType and
 * paddingEnabled, which the builders wrote earlier in the same call. One RecyclerView, created in
 * init, is reused on every call, and the last scroll listener is kept so sendRecyclerviewTrack can
 * report through it.
 */
package com.android.app.quanmama.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.FanLiAdapter;
import com.android.app.quanmama.adapter.HomeTimeToBuyAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.CountTimerModle;
import com.android.app.quanmama.bean.HomeModle;
import com.android.app.quanmama.bean.HomeSectionParamModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限时抢购视图
 */
public class TimeToBuyView extends LinearLayout {
    /**
     * Set once by init and used for resources, inflation and image loads in every builder below.
     */
    Context context;
    /**
     * Extra arguments handed to each scroll listener. The Bundle constructor sets it before init
     * runs, so init keeps that value. The other constructors leave it null, and init replaces null
     * with an empty Bundle.
     */
    Bundle bundle;
    /**
     * Set from the section on each setViewData call. It picks the header builder and decides how
     * addGridSection turns banner items into adapter data.
     */
    private String showType;
    /**
     * A pixel size read from a dimen resource in init. It is used for side margins, the top gap
     * when showDivider is set, the bottom padding, and the grid width reduction when clipsType is
     * set.
     */
    private int listPadding = 0;
    /**
     * The same instance serves every setViewData call. removeAllViews detaches it, and
     * addGridSection or addGoodsList adds it back only when they build a list.
     */
    private RecyclerView recyclerView;
    /**
     * The banner and brand builders reset this to false and set it true when section_params has
     * show_divider "1". setViewData then uses listPadding as the top margin.
     */
    private boolean showDivider = false;
    /**
     * Only written and read through setList and isList in this class.
     */
    boolean listMode = false;
    private boolean homeMode = false;
    /**
     * Holds the listener created by the most recent grid or goods list build. setViewData does not
     * reset this field, so after a call that builds no list it still refers to the earlier
     * listener.
     */
    private MyRecyclerViewOnScrollListener<BaseModle> scrollListener;
    /**
     * The most recent timer view, either found in the countdown header or created by
     * addCountTimer. onDetachedFromWindow cancels it.
     */
    private CountTimerView countTimer;
    /**
     * Read from section_params by the banner or brand builder. A non-empty value gives side
     * margins and one of four backgrounds in setViewData, and narrows the grid width in
     * addGridSection.
     */
    private String clipsType;

    /**
     * Each constructor ends in init, which creates the RecyclerView and reads listPadding before
     * setViewData can use them.
     */
    public TimeToBuyView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Starts true. addScaleGoods sets it false, and nothing in this class sets it back to true.
     * Once a scale layout has been built, every later setViewData call on this instance applies
     * zero bottom padding.
     */
    private boolean paddingEnabled = true;

    public boolean isHome() {
        return homeMode;
    }

    public boolean isList() {
        return listMode;
    }

    /**
     * The timer is cancelled only when the context is a BaseActivity that is finishing. A detach
     * while the activity stays alive leaves the timer untouched.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            if (countTimer != null) {
                countTimer.cancelCountTimer();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Forwards the current RecyclerView to the last scroll listener. It does nothing until a list
     * has been built at least once.
     */
    public void sendRecyclerviewTrack() {
        if (scrollListener != null) {
            scrollListener.sendRecyclerviewData(recyclerView);
        }
    }

    /**
     * Must be called before setViewData. The header, grid and goods builders read homeMode to
     * choose drawables and whether to use the scale layout.
     */
    public void setHome(boolean homeMode) {
        this.homeMode = homeMode;
    }

    /**
     * Stores the flag for isList. No builder in this class reads it.
     */
    public void setList(boolean listMode) {
        this.listMode = listMode;
    }

    /**
     * Precondition: getBannerSectionContent must be non-null, because it is dereferenced at once.
     * The order is: header builder, then grid strip, then margins and background. This order
     * matters because the builders set showDivider, clipsType and paddingEnabled, which the final
     * step reads.
     */
    public void setViewData(HomeModle mHomeModle) {
        // Removing every child also detaches the reused RecyclerView. Android's addView rejects a
        // child that already has a parent, so the builders could not re-add it without this step.
        this.removeAllViews();
        // Without this, each call would stack another scroll listener on the shared RecyclerView.
        recyclerView.clearOnScrollListeners();
        BannerSectionModle banner = mHomeModle.getBannerSectionContent();
        showType = banner.getSection_show_type();
        LinkedList<BannerModle> orgItems = mHomeModle.getBannerList();
        // The "21" path returns before the layout step, so this view's margins, background and
        // padding stay as an earlier call left them.
        if ("21".equals(showType)) {
            addCountdownSection(banner, orgItems);
            return;
        } else if ("5".equals(showType)) {
            addBrandHeader(banner, orgItems);
        } else {
            // Banner headers are built only when section_params carries an image, but clipsType
            // and showDivider are still updated here.
            addBannerSection(banner);
        }
        // Runs for every type except "21". It adds nothing when the item list is null or empty.
        addGridSection(banner, orgItems);

        // The cast assumes the parent is a RelativeLayout or that no params have been set yet. Any
        // other params type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Example: showDivider true and listPadding 30 px give a top margin of 30. With clipsType
        // set, the margins become (30, 30, 30, 0).
        int top = 0;
        if (showDivider) {
            top = listPadding;
        }
        // Any clipsType value applies side margins. A value outside "0" to "3" gets the margins
        // but leaves the background unchanged.
        if (!StringUtils.isEmpty(clipsType)) {
            layoutParams.setMargins(listPadding, top, listPadding, 0);
            switch (clipsType) {
                case "0":
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
                    break;
                case "1":
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_top_circle));
                    break;
                case "2":
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
                    break;
                case "3":
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bottom_circle));
                    break;
            }
        } else {
            // With no clipsType, the white background and zero side margins are applied only while
            // the view has no background. Once a background exists, the margins from an earlier
            // call remain in the reused params.
            if (getBackground() == null) {
                setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
                layoutParams.setMargins(0, top, 0, 0);
            }
        }
        // A scale layout turns paddingEnabled off so its cards sit flush with the bottom edge.
        if (paddingEnabled) {
            setPadding(0, 0, 0, listPadding);
        } else {
            setPadding(0, 0, 0, 0);
        }
        // Needed because the params may be freshly created. Setting them again also makes the
        // margin changes take effect.
        setLayoutParams(layoutParams);
    }

    /**
     * Builds the horizontal item strip, or the three-card scale layout, under the header. All
     * parsing runs inside one try, so a single bad item drops the whole strip and nothing is
     * added.
     */
    private void addGridSection(BannerSectionModle banner, List<BannerModle> mOrgItems) {
        // Example: on a 1080 px screen with clipsType set and listPadding 30, the usable width is
        // 1080 - 60 = 1020.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (!StringUtils.isEmpty(clipsType)) {
            screenWidth -= listPadding * 2;
        }
        List<BaseModle> mDatas = new ArrayList<>();
        if (mOrgItems != null && mOrgItems.size() > 0) {
            try {
                for (int index = 0; index < mOrgItems.size(); index++) {
                    // Type "6" passes the BannerModle items through unchanged. Every other type
                    // parses each banner_postModel JSON into a YouHuiListModle.
                    if ("6".equals(showType)) {
                        mDatas.add(mOrgItems.get(index));
                    } else {
                        // For type "5", index 0 is skipped because addBrandHeader already shows it
                        // as the header.
                        if (!"5".equals(showType) || index != 0) {
                            BannerModle bannerModel = mOrgItems.get(index);
                            JSONObject postJson = new JSONObject(bannerModel.getBanner_postModel());
                            YouHuiListModle model = JsonUtil.jsonObjectToBean(postJson, YouHuiListModle.class);
                            // A non-empty isv code on the banner overrides the article icode
                            // parsed from the post model.
                            if (!StringUtils.isEmpty(bannerModel.getBanner_isv_code())) {
                                model.setArticle_icode(bannerModel.getBanner_isv_code());
                            }
                            mDatas.add(model);
                        }
                    }
                }
                // The preference is read with default "0", so the scale layout is the default once
                // there are more than three items in home mode.
                if (mDatas.size() > 3 && homeMode && "0".equals(PreferenceUtils.getString(context, "show_goods_scale_layout", "0"))) {
                    addScaleGoods(mDatas, false);
                } else {
                    int width = 0;
                    int height = 0;
                    // Example: column "4" and row "2" on a 1020 px width give items 255 px wide
                    // and 127 px high. A count that is not a number throws NumberFormatException,
                    // and the catch below drops the strip.
                    if ("6".equals(showType)) {
                        float column = Float.parseFloat(banner.getSection_column_count());
                        float row = Float.parseFloat(banner.getSection_row_count());
                        width = (int) (screenWidth / column);
                        height = (int) (width / row);
                    } else {
                        // With more than three items, each is 4/13 of the width, so about 3.25
                        // items are visible. That makes 313 px on a 1020 px width, against 340 px
                        // when width / 3 is used for three or fewer items.
                        if (mDatas.size() > 3) {
                            width = screenWidth * 4 / 13;
                        } else {
                            width = screenWidth / 3;
                        }
                    }
                    // Parsed again here because the adapter and the footer need the section's
                    // "more" settings.
                    JSONObject jsonObject = new JSONObject(banner.getSection_params());
                    HomeSectionParamModle param = JsonUtil.jsonObjectToBean(jsonObject, HomeSectionParamModle.class);
                    HomeTimeToBuyAdapter adapter = HomeTimeToBuyAdapter.getInstance(context, width, showType, param);
                    // Height is positive only for type "6", so other types keep the adapter's own
                    // item height.
                    if (height > 0) {
                        adapter.setItemHeight(height);
                    }
                    adapter.addDatas(mDatas);

                    // The footer is built only when hasMore is "1" and both moreAction and morePic
                    // are non-empty. Its params make it one item wide and as tall as the strip.
                    if (param != null && "1".equals(param.getHasMore()) && !StringUtils.isEmpty(param.getMoreAction()) && !StringUtils.isEmpty(param.getMorePic())) {
                        View footer = LayoutInflater.from(context).inflate(R.layout.item_timetobuy_footer, null);
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                        LinearLayout ll_title = (LinearLayout) footer.findViewById(R.id.ll_title);
                        // Both the title row and the image start hidden. The branch below then
                        // shows one of them.
                        ll_title.setVisibility(GONE);
                        TextView tv_more_aciton = (TextView) footer.findViewById(R.id.tv_more_action);
                        ImageNetView inv_more_action = (ImageNetView) footer.findViewById(R.id.inv_more_action);
                        inv_more_action.setVisibility(GONE);
                        footer.setLayoutParams(params);
                        adapter.setFooterView(footer);
                        if (!StringUtils.isEmpty(param.getMoreAction())) {
                            JSONObject morejsonobject = new JSONObject(param.getMoreAction());
                            BannerModle bannerModel = JsonUtil.jsonObjectToBean(morejsonobject, BannerModle.class);

                            if (!StringUtils.isEmpty(param.getMoreTitle())) {
                                tv_more_aciton.setText(param.getMoreTitle());
                            } else {
                                tv_more_aciton.setText("更多");
                            }

                            if (!StringUtils.isEmpty(param.getMorePic())) {
                                inv_more_action.setVisibility(VISIBLE);
                                ll_title.setVisibility(GONE);
                                inv_more_action.setImageNetUrlWithDefaultHold(param.getMorePic());
                            } else {
                                inv_more_action.setVisibility(GONE);
                                ll_title.setVisibility(VISIBLE);
                            }

                            // The click target is the BannerModle parsed from moreAction.
                            footer.setOnClickListener(new HotCategoryClickListener(this, bannerModel));
                        }
                    }
                    adapter.setOnItemClickListener(new TimeToBuyItemClickListener(this));
                    // A horizontal manager turns the adapter's items into a side-scrolling strip.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    // A new listener is created on every build and kept in the field for
                    // sendRecyclerviewTrack.
                    scrollListener = new TimeToBuyScrollListener(this, context, bundle);
                    // 添加滑动监听
                    recyclerView.addOnScrollListener(scrollListener);
                    // Added last so the strip sits below whichever header was added first.
                    LayoutParams recyclerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    this.addView(recyclerView, recyclerLayoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits the items into two groups. Items with an empty banner_postModel become title banners,
     * and the rest are parsed into goods. The first title banner becomes the countdown header, and
     * up to three more fill time slots. Every exception, including a null list, is swallowed, and
     * in that case nothing is added from that point on.
     */
    private void addCountdownSection(BannerSectionModle banner, List<BannerModle> orgItems) {
        try {
            List<BannerModle> bannerTitles = new LinkedList<>();
            List<YouHuiListModle> youHuiItems = new LinkedList<>();

            Iterator<BannerModle> bannerModleIterator = orgItems.iterator();
            while (bannerModleIterator.hasNext()) {
                BannerModle bannerModel = bannerModleIterator.next();
                if (StringUtils.isEmpty(bannerModel.getBanner_postModel())) {
                    bannerTitles.add(bannerModel);
                    continue;
                }
                JSONObject postJson = new JSONObject(bannerModel.getBanner_postModel());
                YouHuiListModle model = JsonUtil.jsonObjectToBean(postJson, YouHuiListModle.class);
                if (!StringUtils.isEmpty(bannerModel.getBanner_isv_code())) {
                    model.setArticle_icode(bannerModel.getBanner_isv_code());
                }
                youHuiItems.add(model);
            }
            // The first title banner is removed from the list, so only later titles become time
            // slots.
            if (bannerTitles.size() > 0) {
                BannerModle bannerModel = bannerTitles.get(0);
                bannerTitles.remove(0);
                View headerView = LayoutInflater.from(context).inflate(R.layout.item_head_xianshiqiang_new, null);
                RelativeLayout relativeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_xianshiqiang_head);
                // The two modes use different drawables for the header card.
                if (homeMode) {
                    relativeLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
                } else {
                    relativeLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_top_circle));
                }
                GlideLoader.getGlideOptions(false);
                // The title image loads asynchronously. The callback receives the header view so
                // it can fill it once the image arrives.
                ImageLoaderFacade.forceWrapper(0).loadByCallback(context, bannerModel.getBanner_pic(), new TitleImageCallback(this, headerView));

                //显示倒计时数据
                if (!StringUtils.isEmpty(bannerModel.getBanner_vicetitle())) {
                    CountTimerModle countTimerModel = new CountTimerModle();
                    countTimerModel.setTcd_second(bannerModel.getBanner_vicetitle());
                    int textWidth = CommonUtils.dip2px(context, 20);
                    CountTimerView countTimerView = (CountTimerView) headerView.findViewById(R.id.ctv_time);
                    // Kept so onDetachedFromWindow can cancel this timer.
                    countTimer = countTimerView;
                    countTimerView.setViewData(context, countTimerModel, textWidth, R.layout.count_timer_layout_fanli);
                    countTimerView.setTextHeight(textWidth);
                }

                headerView.findViewById(R.id.ll_title).setOnClickListener(new HotCategoryClickListener2(this, bannerModel));
                // At most three slots exist. For example, five remaining titles give dataSize 3,
                // and titles four and five are not shown.
                int dataSize = 0;
                if (bannerTitles.size() > 3) {
                    dataSize = 3;
                } else {
                    dataSize = bannerTitles.size();
                }
                if (dataSize > 0) {
                    headerView.findViewById(R.id.rl_time_data).setVisibility(View.VISIBLE);
                    List<View> layouts = new LinkedList<>();
                    layouts.add(headerView.findViewById(R.id.ll_item1));
                    layouts.add(headerView.findViewById(R.id.ll_item2));
                    layouts.add(headerView.findViewById(R.id.ll_item3));
                    List<TextView> times = new LinkedList<>();
                    times.add(((TextView) headerView.findViewById(R.id.tv_time1)));
                    times.add(((TextView) headerView.findViewById(R.id.tv_time2)));
                    times.add(((TextView) headerView.findViewById(R.id.tv_time3)));
                    List<TextView> status = new LinkedList<>();
                    status.add(((TextView) headerView.findViewById(R.id.tv_status1)));
                    status.add(((TextView) headerView.findViewById(R.id.tv_status2)));
                    status.add(((TextView) headerView.findViewById(R.id.tv_status3)));

                    int dataIndex = 0;
                    // Slots are filled from the right. With dataSize 2, delta is 1, so slots 1 and
                    // 2 show titles 0 and 1 and slot 0 is hidden. The loop runs exactly dataSize
                    // times, and the clamp keeps dataIndex within the list.
                    int delta = 3 - dataSize;
                    for (int index = delta; index < 3; index++) {
                        layouts.get(index).setVisibility(View.VISIBLE);
                        BannerModle bannerTitleModel = bannerTitles.get(dataIndex);
                        layouts.get(index).setOnClickListener(new TimeToBuyBannerClickListener(this, bannerTitleModel));
                        times.get(index).setText(bannerTitleModel.getBanner_title());
                        status.get(index).setText(bannerTitleModel.getBanner_vicetitle());
                        // Flag "1" marks a slot as highlighted, with the main color, white status
                        // text and a framed background. Any other value uses gray text and no
                        // background.
                        if ("1".equals(bannerTitleModel.getBanner_flag())) {
                            times.get(index).setTextColor(context.getResources().getColor(R.color.main_color));
                            status.get(index).setTextColor(context.getResources().getColor(R.color.white));
                            status.get(index).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_fanli_frame));
                        } else {
                            times.get(index).setTextColor(context.getResources().getColor(R.color.gray));
                            status.get(index).setTextColor(context.getResources().getColor(R.color.gray));
                            status.get(index).setBackgroundDrawable(null);
                        }
                        dataIndex++;
                        if (dataIndex >= dataSize) {
                            dataIndex = dataSize - 1;
                        }
                    }
                    // The leading delta slots had no title assigned, so they are hidden.
                    for (int i = 0; i < delta; i++) {
                        layouts.get(i).setVisibility(View.GONE);
                    }
                } else {
                    headerView.findViewById(R.id.rl_time_data).setVisibility(View.GONE);
                }
                // The countdown header has a fixed height of 70 dp.
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 70f));
                this.addView(headerView, layoutParams);
            } else if (youHuiItems.size() > 0) {
                View headerView = LayoutInflater.from(context).inflate(R.layout.item_head_xianshiqiang_null, null);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 10f));

                this.addView(headerView, layoutParams);
                YouHuiListModle youHuiListModelFirst = youHuiItems.get(0);
                youHuiListModelFirst.setArticle_group_type("1");
            }
            // Runs after either header, or with no header at all. It adds nothing when youHuiItems
            // is empty.
            addGoodsList(banner, youHuiItems);
        } catch (Exception e) {
        }
    }

    /**
     * Adds a header only when section_params has an image. clipsType and showDivider are updated
     * even when no header is built.
     */
    private void addBannerSection(BannerSectionModle banner) {
        try {
            showDivider = false;
            JSONObject jsonObject = new JSONObject(banner.getSection_params());
            HomeSectionParamModle param = JsonUtil.jsonObjectToBean(jsonObject, HomeSectionParamModle.class);
            if ("1".equals(param.getShow_divider())) {
                showDivider = true;
            }
            LinearLayout parentLayout = null;
            LinearLayout sonLayout = null;
            if (!StringUtils.isEmpty(param.getImg())) {
                parentLayout = new LinearLayout(context);
                sonLayout = new LinearLayout(context);
                final ImageNetView imageView = new ImageNetView(context);
                // The header image loads asynchronously. The callback holds the ImageNetView so it
                // can receive the result.
                ImageLoaderFacade.forceWrapper(0).loadByCallback(context, param.getImg(), new TimeToBuyImageCallback(this, imageView));
                sonLayout.addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Stored here, even when no header follows, for setViewData's margin and background
            // step.
            clipsType = param.getClipsType();
            if (!StringUtils.isEmpty(param.getImgBg())) {
                if (sonLayout == null) {
                    sonLayout = new LinearLayout(context);
                }
                // The background image loads into sonLayout. sonLayout is attached below only when
                // parentLayout exists.
                loadLayoutBackground(sonLayout, param.getImgBg());
            }
            if (parentLayout != null) {
                // The value named width is used as the header height. Example: a 1080 px screen
                // and ratio 7.2 give 150 px. With no ratio, it stays WRAP_CONTENT.
                float[] ratio = banner.getHeightRatio();
                int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (ratio != null && ratio.length > 0) {
                    width = (int) (ScreenUtils.getScreenWidth(context) / ratio[0]);
                }
                // A countdown appears only when an end time is given. tcd_hp, when present, sets
                // the text size as a fraction of the header height.
                if (!StringUtils.isEmpty(param.getEndTime())) {
                    CountTimerModle countTimerModle = new CountTimerModle();
                    countTimerModle.setTcd_date(param.getEndTime());
                    if (!StringUtils.isEmpty(param.getTcd_hp())) {
                        countTimerModle.setTcd_hp(param.getTcd_hp());
                    }
                    addCountTimer(sonLayout, countTimerModle, width);
                }
                // The "more" label needs hasMore "1" and a moreAction. It falls back to a fixed
                // label when moreStr is empty.
                if ("1".equals(param.getHasMore()) && !StringUtils.isEmpty(param.getMoreAction())) {
                    TextView textView = new TextView(context);
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    textView.setTextSize(12);
                    textView.setTextColor(context.getResources().getColor(R.color.gray));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.expand_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                    if (!StringUtils.isEmpty(param.getMoreStr())) {
                        textView.setText(param.getMoreStr());
                    } else {
                        textView.setText("全部");
                    }
                    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    textLayoutParams.weight = 21f;
                    sonLayout.addView(textView, textLayoutParams);
                    JSONObject moreJson = new JSONObject(param.getMoreAction());
                    BannerModle bannerModle = JsonUtil.jsonObjectToBean(moreJson, BannerModle.class);
                    // The click listener sits on the whole header row, not just on the label.
                    sonLayout.setOnClickListener(new TimeToBuyHotTagClickListener(this, bannerModle));
                }
                // One params object, with the header height, is shared by both sonLayout and
                // parentLayout.
                LayoutParams sonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
                sonLayout.setPadding(CommonUtils.dip2px(context, 10f), 0, 0, 0);
                // In home mode the header becomes a rounded card on a divider-colored strip.
                if (homeMode) {
                    sonLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
                    parentLayout.setBackgroundColor(context.getResources().getColor(R.color.divider_new));
                }
                parentLayout.addView(sonLayout, sonLayoutParams);
                this.addView(parentLayout, sonLayoutParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @方法名 : addCountTimer
     * @描述 : 添加倒计时控件
     */
    private void addCountTimer(LinearLayout parentLayout, CountTimerModle countTimerModle, int height) {
        // Example: tcd_hp "0.3" with a height of 150 gives a text size of 45 px. Without tcd_hp
        // the size is 14 dp.
        float textSize;
        if (!StringUtils.isEmpty(countTimerModle.getTcd_hp())) {
            textSize = Float.parseFloat(countTimerModle.getTcd_hp()) * height;
        } else {
            textSize = CommonUtils.dip2px(context, 14);
        }
        // Replaces any earlier timer reference, so onDetachedFromWindow cancels only this newest
        // timer.
        countTimer = new CountTimerView(context, countTimerModle, textSize);
        int textHeight = (int) textSize;
        countTimer.setTextHeight(textHeight);

        int width = 0;
        // The width allows four text heights plus 40 dp when tcd_showms is "1", or three text
        // heights plus 30 dp otherwise. Example: 45 px text at density 3 gives 135 + 90 = 225 px.
        if ("1".equals(countTimerModle.getTcd_showms())) {
            width = textHeight * 4 + CommonUtils.dip2px(context, 40);
        } else {
            width = textHeight * 3 + CommonUtils.dip2px(context, 30);
        }

        // The height is text height plus 10 dp. It falls back to WRAP_CONTENT only when textSize
        // is zero or below.
        int timerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (textSize > 0) {
            timerHeight = textHeight + CommonUtils.dip2px(context, 10);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, timerHeight);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        parentLayout.addView(countTimer, layoutParams);
    }

    /**
     * An empty URL paints the layout white instead of loading an image.
     */
    private void loadLayoutBackground(final LinearLayout linearLayout, String url) {
        if (StringUtils.isEmpty(url)) {
            if (context != null) {
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            return;
        }
        try {
            // Skips the load when the Activity is finishing, so no request starts for a closing
            // screen.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // The callback receives the target layout so it can apply the loaded image as its
            // background.
            ImageLoaderFacade.forceWrapper(0).loadByCallback(context, url, new TimeToBuyBackgroundCallback(this, linearLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets showDivider and clipsType, and keeps both reset when there are no items. The first
     * item's post model fills the brand header. addGridSection later skips that same item for type
     * "5".
     */
    private void addBrandHeader(BannerSectionModle bannerSectionModle, List<BannerModle> mOrgItems) {
        try {
            showDivider = false;
            clipsType = null;
            if (mOrgItems != null && mOrgItems.size() > 0) {
                JSONObject jsonObject = new JSONObject(bannerSectionModle.getSection_params());
                HomeSectionParamModle param = JsonUtil.jsonObjectToBean(jsonObject, HomeSectionParamModle.class);
                clipsType = param.getClipsType();
                if ("1".equals(param.getShow_divider())) {
                    showDivider = true;
                }
                BannerModle bannerModel = mOrgItems.get(0);
                // When the first item is null, no header is shown. clipsType "3" is then turned
                // into "0", which applies a different background in setViewData.
                if (bannerModel != null) {
                    JSONObject postJson = new JSONObject(bannerModel.getBanner_postModel());
                    YouHuiListModle model = JsonUtil.jsonObjectToBean(postJson, YouHuiListModle.class);
                    // The brand header has a fixed height of 70 dp.
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 70f));
                    View headerView = LayoutInflater.from(context).inflate(R.layout.item_head_brand_new, null);
                    ImageNetView inv_brand_logo = (ImageNetView) headerView.findViewById(R.id.inv_brand_logo);
                    inv_brand_logo.setImageNetUrlWithDefaultHold(model.getArticle_mall_icon());
                    ((TextView) headerView.findViewById(R.id.tv_title)).setText(model.getArticle_title());
                    ((TextView) headerView.findViewById(R.id.tv_vice_title)).setText(model.getArticle_vicetitle());
                    ((TextView) headerView.findViewById(R.id.tv_goods_count)).setText(model.getArticle_allcount());
                    ((TextView) headerView.findViewById(R.id.tv_tag)).setText(model.getArticle_read_count_str());
                    // Tapping anywhere on the header passes the parsed header model to the
                    // listener.
                    headerView.setOnClickListener(new TimeToBuyYouHuiClickListener(this, model));
                    this.addView(headerView, layoutParams);
                } else {
                    if ("3".equals(clipsType)) {
                        clipsType = "0";
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds the vertical goods list under the countdown header. The "more" footer is inflated
     * whenever hasMore is "1". Its image and click listener are set only when moreAction parses.
     * Parse failures are swallowed, so the list is still built, with or without a footer.
     */
    private void addGoodsList(BannerSectionModle banner, List<YouHuiListModle> youHuiItems) {
        if (youHuiItems != null && youHuiItems.size() > 0) {
            View moreView = null;
            try {
                JSONObject jsonObject = new JSONObject(banner.getSection_params());
                HomeSectionParamModle param = JsonUtil.jsonObjectToBean(jsonObject, HomeSectionParamModle.class);
                if (param != null && "1".equals(param.getHasMore())) {
                    moreView = LayoutInflater.from(context).inflate(R.layout.item_footer_fanli_more, null);
                    if (!StringUtils.isEmpty(param.getMoreAction())) {
                        JSONObject moreJson = new JSONObject(param.getMoreAction());
                        BannerModle bannerModle = JsonUtil.jsonObjectToBean(moreJson, BannerModle.class);
                        ImageNetView inv_more_action = (ImageNetView) moreView.findViewById(R.id.inv_more_action);
                        if (!StringUtils.isEmpty(bannerModle.getBanner_pic())) {
                            inv_more_action.setVisibility(View.VISIBLE);
                            inv_more_action.setImageNetUrlForGlideWithDefaultHold(bannerModle.getBanner_pic());
                        } else {
                            inv_more_action.setVisibility(View.GONE);
                        }
                        moreView.setOnClickListener(new BannerClickListener(this, bannerModle));
                    }
                }
            } catch (Exception e) {
            }

            // Uses the same scale condition as addGridSection. The goods are copied into a
            // BaseModle list because addScaleGoods takes that type.
            if (youHuiItems.size() > 3 && homeMode && "0".equals(PreferenceUtils.getString(context, "show_goods_scale_layout", "0"))) {
                List<BaseModle> mDatas = new ArrayList<>();
                for (YouHuiListModle model : youHuiItems) {
                    mDatas.add(model);
                }
                addScaleGoods(mDatas, true);
                // In the scale layout the footer becomes a 25 dp text row added below the cards
                // rather than inside a list.
                if (moreView != null) {
                    moreView.findViewById(R.id.ll_footer_bg).setVisibility(View.GONE);
                    moreView.findViewById(R.id.tv_more_aciton).setVisibility(VISIBLE);
                    moreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 25)));
                    this.addView(moreView);
                }
                // Returns so the RecyclerView is not re-added in the scale layout.
                return;
            }

            try {
                BaseRecyclerAdapter adapter = FanLiAdapter.getInstance(context);
                if (moreView != null) {
                    // Inside the list the footer shows its background variant at 40 dp high. This
                    // is the reverse of the scale branch.
                    moreView.findViewById(R.id.ll_footer_bg).setVisibility(View.VISIBLE);
                    moreView.findViewById(R.id.tv_more_aciton).setVisibility(GONE);
                    moreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 40)));
                    adapter.setFooterView(moreView);
                } else {
                    // With no footer, the last item is marked group type "3" instead.
                    int yhCount = youHuiItems.size();
                    if (yhCount > 0) {
                        YouHuiListModle youHuiListModelend = youHuiItems.get(yhCount - 1);
                        youHuiListModelend.setArticle_group_type("3");
                    }
                }
                adapter.addDatas(youHuiItems);
                adapter.setOnItemClickListener(new YouHuiItemClickCallback(this));

                // A default LinearLayoutManager is vertical, unlike the horizontal strip in
                // addGridSection.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                // A separate listener class from the grid's. It is stored for
                // sendRecyclerviewTrack in the same way.
                scrollListener = new TimeToBuyScrollListener2(this, context, bundle);
                // 添加滑动监听
                recyclerView.addOnScrollListener(scrollListener);
                LayoutParams recyclerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.addView(recyclerView, recyclerLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the first three items as fixed cards. It sets paddingEnabled false, which setViewData
     * reads afterwards. margin adds 10 dp on each side. With fewer than three items it returns
     * before changing anything.
     */
    private void addScaleGoods(List<BaseModle> mDatas, boolean margin) {
        try {
            if (mDatas == null || mDatas.size() < 3) {
                return;
            }
            paddingEnabled = false;
            View scaleLayout = LayoutInflater.from(context).inflate(R.layout.item_scale_goods_list, null);
            View scaleItem1 = scaleLayout.findViewById(R.id.cv_goods_1);
            // The items are cast to YouHuiListModle. Any exception, including a failed cast, is
            // swallowed before addView, so no cards appear.
            YouHuiListModle model1 = (YouHuiListModle) mDatas.get(0);
            bindGoodsItem(scaleItem1, model1, 0);

            View scaleItem2 = scaleLayout.findViewById(R.id.cv_goods_2);
            YouHuiListModle model2 = (YouHuiListModle) mDatas.get(1);
            bindGoodsItem(scaleItem2, model2, 1);

            View scaleItem3 = scaleLayout.findViewById(R.id.cv_goods_3);
            YouHuiListModle model3 = (YouHuiListModle) mDatas.get(2);
            bindGoodsItem(scaleItem3, model3, 2);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (margin) {
                linearLayoutParams.setMargins(CommonUtils.dip2px(context, 10), 0, CommonUtils.dip2px(context, 10), 0);
            }
            this.addView(scaleLayout, linearLayoutParams);

            // The animation starts only when there are more items than cards, beginning at offset
            // 0.
            if (mDatas.size() > 3) {
                startScaleAnimation(scaleItem1, scaleItem2, scaleItem3, mDatas, 0);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 开启三个商品依次放大的动画
     */
    final void startScaleAnimation(View scaleView1, View scaleView2, View scaleView3, final List<BaseModle> mDatas, int offset) {
        // An offset at or past the data size wraps to 0. offset % 3 picks the card, so offset 4
        // selects scaleView2. ScaleOutTask is posted on that card after 3000 ms with all three
        // cards, the offset and the data.
        View scaleView;
        if (offset >= mDatas.size()) {
            offset = 0;
        }
        switch (offset % 3) {
            case 2:
                scaleView = scaleView3;
                break;
            case 1:
                scaleView = scaleView2;
                break;
            case 0:
            default:
                scaleView = scaleView1;
                break;
        }
        // Stops any animation still running on the chosen card before the next step is scheduled.
        scaleView.clearAnimation();
        scaleView.postDelayed(new ScaleOutTask(this, scaleView1, offset, mDatas, scaleView, scaleView2, scaleView3), 3000);

    }

    /**
     * Fills one card from the model. Every view looked up here is used without a null check,
     * except iv_goods_over and inv_mall_icon. The click listener receives the card's index, 0 to
     * 2, along with the model.
     */
    void bindGoodsItem(View view, final YouHuiListModle model, final int itemIndex) {
        ImageNetView item_img = (ImageNetView) view.findViewById(R.id.inv_item_img);
        ImageView iv_goods_over = (ImageView) view.findViewById(R.id.iv_goods_over);
        ImageView inv_item_img_hold = (ImageView) view.findViewById(R.id.inv_item_img_hold);
        ImageNetView inv_mall_icon = (ImageNetView) view.findViewById(R.id.inv_mall_icon);
        TextView tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
        TextView tv_brand_info = (TextView) view.findViewById(R.id.tv_brand_info);
        TextView tv_item_action = (TextView) view.findViewById(R.id.tv_item_action);
        TextView tv_return_money = (TextView) view.findViewById(R.id.tv_return_money);
        TextView tv_get_money = (TextView) view.findViewById(R.id.tv_get_money);
        TextView tv_fanli = (TextView) view.findViewById(R.id.tv_fanli);
        LinearLayout ll_quan = (LinearLayout) view.findViewById(R.id.ll_quan);
        RelativeLayout rl_hot_sell = (RelativeLayout) view.findViewById(R.id.rl_hot_sell);
        TextView tv_sell_tip = (TextView) view.findViewById(R.id.tv_sell_tip);
        TextView tv_left_top_label = (TextView) view.findViewById(R.id.tv_left_top_label);
        TextView tv_right_bottom_label = (TextView) view.findViewById(R.id.tv_right_bottom_label);
        ImageNetView iv_top_right = (ImageNetView) view.findViewById(R.id.iv_pic_label);

        view.setOnClickListener(new YouHuiItemClickListener(this, model, itemIndex));

        // The card width is a third of the screen. For example, 1080 px gives 360.
        int itemWidth = ScreenUtils.getScreenWidth(context) / 3;

        if (iv_goods_over != null) {
            iv_goods_over.setVisibility(View.GONE);
            // The overlay is hidden first and shown only for action flag "3", so reused cards
            // never keep an earlier overlay.
            if (!StringUtils.isEmpty(model.getArticle_action_flag())) {
                String flag = model.getArticle_action_flag();
                switch (flag) {
                    case "3":
                        iv_goods_over.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        if (StringUtils.isEmpty(model.getArticle_label_text())) {
            tv_left_top_label.setVisibility(View.GONE);
        } else {
            tv_left_top_label.setVisibility(View.VISIBLE);
            tv_left_top_label.setText(model.getArticle_label_text());
            // GradientDrawable takes x and y radius pairs for the top-left, top-right,
            // bottom-right and bottom-left corners. These values round the top-left and
            // bottom-right corners by 5 dp.
            GradientDrawable gradientDrawable = new GradientDrawable();
            float radii[] = new float[8];
            radii[0] = CommonUtils.dip2px(context, 5);
            radii[1] = CommonUtils.dip2px(context, 5);
            radii[2] = 0;
            radii[3] = 0;
            radii[4] = CommonUtils.dip2px(context, 5);
            radii[5] = CommonUtils.dip2px(context, 5);
            radii[6] = 0;
            radii[7] = 0;
            gradientDrawable.setCornerRadii(radii);
            if (!StringUtils.isEmpty(model.getArticle_label_color())) {
                // Color.parseColor throws on a malformed value. addScaleGoods catches the
                // exception before its addView, so no cards are shown.
                gradientDrawable.setColor(Color.parseColor(model.getArticle_label_color()));
            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }
            tv_left_top_label.setBackground(gradientDrawable);
        }

        if (StringUtils.isEmpty(model.getArticle_discount_label_text())) {
            tv_right_bottom_label.setVisibility(View.GONE);
        } else {
            tv_right_bottom_label.setVisibility(View.VISIBLE);
            tv_right_bottom_label.setText(model.getArticle_discount_label_text());
            // The typeface is loaded from the app's assets each time a label is bound.
            tv_right_bottom_label.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bold.otf"));
            GradientDrawable gradientDrawable = new GradientDrawable();
            // These are the label's own layout params, reused on every bind. Each case sets the
            // opposite anchors to 0 to clear rules left by an earlier location. A missing location is
            // placed as an unknown one.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_right_bottom_label.getLayoutParams();
            switch (StringUtils.nullStrToEmpty(model.getArticle_discount_label_location())) {
                //左上
                case "0":
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

                    // Rounds the top-left and bottom-right corners.
                    gradientDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0, CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0});
                    break;

                //右上
                case "1":
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    // Rounds the top-right and bottom-left corners. The left-bottom case below
                    // uses the same pattern.
                    gradientDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0, CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5)});
                    break;

                //左下
                case "2":
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

                    gradientDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0, CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5)});
                    break;

                //右下
                case "3":
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    // The right-bottom and default cases both round the top-left and bottom-right
                    // corners.
                    gradientDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0, CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0});
                    break;

                //默认右下
                default:
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, item_img.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

                    gradientDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0, CommonUtils.dip2px(context, 5), CommonUtils.dip2px(context, 5), 0, 0});
                    break;
            }
            if (!StringUtils.isEmpty(model.getArticle_discount_label_color())) {
                gradientDrawable.setColor(Color.parseColor(model.getArticle_discount_label_color()));
            } else {
                gradientDrawable.setColor(context.getResources().getColor(R.color.main_color));
            }

            tv_right_bottom_label.setBackground(gradientDrawable);
        }

        // This changes the image's own params object, then gives that same object to the
        // placeholder, so both share a height. Example: 360 px minus 16 dp at density 3 gives 312
        // px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_img.getLayoutParams();
        layoutParams.height = itemWidth - CommonUtils.dip2px(context, 16);
        inv_item_img_hold.setLayoutParams(layoutParams);

        // The corner picture label shows only when the model has a label pic URL.
        if (StringUtils.isEmpty(model.getArticle_label_pic())) {
            iv_top_right.setVisibility(View.GONE);
        } else {
            iv_top_right.setVisibility(View.VISIBLE);
            iv_top_right.setImageNetUrlWithDefaultHold(model.getArticle_label_pic());
        }

        item_img.setImageNetUrlWithDefaultHold(model.getArticle_pic());
        if (!StringUtils.isEmpty(model.getArticle_title())) {
            tv_item_title.setVisibility(View.VISIBLE);
            tv_item_title.setText(model.getArticle_title());
        } else {
            tv_item_title.setVisibility(View.GONE);
        }

        if (inv_mall_icon != null) {
            if (!StringUtils.isEmpty(model.getArticle_mall_icon())) {
                inv_mall_icon.setVisibility(View.VISIBLE);
                inv_mall_icon.setImageNetUrlWithDefaultHold(model.getArticle_mall_icon());
            } else {
                inv_mall_icon.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isEmpty(model.getArticle_price())) {
            tv_return_money.setVisibility(View.GONE);
        } else {
            tv_return_money.setVisibility(View.VISIBLE);
            tv_return_money.setText(model.getArticle_price());
        }
        // Every ¥ sign (U+00A5) is removed, not only the leading one. For example, "¥19.9" becomes
        // "19.9".
        String amount = model.getArticle_buyFee();
        if (amount.startsWith("\u00a5")) {
            amount = amount.replace("\u00a5", "");
        }
        tv_get_money.setText(amount);

        // The action text above the price appears only when buyFee_title is set.
        if (!StringUtils.isEmpty(model.getArticle_buyFee_title())) {
            tv_item_action.setVisibility(View.VISIBLE);
            tv_item_action.setText(model.getArticle_buyFee_title());
        } else {
            tv_item_action.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(model.getArticle_fanli_amount())) {
            tv_fanli.setVisibility(View.GONE);
        } else {
            tv_fanli.setVisibility(View.VISIBLE);
            tv_fanli.setText(model.getArticle_fanli_amount());
            // The fanli text is fitted to one line in the width left over. That is the card width
            // minus 41 dp minus the visible price text's measured width.
            if (itemWidth > 0 && tv_return_money.getVisibility() == View.VISIBLE) {
                StringUtils.setTextViewStrForSingleLine(tv_fanli, itemWidth - CommonUtils.dip2px(context, 41) - StringUtils.getTextViewContentWidth(tv_return_money), 10f);
            }
        }

        if (StringUtils.isEmpty(model.getArticle_pre_sales())) {
            rl_hot_sell.setVisibility(View.GONE);
        } else {
            rl_hot_sell.setVisibility(View.VISIBLE);
            tv_sell_tip.setText(model.getArticle_pre_sales());
        }

        if (StringUtils.isEmpty(model.getArticle_mall())) {
            // INVISIBLE rather than GONE keeps the brand row's space, so cards without a mall stay
            // aligned with the others.
            tv_brand_info.setVisibility(View.INVISIBLE);
        } else {
            tv_brand_info.setVisibility(View.VISIBLE);
            tv_brand_info.setText(model.getArticle_mall());
        }
    }

    /**
     * The constructor used for XML inflation, with attributes.
     */
    public TimeToBuyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeToBuyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before setViewData, because it creates the RecyclerView and reads listPadding. The
     * vertical orientation stacks the header above the list or strip.
     */
    private void init(Context context) {
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        // Keeps a bundle set by the Bundle constructor. A null one, from the other constructors or
        // a null argument, becomes an empty Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        recyclerView = new RecyclerView(context);
        listPadding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
    }

    /**
     * The only constructor that sets bundle. It sets it before init so init does not replace it.
     */
    public TimeToBuyView(Context context, Bundle bundle) {
        super(context);
        this.bundle = bundle;
        this.init(context);
    }
}
