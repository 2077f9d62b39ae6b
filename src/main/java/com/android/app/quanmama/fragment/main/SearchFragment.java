/*
 * Builds the search landing screen: it shows the locally stored search history as tags, requests
 * search data once per inflated view, and fills a hot-recommendation list from the response.
 * SearchHttpRequest sends the request and SearchResultAnalyzer parses the response. The analyzer
 * writes recommendList and bannerSections and puts the parsed "search" list into the message
 * bundle. The handler then calls onMessageReceived, which updates the UI from that shared state or
 * falls back to cache on failure. Clicking a history or recommendation item goes through
 * handleTagClick, which sends a tracking event and hands navigation to the hosting BaseActivity.
 */
package com.android.app.quanmama.fragment.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.QuanSearchActivity;
import com.android.app.quanmama.adapter.HotSearchRecommendAdapter;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.TagListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页
 */
public class SearchFragment extends BaseFragment implements OnClickListener {
    /**
     * 搜索结果
     */
    private static final int REQUEST_SEARCH = 1;
    /**
     * Made visible by loadData and hidden again in onMessageReceived and handleError.
     */
    private RelativeLayout progressLayout;
    private View netErrorPage;
    private ScrollView scrollView;

    private TextView hotTagText;

    private TagListView hotTagList;

    RelativeLayout historyLayout;
    private ImageView historyDeleteIcon;
    View historyDivider;

    TagListView historyTagList;
    /**
     * Replaced with a new list on every parse by SearchResultAnalyzer, then read by
     * updateRecommendView.
     */
    private LinkedList<BannerModle> recommendList;
    private HotSearchRecommendAdapter recommendAdapter;
    private RecyclerView recommendRecycler;
    private RelativeLayout recommendLayout;
    Bundle arguments;
    BaseActivity activity;
    private LinkedList<SearchTagModle> historyTags;
    Dialog dialog;
    // 搜索请求
    private HttpRequest searchRequest;
    /**
     * Set from the "is_dynamic_search" argument; it chooses the cache key, the history adapter
     * mode, the tracked page name and whether bar data is pushed to QuanSearchActivity.
     */
    boolean isDynamicSearch = false;
    /**
     * Stays null when the fragment has no arguments; handleError then shows the error page instead
     * of trying the cache.
     */
    private String cacheKey;
    /**
     * Keyed by the row's index in the response "rows" array; a value is null when that row's
     * "banner" string is empty.
     */
    private SparseArray<List<BannerModle>> bannerSections;
    private Button retryButton;


    /**
     * Kept across onCreateView calls so the bound views and loaded data survive; views are bound
     * and data loaded only on the first inflation.
     */
    private View rootView;
    // 第一个小Banner
    private BannerThreeImages littleBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured here, before onCreateView, because view binding, the
        // history adapter and the request all need it.
        activity = getMyActivity();
    }

    /**
     * 初始化历史记录UI
     */
    private void initSearchHistoryData() {
        // The adapter is created only to read the stored history; it is also handed to the
        // clear-history dialog listener.
        final SearchHistoryAdapter adapter = new SearchHistoryAdapter(activity);
        adapter.setDynamic(isDynamicSearch);
        List<String> searchHistory = adapter.getSearchHistory();
        if (searchHistory != null && searchHistory.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historyTagList.setVisibility(View.VISIBLE);
            historyDivider.setVisibility(View.VISIBLE);
            // 初始化历史记录视图
            historyTags = new LinkedList<SearchTagModle>();
            for (int i = 0; i < searchHistory.size(); i++) {
                SearchTagModle tag = new SearchTagModle();
                tag.setDisplay_title(searchHistory.get(i));
                tag.setTitle(searchHistory.get(i));
                tag.setLink_type("keyword");
                tag.setLink_value(searchHistory.get(i));
                historyTags.add(tag);
            }
            setTagList(historyTags, historyTagList, true);
        } else {
            historyLayout.setVisibility(View.GONE);
            historyTagList.setVisibility(View.GONE);
            historyDivider.setVisibility(View.GONE);
        }

        // Registered even when there is no history, in which case the whole history area is GONE.
        historyDeleteIcon.setOnClickListener(new SearchClearDialogListener(this, adapter));
    }

    //设置第一个小banner
    public void initBannerData(int index) {
        // The index must lie in 0..size-1. Because keys were appended as row indices, get(index)
        // finds row index. Example: with 3 sections, index 3 leaves the banner's visibility
        // unchanged.
        if (bannerSections != null && bannerSections.size() != 0) {
            if (index >= 0 && index < bannerSections.size()) {
                List<BannerModle> banners = bannerSections.get(index);
                if (banners != null && !banners.isEmpty()) {
                    littleBanner.setVisibility(View.VISIBLE);
                    showBanner(littleBanner, banners, "search_section", "search_banner", "搜索多宫格", null);
                    return;
                }
                littleBanner.setVisibility(View.GONE);
            }
        } else {
            littleBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_try_again:
                loadData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments != null) {
            isDynamicSearch = arguments.getBoolean("is_dynamic_search", false);
            // A separate cache key per mode keeps forum-search and coupon-search responses from
            // overwriting each other in the cache.
            cacheKey = isDynamicSearch ? "DynamicSearchFragment" : "QuanSearchFragment";
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_search_home, container, false);
            bindViews(rootView);
        }
        // A reused rootView may still be attached to the previous container, and Android refuses
        // to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.closeDialog(dialog);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, it scrolls to y = 20, the same position set
            // after the recommendations load.
            scrollView.smoothScrollTo(0, 20);
        }
    }

    private void bindViews(View view) {
        progressLayout = (RelativeLayout) view.findViewById(R.id.rl_progressBar);
        netErrorPage = view.findViewById(R.id.include_net_error_page);
        retryButton = (Button) view.findViewById(R.id.bt_try_again);
        retryButton.setOnClickListener(this);
        littleBanner = (BannerThreeImages) view.findViewById(R.id.bti_little_banner);
        // initViews must run before initSearchHistoryData, because the history code uses the
        // history views it looks up.
        initViews(view);
        initSearchHistoryData();
        loadData();
    }

    /**
     * 初始化请求
     */
    private void createRequest() {
        // A new request is built on every load, so the URL reflects the current arguments.
        searchRequest = new SearchHttpRequest(activity, buildSearchUrl(), handler, REQUEST_SEARCH);
        searchRequest.setCacheKey(cacheKey);
        searchRequest.setSaveTime(300);
        searchRequest.setBaseJsonAnalyze(new SearchResultAnalyzer());
    }

    /**
     * 请求网络
     */
    private void loadData() {
        // Shows the progress bar and hides any earlier error page before sending.
        progressLayout.setVisibility(View.VISIBLE);
        netErrorPage.setVisibility(View.GONE);
        createRequest();
        searchRequest.setRefresh(false);
        searchRequest.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
        searchRequest.getHttpRequest();
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle bundle = msg.getData();
        // This is the failure branch: either the analyzer never set "requset_ok" to true, or
        // "error_code" is not "0". msg.arg1 is passed on, and only 404 triggers the cache
        // fallback.
        if (msg.what == REQUEST_SEARCH && (!bundle.getBoolean("requset_ok") || !bundle.getString("error_code").equals("0"))) {
            activity.showShortToast(bundle.getString("error_msg"));
            handleError(msg.arg1);
        } else if (msg.what == REQUEST_SEARCH) {
            // Only QuanSearchActivity in non-dynamic mode receives bar data. The list comes from
            // the analyzer's "search" entry, which is absent when the response had no "rows".
            if (activity instanceof QuanSearchActivity && !isDynamicSearch) {
                ((QuanSearchActivity) activity).initBarData((LinkedList<BannerModle>) bundle.getSerializable("search"));
            }
            updateRecommendView();
        }
        // Reached in both branches, so the spinner is hidden whether the request succeeded or
        // failed.
        progressLayout.setVisibility(View.GONE);
    }

    private void updateRecommendView() {

        // hotTagList is hidden in both branches; only the header text and the recycler area
        // toggle. The adapter is cleared before adding so repeated loads do not duplicate items.
        if (recommendList.size() > 0) {
            hotTagText.setVisibility(View.VISIBLE);
            hotTagList.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
            recommendAdapter.clear();
            recommendAdapter.addDatas(recommendList);
            recommendAdapter.setOnItemClickListener(new SearchItemClickListener(this));

        } else {
            hotTagText.setVisibility(View.GONE);
            hotTagList.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
        scrollView.smoothScrollTo(0, 20);
    }

    /**
     * The event, event id and name are not used for display; they go to the click listener for
     * tracking.
     */
    private void showBanner(BannerThreeImages bannerLayout, final List<BannerModle> bannerList, final String event, final String eventId, final String eventName, String msg) {
        bannerLayout.setDatas(bannerList, msg, arguments);
        bannerLayout.setBannerOnClick(new SearchBannerClickListener(this, event, eventId, eventName));
    }

    /**
     * 初始化界面视图
     */
    private void initViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scoll_lyout);
        hotTagText = (TextView) view.findViewById(R.id.tv_hot_tag);
        hotTagList = (TagListView) view.findViewById(R.id.tag_list_view);
        recommendLayout = view.findViewById(R.id.rl_search_recommend);
        recommendRecycler = (RecyclerView) view.findViewById(R.id.rlv_hot_search_recommend);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recommendAdapter = new HotSearchRecommendAdapter(activity);
        recommendRecycler.setAdapter(recommendAdapter);
        historyLayout = (RelativeLayout) view.findViewById(R.id.rl_history_del);
        historyTagList = (TagListView) view.findViewById(R.id.tag_history_list_view);
        historyDeleteIcon = (ImageView) view.findViewById(R.id.iv_history_del);
        historyDivider = view.findViewById(R.id.v_history_line);
    }

    /**
     * 请求URL
     */
    private String buildSearchUrl() {

        // The "selectPosition" JSON string, when present, takes precedence over the "url_params"
        // map. Example: if both are present, only the map parsed from selectPosition is sent. If
        // neither is present, an empty map is used.
        HashMap<String, String> params = null;
        if (arguments != null) {
            params = (HashMap<String, String>) arguments.getSerializable("url_params");
        }
        if (arguments != null && arguments.containsKey("selectPosition")) {
            params = JsonUtil.jsonObjectToMap(arguments.getString("selectPosition"));
        }
        params = params == null ? new HashMap<String, String>() : params;

        return ApiUrls.getGetUrl(activity, ApiUrls.SEARCH_URL, params);
    }

    /**
     * 处理错误的信息
     */
    private void handleError(int errorCode) {
        // Only 404 gets a recovery path. It replays the cached response under cacheKey through the
        // same analyzer and handler, and shows the error page only if no local data was delivered.
        // For other codes, the caller's toast is the only feedback.
        if (errorCode == 404) {
            if (!StringUtils.isEmpty(cacheKey)) {
                boolean flag = CacheRequestLoader.getLocalData(1, new SearchResultAnalyzer(),
                        activity, cacheKey, handler);
                if (!flag) {
                    netErrorPage.setVisibility(View.VISIBLE);
                }
            } else {
                netErrorPage.setVisibility(View.VISIBLE);
            }
        }
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * 设置TagListView数值
     */
    private void setTagList(final List<SearchTagModle> list, TagListView tagListView, final boolean isHistory) {
        // isHistory is captured by the listener so handleTagClick can label the click region.
        tagListView.setTags(list);
        tagListView.setOnTagClickListener(new SearchTagClickListener(this, isHistory));
    }

    void handleTagClick(SearchTagModle tagModle, boolean isHistory) {
        BannerModle modle = new BannerModle();
        modle.setBanner_title(tagModle.getDisplay_title());
        modle.setSub_type(tagModle.getLink_type());
        modle.setSub_value(tagModle.getLink_value());
        modle.setSub_name(tagModle.getDisplay_title());
        // Builds the params as "{type:value}", e.g. type "keyword" and value "shoes" give
        // "{keyword:shoes}".
        modle.setBanner_params("{" + tagModle.getLink_type() + ":" + tagModle.getLink_value() + "}");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("eventName", "点击");
        params.put("searchkeyword", tagModle.getLink_value());
        params.put("searchaction", "点击搜索");
        params.put("行为", "点击搜索");
        if (isHistory)
            params.put("区域", "历史搜索");
        else
            params.put("区域", "热门推荐");

        // This local Bundle shadows the field and carries only tracking data; navigation below
        // uses the field this.arguments.
        Bundle arguments = new Bundle();
        if (isDynamicSearch) {
            activity.setTrackPageName("论坛搜索页面", "", arguments);
        } else {
            activity.setTrackPageName("搜索页面", "", arguments);
        }
        modle.setClick_track(JsonUtil.mapToJSonStr(params));
        TrackUtils.sendTrack(activity, "click", "search", modle, arguments, params, true);
        // select_params is written into the fragment's own arguments, creating them if null, so
        // the activity receives them together with any original arguments.
        if (activity instanceof QuanSearchActivity) {
            if (this.arguments == null)
                this.arguments = new Bundle();
            this.arguments.putString("select_params", ((QuanSearchActivity) activity).getSelectParams());
        }
        activity.hotCategoryClickAction(modle, this.arguments);
    }


    /**
     * Runs for REQUEST_SEARCH only. A missing "tag" key, or a row without "banner", throws and is
     * caught: error_msg is set and requset_ok is never set, which sends onMessageReceived into its
     * failure branch.
     */
    class SearchResultAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject response, Bundle data, int what) {
            if (what == REQUEST_SEARCH) {

                try {
                    String tags = response.getString("tag");
                    // recommendList is reset before parsing, so a response whose "tag" is null
                    // still leaves an empty list rather than stale items.
                    recommendList = new LinkedList<BannerModle>();
                    if (tags != null)
                        recommendList = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                new JSONArray(tags), BannerModle.class);
                    if (response.has("rows")) {
                        JSONArray rows = response.optJSONArray("rows");
                        bannerSections = new SparseArray<>();
                        LinkedList<BannerModle> searchlist = new LinkedList<>();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject jsonObject = rows.optJSONObject(i);
                            BannerModle bannerModle = JsonUtil.jsonObjectToBean(jsonObject.optJSONObject("search"), BannerModle.class);
                            searchlist.add(bannerModle);
                            List<BannerModle> bannerList = null;
                            String banner = jsonObject.getString("banner");
                            if (!StringUtils.isEmpty(banner)) {
                                bannerList = JsonUtil.jsonArrayToBeanList(new JSONArray(banner), BannerModle.class);
                            }

                            // Each row index is appended even when bannerList is null, so a
                            // section's key always equals its row position.
                            bannerSections.append(i, bannerList);
                        }
                        data.putSerializable("search", searchlist);

                    }
                    data.putBoolean("requset_ok", true);
                } catch (Exception e) {
                    data.putString("error_msg", "数据解析异常");
                }
            }
        }

    }

    /**
     * Adds no behaviour of its own; every call goes to HttpRequest.
     */
    class SearchHttpRequest extends HttpRequest {
        public SearchHttpRequest(BaseActivity context, String url, Handler handler, int what) {
            super(context, url, handler, what);
        }
    }

}
