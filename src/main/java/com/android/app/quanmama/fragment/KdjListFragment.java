/*
 * Shows a list of YouHuiListModle rows, either from the collections stored through KdjDao when the
 * isKdjMyCollections argument is set, or from a paged network request built from the url_params
 * argument. The root view is inflated once and reused, so initViews runs only after a fresh
 * inflate. It then loads from the database, the network or the local cache, depending on the mode
 * and on connectivity. Network and cache results arrive as MSG_LOAD_LIST messages on the inherited
 * handler. KdjJsonAnalyzer parses them into the Bundle, and onMessageReceived optionally clears
 * the adapter, marks rows that are already collected and appends them. Separate listener classes
 * call back through the package-visible fields and through the static loadList and onListScroll
 * entry points.
 */
package com.android.app.quanmama.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.NoAnimationAdapter;
import com.android.app.quanmama.adapter.YouHuiListAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.db.KdjDao;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.utils.CollectionCache;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ColumnHorizontalScrollView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.swiptlistview.SwipeListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KdjListFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {
    /**
     * Request code whose result carries a serializable "list" that replaces the adapter contents
     * in onActivityResult.
     */
    private static final int REQUEST_EDIT_LIST = 0x01;
    /**
     * The same message type is used for network responses and for local cache loads, so both go
     * through KdjJsonAnalyzer and onMessageReceived the same way.
     */
    private static final int MSG_LOAD_LIST = 2;
    protected View rootView; // 缓存Fragment view
    BaseActivity activity;
    private Bundle arguments;

    ColumnHorizontalScrollView topScrollView;
    private LinearLayout topStickyLayout;
    /**
     * Set true in onCreate, and set again after refreshCollectIcons finishes or throws.
     */
    boolean ready = false;
    long lastClickTime = -1L;
    /**
     * Set when buildListUrl finds no category. Swipe refresh then only stops the indicator, and
     * becoming visible reloads from the database.
     */
    private boolean noRequestUrl = false;
    /**
     * Last first-visible position seen by onScrollChanged. It is used to detect scroll direction
     * and to map child views to adapter rows in refreshCollectIcons.
     */
    private int firstVisibleItem = 0;
    private TextView visibleCountText;
    private TextView totalCountText;
    boolean isMyCollections = false;

    /**
     * Site plus "CacheList", with categoryId appended to form the cache key. It stays null in
     * collections mode, which turns off caching.
     */
    private String cacheKeyPrefix;
    private String categoryId = "0";
    ImageView goUpView;
    ImageView collectAnimatorImage;
    View countContainerView;
    private RelativeLayout progressBarLayout;
    private RelativeLayout noDataLayout;
    private SuperSwipeRefreshLayout swipeRefresh;
    SwipeListView listView;
    YouHuiListAdapter adapter;
    /**
     * When set, the next successful list response empties the adapter before appending, and the
     * flag is reset.
     */
    boolean needClear = false;
    private View noDataView;
    /**
     * True only when onCreateView inflated a new root view. It keeps initViews from wiring a
     * reused view a second time.
     */
    private boolean firstCreated;
    private HttpRequest httpRequest;
    KdjDao kdjDao;
    /**
     * Read from the arguments. It filters the database collection queries and prefixes the cache
     * key.
     */
    String site;

    // Entry point for the listener classes of this fragment
    static void loadList(KdjListFragment fragment, boolean refresh) {
        // refresh becomes requestData's cacheMode, which reaches HttpRequest.setRefresh only when
        // a cache key exists.
        fragment.requestData(refresh);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A reused view already has its widgets and listeners, so setup and the intro animation
        // run only after a fresh inflate.
        if (!firstCreated) return;
        initViews(rootView);
        animateGoUpIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so any other result leaves the list as it is.
        if (-1 == resultCode) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case REQUEST_EDIT_LIST:
                    // The returned list replaces the adapter contents, then the visible star icons
                    // are redrawn to match the new collect flags.
                    adapter.setLists(new LinkedList<YouHuiListModle>((List) bundle.getSerializable("list")));

                    refreshCollectIcons();
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arguments = getArguments();
        activity = getMyActivity();
        ready = true;
        kdjDao = new KdjDao();
        // Collections mode reads only from the database, so site, category and cache key are left
        // unset.
        isMyCollections = arguments.getBoolean("isKdjMyCollections", false);

        if (!isMyCollections) {
            site = arguments.getString("site");
            categoryId = arguments.getString("category");
            cacheKeyPrefix = site + "CacheList";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, and firstCreated records whether this call inflated
        // it.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.f_kdj_list, container, false);
            firstCreated = true;
        } else {
            firstCreated = false;
        }

        // A reused view may still be attached to its old parent. It must be detached before it is
        // returned, or adding it to a new container would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onSwipeRefresh() {
        // Collections mode and a missing URL have nothing to fetch, so only the refresh indicator
        // is stopped.
        if (isMyCollections || noRequestUrl) {
            hideLoading();
            return;
        }
        // The reload is handed to a KdjListRefreshTask, which is posted to run 2000 ms later.
        swipeRefresh.postDelayed(new KdjListRefreshTask(this), 2000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fragment without a request URL shows the site's stored collections each time it
        // becomes visible.
        if (isVisibleToUser && noRequestUrl && !isMyCollections) {
            refreshData();
        }
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {
    }

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    /**
     * 方法描述：组装请求URL
     */
    private String buildListUrl() {
        // pagesize and pageindex are written into the map returned by getSerializable on every
        // call.
        HashMap<String, String> map = (HashMap<String, String>) arguments.getSerializable("url_params");

        // Without a category there is nothing to request, and the null result makes requestData
        // set noRequestUrl.
        if (null == map || StringUtils.isEmpty(map.get("category"))) {
            return null;
        }

        // Rows are fetched 100 per page, and pageindex is the current page number: currentPage 2
        // gives pageindex=2.
        map.put("pagesize", "100");
        map.put("pageindex", String.valueOf(currentPage));

        return ApiUrls.getGetUrl(activity, ApiUrls.KDJ_QUAN_LIST_URL, map);
    }

    private void initAdapter() {
        // The collect-click listener receives this fragment, so taps on a row's collect control
        // call back into it.
        adapter = YouHuiListAdapter.getInstance(activity, isMyCollections);
        adapter.setCollectClick(new KdjCollectClickListener(this));
    }

    /**
     * Each list listener holds this fragment and works through its fields and its static entry
     * points.
     */
    private void setListeners() {
        listView.setOnBottomListener(new BottomLoadClickListener(this));

        if (null != listView) {
            listView.setOnItemClickListener(new KdjItemClickListener(this));
        }

        listView.setOnScrollListener(new KdjListScrollListener(this));
    }

    private void clearIfNeeded() {
        // The flag is cleared first, so only the first successful response after it was set
        // empties the list.
        if (needClear) {
            needClear = false;
            adapter.clear();
        }
    }

    private void initSwipeRefresh() {
        // 初始化SuperSwipeRefreshLayout
        swipeRefresh.setHeaderViewBackgroundColor(0xFFFFFFFF);
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setDefaultHeaderView();
        // This fragment receives onSwipeRefresh and the push and pull callbacks, and the push and
        // pull callbacks are left empty.
        swipeRefresh.setOnSwipeRefreshListener(this);
        swipeRefresh.setOnDefaultPullRefreshListener();
    }

    private void loadLocalCache() {
        // Reads cached rows under the same key that requestData writes, and delivers them to the
        // handler as MSG_LOAD_LIST.
        CacheRequestLoader.getLocalData(MSG_LOAD_LIST, new KdjJsonAnalyzer(), activity,
                cacheKeyPrefix + categoryId, handler);
    }

    private void animateGoUpIn() {
        // Slides the collect image up by 88 dp over 500 ms, after which AnimationEndListener fades
        // it in.
        com.nineoldandroids.animation.ObjectAnimator up = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectAnimatorImage, "translationY", new float[]{0,
                -CommonUtils.dip2px(activity, 88)}).setDuration(500);

        up.addListener(new AnimationEndListener(this));
        up.start();
    }

    final void animateGoUpLoop() {
        // y is minus the image height; for a 60 px image it is -60. up moves from -60 to 0, hover
        // holds 0 for a second, and down returns to -60.
        float y = -collectAnimatorImage.getHeight();

        com.nineoldandroids.animation.ObjectAnimator up = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectAnimatorImage, "translationY", new float[]{y, 0}).setDuration(1000);
        com.nineoldandroids.animation.ObjectAnimator hover = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectAnimatorImage, "translationY", new float[]{0, 0}).setDuration(1000);
        com.nineoldandroids.animation.ObjectAnimator down = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectAnimatorImage, "translationY", new float[]{0, y}).setDuration(1000);

        // up is given hover and hover is given down through listener classes. Only up is started
        // here, so the rest of the sequence depends on those listeners.
        up.addListener(new KdjAnimatorEndListener(this, hover));
        hover.addListener(new KdjAnimationListener(this, down));
        up.start();
    }

    private void refreshData() {
        LinkedList<YouHuiListModle> lists;
        // Collections mode shows every stored item, and otherwise only the items saved for this
        // site are shown.
        if (isMyCollections) {
            lists = kdjDao.queryKdjAllData(activity);
        } else {
            lists = kdjDao.queryCollectionsBySite(activity, new String[]{site});
        }

        // Only a non-empty result replaces the adapter. A null or empty result keeps the current
        // rows and just shows the no-data view.
        if (null != lists && lists.size() > 0) {
            adapter.getLists().clear();
            adapter.appendList(lists);
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }

        // The indicators are stopped whichever branch ran.
        hideLoading();
    }

    // Entry point for the scroll listener of this fragment
    static void onListScroll(KdjListFragment fragment, AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        fragment.onScrollChanged(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private void initViews(View view) {
        progressBarLayout = (RelativeLayout) view.findViewById(R.id.rl_progressBar);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        noDataView = view.findViewById(R.id.in_no_data);
        collectAnimatorImage = (ImageView) view.findViewById(R.id.iv_collect_image_animator);
        swipeRefresh = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        listView = (SwipeListView) view.findViewById(R.id.listview);
        topScrollView = (ColumnHorizontalScrollView) view.findViewById(R.id.chs_top_sticky);
        topStickyLayout = (LinearLayout) view.findViewById(R.id.ll_top_sticky);

        topScrollView.setVisibility(View.INVISIBLE);

        // initSwipeRefresh must run before refreshData or requestData reach hideLoading, and
        // initAdapter must run before this.adapter is wrapped below.
        initTopViews(view);
        initAdapter();
        initSwipeRefresh();
        LayoutConfigurator.instance().initListView(listView, activity);

        // The list gets the adapter wrapped in a NoAnimationAdapter that is bound to the same list
        // view.
        NoAnimationAdapter noAnimationAdapter = new NoAnimationAdapter(this.adapter);
        noAnimationAdapter.setAbsListView(listView);
        listView.setAdapter(noAnimationAdapter);
        setListeners();

        // Collections mode reads the database with pull-to-refresh disabled. With a network
        // connection the first page is requested. Offline, the local cache is tried, and only if
        // that load returns false does loading stop and a no-network toast appear.
        if (isMyCollections) {
            swipeRefresh.setEnabled(false);
            refreshData();
        } else if (activity.hasNetWork()) {
            requestData(false);
        } else if (!StringUtils.isEmpty(cacheKeyPrefix) &&
                !CacheRequestLoader.getLocalData(MSG_LOAD_LIST, new KdjJsonAnalyzer(), activity,
                        cacheKeyPrefix + categoryId, handler)) {
            hideLoading();
            activity.showShortToast(activity.getString(R.string.not_network));
        }
    }

    /**
     * Also hides the no-data layout, which the error path in hideLoadingOnError leaves as it is.
     */
    private void hideLoading() {
        swipeRefresh.setRefreshing(false);
        progressBarLayout.setVisibility(View.GONE);
        listView.onBottomComplete();
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);

        Bundle b = msg.getData();
        // Success needs both the requset_ok flag set by KdjJsonAnalyzer and an error_code of "0".
        // Anything else counts as a failure and shows error_msg.
        if (b.getBoolean("requset_ok") && b.getString("error_code").equals("0")) {//请求成功
            if (msg.what == MSG_LOAD_LIST) {
                clearIfNeeded();
                showListData(b);
            }

            hideLoading();
        } else {// 请求失败
            hideLoadingOnError();
            activity.showShortToast(b.getString("error_msg"));
        }
    }

    /**
     * 方法描述：请求网络
     */
    private void requestData(boolean cacheMode) {
        String getUrl = buildListUrl();

        // Without a URL no request is sent and the loading indicators are left unchanged.
        if (getUrl == null) {
            noRequestUrl = true;
            return;
        }

        noRequestUrl = false;

        // A new HttpRequest is made on each call. Its response returns to the handler as
        // MSG_LOAD_LIST and is parsed by KdjJsonAnalyzer.
        httpRequest = new HttpRequest(activity, getUrl, handler, MSG_LOAD_LIST);
        httpRequest.setBaseJsonAnalyze(new KdjJsonAnalyzer());

        // The cache key is cacheKeyPrefix + categoryId, so site "a" and category "3" give
        // "aCacheList3". cacheMode sets the refresh flag, and the end time is today's date in
        // yyyy-MM-dd.
        if (!StringUtils.isEmpty(cacheKeyPrefix)) {
            httpRequest.setCacheKey(cacheKeyPrefix + categoryId);
            httpRequest.setRefresh(cacheMode);
            httpRequest.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
        }

        httpRequest.getHttpRequest();
    }

    private void showListData(Bundle b) {
        List<YouHuiListModle> rows = (List<YouHuiListModle>) b
                .getSerializable("rows");

        // Rows already saved for this site get collect_flag "1" before they reach the adapter.
        markCollected(rows);

        // Rows are always appended, never replaced. An empty page after the first only shows the
        // E_MSG_04 toast, while an empty first page shows the no-data view.
        if (rows.size() > 0) {
            adapter.appendList(rows);
            noDataView.setVisibility(View.GONE);
        } else if (currentPage > 1) {
            noDataView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            activity.showShortToast(activity.getString(R.string.E_MSG_04));
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }

        listView.onBottomComplete();
    }

    private void hideLoadingOnError() {
        progressBarLayout.setVisibility(View.GONE);
        listView.onBottomComplete();
        swipeRefresh.setRefreshing(false);
    }

    private void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no children there is nothing to measure, and getChildAt(0) below relies on at least
        // one existing.
        if (listView.getChildCount() <= 0) {
            return;
        }

        View firstVisibilityChildAt = view.getChildAt(0);
        int[] location = new int[2];

        firstVisibilityChildAt.getLocationOnScreen(location);
        // The first child's on-screen y is only logged and affects nothing.
        Log.d("onScroll", "firstVisibleItem= " + firstVisibleItem + " , y=" + location[1]);

        // Only a change of first visible position counts, so scrolling within one row updates
        // nothing.
        if (firstVisibleItem == this.firstVisibleItem) {
            return;
        }

        boolean isScrollingUp;

        // A larger first position means the content moved up: 3 after 1 is up, and 1 after 3 is
        // down.
        if (firstVisibleItem > this.firstVisibleItem) {
            isScrollingUp = true;
            Log.e("--->", "向上滑动");
        } else {
            isScrollingUp = false;
            Log.e("--->", "向下滑动");
        }

        // Stored after the comparison so the next call compares against this position.
        this.firstVisibleItem = firstVisibleItem;

        updateScrollButtons(isScrollingUp, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private void updateScrollButtons(boolean isScrollingUp, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scrolling down shows the go-up button and hides the counter. Scrolling up shows both and
        // refreshes the counts.
        if (!isScrollingUp) {
            if (!goUpView.isShown()) {
                goUpView.setVisibility(View.VISIBLE);
            }

            if (countContainerView.isShown()) {
                countContainerView.setVisibility(View.GONE);
            }
        } else {
            if (!countContainerView.isShown()) {
                countContainerView.setVisibility(View.VISIBLE);
            }

            if (!goUpView.isShown()) {
                goUpView.setVisibility(View.VISIBLE);
            }

            // Header and footer views are left out of the counts. With 1 header, 1 footer, first
            // 10, 5 visible and 52 total, the last visible index is 14 and the total shown is 50.
            int lastVisibleIndex = firstVisibleItem + visibleItemCount - listView.getHeaderViewsCount();
            int maxCount = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();

            // Capped so the visible count never exceeds the item count, which happens when the
            // footer is on screen.
            if (lastVisibleIndex > maxCount) {
                lastVisibleIndex = maxCount;
            }

            visibleCountText.setText("" + lastVisibleIndex);
            totalCountText.setText("" + maxCount);
        }
    }

    private void initTopViews(View view) {
        goUpView = (ImageView) view.findViewById(R.id.iv_go_up);
        countContainerView = view.findViewById(R.id.in_lv_count);
        visibleCountText = (TextView) view.findViewById(R.id.tv_visible_count);
        totalCountText = (TextView) view.findViewById(R.id.tv_total_count);

        // Go-up and counter clicks go to separate listener classes that hold this fragment.
        goUpView.setOnClickListener(new KdjListBackToTopClickListener(this));
        countContainerView.setOnClickListener(new KdjListTopButtonClickListener(this));
    }

    /**
     * Parses the "rows" field of a MSG_LOAD_LIST response into a serializable list of
     * YouHuiListModle under "rows" and sets requset_ok. Other message types leave the Bundle
     * unchanged.
     */
    protected class KdjJsonAnalyzer extends BaseRequestHandler {
        public KdjJsonAnalyzer() {
        }

        @Override
        public void analyzeResult(JSONObject result, Bundle b, int msgType) {
            switch (msgType) {
                case MSG_LOAD_LIST: {
                    try {
                        // JSONObject.getString throws when "rows" is missing, which lands in the
                        // catch with the same parse error message.
                        String rowsString = result.getString("rows");
                        if (null != rowsString) {
                            JSONArray rowsArray = new JSONArray(
                                    rowsString);

                            Serializable rows = (Serializable) JsonUtil
                                    .jsonArrayToBeanList(rowsArray,
                                            YouHuiListModle.class);

                            // requset_ok is set only after the rows are stored, so any parse
                            // failure leaves it unset and onMessageReceived takes the error path.
                            b.putSerializable("rows", rows);
                            b.putBoolean("requset_ok", true);
                        } else {
                            b.putString("error_msg", "数据解析异常");
                        }
                    } catch (Exception e) {
                        b.putString("error_msg", "数据解析异常");
                    }
                    break;
                }
            }
        }
    }

    private void markCollected(List<YouHuiListModle> rows) {
        // Null or empty input skips the database entirely.
        if (null != rows && rows.size() > 0) {
            kdjDao.deleteTimeoutKdjDatas(activity);
            LinkedList<YouHuiListModle> lists = kdjDao.queryCollectionsBySite(activity, new String[]{site});

            if (null != lists && lists.size() > 0) {
                for (int i = 0, count = rows.size(); i < count; i++) {
                    // CollectionCache.isSaved matches each row against the site's saved list.
                    // Matches get "1", and other rows keep the flag they arrived with.
                    if (CollectionCache.isSaved(rows.get(i), lists)) {
                        rows.get(i).setCollect_flag("1");
                    }
                }
            }
        }
    }

    private void refreshCollectIcons() {
        try {
            // Number of child views on screen; positions 4 to 9 give 6.
            int c = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() + 1;

            for (int i = 0; i < c; i++) {
                View childView = listView.getChildAt(i);

                if (null != childView) {
                    ImageView imageView = (ImageView) childView.findViewById(R.id.iv_kdj_collect);

                    if (null != imageView) {
                        // The adapter index is the stored firstVisibleItem plus the child offset
                        // minus the headers; first 4, child 2 and 1 header give row 5.
                        YouHuiListModle item = adapter.getLists()
                                .get(firstVisibleItem + i - listView.getHeaderViewsCount());

                        // Flag "0" draws the normal star, and any other value, null included,
                        // draws the checked star.
                        if ("0".equals(item.getCollect_flag())) {
                            imageView.setImageResource(R.drawable.ic_star_normal);
                        } else {
                            imageView.setImageResource(R.drawable.ic_star_checked);
                        }
                    }
                }
            }

            ready = true;
        } catch (Exception e) {
            // An exception stops the redraw partway, yet ready is still set true.
            ready = true;
        }
    }
}
