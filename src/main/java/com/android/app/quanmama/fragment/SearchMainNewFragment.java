/*
 * Shows search results in a vertical RecyclerView with a header, a footer that acts as either the
 * load-more view or the empty-result view, a go-up button, a position counter and a navigation bar
 * that is pinned at the top once the inline bar scrolls above a set height. bindProgressViews runs
 * once, when the content view is first inflated, and builds the views, the adapter and the
 * listeners in a fixed order. requestSearchData starts a cached HTTP request for the current page,
 * and the parse hooks turn the response JSON into Bundle entries, which showSearchResults then
 * reads. Paging state lives in currentPage and isRefreshing. loadMore moves to the next page only
 * while isRefreshing is false. An empty or missing page sets isRefreshing to true, so later calls
 * to loadMore stop sending requests.
 */
package com.android.app.quanmama.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.SearchResultNewAdapter;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠列表主界面
 *
 */
public class SearchMainNewFragment extends BaseSearchHeadListFragment implements HeaderViewPager.HeaderScrollListener, SuperSwipeRefreshLayout.OnSwipeRefreshListener {


    private View noDataView;
    private View footerView;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView mRecyclerView;
    LinearLayoutManager linearLayoutManager;
    SearchResultNewAdapter adapter;
    /**
     * Read by updateFloatingButtons in two ways: above 5 it lets the floating buttons appear, and
     * the same value, capped at the item count, is shown as the current position.
     */
    int scrollY;
    ImageView goUpButton;
    private View countLayout;
    private TextView visibleCountView;
    private TextView totalCountView;
    private static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private ImageView navigationMoreButton;
    private RecyclerView suspendNavigationRecycler;
    private LinearLayoutManager suspendNavigationLayoutManager;
    private View suspendNavigationSpace;
    /**
     * Comes from the "bar_navigation_height" argument and defaults to -1. With the default,
     * updateNavigationBar pins the bar only when the inline bar's screen y is below -2.
     */
    private int navigationBarHeight;

    private void initGoUpViews(View view) {
        goUpButton = (ImageView) view.findViewById(R.id.iv_go_up);
        countLayout = view.findViewById(R.id.in_lv_count);
        visibleCountView = (TextView) view.findViewById(R.id.tv_visible_count);
        totalCountView = (TextView) view.findViewById(R.id.tv_total_count);

        // In youhui style the go-up button and the counter both use the circular youhui-colored
        // frame as their background.
        if (youhuiStyle) {
            goUpButton.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
            countLayout.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
        }
        // The go-up button and the counter get separate listeners, and each listener is given this
        // fragment.
        goUpButton.setOnClickListener(new SearchMainScrollToTopListener(this));
        countLayout.setOnClickListener(new SearchMainJumpListener(this));
    }

    RelativeLayout topArea;
    private void initNavigationViews(View view) {
        topArea = (RelativeLayout) view.findViewById(R.id.rl_top_area);
        suspendNavigationRecycler = (RecyclerView) view.findViewById(R.id.rv_navigation);
        navigationMoreButton = (ImageView) view.findViewById(R.id.iv_navigation_bar_more);
        suspendNavigationSpace = view.findViewById(R.id.v_suspend_navigation_space);

        suspendNavigationLayoutManager = new LinearLayoutManager(activity);
        suspendNavigationLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suspendNavigationRecycler.setLayoutManager(suspendNavigationLayoutManager);
        // The pinned bar starts hidden. Only updateNavigationBar shows it again.
        topArea.setVisibility(View.GONE);
        navigationBarHeight = arguments.getInt("bar_navigation_height", -1);
    }


    private void initAdapter() {
        adapter  = new SearchResultNewAdapter(activity);
        adapter.setSearchPage(true);
        // Starts as an empty list. showSearchResults later points it at the adapter's own data
        // list.
        youhuiList = new LinkedList<>();
    }

    private void initFooterViews() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated against the RecyclerView but not attached to it (false), so the
        // adapter can place it. It stays hidden until setFooterVisible(false) shows it.
        footerView = layoutInflater.inflate(R.layout.f_search_recycle_footer_layout, mRecyclerView, false);
        footerView.setVisibility(View.GONE);
        adapter.setFooterView(footerView);

        // Kept apart from the normal footer. It is swapped in as the footer when a first page is
        // empty or carries no rows, and setFooterVisible never toggles it.
        noDataView = layoutInflater.inflate(R.layout.page_search_no_data, mRecyclerView, false);
    }

    private void initRecyclerView() {
        linearLayoutManager  = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // Scroll events and item taps go to listener classes that are given this fragment, which
        // lets them reach its package-visible members.
        mRecyclerView.setOnScrollListener(new SearchMainScrollListener(this));
        adapter.setOnItemClickListener(new SearchMainItemClickListener(this));
    }

    /**
     * 请求搜索数据
     */
    final void requestSearchData() {
        // The URL is stored in pageUrl because it also serves as the cache key here and is reused
        // by resetFilterSelection to read cached data.
        pageUrl = getSearchUrl();
        if(StringUtils.isEmpty(pageUrl)) {
            activity.showShortToast(activity.getString(R.string.E_MSG_03));
        }else {
            // Code 2 is the same code that resetFilterSelection passes when it loads cached data
            // for pageUrl, so fresh and cached list responses share it. Code 1 is used for
            // bannerUrl.
            navigationRequest = new SearchHttpRequest(activity, pageUrl, handler, 2);
            navigationRequest.setBaseJsonAnalyze(new SearchJsonAnalyzer());
            navigationRequest.setCacheKey(pageUrl);
            navigationRequest.setSaveTime(300);
            navigationRequest.setRefresh(false);
            navigationRequest.getHttpRequest();
            // The search is marked as not loaded once the request has been sent.
            searchLoaded = false;
        }
    }


    boolean showSuspendNavigation = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        if(arguments != null) {
            showSuspendNavigation = arguments.getBoolean("is_show_suspend_navigation", true);
        }

        // The view and everything bindProgressViews builds are created only once. Later calls
        // reuse them.
        if(contentView == null){
            contentView = inflater.inflate(R.layout.f_search_result_new_layout, container, false);
            bindProgressViews(contentView);
        }
        // A view can have only one parent. The reused view is therefore detached from its old
        // container before it is returned, because adding it again would otherwise throw.
        if(contentView.getParent() != null){
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter != null) {
            adapter.destoryAction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, for example "SearchMainFragment0"
        // when youhuitype is absent.
        MobclickAgent.onPageEnd("SearchMainFragment" + arguments.getInt("youhuitype", 0));
    }

    @Override
    public void onPullEnableMoreAction(boolean enabled) {
        // Once pulling to load more becomes enabled, the pinned navigation bar is hidden.
        topArea.setVisibility(View.GONE);
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            // Rebinding every row on resume shows changes that were made while the fragment was
            // paused.
            adapter.notifyDataSetChanged();
        }
        MobclickAgent.onPageStart("SearchMainFragment" + arguments.getInt("youhuitype", 0));
    }

    @Override
    public void onSwipeRefresh() {
        // The reload runs 2000 ms after the swipe starts. hideLoading later stops the spinner.
        swipeRefreshLayout.postDelayed(new SearchMainReloadRunnable(this), 2000L);
    }

    @Override
    public void updateListHttp(String data) {
        // Starts again from page 1. Banner sections are enabled only when data is "1": "1" gives
        // true, while "0" or null gives false.
        currentPage = 1;
        bannerSectionsEnabled = data != null && "1".equals(data);
        adapter.clear();
        if (countLayout.isShown()) {
            countLayout.setVisibility(View.GONE);
        }
        // The navigation adapter is refreshed and the pinned bar is hidden before the new request,
        // so the old pinned state does not stay on screen.
        navigationAdapter.notifyDataSetChanged();
        topArea.setVisibility(View.GONE);
        requestSearchData();
    }

    @Override
    protected void parseListJson(JSONObject data, Bundle b) {
        // Acts only when the key is present. Without it the Bundle is left unchanged. Any parse
        // exception stores requset_ok=false and an error message, with the key spelled as it
        // stands.
        if(data.has("storelist")){
            try {
                String mallObj = data.getString("storelist");
                if(mallObj != null){
                    List<SearchMallModle> model = JsonUtil.jsonArrayToBeanList(new JSONArray(mallObj), SearchMallModle.class);
                    b.putSerializable("storelist", (Serializable) model);
                    b.putBoolean("requset_ok", true);
                }else{
                    b.putString("error_msg", "数据解析异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                b.putBoolean("requset_ok", false);
                b.putString("error_msg", "数据解析异常");
            }
        }
    }


    @Override
    protected void refreshList() {
        requestSearchData();
    }

    @Override
    protected void onLoadSuccess() {
        // Acts only after a load that set loadingMore. It clears both the adapter and youhuiList
        // and turns navigation and banner sections back on.
        if (loadingMore) {
            loadingMore = false;
            adapter.clear();
            youhuiList.clear();
            navigationEnabled = true;
            bannerSectionsEnabled = true;
        }
    }

    @Override
    protected void resetFilterSelection() {
        super.resetFilterSelection();
        // On the first load, cached data is read at once: code 1 for bannerUrl, and code 2 for
        // pageUrl once a search URL exists.
        if(isFirstLoad) {
            CacheRequestLoader.getLocalData(1, new SearchJsonAnalyzer(), activity, bannerUrl, handler);
            if(pageUrl != null) {
                CacheRequestLoader.getLocalData(2, new SearchJsonAnalyzer(), activity, pageUrl, handler);
            }
        }
    }

    /**
     * 展示数据
     */
    @Override
    protected void showSearchResults(Bundle b) {
        // Because setFooterVisible is inverted, true hides the loading footer here. Cases: a
        // non-empty page appends its rows and clears isRefreshing. An empty page after page 1
        // shows a toast, hides the footer and sets isRefreshing. An empty first page, or a Bundle
        // with no rows at all, puts noDataView in the footer slot and sets isRefreshing.
        setFooterVisible(true);
        List<YouHuiListModle> modles = (List<YouHuiListModle>) b.getSerializable("rows");
        if(modles != null) {
            if (modles.size() > 0) {
                // Signals removal of the last adapter position, which is taken as the footer's
                // slot, before the normal footer is set again and the rows are appended.
                adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                adapter.setFooterView(footerView);
                adapter.addDatas(modles);
                youhuiList = adapter.getmDatas();
                noDataLayout.setVisibility(View.GONE);
                isRefreshing = false;
            } else {
                if (currentPage > 1) {
                    noDataLayout.setVisibility(View.GONE);
                    activity.showShortToast(activity.getString(R.string.E_MSG_04));
                    if(adapter.getFooterView() != null) {
                        adapter.getFooterView().setVisibility(View.GONE);
                    }
                } else {
                    adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                    adapter.setFooterView(noDataView);
                }
                isRefreshing = true;
            }
        }else{
            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
            adapter.setFooterView(noDataView);
            isRefreshing = true;
        }
    }

    @Override
    protected void bindProgressViews(View root) {
        super.bindProgressViews(root);

        swipeRefreshLayout = (SuperSwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
        // Swipe-to-refresh stays off until setScrollEnabled(true) turns it on.
        swipeRefreshLayout.setEnabled(false);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.mRecyclerView);

        initNavigationViews(root);

        // Order matters: the adapter must exist before initRecyclerView attaches it, and before
        // initFooterViews and onHeaderCreated give it a footer and a header.
        initAdapter();
        initRecyclerView();
        initHeaderView();

        initFooterViews();
        initGoUpViews(root);
    }

    @Override
    protected void parseHeadJson(JSONObject data, Bundle b) {
        // Same pattern as parseListJson, but for the "search_fenlei" navigation list. A missing
        // key leaves the Bundle unchanged.
        if (data.has("search_fenlei")) {
            try {
                String navigation = data.getString("search_fenlei");
                if(navigation != null){
                    List<SearchNavigatonNewModle> modle = JsonUtil.jsonArrayToBeanList(new JSONArray(navigation), SearchNavigatonNewModle.class);
                    b.putSerializable("search_fenlei", (Serializable) modle);
                    b.putBoolean("requset_ok", true);
                }else{
                    b.putString("error_msg", "数据解析异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                b.putBoolean("requset_ok", false);
                b.putString("error_msg", "数据解析异常");
            }
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    final void loadMore() {
        // Searches whose searchtype is "0" never page.
        if(isSearchTypeZero()) {
            return;
        }
        // Paging happens only while isRefreshing is false. For example, currentPage goes from 1 to
        // 2, the footer is shown as a loading view, and banners are switched off for the appended
        // page. With no network the page stays as it is and the footer is hidden.
        if (!isRefreshing) {
            if(!activity.hasNetWork()) {
                setFooterVisible(true);
                activity.showShortToast("亲，网络好像走丢了(T＿T)");
                return;
            }else {
                sectionLoaded = true;
                setFooterVisible(false);
                currentPage++;
                bannerSectionsEnabled = false;
                requestSearchData();
            }
        }else {
            // The last page has already been reached, so the footer is hidden and the "no more"
            // message is shown instead of sending a request.
            setFooterVisible(true);
            activity.showShortToast(activity.getString(R.string.E_MSG_04));
        }
    }


    /**
     * The meaning is inverted: true hides the footer and false shows it. noDataView is never
     * toggled.
     */
    private void setFooterVisible(boolean isVisible) {
        View footer = adapter.getFooterView();
        if(footer != null && footer != noDataView) {
            if (isVisible) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns true only when extraParams holds "searchtype" with exactly the value "0".
     */
    private boolean isSearchTypeZero() {
        if (extraParams != null && extraParams.size() > 0) {
            String value = extraParams.get("searchtype");
            if (value != null && "0".equals(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 更新导航条UI
     */
    final void updateNavigationBar() {
        int[] location = new int[2];
        navigationRecycler.getLocationOnScreen(location);
        // location[1] is the inline bar's top on screen. For example, with a height of 120, y=80
        // pins the bar (80 < 119) and y=200 hides it.
        if (location[1] < navigationBarHeight - 1) {
            if(!topArea.isShown() && navigationAdapter != null) {
                topArea.setVisibility(View.VISIBLE);
                // A non-negative defaultTabWidth hides the more button and its spacer. Otherwise
                // both are shown.
                if(defaultTabWidth > -1) {
                    navigationMoreButton.setVisibility(View.GONE);
                    suspendNavigationSpace.setVisibility(View.GONE);
                }else {
                    navigationMoreButton.setVisibility(View.VISIBLE);
                    suspendNavigationSpace.setVisibility(View.VISIBLE);
                }
                // The pinned bar reuses the inline navigation adapter, so both bars show the same
                // items and the same selection.
                suspendNavigationRecycler.setAdapter(navigationAdapter);
            }
        } else {
            if(topArea.isShown()) {
                topArea.setVisibility(View.GONE);
            }
        }
    }

    void updateFloatingButtons(int scrollChange) {
        // At scrollY of 5 or less both buttons are hidden. Above 5, the scroll change decides:
        // above 5 shows the counter and the go-up button, below -5 keeps the go-up button and
        // hides the counter, and anything from -5 to 5 changes nothing.
        if(scrollY > 5) {
            if(isSearchTypeZero()) {
                if (!goUpButton.isShown()) {
                    goUpButton.setVisibility(View.VISIBLE);
                }
            }else {
                if (scrollChange > 5) {
                    if (!countLayout.isShown()) {
                        countLayout.setVisibility(View.VISIBLE);
                    }
                    if (!goUpButton.isShown()) {
                        goUpButton.setVisibility(View.VISIBLE);
                    }
                    // For example, scrollY=30 with 20 loaded items shows 20 / 20.
                    int currentItemPosition = scrollY;

                    int totalCount = adapter.getmDatas().size();
                    if (currentItemPosition > totalCount) {
                        currentItemPosition = totalCount;
                    }
                    visibleCountView.setText(currentItemPosition + "");
                    totalCountView.setText(totalCount + "");
                } else if (scrollChange < -5) {
                    if (!goUpButton.isShown()) {
                        goUpButton.setVisibility(View.VISIBLE);
                    }
                    if (countLayout.isShown()) {
                        countLayout.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            if (countLayout.isShown()) {
                countLayout.setVisibility(View.GONE);
            }
            if (goUpButton.isShown()) {
                goUpButton.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onParseMainData(JSONObject data, Bundle b) {
        try {
            // getString throws when "rows" is missing. The catch then stores requset_ok=false.
            String rowsStting = data.getString("rows");
            if (rowsStting != null) {
                List<YouHuiListModle> modles = new LinkedList<>();
                modles = JsonUtil.jsonArrayToBeanList(new JSONArray(rowsStting), modles, YouHuiListModle.class);
                b.putSerializable("rows", (Serializable) modles);
                b.putBoolean("requset_ok", true);
            } else {
                b.putString("error_msg", "数据解析异常");
            }
        } catch (Exception e) {
            b.putBoolean("requset_ok", false);
            b.putString("error_msg", "数据解析异常");
        }
    }

    @Override
    protected void onHeaderCreated(View view) {
        adapter.setHeaderView(view);
    }

    @Override
    protected void setScrollEnabled(boolean enable) {
        // A null check is done because this can be called before bindProgressViews has found the
        // layout.
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    @Override
    protected void hideLoading() {
        // Stops both the progress layout and the swipe spinner, whichever one started the load.
        progressLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
