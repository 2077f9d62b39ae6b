/*
 * Shows a paged, pull-to-refresh list of dynamic posts under a home header. Around the list sit a
 * sticky category bar, a go-up button with a visible/total counter, and a button for writing a
 * post. updateData resets paging to page 1 and reloads the banners. requestData builds a GET
 * address from the selected bar category, the current banner's parameters and the fragment
 * arguments, and starts a cached request. parseResponse and parseExtra turn responses into a
 * Bundle, which initArguments merges into the adapter while setting the footer state.
 */
package com.android.app.quanmama.fragment.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.WritePostActivity;
import com.android.app.quanmama.adapter.DynamicItemSimpleAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.fragment.BaseHomeHeadListFragment;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.view.TagListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynaticListFragment extends BaseHomeHeadListFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener  {
    /**
     * Request code checked in onActivityResult; a RESULT_OK carrying it opens the post editor.
     */
    private static final int REQUEST_POST_DYNAMIC = 1;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    TagListView.TagClickListener tagClickListener = new DynaticListTagClickListener(this);
    RecyclerView recyclerView;
    DynamicItemSimpleAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Copy of the last non-empty section list; bannerIndex picks the entry whose banner_params are
     * merged into list requests.
     */
    private LinkedList<BannerModle> bannerList;
    private int bannerIndex = 0;

    RelativeLayout stickyLayout;
    private View stickySpaceView;
    private RecyclerView stickyRecyclerView;
    private ImageView stickyMoreView;

    int itemCount;
    ImageView goUpView;
    private View countLayout;
    private TextView visibleCountView;
    private TextView totalCountView;
    private ImageView postView;

    /**
     * 0 means not logged in, as read from preferences in checkLogin; onActivityResult sets it to
     * 1.
     */
    private int loginFlag;
    /**
     * Stays true until bindStickyAdapter manages to attach the sticky adapter; updateData sets it
     * again on every refresh.
     */
    private boolean adapterDirty = true;

    /**
     * Starts the list request for currentPage. The reply goes to this fragment's handler under
     * REQUEST_SECTION, is parsed by HomeDataAnalyzer, and is cached under its own address with a
     * save time of 300.
     */
    private void initYouHuiListHttpHelper() {
        String url =  buildRequestUrl();
        filterRequest = new BannerHttpRequest(activity, url, this.handler, REQUEST_SECTION);
        filterRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
        filterRequest.setCacheKey(url);
        filterRequest.setSaveTime(300);
        filterRequest.setRefresh(isRefreshing);
        filterRequest.getHttpRequest();
        // Cleared once the request is sent; initArguments sets it back to true when a parsed page
        // is applied.
        finishPending = false;
    }

    /**
     * Builds the parameter map in layers, where later puts overwrite earlier keys. The base comes
     * from the selected bar category's banner_params, else from the url_params argument, else a
     * map holding only youhuitype. Over that go the current banner's params, then url_params if
     * youhuitype is still absent, then identifier, pagesize and pageindex. Example: a category
     * with params {youhuitype: 3} and article id 12, on page 2, gives youhuitype=3,
     * subcategoryno=12, pagesize=20, pageindex=2.
     */
    private String buildRequestUrl() {
        HashMap<String, String> params = null;
        String baseUrl = "";

        if (hotYouhuiList != null && hotYouhuiList.size() > 0) {
            params = JsonUtil.jsonObjectToMap(hotYouhuiList.get(barCurrentPosition).getBanner_params());
            if (params != null) {
                if (!StringUtils.isEmpty(hotYouhuiList.get(barCurrentPosition).getArticle_id())) {
                    params.put("subcategoryno", hotYouhuiList.get(barCurrentPosition).getArticle_id());
                } else {
                    // An empty article id still sends subcategoryno, as "0".
                    params.put("subcategoryno", "0");
                }
            }
        } else {
            params = (HashMap<String, String>) arguments.getSerializable("url_params");
        }

        if (params == null) {
            params = new HashMap<String, String>();
            // A youhuitype stored as a String is used as-is. Otherwise Bundle.getString falls back
            // to the int value as text, which is "0" when the key is absent.
            params.put("youhuitype", arguments.getString("youhuitype", String.valueOf(arguments.getInt("youhuitype"))));
        }

        if (bannerList != null && bannerList.size() > 0) {
            // Banner parameters override any keys the base map already has.
            params.putAll(JsonUtil.jsonObjectToMap(bannerList.get(bannerIndex).getBanner_params()));
        }

        // url_params is merged only when no layer so far supplied youhuitype, and it then
        // overwrites any keys it shares with the map.
        if (! params.containsKey("youhuitype")) {
            HashMap<String, String> map = (HashMap<String, String>) arguments.getSerializable("url_params");
            if (map != null) {
                params.putAll(map);
            }
        }

        if (!StringUtils.isEmpty(identifier)) {
            params.put("identifier", identifier);
        }

        // Each page holds 20 rows; pageindex is the 1-based currentPage that updateData resets to
        // 1.
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(currentPage));

        // A missing or empty url argument falls back to the default list endpoint.
        baseUrl = arguments.getString("url", "");
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = ApiUrls.QUAN_YOUHUI_URL;
        }

        return ApiUrls.getGetUrl(activity, baseUrl, params);
    }

    /**
     * Binds the category adapter to the sticky bar once per refresh. The more button and its
     * spacer show only when isBarMoreShown is set.
     */
    final void bindStickyAdapter() {
        // Does nothing until the base class has created barAdapterSecond.
        if (adapterDirty && barAdapterSecond != null) {
            try {
                if (isBarMoreShown) {
                    stickySpaceView.setVisibility(View.VISIBLE);
                    stickyMoreView.setVisibility(View.VISIBLE);
                } else {
                    stickySpaceView.setVisibility(View.GONE);
                    stickyMoreView.setVisibility(View.GONE);
                }
                stickyRecyclerView.setAdapter(barAdapterSecond);
                adapterDirty = false;
            } catch (Exception ex) {
                // On failure, such as views not yet found, the flag stays set so the next call
                // tries again.
                adapterDirty = true;
            }
        }
    }

    /**
     * Writes youhuitype 19 into the fragment's own arguments Bundle before opening the editor with
     * it, so later reads of youhuitype from arguments also see 19.
     */
    final void openPostActivity() {
        arguments.putString("youhuitype", "19");
        activity.openActivity(WritePostActivity.class, arguments, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // loginFlag 1 is the value checkLogin treats as logged in, so the editor opens at once.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_POST_DYNAMIC) {
            loginFlag = 1;
            openPostActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and reused whenever the fragment's view is
        // recreated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.f_dynamic, container, false);
            initNetErrorViews(contentView);
        }
        // A view can have only one parent, so the reused view must be detached from its old
        // container before it is returned.
        if (contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is still null if onCreateView never ran.
        if (adapter != null) {
            adapter.destoryAction();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSwipeRefresh() {
        // Posting through the refresh layout runs the refresh task on the main thread after 2000
        // ms.
        swipeRefreshLayout.postDelayed(new DynamicRefreshTask(this), 2000L);
    }

    @Override
    public void updateData() {
        super.updateData();
        isLoading = false;
        // prePage keeps the page number in use before paging restarts at 1.
        prePage = currentPage;
        currentPage = 1;
        isRefreshing = true;
        adapterDirty = true;
        // Hides the sticky bar and marks its adapter for rebinding, because the header and
        // categories are about to be reloaded.
        stickyLayout.setVisibility(View.GONE);
        // The banner request is rebuilt from urlParams and sent each time.
        initBannerHttpHelper(urlParams);
        bannerRequest.getHttpRequest();
    }

    /**
     * A downward scroll of more than 5 px shows the counter and the go-up button and refreshes the
     * counter text.
     * An upward scroll of more than 5 px hides the counter. With itemCount 1 or less, both are
     * hidden.
     */
    void updateVisibleCount(int dy) {
        if (itemCount > 1) {
            if (dy > 5) {
                if (!countLayout.isShown()) {
                    countLayout.setVisibility(View.VISIBLE);
                }
                if (!goUpView.isShown()) {
                    goUpView.setVisibility(View.VISIBLE);
                }
                // Caps the shown count at the loaded row count: with itemCount 25 and 20 rows
                // loaded, the counter reads 20 / 20.
                int visibleCount = itemCount;
                int listSize = adapter.getmDatas().size();
                if (visibleCount > listSize) {
                    visibleCount = listSize;
                }
                visibleCountView.setText(visibleCount + "");
                totalCountView.setText(listSize + "");
            } else if (dy < -5 && countLayout.isShown()) {
                countLayout.setVisibility(View.GONE);
            }
        } else {
            if (countLayout.isShown()) {
                countLayout.setVisibility(View.GONE);
            }
            if (goUpView.isShown()) {
                goUpView.setVisibility(View.GONE);
            }
        }
    }

    private void initStickyViews(View rootView) {
        stickySpaceView = rootView.findViewById(R.id.v_sticky_space);
        stickyRecyclerView = (RecyclerView)rootView.findViewById(R.id.sticky_recyclerView);
        // A LayoutManager can serve only one RecyclerView, so youhuiLayoutManagerSecond must not
        // be attached anywhere else.
        stickyRecyclerView.setLayoutManager(youhuiLayoutManagerSecond);
        stickyLayout = (RelativeLayout)rootView.findViewById(R.id.rl_hot_houhui_sticky);
        // The sticky bar starts hidden.
        stickyLayout.setVisibility(View.GONE);
        stickyMoreView = (ImageView)rootView.findViewById(R.id.iv_sticky_more);
        stickyMoreView.setVisibility(View.GONE);
        stickyMoreView.setOnClickListener(new DynaticListReloadClickListener(this));
    }

    private void initGoUpViews(View rootView) {
        goUpView = (ImageView)rootView.findViewById(R.id.iv_go_up);
        countLayout = rootView.findViewById(R.id.in_lv_count);
        visibleCountView = (TextView)rootView.findViewById(R.id.tv_visible_count);
        totalCountView = (TextView)rootView.findViewById(R.id.tv_total_count);

        // In the youhui style, the go-up button and the counter both use the youhui-coloured
        // circle frame.
        if (isYouHuiStyle) {
            goUpView.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
            countLayout.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
        }

        goUpView.setOnClickListener(new DynaticListBackToTopListener(this));
        countLayout.setOnClickListener(new DynaticListScrollToHeaderClickListener(this));
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initListViews(View rootView) {
        swipeRefreshLayout = (SuperSwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.rlv_dynamic);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before initNetErrorViews calls addFooterView and the header is
        // attached.
        adapter = DynamicItemSimpleAdapter.getInstance(activity);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setOnScrollListener(new DynamicScrollListener(this));
        adapter.setOnItemClickListener(new DynamicItemClickListener(this));
    }

    @Override
    protected void requestData() {
        initYouHuiListHttpHelper();
    }

    @Override
    protected void parseResponse(JSONObject response, Bundle outBundle) {
        try {
            // getString throws when rows is absent, which ends in the catch with the same error
            // message. Success is signalled only by requset_ok.
            String rows = response.getString("rows");
            if (rows != null) {
                outBundle.putSerializable("rows", (Serializable) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), YouHuiListModle.class));
                outBundle.putBoolean("requset_ok", true);
            } else {
                outBundle.putString("error_msg", "数据解析异常");
            }
        } catch (Exception e) {
            outBundle.putString("error_msg", "数据解析异常");
        }
    }

    @Override
    protected void initNetErrorViews(View view) {
        // The order matters: initListViews creates the adapter that addFooterView and the header
        // setup need, and the sticky and go-up views are found afterwards.
        super.initNetErrorViews(view);
        initListViews(view);
        initHeadView();
        addFooterView(adapter);
        initStickyViews(view);
        initGoUpViews(view);
        postView = (ImageView)view.findViewById(R.id.iv_post_dynamic);
        postView.setOnClickListener(new DynamicMoreClickListener(this));
    }

    @Override
    protected void showLuntanSection(LinkedList<BannerModle> list) {
        super.showLuntanSection(list);
        // A null or empty list keeps the previous bannerList and its parameters.
        if ((list == null) || (list.size() == 0)) {
            return;
        }
        // A separate copy is taken, so later changes to the caller's list do not alter request
        // parameters.
        bannerList = new LinkedList<BannerModle>();
        bannerList.addAll(list);
        HashMap<String,String> map = JsonUtil.jsonObjectToMap(bannerList.get(bannerIndex).getBanner_params());

        if (map != null) {
            map.containsKey("url");
        }
    }

    @Override
    protected void handleDataMessage(Message msg) {
        super.handleDataMessage(msg);
    }

    @Override
    protected void onLoadComplete() {

    }

    @Override
    protected String getRequestUrl() {
        return null;
    }

    @Override
    protected HashMap<String , String > getRequestParams() {
        return null;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onRequestFailed() {

    }

    /**
     * Reads the stored login flag. When it is 0, this starts LoginActivity for a result with the
     * given request code and returns false, and the result arrives in onActivityResult. Any other
     * value returns true.
     */
    boolean checkLogin(int requestCode) {
        loginFlag = PreferenceUtils.getInt(activity, "uer_login_flaSg", 0);
        if (loginFlag == 0) {
            startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
            activity.activityAnim();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Applies one parsed page. Page 1 with no rows and nothing else on screen shows the no-data
     * view instead. Otherwise the footer becomes 0 when rows arrive, 3 when a later page is empty,
     * and -1 when page 1 is empty but other content shows. Example: page 3 returning 0 rows sets
     * footer 3 and isLoading true.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        finishPending = true;
        List<YouHuiListModle> dataList = (List<YouHuiListModle>) bundle.getSerializable("rows");
        if ((1 == currentPage) && (dataList.size() == 0) && (!hasAnyContentVisible())) {
            this.noDataView.setVisibility(View.VISIBLE);
            this.isLoading = true;
            return;
        }

        if (noDataView.isShown()) {
            noDataView.setVisibility(View.GONE);
        }
        if (dataList.size() > 0) {
            if (1 == currentPage) {
                // Page 1 replaces the current rows rather than appending, so a refresh does not
                // duplicate items.
                adapter.getmDatas().clear();
            }
            this.isLoading = false;
            adapter.addDatas(dataList);
            setFooterState(adapter, 0);
        } else {
            if (currentPage > 1) {
                setFooterState(adapter, 3);
            } else {
                setFooterState(adapter, -1);
            }
            this.isLoading = true;
        }
    }

    @Override
    protected void bindData() {

    }

    @Override
    protected void finishLoading() {
        super.finishLoading();
        // Also stops the pull-to-refresh spinner once loading has finished.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initViews(View parent) {
        adapter.setHeaderView(parent);
    }

    @Override
    protected void setScrollEnabled(boolean enabled) {
        // swipeRefreshLayout is null until initListViews has run, so the call is skipped until
        // then.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    protected void parseExtra(JSONObject response, Bundle bundle, int what) {
        super.parseExtra(response, bundle, what);
        try {
            // A missing msg is stored explicitly as null; in both cases the request is marked
            // successful.
            if (response.has("msg")) {
                bundle.putString("msg", response.getString("msg"));
            } else {
                bundle.putString("msg", null);
            }
            bundle.putBoolean("requset_ok", true);
        } catch (Exception e) {
            bundle.putString("error_msg", "数据解析异常");
        }
    }

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {
    }

}
