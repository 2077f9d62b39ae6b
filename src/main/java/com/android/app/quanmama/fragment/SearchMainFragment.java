/*
 * Shows search results: a RecyclerView fed by paged HTTP requests, with a header, a loading
 * footer, a no-data view, a floating go-up and count badge, and a sticky copy of the header's
 * navigation bar. bindProgressViews wires all of this once, when the view is first inflated.
 * requestSearch sends a request with code 2 to the inherited handler. The parse hooks turn
 * response JSON into Bundle entries with a requset_ok flag, and showSearchResults renders the rows
 * list from such a Bundle. currentPage, isRefreshing and bannerSectionsEnabled are shared state:
 * updateListHttp resets to page 1, loadMore advances a page, and showSearchResults decides whether
 * more pages may be asked for.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.DynamicItemSimpleAdapter;
import com.android.app.quanmama.adapter.SearchResultAdapter;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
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
 * Also acts as the swipe-refresh and header-scroll listener. List scrolling and item clicks are
 * handed to SearchScrollListener2 and SearchItemClickListener, which both receive this fragment.
 */
public class SearchMainFragment extends BaseSearchHeadListFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener, HeaderViewPager.HeaderScrollListener {

    /**
     * updateListHttp resets currentPage to this value and loadMore counts up from it.
     * showSearchResults treats an empty page above it differently from an empty first page.
     */
    private static final int INITIAL_PAGE = 1;
    public RecyclerView mRecyclerView;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    BaseRecyclerAdapter adapter;
    /**
     * Compared against 5 in updateCountViews: at 5 or below, the go-up and count views are hidden.
     * Above 5, its value, clamped to the data size, is the count shown.
     */
    int scrollOffset;
    ImageView goUpButton;
    private View countLayout;
    private TextView visibleCountText, totalCountText;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Loading-more footer, attached to the adapter while more pages may follow. It is replaced by
     * emptyView when the first page brings nothing.
     */
    private View footerView;
    /**
     * No-data view placed in the footer slot. setFooterVisible never changes its visibility.
     */
    private View emptyView;
    /**
     * Sticky container holding suspendNavigationRecycler. updateNavigationVisibility shows it when
     * the header's navigation bar passes under the title bar; reloads and pull-down hide it.
     */
    RelativeLayout topArea;
    private RecyclerView suspendNavigationRecycler;
    private LinearLayoutManager suspendNavigationLayoutManager;
    private ImageView navigationMoreButton;
    private View suspendNavigationSpace;

    @Override
    public void onPause() {
        super.onPause();
        // The page name carries the youhuitype argument (0 when absent), so each result type is
        // tracked separately; it must match the name passed to onPageStart in onResume. arguments
        // is assigned in onCreateView.
        MobclickAgent.onPageEnd("SearchMainFragment" + arguments.getInt("youhuitype", 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchMainFragment" + arguments.getInt("youhuitype", 0));
    }

    /**
     * 返回可滚动的列表视图
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showNavigation comes from the isVertical argument (true when absent) and chooses the
        // list layout in initAdapter and initRecyclerView, so it must be set before
        // bindProgressViews runs.
        arguments = getArguments();
        showNavigation = arguments.getBoolean("isVertical", true);
        // The view is inflated and bound only once; later calls return the cached contentView, so the
        // bindings and listeners set in bindProgressViews carry over.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.f_search_result_new_layout, container, false);
            bindProgressViews(contentView);
        }
        // 复用已创建的视图时先从原父布局中移除
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    protected void bindProgressViews(View view) {
        // Order matters here. initAdapter must run before initRecyclerView, which attaches the
        // adapter, and before initFooterViews, which hands it the footer. Swipe refresh starts
        // disabled and is enabled only through setScrollEnabled.
        super.bindProgressViews(view);
        swipeRefreshLayout = (SuperSwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(false);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initNavigation(view);
        initAdapter();
        initRecyclerView();
        initHeaderView();
        initFooterViews();
        initCountViews(view);
    }

    private void initCountViews(View view) {
        goUpButton = (ImageView)view.findViewById(R.id.iv_go_up);
        countLayout = view.findViewById(R.id.in_lv_count);
        visibleCountText = (TextView)view.findViewById(R.id.tv_visible_count);
        totalCountText = (TextView)view.findViewById(R.id.tv_total_count);
        // With youhuiStyle set, the go-up button and the count badge get the circular
        // youhui-coloured frame; otherwise the layout's own backgrounds stay.
        if (youhuiStyle) {
            goUpButton.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
            countLayout.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
        }
        // Both the go-up button and the count badge jump straight to the first position without
        // animation, unlike skipToPosition, which scrolls smoothly.
        goUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        countLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    private void initNavigation(View view) {
        topArea = (RelativeLayout)view.findViewById(R.id.rl_top_area);
        suspendNavigationRecycler = (RecyclerView)view.findViewById(R.id.rv_navigation);
        navigationMoreButton = (ImageView)view.findViewById(R.id.iv_navigation_bar_more);
        suspendNavigationSpace = view.findViewById(R.id.v_suspend_navigation_space);
        // The sticky bar scrolls horizontally. It gets no adapter here; updateNavigationVisibility
        // gives it navigationAdapter when it is first shown.
        suspendNavigationLayoutManager = new LinearLayoutManager(activity);
        suspendNavigationLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suspendNavigationRecycler.setLayoutManager(suspendNavigationLayoutManager);
        topArea.setVisibility(View.GONE);
    }


    private void initAdapter() {
        // Dynamic search uses the instance returned by DynamicItemSimpleAdapter.getInstance.
        // Otherwise a new SearchResultAdapter is told whether to draw single-column rows.
        // youhuiList also starts empty here.
        if (isDynamicSearch) {
            adapter = DynamicItemSimpleAdapter.getInstance(activity);
        } else {
            adapter = new SearchResultAdapter(activity);
            ((SearchResultAdapter)adapter).setVertical(showNavigation);
        }
        youhuiList = new LinkedList<>();
    }


    private void initFooterViews() {
        LayoutInflater mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = mInflater.inflate(R.layout.f_search_recycle_footer_layout, mRecyclerView, false);
        // The footer stays hidden until loadMore shows it. emptyView is only inflated here;
        // showSearchResults puts it in the footer slot when there are no results.
        footerView.setVisibility(View.GONE);
        adapter.setFooterView(footerView);
        emptyView = mInflater.inflate(R.layout.page_search_no_data, mRecyclerView, false);
    }

    private void initRecyclerView() {
        // true gives a single-column vertical list and false a two-column grid. setListShowType
        // can swap them later and creates the missing manager at that point.
        if (showNavigation) {
            linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            gridLayoutManager = new GridLayoutManager(activity, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new SearchScrollListener2(this));
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * 下拉刷新时的动作
     */
    @Override
    public void onSwipeRefresh() {
        // Reloads after a fixed 2000 ms delay with refresh type "0", so banner sections are off
        // for this reload (see updateListHttp).
        swipeRefreshLayout.postDelayed(new Runnable() {
            public void run() {
                updateListHttp(0 + "");
            }
        }, 2000);

    }

    @Override
    public void onPushDistanceMoreAction(int moveY) {

    }

    @Override
    public void onPullEnableMoreAction(boolean isScrollToTop) {
        // Any pull-down hides the sticky navigation copy, whatever isScrollToTop says.
        topArea.setVisibility(View.GONE);
    }

    @Override
    protected void setScrollEnabled(boolean isEnableScroll) {
        // This may be called before bindProgressViews has set swipeRefreshLayout; the null check
        // turns such calls into no-ops.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isEnableScroll);
        }
    }

    @Override
    protected void parseHeadJson(JSONObject json, Bundle bundle) {
        // Acts only when search_fenlei is present; otherwise the bundle is left untouched and no
        // requset_ok flag is written. The string is reparsed as a JSONArray, and the
        // SearchNavigatonNewModle list is stored under the same key. Any parse failure sets
        // requset_ok to false with an error message instead of throwing.
        if (json.has("search_fenlei")) {
            try {
                String array = json.getString("search_fenlei");
                if (array != null) {
                    List<SearchNavigatonNewModle> datas = JsonUtil.jsonArrayToBeanList(new JSONArray(array), SearchNavigatonNewModle.class);
                    bundle.putSerializable("search_fenlei", (Serializable) datas);
                    bundle.putBoolean("requset_ok", true);
                } else {
                    bundle.putString("error_msg", "数据解析异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                bundle.putBoolean("requset_ok", false);
                bundle.putString("error_msg", "数据解析异常");
            }
        }
    }

    /**
     * 重新加载搜索结果列表
     */
    @Override
    public void updateListHttp(String refreshType) {
        // Always restarts from the first page. Only refreshType "1" enables banner sections; null,
        // "0" or anything else disables them. The adapter is emptied, the count badge and sticky
        // bar are hidden, and navigationAdapter is refreshed before the new request goes out.
        currentPage = INITIAL_PAGE;
        if (refreshType != null && "1".equals(refreshType)) {
            bannerSectionsEnabled = true;
        } else {
            bannerSectionsEnabled = false;
        }
        adapter.clear();
        if (countLayout.isShown()) {
            countLayout.setVisibility(View.GONE);
        }
        navigationAdapter.notifyDataSetChanged();
        topArea.setVisibility(View.GONE);
        requestSearch();
    }

    @Override
    protected void refreshList() {
        // Repeats the request with the current page and state, without clearing the list or
        // changing currentPage.
        requestSearch();
    }

    @Override
    protected void onLoadSuccess() {
        // When loadingMore is set, the first success clears the flag, empties the adapter and
        // youhuiList, and turns navigation and banner sections on. Otherwise nothing changes.
        if (loadingMore) {
            loadingMore = false;
            adapter.clear();
            youhuiList.clear();
            navigationEnabled = true;
            bannerSectionsEnabled = true;
        }
    }

    @Override
    protected void parseListJson(JSONObject json, Bundle bundle) {
        // Follows the same pattern as parseHeadJson but for storelist, parsed into SearchMallModle
        // entries. A missing key leaves the bundle untouched.
        if (json.has("storelist")) {
            try {
                String array = json.getString("storelist");
                if (array != null) {
                    List<SearchMallModle> datas = JsonUtil.jsonArrayToBeanList(new JSONArray(array), SearchMallModle.class);
                    bundle.putSerializable("storelist", (Serializable) datas);
                    bundle.putBoolean("requset_ok", true);
                } else {
                    bundle.putString("error_msg", "数据解析异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                bundle.putBoolean("requset_ok", false);
                bundle.putString("error_msg", "数据解析异常");
            }
        }
    }

    @Override
    protected void onHeaderCreated(View headerView) {
        // The header becomes the adapter's header item, so it scrolls together with the results.
        adapter.setHeaderView(headerView);
    }

    @Override
    protected void onParseMainData(JSONObject json, Bundle bundle) {
        // Unlike the other parse hooks, there is no has check: a missing rows key makes getString
        // throw, which lands in the catch and sets requset_ok to false. Parsed YouHuiListModle
        // entries are stored under rows, the key showSearchResults reads.
        try {
            String array = json.getString("rows");
            if (array != null) {
                List<YouHuiListModle> datas = new LinkedList<YouHuiListModle>();
                datas = JsonUtil.jsonArrayToBeanList(new JSONArray(array), datas, YouHuiListModle.class);
                bundle.putSerializable("rows", (Serializable) datas);
                bundle.putBoolean("requset_ok", true);
            } else {
                bundle.putString("error_msg", "数据解析异常");
            }
        } catch (Exception e) {
            bundle.putBoolean("requset_ok", false);
            bundle.putString("error_msg", "数据解析异常");
        }
    }

    @Override
    protected void resetFilterSelection() {
        // Only on the first load, cached responses are requested: code 1 for bannerUrl and code 2
        // for pageUrl. Code 2 is the same code requestSearch uses, so cached and fresh result
        // pages reach the handler alike. pageUrl is skipped while it is still null.
        super.resetFilterSelection();
        if (isFirstLoad) {
            CacheRequestLoader.getLocalData(1, new SearchJsonAnalyzer(), activity, bannerUrl, handler);
            if (pageUrl != null) {
                CacheRequestLoader.getLocalData(2, new SearchJsonAnalyzer(), activity, pageUrl, handler);
            }
        }
    }


    @Override
    protected void showSearchResults(Bundle bundle) {
        // setFooterVisible(true) hides the loading footer before the outcome is decided.
        setFooterVisible(true);
        List<? extends YouHuiListModle> rows = (List<? extends YouHuiListModle>)bundle.getSerializable("rows");
        if (rows != null) {
            // With rows present, the footer position is notified as removed, the footer is
            // reattached after the appended rows, and isRefreshing becomes false so loadMore may
            // fetch the next page.
            if (rows.size() > 0) {
                adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                adapter.setFooterView(footerView);//添加加载更多footerView
                adapter.addDatas(rows);
                noDataLayout.setVisibility(View.GONE);
                isRefreshing = false;
            } else {//改尾值为当前为最后一页了，footerView显示停留在此页
                // Example: currentPage 3 with empty rows keeps the earlier results and shows only
                // the end-of-list toast, while currentPage 1 with empty rows swaps the footer for
                // emptyView. Both cases set isRefreshing to true, so later loadMore calls stop at
                // the toast.
                if (currentPage > 1) {//第1页置为空时，显示无数据view
                    noDataLayout.setVisibility(View.GONE);
                    activity.showShortToast(activity.getString(R.string.E_MSG_04));
                    if (adapter.getFooterView() != null) {
                        adapter.getFooterView().setVisibility(View.GONE);
                    }
                } else {
                    adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                    adapter.setFooterView(emptyView);
                }
                isRefreshing = true;
            }
        } else {
            // Missing rows are handled like an empty first page, whatever currentPage is.
            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
            adapter.setFooterView(emptyView);
            isRefreshing = true;
        }
    }

    protected void loadMore() {
        // isRefreshing, set by showSearchResults after an empty or missing page, turns further
        // load-more attempts into the end-of-list toast instead of a request.
        if (isRefreshing) {
            setFooterVisible(true);
            activity.showShortToast(activity.getString(R.string.E_MSG_04));
            return;
        }
        if (!activity.hasNetWork()) {
            setFooterVisible(true);
            activity.showShortToast("亲，网络好像走丢了(T＿T)");
            return;
        }
        // The page advances only after both checks pass, for example from 1 to 2. Banner sections
        // are off for appended pages, and setFooterVisible(false) shows the loading footer while
        // the request runs.
        sectionLoaded = true;
        setFooterVisible(false);
        currentPage++;
        bannerSectionsEnabled = false;
        requestSearch();
    }

    private void setFooterVisible(boolean isFinish) {
        // isFinish true hides the adapter's current footer and false shows it. emptyView is
        // excluded, so the no-data view is never toggled from here. The local variable reads
        // whatever footer the adapter holds, which can differ from the footerView field.
        View footerView = adapter.getFooterView();
        if (footerView != null && footerView != emptyView) {
            if (isFinish) {
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void skipToPosition(int position) {
        // Positions outside 0 to getItemCount() - 1, or a missing adapter, are ignored rather than
        // passed to the list.
        if (position >= 0 && adapter != null && position < adapter.getItemCount()) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    void updateCountViews(int dy) {
        // Nothing changes unless dy exceeds 5 in either direction. For example, dy 12 shows both
        // views and refreshes the counts, dy -12 keeps the go-up button but hides the count, and
        // dy 3 leaves both as they are. At a scrollOffset of 5 or less, both views are hidden.
        if (scrollOffset > 5) {
            if (dy > 5) {
                if (!countLayout.isShown()) {
                    countLayout.setVisibility(View.VISIBLE);
                }
                if (!goUpButton.isShown()) {
                    goUpButton.setVisibility(View.VISIBLE);
                }
                // The last visible position is used as the visible count, clamped to the data
                // size. For example, position 120 with 40 items shows 40 / 40.
                int visible = scrollOffset;
                int total = adapter.getmDatas().size();
                if (visible > total) {
                    visible = total;
                }
                visibleCountText.setText(visible + "");
                totalCountText.setText(total + "");
            } else if (dy < -5) {
                if (!goUpButton.isShown()) {
                    goUpButton.setVisibility(View.VISIBLE);
                }
                if (countLayout.isShown()) {
                    countLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (countLayout.isShown()) {
                countLayout.setVisibility(View.GONE);
            }
            if (goUpButton.isShown()) {
                goUpButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void hideLoading() {
        // Stops both the first-load progress view and the pull-to-refresh spinner, whichever of
        // them is showing.
        progressLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    final void requestSearch() {
        // pageUrl is rebuilt from getSearchUrl for each request and kept; it also serves as the
        // cache key. An empty URL aborts with a toast and leaves searchLoaded unchanged. The
        // request uses code 2, a save time of 300 and setRefresh(false); searchLoaded is cleared
        // once it is sent.
        pageUrl = getSearchUrl();
        if (StringUtils.isEmpty(pageUrl)) {
            activity.showShortToast(activity.getString(R.string.E_MSG_03));
            return;
        }
        navigationRequest = new SearchHttpRequest(activity, pageUrl, handler, 2);
        navigationRequest.setBaseJsonAnalyze(new SearchJsonAnalyzer());
        navigationRequest.setCacheKey(pageUrl);
        navigationRequest.setSaveTime(300);
        navigationRequest.setRefresh(false);
        navigationRequest.getHttpRequest();
        searchLoaded = false;
    }

    final void updateNavigationVisibility() {
        int[] location = new int[2];
        // getLocationOnScreen gives the bar's top edge in screen pixels. The bar counts as under
        // the title bar when that top is less than the title bar height plus the status bar height
        // minus 1. For example, with a 100 px title bar and a 60 px status bar the limit is 159,
        // so y 150 shows topArea and y 170 hides it.
        navigationRecycler.getLocationOnScreen(location);
        if (location[1] < activity.getResources().getDimension(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity) - 1) {
            if (!topArea.isShown() && navigationAdapter != null) {
                topArea.setVisibility(View.VISIBLE);
                // A non-negative defaultTabWidth hides the more button and its spacer, and -1
                // shows them. The sticky bar receives navigationAdapter only at the moment it
                // becomes visible, so it shows the header bar's data.
                if (defaultTabWidth > -1) {
                    navigationMoreButton.setVisibility(View.GONE);
                    suspendNavigationSpace.setVisibility(View.GONE);
                } else {
                    navigationMoreButton.setVisibility(View.VISIBLE);
                    suspendNavigationSpace.setVisibility(View.VISIBLE);
                }
                suspendNavigationRecycler.setAdapter(navigationAdapter);
            }
        } else {
            if (topArea.isShown()) {
                topArea.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // destoryAction is called only if initAdapter has run.
        if (adapter != null) {
            adapter.destoryAction();
        }
    }

    public void setListShowType(boolean isVertical) {
        // The first visible position is read from the manager in use before the swap, then
        // restored once the new manager is installed. Setting the adapter again makes the list
        // rebuild its item views for the new layout. For example, a grid showing position 10 first
        // switches to the linear list scrolled to position 10.
        showNavigation = isVertical;
        int firstItem;
        if (isVertical) {
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
            firstItem = gridLayoutManager.findFirstVisibleItemPosition();
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(activity, 2);
            }
            firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }
        ((SearchResultAdapter)adapter).setVertical(isVertical);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(firstItem);
    }

}
