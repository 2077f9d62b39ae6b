/*
 * Store detail screen with a collapsible store header, a paged list of deal rows, a sticky
 * category bar, and a go-up button with a visible/total count badge. requestData builds the URL in
 * buildRequestUrl, which uses the category endpoint with the selected hotYouhuiList entry's
 * parameters or the store endpoint. parseResponse turns the reply's rows into a bundle that
 * initArguments applies to the adapter. Pull-to-refresh goes through onSwipeRefresh and a delayed
 * runnable, and updateData resets paging to page 1 and re-requests the banner. Package-private
 * fields such as scroll state, running flags and headExpanded are shared with the helper listeners
 * and timers created here.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.FuLiNewAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.SetScrollLinearLayoutManager;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.view.TagListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallDetailNewFragment extends BaseHomeHeadListFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {

    SuperSwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    FuLiNewAdapter adapter;
    SetScrollLinearLayoutManager layoutManager;
    RelativeLayout mallHeadLayout;
    ImageNetView mallHeadImage;
    private TextView mallHeadTitle, mallHeadGotoFanli;
    TextView mallHeadFanli;
    /**
     * Pixel heights converted from 65, 110 and 150 dp when the header views are bound.
     */
    int headMinHeight, headMidHeight, headMaxHeight;
    /**
     * Each start method cancels both timers before starting its own, so only one header animation
     * runs at a time. onDestroy cancels both timers and sets them to null.
     */
    private CountDownTimer expandTimer, collapseTimer;

    RelativeLayout stickyLayout;
    RelativeLayout.LayoutParams stickyParams;
    private View stickySpaceView;
    private ImageView stickyMoreIcon;
    private RecyclerView stickyRecyclerView;
    private TextView searchContentView;
    private EditText searchEdit;

    /**
     * Read by updateGoUpVisibility: the badge and go-up icon appear only while this is above 1. It
     * is shown as the visible count, capped at the number of loaded rows.
     */
    int totalCount;
    int scrollDistance = 0;
    int scrollDirection = 0;
    boolean expandRunning = false;  //是否正在展开
    boolean collapseRunning = false;  //是否正在收起
    /**
     * Reset to 0 when a pull-to-refresh starts.
     */
    int scrollState = 0;
    boolean headExpanded = false;
    /**
     * Set by updateData. It is cleared only after updateStickyLayout attaches barAdapterSecond
     * without an exception, so a failed attach is retried on the next call.
     */
    private boolean adapterPending = true;  //吸顶列表是否需要重新设置适配器
    /**
     * Cleared at the start of each list request. It is set when buildRequestUrl picks the store
     * endpoint or when initArguments applies a page.
     */
    private boolean storeMode;

    ImageView goUpIcon;
    private View countLayout;
    private TextView visibleCountView, totalCountView;

    TagListView.TagClickListener tagListener = new MallTagClickListener(this);

    /**
     * The request is keyed in the cache by its full URL, so each category and page combination is
     * cached separately; the current isRefreshing value is handed to the request as well.
     */
    private void initYouHuiListHttpHelper() {
        storeMode = false;
        String url = buildRequestUrl();

        filterRequest = new BannerHttpRequest(activity, url, handler, 2);
        filterRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
        filterRequest.setCacheKey(url);
        filterRequest.setSaveTime(300);
        filterRequest.setRefresh(isRefreshing);
        filterRequest.getHttpRequest();
    }

    private String buildRequestUrl() {
        String interfaceUrl;
        HashMap<String, String> map = new LinkedHashMap<>();
        // isRefreshing skips category mode even when categories exist, so the first request after
        // updateData always goes to the store endpoint.
        if (hotYouhuiList != null && hotYouhuiList.size() > 0 && !isRefreshing) {
            // Category mode: the selected entry's banner_params JSON becomes the parameter map,
            // and its article_id, or "0" when empty, is sent as subcategoryno.
            map = JsonUtil.jsonObjectToMap(hotYouhuiList.get(barCurrentPosition).getBanner_params());
            interfaceUrl = ApiUrls.QUAN_YOUHUI_URL;
            if (!StringUtils.isEmpty(hotYouhuiList.get(barCurrentPosition).getArticle_id())) {
                map.put("subcategoryno", hotYouhuiList.get(barCurrentPosition).getArticle_id());
            } else {
                map.put("subcategoryno", "0");
            }
        } else {
            storeMode = true;
            map.put("type", "detail");
            map.put("site",arguments.getString("site"));
            interfaceUrl = ApiUrls.STORE_URL;
        }
        // Both modes page 20 rows at a time; pageindex is the current page, so currentPage 3 sends
        // pageindex=3.
        map.put("pagesize", "20");
        map.put("pageindex", String.valueOf(currentPage));
        if (!StringUtils.isEmpty(identifier)) {
            map.put("identifier", identifier);
        }
        return ApiUrls.getGetUrl(activity, interfaceUrl, map);
    }

    /**
     * Cancels any running timer first so two animations never resize the header at once. It then
     * starts a new timer over the image, fanli and goto-fanli layout params and stores it in
     * collapseTimer.
     */
    final void startCollapseAnim() {
        if (expandTimer != null) {
            expandTimer.cancel();
            expandRunning = false;
        }
        if (collapseTimer != null) {
            collapseTimer.cancel();
            collapseRunning = false;
        }
        /**
         * 收缩头部的动画
         */
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mallHeadImage.getLayoutParams();
        RelativeLayout.LayoutParams fanliParams = (RelativeLayout.LayoutParams) mallHeadFanli.getLayoutParams();
        RelativeLayout.LayoutParams gotoParams = (RelativeLayout.LayoutParams) mallHeadGotoFanli.getLayoutParams();

        collapseTimer = new ExpandTimer(this, 300, 10, imageParams, fanliParams, gotoParams);
        collapseRunning = true;
        collapseTimer.start();
        mallHeadTitle.setVisibility(View.VISIBLE);
        // Shows the title again and enlarges the fanli text to 22.
        mallHeadFanli.setTextSize(22f);
        headExpanded = false;
        // Turns off the layout manager's scroll flag; initArguments turns it back on when a page
        // is applied.
        layoutManager.setmSetCanScroll(false);
    }

    /**
     * Counterpart of startCollapseAnim: it cancels both timers, starts the timer stored in
     * expandTimer, hides the title and shrinks the fanli text to 18.
     */
    final void startHeadAnim() {
        if (collapseTimer != null) {
            collapseTimer.cancel();
            collapseRunning = false;
        }
        if (expandTimer != null) {
            expandTimer.cancel();
            expandRunning = false;
        }
        /**
         * 展开头部的动画
         */
        int distance = (int) StringUtils.getTextViewContentWidth(mallHeadFanli);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mallHeadImage.getLayoutParams();
        RelativeLayout.LayoutParams fanliParams = (RelativeLayout.LayoutParams) mallHeadFanli.getLayoutParams();
        RelativeLayout.LayoutParams gotoParams = (RelativeLayout.LayoutParams) mallHeadGotoFanli.getLayoutParams();

        expandTimer = new CollapseTimer(this, 300, 10, imageParams, distance, fanliParams, gotoParams);
        expandRunning = true;
        expandTimer.start();
        mallHeadTitle.setVisibility(View.GONE);
        mallHeadFanli.setTextSize(18f);
        headExpanded = true;
    }

    /**********
     * 商场主体
     **********/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only once; later calls reuse contentView.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.f_dynamic, container, false);
            activity.setImmerseLayout(contentView.findViewById(R.id.include_search_head), contentView.findViewById(R.id.rl_head_content));
            initNetErrorViews(contentView);
        }

        // A reused view may still be attached to the container from an earlier creation. Android
        // refuses to add a view that already has a parent, so it is detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timers stops further ticks from resizing header views after destruction.
        super.onDestroy();
        if (adapter != null) {
            adapter.destoryAction();
        }
        if (expandTimer != null) {
            expandTimer.cancel();
            expandTimer = null;
        }
        if (collapseTimer != null) {
            collapseTimer.cancel();
            collapseTimer = null;
        }
    }

    private void initCountViews(View contentView) {
        contentView.findViewById(R.id.iv_post_dynamic).setVisibility(View.INVISIBLE);
        goUpIcon = contentView.findViewById(R.id.iv_go_up);
        countLayout = contentView.findViewById(R.id.in_lv_count);
        visibleCountView = contentView.findViewById(R.id.tv_visible_count);
        totalCountView = contentView.findViewById(R.id.tv_total_count);
        // An is_pdd argument of exactly "1" switches both buttons to the youhui-colored circle
        // background.
        if ("1".equals(arguments.getString("is_pdd"))) {
            goUpIcon.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
            countLayout.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
        }
        goUpIcon.setOnClickListener(new ScrollTopClickListener(this));
        countLayout.setOnClickListener(new ScrollHeadClickListener(this));
    }

    private void initStickyView(View contentView) {
        stickySpaceView = contentView.findViewById(R.id.v_sticky_space);
        stickyRecyclerView = contentView.findViewById(R.id.sticky_recyclerView);
        // The sticky list shares youhuiLayoutManagerSecond, and updateStickyLayout gives it
        // barAdapterSecond.
        stickyRecyclerView.setLayoutManager(youhuiLayoutManagerSecond);
        stickyLayout = contentView.findViewById(R.id.rl_hot_houhui_sticky);
        // Hidden at start; updateData hides it again on every refresh.
        stickyLayout.setVisibility(View.GONE);
        stickyParams = (RelativeLayout.LayoutParams) stickyLayout.getLayoutParams();
        stickyMoreIcon = contentView.findViewById(R.id.iv_sticky_more);
        stickyMoreIcon.setVisibility(View.GONE);
        stickyMoreIcon.setOnClickListener(new RefreshAndHideListener(this));
    }

    /**
     * Runs from onCreateView when the layout is first inflated. It replaces the search box with a
     * tappable text entry and builds the rest of the screen.
     */
    @Override
    protected void initNetErrorViews(View contentView) {
        super.initNetErrorViews(contentView);
        searchEdit = contentView.findViewById(R.id.et_search);
        searchEdit.setVisibility(View.GONE);
        searchContentView = contentView.findViewById(R.id.tv_search_content);
        searchContentView.setVisibility(View.VISIBLE);
        searchContentView.setOnClickListener(new SearchEntryClickListener(this));
        initMallHeadViews(contentView);
        initRecyclerViews(contentView);
        initHeadView();
        // Needs the adapter created by initRecyclerViews, so the recycler setup has to come first.
        addFooterView(adapter);
        initStickyView(contentView);
        initCountViews(contentView);
    }

    private void initMallHeadViews(View contentView) {
        mallHeadLayout = contentView.findViewById(R.id.rl_mall_head);
        mallHeadImage = contentView.findViewById(R.id.inv_mall_head_img);
        mallHeadTitle = contentView.findViewById(R.id.tv_mall_head_title);
        mallHeadFanli = contentView.findViewById(R.id.tv_mall_head_fanli);
        mallHeadGotoFanli = contentView.findViewById(R.id.tv_mall_head_goto_fanli);
        headMinHeight = CommonUtils.dip2px(activity, 65.0F);
        headMidHeight = CommonUtils.dip2px(activity, 110.0F);
        headMaxHeight = CommonUtils.dip2px(activity, 150.0F);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initRecyclerViews(View contentView) {
        swipeRefreshLayout = contentView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
        recyclerView = contentView.findViewById(R.id.rlv_dynamic);
        layoutManager = new SetScrollLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // onDestroy calls destoryAction on this adapter.
        adapter = FuLiNewAdapter.getInstance(activity);
        recyclerView.setAdapter(adapter);

        // These listeners receive this fragment and work on its package-private fields.
        recyclerView.setOnScrollListener(new DetailScrollListener(this));
        adapter.setOnItemClickListener(new YouHuiItemClickListener(this));
        adapter.setFuLiMoreClick(new FuLiClickListener(this));
    }

    @Override
    protected void finishLoading() {
        super.finishLoading();
        // Also stops the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void requestData() {
        initYouHuiListHttpHelper();
    }

    /**
     * Expects a "rows" field holding a JSON array of deal rows. A missing field or a malformed
     * array throws and is caught, which leaves only an error_msg in the bundle.
     */
    @Override
    protected void parseResponse(JSONObject jsonObj, Bundle bundle) {
        try {
            String result = jsonObj.getString("rows");
            if (result != null) { //请求返回有效数据
                List<YouHuiListModle> rows = JsonUtil.jsonArrayToBeanList(new JSONArray(result), YouHuiListModle.class);
                bundle.putSerializable("rows", (Serializable) rows);
                bundle.putBoolean("requset_ok", true);
            } else {
                bundle.putString("error_msg", "数据解析异常");
            }
        } catch (Exception e) {
            bundle.putString("error_msg", "数据解析异常");
        }
    }

    /**
     * Applies one parsed page: it re-enables list scrolling, then shows the no-data view, replaces
     * or appends rows, or sets the footer state for an empty page.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        layoutManager.setmSetCanScroll(true);
        storeMode = true;
        List<YouHuiListModle> rows = (List<YouHuiListModle>) bundle.getSerializable("rows");

        // Empty first page with nothing else on screen: shows the no-data view. If the bundle
        // carries storeinfoBannerModel, it opens that banner and finishes this activity instead.
        if (1 == currentPage && rows.size() == 0 && !hasAnyContentVisible()) {
            noDataView.setVisibility(View.VISIBLE);
            isLoading = true;
            if (bundle.containsKey("storeinfoBannerModel")) {
                BannerModle bannerModle = (BannerModle) bundle.getSerializable("storeinfoBannerModel");
                activity.hotCategoryClickAction(bannerModle);
                activity.finish();
            }
            return;
        }
        if (noDataView.isShown()) {
            noDataView.setVisibility(View.GONE);
        }
        // Page 1 replaces the loaded rows and later pages append. isLoading is false after rows
        // are added and true after an empty page: an empty page 2 sets footer state 3, and an
        // empty page 1 with other content visible sets -1.
        if (rows.size() > 0) {//加载刷新更多数据
            if (1 == currentPage) {//刷新数据
                adapter.getmDatas().clear();
            }
            adapter.addDatas(rows);
            isLoading = false;
            setFooterState(adapter, 0);
        } else {
            if (currentPage > 1) {
                setFooterState(adapter, 3);
            } else {
                setFooterState(adapter, -1);
            }
            isLoading = true;
        }
    }

    @Override
    protected void handleDataMessage(Message msg) {
        super.handleDataMessage(msg);
    }

    @Override
    protected String getRequestUrl() {
        return null;
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return null;
    }

    @Override
    protected void onRequestFailed() {

    }

    /**
     * Fills the store header from the banner, or hides it when the banner is null, keeping
     * storeBannerShown in step.
     */
    @Override
    protected void showStoreBanner(BannerModle bannerModel) {
        super.showStoreBanner(bannerModel);
        if (bannerModel != null) {
            storeBannerShown = true;
            mallHeadLayout.setVisibility(View.VISIBLE);
            mallHeadImage.setCircleImage(bannerModel.getBanner_pic());
            mallHeadTitle.setText(bannerModel.getBanner_title());
            // len marks where the version text starts, so only that text gets main_color: a
            // 4-character vicetitle and a 3-character version color characters 4 up to 7, with 7
            // excluded.
            int len = 0;
            SpannableStringBuilder spn = new SpannableStringBuilder();
            if (!StringUtils.isEmpty(bannerModel.getBanner_vicetitle())) {
                spn.append(bannerModel.getBanner_vicetitle());
                len += bannerModel.getBanner_vicetitle().length();
            }
            if (!StringUtils.isEmpty(bannerModel.getBanner_version())) {
                spn.append(bannerModel.getBanner_version());
                spn.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), len, len + bannerModel.getBanner_version().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!StringUtils.isEmpty(bannerModel.getBanner_flag())) {
                spn.append(bannerModel.getBanner_flag());
            }
            mallHeadFanli.setText(spn);
            mallHeadGotoFanli.setText(bannerModel.getSub_name());
            // Tapping goto-fanli hands this banner to BannerClickListener3.
            mallHeadGotoFanli.setOnClickListener(new BannerClickListener3(this, bannerModel));
        } else {
            mallHeadLayout.setVisibility(View.GONE);
            storeBannerShown = false;
        }
    }

    @Override
    protected void initViews(View headView) {
        adapter.setHeaderView(headView);
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    protected void onLoadComplete() {

    }

    @Override
    protected void bindData() {

    }

    /**
     * true enables pull-to-refresh and false disables it; the null check covers calls made before
     * the views are bound.
     */
    @Override
    protected void setScrollEnabled(boolean pause) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(pause);
        }
    }

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {

    }

    /**
     * Locks list scrolling and resets scrollState, then runs MallDetailUpdateRunnable on the
     * refresh layout 2000 ms later.
     */
    @Override
    public void onSwipeRefresh() {
        layoutManager.setmSetCanScroll(false);
        scrollState = 0;
        swipeRefreshLayout.postDelayed(new MallDetailUpdateRunnable(this), 2000);
    }

    /**
     * Restarts paging from page 1 and keeps the previous page in prePage. isRefreshing forces the
     * next list request to the store endpoint, adapterPending makes the sticky bar re-attach its
     * adapter, and the selected category returns to position 0.
     */
    @Override
    public void updateData() {
        super.updateData();
        isLoading = false;
        prePage = currentPage;
        currentPage = 1;
        isRefreshing = true;
        adapterPending = true;
        barCurrentPosition = 0;
        stickyLayout.setVisibility(View.GONE);
        initBannerHttpHelper(urlParams);
        bannerRequest.getHttpRequest();
    }

    /**
     * Attaches barAdapterSecond to the sticky list once per refresh, showing the spacer and more
     * icon only when isBarMoreShown, then sets the sticky bar's top margin.
     */
    final void updateStickyLayout() {
        if (adapterPending && barAdapterSecond != null) {
            try {
                if (isBarMoreShown) {
                    stickySpaceView.setVisibility(View.VISIBLE);
                    stickyMoreIcon.setVisibility(View.VISIBLE);
                } else {
                    stickySpaceView.setVisibility(View.GONE);
                    stickyMoreIcon.setVisibility(View.GONE);
                }
                stickyRecyclerView.setAdapter(barAdapterSecond);
                adapterPending = false;
            } catch (Exception e) {
                adapterPending = true;
            }
        }
        // When checkAndroidVersionMoreFive returns true, the status bar height is added to the 269
        // dp margin.
        if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
            stickyParams.topMargin = CommonUtils.dip2px(activity, 269) + ScreenUtils.getStatusHeight(activity);
        } else {
            stickyParams.topMargin = CommonUtils.dip2px(activity, 269);
        }
    }

    /**
     * Copies the optional msg field into the bundle, null when absent, and marks the request as
     * succeeded.
     */
    @Override
    protected void parseExtra(JSONObject jsonObj, Bundle bundle, int requestType) {
        super.parseExtra(jsonObj, bundle, requestType);
        try {
            if (jsonObj.has("msg")) {
                bundle.putString("msg", jsonObj.getString("msg"));
            } else {
                bundle.putString("msg", null);
            }

            bundle.putBoolean("requset_ok", true);
        } catch (Exception e) {
            bundle.putString("error_msg", "数据解析异常");
        }
    }

    /**
     * Turns a deal row into a category banner and hands it to hotCategoryClickAction. Title and
     * sub-name are both the mall and title joined by a space, so mall A and title B give "A B".
     */
    void onYouHuiClick(YouHuiListModle youHuiListModle) {
        BannerModle bannerModel = new BannerModle();
        bannerModel.setSub_type("category");
        bannerModel.setSub_name(youHuiListModle.getArticle_mall() + " " + youHuiListModle.getArticle_title());
        bannerModel.setBanner_title(youHuiListModle.getArticle_mall() + " " + youHuiListModle.getArticle_title());
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("youhuitype", youHuiListModle.getArticle_link_type());
        paramMap.put("site", youHuiListModle.getArticle_site());
        bannerModel.setBanner_params(JsonUtil.mapToJSonStr(paramMap));
        activity.hotCategoryClickAction(bannerModel);
        //banner参数：youhuitype,site
    }

    /**
     * A dy above 5 shows the badge and go-up icon, and a dy below -5 hides only the badge. A
     * totalCount of 1 or less hides both.
     */
    void updateGoUpVisibility(int dy) {
        if (totalCount > 1) {
            if (dy > 5) {
                if (!countLayout.isShown()) {
                    countLayout.setVisibility(View.VISIBLE);
                }
                if (!goUpIcon.isShown()) {
                    goUpIcon.setVisibility(View.VISIBLE);
                }
                // Here the local totalCount is the loaded row count, not the field: a field value
                // of 25 with 20 rows loaded shows 20 of 20.
                int visibleCount = totalCount;
                int totalCount = adapter.getmDatas().size();
                if (visibleCount > totalCount) {
                    visibleCount = totalCount;
                }
                visibleCountView.setText("" + visibleCount);
                totalCountView.setText("" + totalCount);
            } else {
                if (dy < -5) {
                    if (countLayout.isShown()) {
                        countLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (countLayout.isShown()) {
                countLayout.setVisibility(View.GONE);
            }
            if (goUpIcon.isShown()) {
                goUpIcon.setVisibility(View.GONE);
            }
        }
    }
}
