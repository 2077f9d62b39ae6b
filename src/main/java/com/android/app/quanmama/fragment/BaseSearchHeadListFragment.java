/*
 * Builds a search result page in which a configurable header sits above a result list supplied by
 * subclasses. The header can hold a banner slider, a strip of up to three images, a paged hot-mall
 * grid, a paged category grid, a rotating bulletin, hot topics, section grids, a store list and a
 * navigation bar with a filter popup. Two requests feed the page: the header request
 * (MSG_LOAD_HOME) and the search or filter request (MSG_LOAD_SEARCH). SearchJsonAnalyzer turns
 * each JSON response into Bundle entries, and onMessageReceived reads them to show each part.
 * Empty or failing data clears that part's enabled flag so later loads skip it. onCreate must run
 * first, then bindProgressViews and initHeaderView must bind views before any response arrives.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.MainCategoryRecycleViewAdapter;
import com.android.app.quanmama.adapter.MainHotMallsRecycleViewAdapter;
import com.android.app.quanmama.adapter.SearchFilterAdapter2;
import com.android.app.quanmama.adapter.SearchNavigationAdapter;
import com.android.app.quanmama.adapter.SearchNavigationAdapter2;
import com.android.app.quanmama.adapter.StoresAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.CustomPopupWindow;
import com.android.app.quanmama.view.MyRecyclerView;
import com.android.app.quanmama.wedget.slider.types.BaseSlider;
import com.android.app.quanmama.wedget.slider.types.ImageSlider;
import com.android.app.quanmama.wedget.viewimage.Animations.SlideAnimation;
import com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout;
import com.android.app.quanmama.wedget.viewimage.Indicators.PagerIndicator;
import com.android.chenye.image.ImageLoaderFacade;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页fragment的基类, 用于实现含有头部内容,列表内容区，和搜索导航或者筛选的结构
 */
public abstract class BaseSearchHeadListFragment extends BaseFragment implements BaseSlider.OnSliderClickListener,
        PagerIndicator.VPPageChangeAction, SearchNavigationAdapter.SearchNavigationListener,
        SearchFilterAdapter2.SearchFilterCallback {

    /**
     * Host activity, taken from getMyActivity in onCreate; every request, toast, inflation and
     * page jump below goes through it.
     */
    public BaseActivity activity;
    /**
     * Header request, created by initBannerHttpHelper and sent at most once, as bannerRequested
     * guards.
     */
    protected HttpRequest bannerRequest;

    /**
     * Used both as the message what and as the analyzer action, so the header response takes the
     * MSG_LOAD_HOME branch in both analyzeResult and onMessageReceived; MSG_LOAD_SEARCH covers
     * normal search pages and filter requests.
     */
    protected final static int MSG_LOAD_HOME = 1; // 头部组合数据
    protected final static int MSG_LOAD_SEARCH = 2;

    /**
     * Only seeds defaultTabWidth below.
     */
    public static final int NAVIGATION_TAB_WIDTH = 60;
    /**
     * Bulletin tick message; it carries no network bundle, so onMessageReceived exempts it from
     * the requset_ok and error_code check.
     */
    static final int MSG_BULLETIN_SCROLL = 11;
    /**
     * Upper bound of the numbered section keys: with 10, the keys section1 through section10 are
     * parsed and drawn, in that order.
     */
    private static int SECTION_COUNT = 10;
    /**
     * Posted 4000 ms after resume or unhide; its handler stops and restarts the banner slider's
     * auto cycle.
     */
    private static final int MSG_SLIDER_CYCLE = 10;

    // 大于该值的消息留给子类扩展处理
    private static final int MSG_CUSTOM_BASE = 20;
    /**
     * Bulletin item most recently shown by a MSG_BULLETIN_SCROLL tick.
     */
    BannerModle currentBanner;
    // banner信息展示
    private RelativeLayout sliderLayout;
    /**
     * Switcher that shows one bulletin at a time; it is given a view factory in showBulletin and
     * changed only by the tick handler.
     */
    protected TextSwitcher bulletinSwitcher;
    // 轮播通道公告信息
    private View bulletinView;
    /**
     * Vertical list of stores inside the store block, backed by storesAdapter.
     */
    private MyRecyclerView storesRecyclerView;


    /**
     * Toggle under the store list, made visible only when more than two stores arrive.
     */
    TextView showMoreStoresText;
    /**
     * Store block; it stays hidden when the first results page has no stores.
     */
    private View storeListView; // 商家信息


    /**
     * Container for the list area, kept for subclasses.
     */
    protected View contentView; // 内容区容器
    /**
     * Inflated by initHeaderView only when hasVisibleSections is true; every header view lookup in
     * the bind methods goes through it.
     */
    protected View headerView;

    protected List<YouHuiListModle> youhuiList;
    /**
     * Holds the BannerThreeImages views added at run time for the new-user block and the numbered
     * sections; it is emptied on each showSectionBanners call.
     */
    private LinearLayout sectionsContainer;

    /**
     * Shown only when adjustNavigationSpacing finds that the tabs are wider than the screen.
     */
    private ImageView navigationMoreImage;
    /**
     * Hot mall block; bindHotMalls hides it until data arrives.
     */
    private RelativeLayout hotMallsLayout;
    /**
     * One page per group of malls, filled with FaceVPAdapter in showHotMalls.
     */
    private ViewPager mallsPager;

    protected int screenWidth;
    /**
     * Divider above the hot malls, shown only when a banner, three-image strip or category block
     * is also enabled.
     */
    private View hotMallsSpace;
    private LinearLayout mallsDotsContainer;
    private TextView mallsMoreText;
    /**
     * Page views for mallsPager; showHotMalls clears and rebuilds it on each call.
     */
    private List<View> mallsPageViews = new ArrayList<View>();
    /**
     * With mallsRowCount this gives 4 * 2 = 8 malls per page in calcPageCount; showHotMalls passes
     * it as buildMallPage's rows argument.
     */
    private final int mallsColumnCount = 4;
    private final int mallsRowCount = 2;

    // 热门频道
    private RelativeLayout hotCategoryLayout;

    /**
     * Category grid pager; each page is a RecyclerView grid built by buildCategoryPage.
     */
    private ViewPager categoryPager;
    /**
     * One dot per category page, kept in the same order as the pages.
     */
    private LinearLayout categoryDotsContainer;

    /**
     * Timer for the bulletin rotation; onResume creates a fresh timer and task, and onPause
     * cancels both through stopAutoCycle.
     */
    private Timer autoCycleTimer;
    private TimerTask autoCycleTask;
    /**
     * Bound only when bannerEnabled is true at header creation, so the lifecycle callbacks check
     * it for null.
     */
    private SliderLayout bannerSlider;
    private BannerThreeImages littleBanner;
    private RelativeLayout hotTopicsLayout;
    private LinearLayout hotTopicsContainer;
    private RelativeLayout mallTagLayout;
    /**
     * Horizontal layout for the navigation tab RecyclerView.
     */
    private LinearLayoutManager navigationLayoutManager;

    // 搜索结果的query信息
    protected HashMap<String, String> initialUrlParams;


    /**
     * Identifier sent with the search request; buildBannerUrl takes it from the URL params or from
     * the arguments.
     */
    protected String identifier;
    /**
     * Progress overlay; while it is visible, checkCanClick reports that clicks are blocked.
     */
    protected RelativeLayout progressLayout;
    /**
     * Undismissable dialog shown during a filter request; applyFilterData or resetFilterSelection
     * closes it, and so does onDestroy.
     */
    private Dialog loadingDialog;

    // 导航相关数据
    protected RelativeLayout navigationLayout;
    /**
     * No-data view bound with the progress view, for subclasses to toggle.
     */
    protected RelativeLayout noDataLayout;
    /**
     * Request rebuilt by updateNavigation each time the filter or navigation selection changes.
     */
    protected HttpRequest navigationRequest;
    /**
     * Gap shown beside the navigation bar together with navigationMoreImage when the tabs
     * overflow.
     */
    private View navigationSpace;
    /**
     * Created in onCreate; showNavigation sets it to null when a response has no navigation, and
     * adjustNavigationSpacing then returns early.
     */
    protected SearchNavigationAdapter navigationAdapter;
    /**
     * Starts at NAVIGATION_TAB_WIDTH.
     */
    protected int defaultTabWidth = NAVIGATION_TAB_WIDTH; // tab总宽度
    /**
     * Navigation groups from the search_fenlei entry of a search response. addNavigationParams
     * reads each group's selected index from it, so a selection change alters the next request
     * URL.
     */
    protected List<SearchNavigatonNewModle> searchNavigationList;

    /**
     * Like the other enabled flags, it decides which header parts initHeaderView binds and
     * onMessageReceived fills; a part that arrives empty clears its flag, and later loads then
     * skip it.
     */
    protected boolean hotMallsEnabled = true;


    /**
     * showNavigation runs only when this and bannerSectionsEnabled are both true.
     */
    protected boolean navigationEnabled = true;
    protected boolean bannerSectionsEnabled = true;




    /**
     * Cleared when the header response has no bulletins, which also stops the tick handler from
     * changing the switcher.
     */
    protected boolean bulletinEnabled = true;

    /**
     * Replaced by the analyzer whenever a response has welfare_bulletin, then read by each
     * bulletin tick in turn.
     */
    protected LinkedList<BannerModle> welfareBulletins = new LinkedList<BannerModle>();

    /**
     * 以下字段 为导航和筛选相关
     */
    List<String> navigationTitles = new ArrayList<String>();
    /**
     * Filter groups taken out of the navigation data. Each one has its first item, the group
     * title, removed, so its default index is lowered by one to keep pointing at the same option.
     */
    protected List<SearchNavigatonNewModle> filterModels = new ArrayList<SearchNavigatonNewModle>();

    /**
     * Snapshot taken by applyFilterList when the filter panel opens, together with
     * savedDefaultIndexes, savedFilterTitles and the saved prices, so a reset or a repeated open
     * can restore the earlier choice.
     */
    protected List<SearchNavigatonNewModle> savedFilterModels = new ArrayList<SearchNavigatonNewModle>();
    // 存放每个item 选中的数据的index  用于重置筛选页面选择重置 和双击筛选时候恢复上次选择
    protected List<String> savedDefaultIndexes = new ArrayList<String>();
    // 存放筛选标题 每一个筛选条件所对应的select list的标题
    List<String> filterTitles = new ArrayList<String>();
    /**
     * Titles matching savedFilterModels in the same order.
     */
    List<String> savedFilterTitles = new ArrayList<String>();
    // 存储筛选价格编辑框的内容 以备恢复选择项使用
    String savedLowPrice = "";
    /**
     * High-price text saved with savedLowPrice when the panel opened.
     */
    String savedHighPrice = "";
    /**
     * Only popup of this page; showPopupWindow replaces it, and onDestroy closes it.
     */
    CustomPopupWindow popupWindow;
    // 判断弹出窗口 是否为筛选窗口
    boolean popupIsFilter = true;
    /**
     * Adapter of the filter panel; its prices and selected items feed addNavigationParams.
     */
    SearchFilterAdapter2 filterAdapter;
    /**
     * True from updateNavigation("1") until that search response is handled. Until then a
     * MSG_LOAD_SEARCH result goes to applyFilterData instead of the full result display, and a
     * failure clears the flag.
     */
    private boolean isFiltering = false;
    /**
     * Flag for subclasses.
     */
    protected boolean showNavigation = true;
    /**
     * Set to false each time full search results are drawn.
     */
    protected boolean sectionLoaded = false;
    /**
     * Cleared when the first results page has no stores, so later loads skip the store block.
     */
    protected boolean storesEnabled = true;
    // 动态搜索时请求优惠券接口
    public boolean isDynamicSearch = false;
    /**
     * Last value passed to setUserVisibleHint; initHeaderView sends the header request only while
     * it is true.
     */
    private boolean userVisible = true;

    /**
     * True until the header request has been sent; setUserVisibleHint and initHeaderView clear it
     * when they send, so the request goes out once.
     */
    private boolean bannerRequested = true;


    @Override
    public boolean checkCanClick() {
        // A missing overlay counts as not loading, so clicks are allowed.
        return progressLayout == null || progressLayout.getVisibility() != View.VISIBLE;
    }

    public void initBannerHttpHelper(HashMap<String, String> urlParams) {

        // progressLayout must already be bound through bindProgressViews, or this dereference
        // fails.
        progressLayout.setVisibility(View.VISIBLE);

        // The request is built here but not sent; the caller calls getHttpRequest, which lets
        // initHeaderView decide whether the page is visible first.
        String url = buildBannerUrl(urlParams);
        bannerRequest = new SearchHttpRequest(activity, url, handler, MSG_LOAD_HOME);
        bannerUrl = url;
        // The full URL is the cache key, so different params or barno values get separate cache
        // entries; the save time is 5 * 60, or 300, in the units setSaveTime uses.
        bannerRequest.setCacheKey(bannerUrl);
        bannerRequest.setSaveTime(5 * 60);
        bannerRequest.setRefresh(false);
        bannerRequest.setBaseJsonAnalyze(new SearchJsonAnalyzer());
    }

    /**
     * Adds nothing to HttpRequest; both the header and the search requests use it.
     */
    protected class SearchHttpRequest extends HttpRequest {
        public SearchHttpRequest(BaseActivity activity, String url, Handler sendHandler, int msgArg) {
            super(activity, url, sendHandler, msgArg);
        }
    }

    /**
     * Inner class, so parsing can read currentPage and write welfareBulletins on the fragment; its
     * bundle keys are the ones onMessageReceived and the show methods read.
     */
    protected class SearchJsonAnalyzer extends BaseRequestHandler {
        public SearchJsonAnalyzer() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void analyzeResult(JSONObject json, Bundle bundle, int action) {
            // Actions above MSG_CUSTOM_BASE (20) go to the subclass hook; the built-in actions 1
            // and 2 are always below it.
            if (action > MSG_CUSTOM_BASE) {
                onParseCustom(json, bundle, action);
                return;
            }
            try {
                String data_str;

                switch (action) {
                    case MSG_LOAD_HOME:

                        // An empty object counts as success with no data, so every header part
                        // later receives null and hides itself.
                        if (StringUtils.isEmpty(json.toString()) || "{}".equals(json.toString())) {
                            bundle.putBoolean("requset_ok", true);
                            return;
                        }

                        // Each key that is present is stored under the same bundle key as a bean
                        // list, and requset_ok must keep this spelling because onMessageReceived
                        // reads it. A missing key leaves the part null; a value that fails to
                        // parse throws to the catch below, which marks the whole response as
                        // failed.
                        if (json.has("rows")) {
                            data_str = json.getString("rows");
                            if (data_str != null) {

                                bundle.putSerializable("rows",
                                        (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                                new JSONArray(data_str), BannerModle.class));
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }

                        if (json.has("little_banner")) {
                            data_str = json.getString("little_banner");
                            if (data_str != null) {
                                bundle.putSerializable("little_banner",
                                        (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                                new JSONArray(data_str), BannerModle.class));
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }

                        if (json.has("hot_malls")) {
                            data_str = json.getString("hot_malls");
                            if (data_str != null) {
                                bundle.putSerializable("hot_malls",
                                        (LinkedList<SearchMallModle>) JsonUtil.jsonArrayToBeanList(
                                                new JSONArray(data_str), SearchMallModle.class));
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }

                        if (json.has("guid_category")) {
                            data_str = json.getString("guid_category");
                            if (data_str != null) {
                                bundle.putSerializable("guid_category",
                                        (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                                new JSONArray(data_str), BannerModle.class));
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }

                        if (json.has("welfare_bulletin")) {
                            data_str = json.getString("welfare_bulletin");
                            if (data_str != null) {
                                // 轮播公告以返回的数据为准, 每次先清空
                                welfareBulletins.clear();
                                welfareBulletins = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                        new JSONArray(data_str), BannerModle.class);
                                bundle.putSerializable("welfare_bulletin", welfareBulletins);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (json.has("hot_topics")) {
                            data_str = json.getString("hot_topics");
                            if (data_str != null) {
                                bundle.putSerializable("hot_topics",
                                        (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                                new JSONArray(data_str), BannerModle.class));
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }

                        String data_str2;
                        // Walks section1 to section10; for example, i = 3 checks for "section3".
                        // Each section found is stored under its own key for showSectionBanners.
                        for (int i = 1; i <= SECTION_COUNT; i++) {
                            data_str2 = "section" + i;
                            if (json.has(data_str2)) {
                                data_str = json.getString(data_str2);

                                bundle.putSerializable(data_str2,
                                        (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                                new JSONArray(data_str), BannerModle.class));
                                bundle.putBoolean("requset_ok", true);

                            }
                        }


                        // requset_ok is set even for an empty list, but the bundle gets "new_user"
                        // only when the list has items.
                        if (json.has("new_user")) {
                            data_str = json.getString("new_user");
                            if (data_str != null) {
                                LinkedList<BannerModle> list = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                        new JSONArray(data_str), BannerModle.class);
                                if (list != null && list.size() > 0) {
                                    bundle.putSerializable("new_user", list);
                                    bundle.putBoolean("requset_ok", true);
                                }
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        break;
                    case MSG_LOAD_SEARCH:
                        // Section grids are parsed only for page 1, matching onMessageReceived,
                        // which redraws them only on page 1; later pages keep the grids already
                        // shown.
                        if (1 == currentPage) {
                            for (int i = 1; i <= SECTION_COUNT; i++) {
                                data_str2 = "section" + i;
                                if (json.has(data_str2)) {
                                    data_str = json.getString(data_str2);

                                    bundle.putSerializable(data_str2,
                                            (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                                    new JSONArray(data_str), BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                }
                            }
                        }
                        // Subclass hooks run in a fixed order: header data, then list data, then
                        // any other data, all writing into the same bundle.
                        parseHeadJson(json, bundle);
                        parseListJson(json, bundle);
                        onParseMainData(json, bundle);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                // Any parse failure turns the response into a failure: onMessageReceived then
                // shows this message, rolls back the page and reverts the filter choice.
                bundle.putBoolean("requset_ok", false);
                bundle.putString("error_msg", "数据解析异常");
            }
        }
    }

    /**
     * Last subclass hook for a search response.
     */
    protected abstract void onParseMainData(JSONObject json, Bundle bundle);

    /**
     * Handles analyzer actions above 20; this base does nothing for them.
     */
    protected void onParseCustom(JSONObject json, Bundle bundle, int action) {
        // 交给子类实现
    }

    /**
     * Subclass parses the header part of a search response into the bundle.
     */
    protected abstract void parseHeadJson(JSONObject json, Bundle bundle);

    /**
     * Subclass parses the result rows, and any "storelist" that showStoreList reads, into the
     * bundle.
     */
    protected abstract void parseListJson(JSONObject json, Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read at once without a null check, so this fragment must be created with
        // arguments.
        arguments = getArguments();

        isDynamicSearch = arguments.getBoolean("is_dynamic_search", false);
        // A null or empty map makes buildBannerUrl fall back to the identifier in the arguments.
        initialUrlParams = (HashMap<String, String>) arguments.getSerializable("url_params");
        youhuiStyle = arguments.getBoolean("isYouHuiStyle", false);
        isHome = arguments.getBoolean("isHome", false);
        activity = getMyActivity();
        screenWidth = ScreenUtils.getWindowsWidth(activity);
        // Looked up in the activity's layout; it stays null when that layout has no such view.
        searchEdit = (AutoCompleteTextView) activity.findViewById(R.id.edit_search);


        // Both adapters exist before initHeaderView binds the navigation RecyclerView and before
        // any filter popup opens.
        navigationAdapter = new SearchNavigationAdapter(activity, this);
        filterAdapter = new SearchFilterAdapter2(activity, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popup and dialog are closed so they do not outlive the fragment.
        DialogUtils.closePopUpWindow(popupWindow);
        DialogUtils.closeDialog(loadingDialog);
    }

    protected String bannerUrl;


    /**
     * Loaded from "url_params" on the first getSearchUrl call and reused for every later page and
     * filter request.
     */
    protected HashMap<String, String> extraParams; //请求参数

    /**
     * Builds the search GET URL and returns null when search_key is missing, its type or value is
     * empty, or encoding fails. Later puts override earlier ones: the search key and barno first,
     * then extraParams, then navigation and filter choices, then paging and identifier. For
     * example, type "q" and value "a b" put q=a+b, and page 2 adds pageindex=2.
     */
    public String getSearchUrl() {
        SearchUrlModle mSearchModel = (SearchUrlModle) arguments
                .getSerializable("search_key");
        if (mSearchModel == null) {
            return null;
        }
        String prefix = mSearchModel.getType();
        String keyword = mSearchModel.getValue();

        if (StringUtils.isEmpty(prefix) || StringUtils.isEmpty(keyword)) {
            return null;
        }

        HashMap<String, String> settingParam = new HashMap<String, String>();
        String encodeKeyword = null;
        try {
            // The value is URL-encoded before it goes into the map; the key is not.
            encodeKeyword = URLEncoder.encode(keyword, "UTF-8");
            settingParam.put(prefix, encodeKeyword);
        } catch (UnsupportedEncodingException e) {
            activity.showShortToast("参数解析异常");
            return null;
        }

        if (extraParams == null) {
            extraParams = (HashMap<String, String>) arguments.getSerializable("url_params");
            if (extraParams == null) {
                extraParams = new HashMap<String, String>();
            }
        }

        if (arguments != null && arguments.containsKey("barno")) {
            String barno = arguments.getString("barno");
            settingParam.put("barno", barno);
        }
        //对于一些从其他地方过来的请求数据进行补加
        settingParam.putAll(extraParams);
        //实现导航的携带post参数导航请求
        addNavigationParams(settingParam);

        // Page size is fixed at 20; pageindex follows currentPage, which onMessageReceived rolls
        // back when a later page fails.
        settingParam.put("pagesize", "20");
        settingParam.put("pageindex", String.valueOf(currentPage));
        if (!StringUtils.isEmpty(identifier)) {
            settingParam.put("identifier", identifier);
        }

        String url = "";
        // Dynamic search switches both the endpoint and the youhuitype parameter.
        if (isDynamicSearch) {
            settingParam.put("youhuitype", "19");
            url = ApiUrls.getGetUrl(activity, ApiUrls.QUAN_YOUHUI_URL, settingParam);
        } else {
            url = ApiUrls.getGetUrl(activity, ApiUrls.SEARCH_ALL_URL, settingParam);
        }

        return url;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops only the banner slider; the bulletin timer is left to onPause.
        if (hidden) {
            if (bannerSlider != null) {
                bannerSlider.stopAutoCycle();
            }
        } else {
            // The slider restarts through MSG_SLIDER_CYCLE 4000 ms later, not at once.
            handler.sendEmptyMessageDelayed(MSG_SLIDER_CYCLE, 4000);
        }
    }

    @Override
    public void onPause() {
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
        }
        // Cancels the bulletin timer, which onResume recreates.
        stopAutoCycle();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The slider restarts 4000 ms later; the bulletin timer starts after 500 ms and fires
        // every bulletinInterval, 3000 ms by default.
        handler.sendEmptyMessageDelayed(MSG_SLIDER_CYCLE, 4000);
        if (handler != null) {
            startAutoCycle(500, bulletinInterval);
        }
        super.onResume();
    }

    @Override
    public void onSliderClick(BaseSlider slider) {
        try {
            Bundle bundle = new Bundle();
            activity.setTrackPageName(arguments, bundle);
            // Reads the model and title that showBannerSlider stored under "extra" and "position"
            // on each slider's bundle.
            activity.hotCategoryClickAction((BannerModle) slider.getBundle().getSerializable("extra"), bundle);
            activity.addUmengEventTrack(activity, "home_banner_rows", "轮转图", "position",
                    slider.getBundle().getString("position"));
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG)
                e.printStackTrace();
            // 点击轮播图异常 不再展示轮播
            bannerEnabled = false;
            sliderLayout.setVisibility(View.GONE);
        }
    }

    protected boolean youhuiStyle = false;
    /**
     * Cleared by initHeaderView and set again once the header response is handled; together with
     * searchLoaded it decides when hideLoading runs.
     */
    protected boolean headerReady = true; // 头部信息准备好了
    /**
     * Set to true in initHeaderView before it is read, so the header request is always built
     * there.
     */
    protected boolean headerInitialized = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so that initHeaderView, if it runs later, knows whether to send the header
        // request.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // 展示给用户时才去请求banner, 且只请求一次
            if (arguments != null && bannerRequested) {
                initBannerHttpHelper(initialUrlParams);
                bannerRequested = false;
                bannerRequest.getHttpRequest();
            }
        }
    }


    /**
     * Adds the current navigation and filter choices to the request map; nothing is added until a
     * search response has filled searchNavigationList. For each non-filter group whose selected
     * index is in range, the selected item's post params are merged in and subcategoryno is set,
     * so the last such group decides subcategoryno. For example, index "2" with three items uses
     * item 2, while "-1" skips the group.
     */
    protected void addNavigationParams(HashMap<String, String> settingParam) {
        if (searchNavigationList != null && searchNavigationList.size() > 0) {
            for (int index = 0; index < searchNavigationList.size(); index++) {
                SearchNavigatonNewModle navigationItem = searchNavigationList
                        .get(index);
                if ("filter".equals(navigationItem.getType())) {
                    continue;
                }
                int parseStr2Int = CommonUtils
                        .parseStr2Int(navigationItem.getDefaultItemIndex());
                if (parseStr2Int >= 0
                        && navigationItem.getItemModles().size() > parseStr2Int) {
                    List<SearchNavigationItemModle> navitems = navigationItem
                            .getItemModles();
                    //填充post参数 一般切换
                    SearchNavigationItemModle modle = navitems.get(parseStr2Int);
                    String jsonObjectToMap = modle.getParams().getPostParams();
                    settingParam.putAll(JsonUtil
                            .jsonObjectToMap(jsonObjectToMap));
                    String id = navigationItem.getArticle_id();
                    if (!StringUtils.isEmpty(id)) {
                        // Groups without an article id send "0".
                        settingParam.put("subcategoryno", id);
                    } else {
                        settingParam.put("subcategoryno", "0");
                    }
                }
            }
            //对于过滤条件的参数的处理
            if (filterModels != null && filterModels.size() > 0) {
                // Filter groups add their selected item's post params after the navigation groups,
                // so they win on key clashes.
                for (int i = 0; i < filterModels.size(); i++) {
                    int defaultIndex;
                    try {
                        defaultIndex = Integer.parseInt(filterModels.get(i).getDefaultItemIndex());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unparseable index is treated as -1, so that group adds nothing.
                        defaultIndex = -1;
                    }
                    if (defaultIndex >= 0 && filterModels.get(i).getItemModles().size() > defaultIndex) {
                        settingParam.putAll(JsonUtil
                                .jsonObjectToMap(filterModels.get(i).getItemModles().get(defaultIndex).getParams().getPostParams()));
                    }
                }
            }

            if (filterAdapter != null) {
                // Both prices are put whenever the adapter exists, whatever text it holds.
                settingParam.put("low_price", filterAdapter.getLowPrice());
                settingParam.put("high_price", filterAdapter.getHighPrice());
            }
        }

    }

    /**
     * Sizes and fills the banner slider. The height comes from the first banner's section ratios
     * when present, otherwise screenWidth * 4 / 9, worked out in ints: 1080 * 4 / 9 = 480. Any
     * exception, including a row count larger than the ratio array, hides the banner for good.
     */
    private void showBannerSlider(LinkedList<BannerModle> bannerList_tmp) {
        // 给定轮播布局的大小, 初始化轮播

        try {
            if (bannerList_tmp != null && bannerList_tmp.size() > 0) {
                ViewGroup.LayoutParams para = sliderLayout.getLayoutParams();
                float height = screenWidth * 4 / 9;
                BannerSectionModle sectionModle = bannerList_tmp.get(0).getBannerSectionObject();
                if (sectionModle != null
                        && !StringUtils.isEmpty(sectionModle.getSection_row_count())) {
                    int rowCount = Integer.parseInt(sectionModle.getSection_row_count());
                    float[] heightRatio = sectionModle.getHeightRatio();
                    if (heightRatio != null && heightRatio.length > 0) {
                        height = 0;
                        // Each row adds screenWidth / ratio; for example, width 1080 with ratios
                        // [2.25] and row count 1 gives 480.
                        for (int i = 0; i < rowCount; i++) {
                            height += (screenWidth / heightRatio[i]);
                        }
                    }
                }

                // The negated test also catches NaN from a zero ratio computed as 0 / 0, along
                // with zero and negative heights.
                if (!(height > 0)) {
                    height = screenWidth * 4 / 9;
                }
                para.height = (int) height;
                sliderLayout.setLayoutParams(para);

                sliderLayout.setVisibility(View.VISIBLE);

                // 构建轮播图需要的数据信息
                bannerSlider.removeAllSliders();
                int index = 0;
                for (BannerModle model : bannerList_tmp) {
                    model.setBanner_position(index);
                    BaseSlider slider = new ImageSlider(getActivity());
                    slider.setOnSliderClickListener(this);
                    slider.image(model.getBanner_pic(), screenWidth, sliderLayout.getLayoutParams().height);
                    slider.getBundle().putSerializable("extra", model);
                    slider.getBundle().putString("position", model.getBanner_title());
                    bannerSlider.addSlider(slider);
                    index++;
                }
                bannerSlider.setPresetTransformer(SliderLayout.SliderTransformer.Default);
                // The indicator sends page-change state back through vpScrollingListener, which
                // locks the outer scroll while the banner moves.
                bannerSlider.setCustomIndicator((PagerIndicator) headerView.findViewById(R.id.custom_indicator));
                bannerSlider.setCustomAnimation(new SlideAnimation());
                bannerSlider.getPagerIndicator().setVPPageChangeAction(this);

                // Only the first banner is reported as shown.
                TrackUtils.sendBannerTrackData(bannerList_tmp.get(0), activity, arguments,
                        "show", "banner", false);
            } else {
                // No banners disables the slider for later loads as well.
                bannerEnabled = false;
                sliderLayout.setVisibility(View.GONE);// 返回没数据，隐藏掉
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG)
                e.printStackTrace();
            // 加载轮播异常 直接去掉
            bannerEnabled = false;
            sliderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both null checks make this safe to call before startAutoCycle has run; a cancelled Timer
     * cannot be scheduled again, so startAutoCycle always builds a new one.
     */
    public void stopAutoCycle() {
        if (autoCycleTask != null) {
            autoCycleTask.cancel();
        }
        if (autoCycleTimer != null) {
            autoCycleTimer.cancel();
        }
    }

    /**
     * The task is given this fragment, and the timer runs it first after delay ms and then every
     * period ms on the timer's own thread.
     */
    private void startAutoCycle(long delay, long period) {
        autoCycleTimer = new Timer();
        autoCycleTask = new SearchRefreshTimerTask(this);
        autoCycleTimer.schedule(autoCycleTask, delay, period);
    }

    // 通道公告轮播间隔
    private long bulletinInterval = 3000;
    /**
     * Next bulletin to show; the tick takes it modulo the list size, so it stays in range after
     * welfareBulletins is replaced by a shorter list.
     */
    private int bulletinIndex = 0;

    private void showBulletin(LinkedList<BannerModle> salutatory_task) {
        // 展示公告, 返回的是列表信息, 由定时器循环读取
        if (salutatory_task != null && salutatory_task.size() > 0) {
            // Removes pending ticks and old switcher children before the factory is installed
            // again, so a repeated header response starts from a clean switcher.
            handler.removeMessages(MSG_BULLETIN_SCROLL);

            bulletinSwitcher.removeAllViews();
            int size = salutatory_task.size();
            bulletinView.setVisibility(View.VISIBLE);
            bulletinSwitcher.setFactory(new TextSwitcherViewFactory(this));
        } else {
            // No bulletins disables the rotation, and the tick handler then leaves the switcher
            // alone.
            bulletinEnabled = false;
            bulletinView.setVisibility(View.GONE);
        }

    }

    private void bindBulletin(View headView) {
        // Binds the switcher and its wrapper; the wrapper stays in its layout state until
        // showBulletin sets it.
        bulletinSwitcher = (TextSwitcher) headView.findViewById(R.id.ts_bulletin_title);
        bulletinView = headView.findViewById(R.id.in_item_bulletin);
    }

    private void showLittleBanner(LinkedList<BannerModle> littleBannerList) {
        // Only one to three images are shown; an empty list or more than three disables the strip
        // permanently.
        if (littleBannerList != null && littleBannerList.size() > 0
                && littleBannerList.size() <= 3) {
            littleBanner.setVisibility(View.VISIBLE);
            // Clicks are reported under the event name "home_little_banner" with the title "三宫格".
            bindBannerImages(littleBanner, littleBannerList, "home_little_banner", "position", "三宫格", "littleBanner");
        } else {
            littleBannerEnabled = false;
            // 异常时候不做展示
            littleBanner.setVisibility(View.GONE);
        }
    }

    private void bindLittleBanner(View headView) {
        // Hidden at bind time and shown only when showLittleBanner gets valid data.
        littleBanner = (BannerThreeImages) headView
                .findViewById(R.id.bti_little_banner);
        littleBanner.setVisibility(View.GONE); // 没有数据的时候不显示
    }


    /**
     * 打开商家大全页面
     */
    final void openAllStores() {
        // The track page name "商家大全" goes into the bundle, then RefreshListActivity opens with
        // skip_to all_stores and request code 0.
        Bundle bundle = new Bundle();
        activity.setTrackPageName("商家大全", arguments.getString("currentpage"), bundle);
        bundle.putString("skip_to", "all_stores");
        bundle.putString("skip_title", "商家 ");

        activity.openActivity(RefreshListActivity.class, bundle, 0);
    }

    /**
     * Static bridge that lets listener classes call the private onStoreClick.
     */
    static void handleStoreClick(BaseSearchHeadListFragment fragment, SearchMallModle modle) {
        fragment.onStoreClick(modle);
    }

    protected void showStoreList(Bundle bundle) {

        // Reads the "storelist" entry that the subclass parsers put into the bundle; it is drawn
        // only on results page 1.
        List<SearchMallModle> storelist = (List<SearchMallModle>) bundle
                .getSerializable("storelist");
        if (storelist != null && storelist.size() > 0) {
            storeListView.setVisibility(View.VISIBLE);
            int count = storelist.size();
            // More than two stores shows the "展开全部" toggle; one or two hides it.
            if (count > 2) {
                showMoreStoresText.setVisibility(View.VISIBLE);
                showMoreStoresText.setText("展开全部");
            } else {
                showMoreStoresText.setVisibility(View.GONE);
            }
            // The stores are appended to the adapter, not swapped in.
            storesAdapter.addAllDatas(storelist);
        } else {
            // No stores hides the block and stops later pages from trying again.
            storesEnabled = false;
            storeListView.setVisibility(View.GONE);
        }
    }

    /**
     * Estimates the total tab width to pick the spacing. Each tab counts 12dp per title character
     * plus 4dp, plus an extra that depends on its type. When the total fits within the screen
     * minus 10dp, each side of a tab gets (screenWidth - total) / count / 2. For example, at 3 px
     * per dp, two 2-character sort tabs measure 129 px each, 258 in total, so each side gets (1080
     * - 258) / 2 / 2 = 205. Otherwise the more icon appears and the spacing is a fixed 20dp.
     */
    final void adjustNavigationSpacing() {
        try {
            if (searchNavigationList == null || searchNavigationList.size() == 0 || navigationAdapter == null)
                return;
            int tabsInterval = 0;
            for (int i = 0; i < searchNavigationList.size(); i++) {

                SearchNavigatonNewModle modle = searchNavigationList.get(i);
                SearchNavigationItemModle item = null;
                // An index of "-1" measures the group's first item; any other value is parsed and
                // used directly as an index.
                if ("-1".equals(modle.getDefaultItemIndex())) {
                    item = modle.getItemModles().get(0);
                } else {
                    item = modle.getItemModles().get(Integer.parseInt(modle.getDefaultItemIndex()));
                }
                tabsInterval += CommonUtils.dip2px(activity, 12) * item.getTitle().length()
                        + CommonUtils.dip2px(activity, 4);
                // 不同类型的tab 额外占用的宽度不同
                if (!StringUtils.isEmpty(modle.getType())) {
                    switch (modle.getType()) {
                        case "filter":
                            // A filter tab is wider when the "app_navigation_change_grid"
                            // preference is "1": 50dp instead of 18dp.
                            if ("1".equals(PreferenceUtils.getString(activity, "app_navigation_change_grid", "0"))) {
                                tabsInterval += CommonUtils.dip2px(activity, 50);
                            } else {
                                tabsInterval += CommonUtils.dip2px(activity, 18);
                            }
                            break;
                        case "sort":
                            tabsInterval += CommonUtils.dip2px(activity, 15);
                            break;
                        case "select":
                            tabsInterval += CommonUtils.dip2px(activity, 18);
                            break;
                        case "switch":
                            tabsInterval += CommonUtils.dip2px(activity, 30);
                            break;
                    }
                }
            }

            if (tabsInterval < ScreenUtils.getScreenWidth(activity) - CommonUtils.dip2px(activity, 10)) {
                navigationMoreImage.setVisibility(View.GONE);
                navigationSpace.setVisibility(View.GONE);
                navigationAdapter.setTabsInterval((screenWidth - tabsInterval) / searchNavigationList.size() / 2);
            } else {
                navigationMoreImage.setVisibility(View.VISIBLE);
                navigationSpace.setVisibility(View.VISIBLE);
                navigationAdapter.setTabsInterval(CommonUtils.dip2px(
                        activity, 20));
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        int action = msg.what;
        // Actions above 20 skip all built-in handling and go to handleDataMessage.
        if (action > MSG_CUSTOM_BASE) {
            handleDataMessage(msg);
            return;
        }
        Bundle bundle = msg.getData();
        // Network results count as failed when requset_ok is false or error_code is not "0"; the
        // bulletin and slider ticks are exempt because their messages carry no such keys.
        if (action != MSG_BULLETIN_SCROLL && action != MSG_SLIDER_CYCLE && (!bundle.getBoolean("requset_ok") || !bundle.getString("error_code").equals("0"))) {
            //请求失败 关闭加载对话框的显示
            progressLayout.setVisibility(View.GONE);
            loadingMore = false;
            hideLoading();
            if (action == MSG_LOAD_SEARCH) {
                isFiltering = false;
            }
            //如果是加载分页数据状态下发生异常 页码回退
            if (action == MSG_LOAD_SEARCH && currentPage > 1) {
                currentPage--;
            }
            activity.showShortToast(bundle.getString("error_msg"));
            // Reverts the filter option that triggered the request, but only while the filter
            // loading dialog is still showing.
            resetFilterSelection();
            return;
        }
        // Runs for every action that passes the check, including bulletin and slider ticks.
        onLoadSuccess();
        switch (action) {
            // Header parts are filled in a fixed order; each show method hides its part and clears
            // its flag when the data is missing.
            case MSG_LOAD_HOME:
                progressLayout.setVisibility(View.GONE); // 去除loading 效果
                // 显示banner轮播
                if (bannerEnabled) {
                    LinkedList<BannerModle> list = (LinkedList<BannerModle>) bundle.getSerializable("rows");
                    showBannerSlider(list);
                }

                // 三宫格
                if (littleBannerEnabled) {
                    LinkedList<BannerModle> littleBannerList = (LinkedList<BannerModle>) bundle.getSerializable("little_banner");
                    showLittleBanner(littleBannerList);
                }

                // 热门商家
                if (hotMallsEnabled) {
                    LinkedList<SearchMallModle> list = (LinkedList<SearchMallModle>) bundle.getSerializable("hot_malls");
                    showHotMallsSection(list);
                }


                if (guidCategoryEnabled) {
                    LinkedList<BannerModle> guidCategoryList = (LinkedList<BannerModle>) bundle.getSerializable("guid_category");
                    showCategoryBanners(guidCategoryList);

                }

                // 显示多宫格
                showSectionBanners(bundle);

                // 热门话题
                LinkedList<BannerModle> list = (LinkedList<BannerModle>) bundle.getSerializable("hot_topics");

                showHotTopics(list);


                if (bulletinEnabled) {
                    list = (LinkedList<BannerModle>) bundle.getSerializable("welfare_bulletin");
                    showBulletin(list);
                }

                // The list content is reloaded only after the header response, and headerReady
                // then allows hideLoading below.
                reloadContent(bundle); // 头部加载完成后刷新列表内容
                headerReady = true;

                isFirstLoad = false;
                break;
            case MSG_LOAD_SEARCH:
                // Section grids are redrawn only with the first results page, matching the
                // analyzer, which parses them only for page 1.
                if (1 == currentPage) {
                    showSectionBanners(bundle);
                }

                // A filter response only rebuilds the filter panel; the results, navigation and
                // stores stay as they are.
                if (isFiltering) {
                    applyFilterData(bundle);
                } else {
                    sectionLoaded = false;
                    showSearchResults(bundle);
                    //初始化导航标题显示
                    if (navigationEnabled && bannerSectionsEnabled) {
                        showNavigation(bundle);
                    }

                    if (storesEnabled && currentPage == 1) {
                        showStoreList(bundle);
                    }
                    // Marks the search as loaded so that hideLoading runs once headerReady is also
                    // true.
                    searchLoaded = true;
                }
                break;
            case MSG_BULLETIN_SCROLL:
                try {
                    if (bulletinEnabled && welfareBulletins != null) {

                        int availableCount = welfareBulletins.size();
                        if (availableCount > 0) {
                            // For example, with three bulletins and an index of 5, item 2 is shown
                            // and the index becomes 3, which the next tick wraps to item 0.
                            bulletinIndex = bulletinIndex % availableCount;

                            if (bulletinIndex >= 0 && bulletinIndex <= availableCount) {
                                currentBanner = welfareBulletins.get(bulletinIndex);
                                bulletinIndex++;

                                // The vice title and the space after it are coloured red from
                                // offset 0 to the prefix length, and the title follows in the
                                // default colour.
                                String prefix = currentBanner.getBanner_vicetitle() + " ";
                                String label = prefix + currentBanner.getBanner_title();
                                SpannableStringBuilder style = new SpannableStringBuilder(label);
                                if (activity != null) {
                                    style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                // The switcher has views to switch only after showBulletin
                                // installed its factory; until then the text is skipped.
                                if (bulletinSwitcher != null && bulletinSwitcher.getNextView() != null) {
                                    bulletinSwitcher.setText(style);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    if (Constdata.QMM_DEBUG)
                        e.printStackTrace();
                }
                break;

            case MSG_SLIDER_CYCLE:
                if (bannerSlider != null) {
                    // Restarts the slider with a 500 ms delay and a 5000 ms interval.
                    bannerSlider.stopAutoCycle();
                    bannerSlider.startAutoCycle(500, 5 * 1000, true);
                }
                break;
            default:
                break;
        }


        // Both flags start true and are cleared by initHeaderView and by subclasses, so the
        // loading view is hidden only once both loads have finished.
        if (headerReady && searchLoaded) {
            // 头部和搜索结果都加载完毕 才去除数据加载的弹窗
            hideLoading();
        }

    }

    /**
     * Shows the hot mall block, reports the shown malls and rebuilds the pager; an empty list
     * disables the block for later loads.
     */
    private void showHotMallsSection(LinkedList<SearchMallModle> list) {
        if (list != null && list.size() > 0) {
            hotMallsLayout.setVisibility(View.VISIBLE);
            // The divider and tag row appear only when a part above the malls is enabled.
            if (bannerEnabled || littleBannerEnabled || guidCategoryEnabled) {
                hotMallsSpace.setVisibility(View.VISIBLE);
                mallTagLayout.setVisibility(View.VISIBLE);
            }
            TrackUtils.sendStoreListTrackData(list, activity, arguments, "show",
                    "banner", false);
            showHotMalls(list);
            // A new listener for the "more" link is set on each response.
            mallsMoreText.setOnClickListener(new HotMallsMoreClickListener(this));
        } else {
            hotMallsEnabled = false;
            hotMallsLayout.setVisibility(View.GONE);
        }
    }

    private void showHotMalls(LinkedList<SearchMallModle> list) {
        // For example, 9 malls at 8 per page give 2 pages and 16 give 2 pages; 0 malls give 0, and
        // nothing changes.
        int count = calcPageCount(list.size(), mallsColumnCount, mallsRowCount);
        if (count > 0) {
            mallsPageViews.clear();
            mallsPager.removeAllViews();
            mallsDotsContainer.removeAllViews();
            ViewGroup.LayoutParams para = mallsPager.getLayoutParams();
            if (para != null) {
                // Four or fewer malls fit one row, so the pager is screenWidth / 8 tall; more
                // malls need two rows at screenWidth / 4.
                if (list.size() <= mallsColumnCount) {
                    para.height = screenWidth * 1 / 8;
                } else {
                    para.height = screenWidth * 1 / 4;
                }

                mallsPager.setLayoutParams(para);
            }
            // Dots appear only for two or more pages.
            if (count > 1)
                mallsDotsContainer.setVisibility(View.VISIBLE);
            else
                mallsDotsContainer.setVisibility(View.GONE);

            for (int i = 0; i < count; i++) {
                View view = buildMallPage(list, i, mallsColumnCount, mallsRowCount);
                mallsPageViews.add(view);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView dot = buildDotView(i);
                mallsDotsContainer.addView(dot, layoutParams);
            }
            if (mallsPageViews.size() > 0) {
                FaceVPAdapter pagerAdapter = new FaceVPAdapter(mallsPageViews);
                mallsPager.setAdapter(pagerAdapter);
                // The first dot is selected to match the pager's first page;
                // MallPageChangeListener moves the selection later.
                mallsDotsContainer.getChildAt(0).setSelected(true);
            }
        }
    }

    /**
     * Keeps the dot row in step with the mall pager and blocks the outer scroll while the pager
     * moves.
     */
    class MallPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // 防止同时上下左右滚动
            setScrollEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }

        /**
         * Clears every dot, then selects the one at the new position; this holds because
         * showHotMalls adds exactly one dot per page in page order.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mallsDotsContainer.getChildCount(); i++) {
                mallsDotsContainer.getChildAt(i).setSelected(false);
            }
            mallsDotsContainer.getChildAt(position).setSelected(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * Keeps the category dots in step with the category pager and locks the outer scroll while it
     * moves, just as the mall listener does.
     */
    class CategoryPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // 防止同时上下左右滚动
            setScrollEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }

        /**
         * Relies on showGuidCategory adding one dot per page in page order.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < categoryDotsContainer.getChildCount(); i++) {
                categoryDotsContainer.getChildAt(i).setSelected(false);
            }
            categoryDotsContainer.getChildAt(position).setSelected(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * 多宫格头部布局加载
     */
    private void bindBannerImages(BannerThreeImages btis,
                                  List<BannerModle> bannerList_tmp_tmp, final String eventName,
                                  final String nameTag, final String eventTitle, final String popupTitle) {
        // popupTitle is null for the section grids and the new-user block.
        btis.setDatas(bannerList_tmp_tmp, popupTitle, arguments);
        // The listener gets the event name, title and tag that identify this block in click
        // tracking.
        btis.setBannerOnClick(new BannerThreeImagesClickListener(this,
                eventName, eventTitle, nameTag));
    }

    /**
     * Shows at most four hot topics, each with a date, a title and an optional title colour.
     * hotTopicsShown records the outcome for hasVisibleSections.
     */
    private void showHotTopics(List<BannerModle> hotTopcis) {
        if (hotTopcis != null && hotTopcis.size() >= 1) {
            hotTopicsShown = true;
            hotTopicsLayout.setVisibility(View.VISIBLE);

            // When the container was not bound, the block is shown but left empty.
            if (hotTopicsContainer == null)
                return;

            hotTopicsContainer.removeAllViews();

            // For example, six topics are cut to four; one topic is enough to show the block.
            int count = (hotTopcis.size() > 4 ? 4 : hotTopcis.size());
            for (int i = 0; i < count; i++) {
                BannerModle item = hotTopcis.get(i);
                View view = LayoutInflater.from(activity).inflate(R.layout.item_hot_topics, null);

                TextView shortTime = (TextView) view.findViewById(R.id.tv_topic_time);
                // The date text comes from the banner_version value, formatted by DateUtils.
                shortTime.setText(DateUtils.getShowDate(item.getBanner_version()));


                TextView topicTitle = (TextView) view.findViewById(R.id.tv_topic_title);
                topicTitle.setText(item.getBanner_title());

                try {
                    // "titleColor" is read from the banner params JSON; a missing or unparseable
                    // colour leaves the default, because the exception is swallowed.
                    String color = JsonUtil.getWantedValueByJsonStr(item.getBanner_params(), "titleColor");
                    if (!StringUtils.isEmpty(color))
                        topicTitle.setTextColor(Color.parseColor(color));
                } catch (Exception e) {

                }

                // Each row gets its own click listener bound to its model.
                view.setOnClickListener(new BannerClickListener4(this, item));
                hotTopicsContainer.addView(view);
            }
        } else {
            hotTopicsShown = false;
            hotTopicsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cleared by subclasses when a search starts and set again when full results are drawn.
     */
    protected boolean searchLoaded = true;

    /**
     * Binds the mall block and its pager; the block and its divider stay hidden until
     * showHotMallsSection gets data.
     */
    private void bindHotMalls(View headView) {
        hotMallsLayout = (RelativeLayout) headView.findViewById(R.id.rl_hot_malls);
        mallTagLayout = (RelativeLayout) headView.findViewById(R.id.rl_mall_tag);
        hotMallsSpace = headView.findViewById(R.id.v_hot_malls);
        mallsMoreText = (TextView) headView.findViewById(R.id.tv_malls_more);
        mallsPager = (ViewPager) headView.findViewById(R.id.vp_main_malls);
        mallsPager.setOnPageChangeListener(new MallPageChangeListener());
        mallsDotsContainer = (LinearLayout) headView
                .findViewById(R.id.ll_malls_dots_container);

        hotMallsLayout.setVisibility(View.GONE);
        hotMallsSpace.setVisibility(View.GONE);
    }


    /**
     * Binds the store block with a vertical list; item clicks open the store's details and the
     * toggle listener handles "展开全部".
     */
    private void bindStoreList(View headView) {
        storeListView = headView.findViewById(R.id.include_store_list);
        showMoreStoresText = (TextView) storeListView.findViewById(R.id.tv_store_show_more);
        storesRecyclerView = (MyRecyclerView) storeListView.findViewById(R.id.rlv_stores);

        // 设置布局  设置列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storesRecyclerView.setLayoutManager(linearLayoutManager);
        storesAdapter = new StoresAdapter(activity);
        storesRecyclerView.setAdapter(storesAdapter);
        //点击事件    显示对应详情页面
        storesAdapter.setOnItemClickListener(new SearchMallItemClickListener(this));
        showMoreStoresText.setOnClickListener(new ExpandToggleListener(this));
    }

    /**
     * Binds a freshly inflated filter panel. filterNoDataText is assigned here, so the no-data
     * text that applyFilterData and applyFilterList toggle belongs to the most recently opened
     * filter popup.
     */
    private void bindFilterView(View contentView) {
        ListView filterListView = (ListView) contentView.findViewById(R.id.mlv_filter_list);
        filterNoDataText = (TextView) contentView.findViewById(R.id.tv_no_data);
        filterListView.setAdapter(filterAdapter);

        ImageView filterDismissImg = (ImageView) contentView.findViewById(R.id.iv_filter_dismiss);
        TextView filterResetText = (TextView) contentView.findViewById(R.id.tv_filter_reset);
        TextView filterConfirmText = (TextView) contentView.findViewById(R.id.tv_filter_confirm);

        filterDismissImg.setOnClickListener(new ClosePopupWindowClickListener(this));
        filterResetText.setOnClickListener(new ResetSearchFilterClickListener(this));
        filterConfirmText.setOnClickListener(new FilterConfirmListener(this));

        // Fills the panel from the current filterModels and saves a snapshot for reset.
        applyFilterList(filterListView);
    }


    /**
     * Binds the category pager and dots; the block stays hidden until showCategoryBanners gets
     * data.
     */
    private void bindHotCategory(View view) {
        hotCategoryLayout = (RelativeLayout) view
                .findViewById(R.id.rl_hot_category);
        categoryPager = (ViewPager) view
                .findViewById(R.id.vp_main_category);
        // 注册翻页监听
        categoryPager.setOnPageChangeListener(new CategoryPageChangeListener());
        categoryDotsContainer = (LinearLayout) view
                .findViewById(R.id.ll_dots_container);

        hotCategoryLayout.setVisibility(View.GONE);
    }


    /**
     * Cleared when a request fails, so another page can be requested.
     */
    protected boolean loadingMore = false; //记下当前是否在加载数据
    /**
     * Cleared after the first header response.
     */
    protected boolean isFirstLoad = true;//是否是初始化后第一次加载数据
    /**
     * Created in bindStoreList, so it is null when the store block was never bound.
     */
    StoresAdapter storesAdapter;

    /**
     * Fragment arguments, read in onCreate and used by the URL builders and the click tracking.
     */
    protected Bundle arguments;

    protected boolean isHome = false;
    /**
     * Search box from the activity layout; it may be null.
     */
    protected AutoCompleteTextView searchEdit;

    @Override
    public void updateNavigation(String updateType) {
        // Only updateType "1" starts a filter request. It restarts at page 1 and shows a dialog the user
        // cannot dismiss. applyFilterData or resetFilterSelection closes that dialog when the
        // response arrives.
        if (updateType != null && "1".equals(updateType)) {
            isFiltering = true;
            currentPage = 1;

            loadingDialog = DialogUtils.createFilterLoadingDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            DialogUtils.showDialog(loadingDialog);

            // The URL carries the navigation and filter choices just made, through
            // addNavigationParams.
            String url = getSearchUrl(); //从其他参数中获取导航的参数进行填充搜索
            navigationRequest = new SearchHttpRequest(activity, url, handler, MSG_LOAD_SEARCH);
            navigationRequest.setBaseJsonAnalyze(new SearchJsonAnalyzer());
            // Keyed by the full URL, so each distinct selection has its own cache entry.
            navigationRequest.setCacheKey(url);
            navigationRequest.setSaveTime(5 * 60);
            navigationRequest.setRefresh(false);
            navigationRequest.getHttpRequest();
        }
    }

    @Override
    public void vpScrollingListener(boolean flag) {
        setScrollEnabled(flag);
    }

    @Override
    public void changeListOrGrid(boolean isCurrentNavigationGrid) {

    }

    @Override
    public void updateListHttp(String refreshType) {

    }

    @Override
    public void skipToPosition(int index) {
    }

    /**
     * Opens the popup for a navigation tab. A "select" tab gets a list of its items with the
     * current one marked; a "filter" tab gets the filter panel. The popup drops down below the
     * tapped view, or below the navigation bar when no view is given, and its dismiss listener
     * receives the tab position.
     */
    @Override
    public void showPopupWindow(SearchNavigationAdapter.MyViewHolder holder, View v, SearchNavigatonNewModle searchNavigatonModel, int position) {
        //显示弹出窗口 根据传递的数据类型 加载对应的数据
        if ("select".equals(searchNavigatonModel.getType())) {
            popupIsFilter = false;
            //选择切换框 的点击弹出功能
            View view = LayoutInflater.from(activity).inflate(R.layout.f_search_navigation_popwindow, null);
            LinearLayout mListLayout = (LinearLayout) view.findViewById(R.id.ll_f_search_navigation);
            ListView mSearchNavigatonLv = (ListView) view.findViewById(R.id.f_search_navigaton_lv);
            SearchNavigationAdapter2 mNavigatonAdapter = new SearchNavigationAdapter2(activity);
            mNavigatonAdapter.setCurrentSelectedItem(CommonUtils.parseStr2Int(searchNavigatonModel.getDefaultItemIndex()));
            // Sorts the model's own item list in place, so indexes stored later refer to the
            // sorted order that addNavigationParams also reads.
            Collections.sort(searchNavigatonModel.getItemModles());
            mNavigatonAdapter.append(searchNavigatonModel.getItemModles());
            mSearchNavigatonLv.setAdapter(mNavigatonAdapter);
            popupWindow = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //点击窗口消失的监听
            mListLayout.setOnClickListener(new CloseSearchPopupClickListener(this));
            // 某一项单击事件
            mSearchNavigatonLv.setOnItemClickListener(new SearchNavigationItemClickListener(this, holder, searchNavigatonModel, position));

        } else if ("filter".equals(searchNavigatonModel.getType())) {
            popupIsFilter = true;
            View view = LayoutInflater.from(activity).inflate(R.layout.f_search_filter_layout, null);
            bindFilterView(view);

            popupWindow = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        }
        // A half-transparent black background dims the page behind the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置Outside 有效
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        if (v != null)
            popupWindow.showAsDropDown(v, 0, 0);
        else
            popupWindow.showAsDropDown(navigationRecycler, 0, 0);

        popupWindow.setOnDismissListener(new SearchPopupDismissListener2(this, position));
    }

    /**
     * Rebuilds the filter panel from the search_fenlei entry of a filter response and closes the
     * filter dialog. As in showNavigation, each filter group's first item is its title, so it is
     * taken out and the default index is lowered by one. For example, "3" becomes "2" and points
     * at the same option, while "0", the title, becomes "-1", meaning no choice.
     */
    private void applyFilterData(Bundle bundle) {
        isFiltering = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.closeDialog(loadingDialog);
        }
        List<SearchNavigatonNewModle> filters = (List<SearchNavigatonNewModle>) bundle
                .getSerializable("search_fenlei");
        if (filters != null && filters.size() != 0) {
            filterModels.clear();
            filterTitles.clear();
            for (SearchNavigatonNewModle search : filters) {
                List<SearchNavigationItemModle> items = search.getItemModles();
                if (items != null && items.size() > 0) {
                    if ("filter".equals(search.getType())) {
                        // 先拿出筛选标题
                        filterTitles.add(items.get(0).getTitle());
                        String defaultIndex = search.getDefaultItemIndex();
                        int newDefaultIndex = CommonUtils.parseStr2Int(defaultIndex) - 1;
                        search.setDefaultItemIndex(newDefaultIndex + "");
                        items.remove(0);
                        filterModels.add(search);
                    }
                }
            }
            filterAdapter.clear();
            filterAdapter.setTitles(filterTitles);
            Collections.sort(filterModels);
            filterAdapter.appendList(filterModels);
        } else {
            // No filter data empties the panel and shows the no-data text.
            filterAdapter.clear();
            filterNoDataText.setVisibility(View.VISIBLE);
        }
    }


    private TextView filterNoDataText;

    /**
     * Reverts the last filter option the user clicked after a failed load, but only while the
     * filter dialog is still up. A selected option becomes "-1"; an option with no selection gets
     * back the adapter's last default index.
     */
    protected void resetFilterSelection() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.closeDialog(loadingDialog);
            SearchNavigatonNewModle currentFilterModel = filterAdapter.getLastClickedItem();
            if (currentFilterModel != null) {
                int currentIndex = CommonUtils.parseStr2Int(currentFilterModel.getDefaultItemIndex());
                if (currentIndex >= 0) {
                    currentFilterModel.setDefaultItemIndex("-1");
                } else {
                    currentFilterModel.setDefaultItemIndex(filterAdapter.getLastDefaultItemIndex());
                }
            }
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses must call this before the header request is built, because initBannerHttpHelper
     * shows progressLayout.
     */
    protected void bindProgressViews(View view) {
        progressLayout = (RelativeLayout) view.findViewById(R.id.rl_progressBar);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);
    }

    /**
     * Refresh flag for subclasses.
     */
    protected boolean isRefreshing = false;
    /**
     * Set by showSectionBanners and showNewUserSection when at least one grid was added.
     */
    private boolean sectionsShown = false;

    /**
     * initHeaderView builds the header only when this is true. The enabled flags start true, while
     * sectionsShown and hotTopicsShown start false and matter only after a load.
     */
    protected boolean hasVisibleSections() {
        return bannerEnabled || littleBannerEnabled || hotMallsEnabled || guidCategoryEnabled
                || bulletinEnabled || sectionsShown || hotTopicsShown;
    }

    /**
     * Called for every message that passes the failure check, before the action-specific handling.
     */
    protected abstract void onLoadSuccess();

    /**
     * Called on failure and once both the header and the search have loaded.
     */
    protected abstract void hideLoading();

    /**
     * Receives false while a header pager or the banner is being dragged and true when it is idle,
     * so the outer scroll and the pager do not move together.
     */
    protected abstract void setScrollEnabled(boolean enabled);

    /**
     * Cleared when the banner data is empty, fails to load or fails on click.
     */
    protected boolean bannerEnabled = true;
    /**
     * Set by showHotTopics and read only by hasVisibleSections.
     */
    private boolean hotTopicsShown = false;
    protected boolean littleBannerEnabled = true;
    protected boolean guidCategoryEnabled = true;




    /**
     * Fills the filter panel when at least one filter group has items; otherwise it shows the
     * no-data text. It first copies the default indexes, models, titles and both prices into the
     * saved fields so a reset can restore the state from when the panel opened.
     */
    private void applyFilterList(ListView filterListView) {
        // 只有筛选数据不为空的时候才初始化筛选栏
        if (filterModels.size() > 0) {

            // One group with items is enough to show the panel.
            boolean hasFilter = false;
            for (SearchNavigatonNewModle filter : filterModels) {

                if (filter.getItemModles() != null && filter.getItemModles().size() > 0) {
                    hasFilter = true;
                }
            }

            if (hasFilter) {
                // 初始化筛选栏
                filterAdapter.clear();
                // 保存恢复的数据
                savedDefaultIndexes.clear();
                for (SearchNavigatonNewModle filter : filterModels) {
                    String defaultIndexString = filter.getDefaultItemIndex();
                    savedDefaultIndexes.add(defaultIndexString);
                }
                savedFilterModels.clear();
                savedFilterModels.addAll(filterModels);
                savedFilterTitles.clear();
                savedFilterTitles.addAll(filterTitles);
                savedLowPrice = filterAdapter.getLowPrice();
                savedHighPrice = filterAdapter.getHighPrice();

                filterAdapter.setTitles(filterTitles);
                // 对数据进行排序处理
                Collections.sort(filterModels);

                filterAdapter.appendList(filterModels);
                filterListView.setVisibility(View.VISIBLE);
                filterNoDataText.setVisibility(View.GONE);
            } else {
                filterNoDataText.setVisibility(View.VISIBLE);
                filterListView.setVisibility(View.GONE);
            }
        } else {
            filterNoDataText.setVisibility(View.VISIBLE);
            filterListView.setVisibility(View.GONE);
        }

    }

    /**
     * Receives messages whose what is above 20; this base ignores them.
     */
    protected void handleDataMessage(Message msg) {
    }

    /**
     * Ignores the bundle and asks the subclass to reload the list.
     */
    private void reloadContent(Bundle bundle) {
        refreshList();
    }

    protected abstract void refreshList();

    /**
     * Rebuilds the navigation bar from search_fenlei. No data hides the bar, disables it and drops
     * the adapter. Otherwise the groups are sorted, filter groups move to filterModels, and a
     * single "筛选" tab is added at the end. For example, [sort A, sort B, filter F] becomes [A
     * selected, B unselected, 筛选], and F goes to filterModels.
     */
    private void showNavigation(Bundle bundle) {
        searchNavigationList = (List<SearchNavigatonNewModle>) bundle
                .getSerializable("search_fenlei");
        //导航可能没有返回值  如果返回值为空  就把整个导航都隐藏
        if (searchNavigationList == null || searchNavigationList.size() < 1) {
            navigationEnabled = false;
            navigationLayout.setVisibility(View.GONE);
            navigationAdapter = null;
        } else {
            navigationLayout.setVisibility(View.VISIBLE);
            filterModels.clear();
            filterTitles.clear();
            navigationTitles.clear();
            Collections.sort(searchNavigationList);
            for (int i = 0; i < searchNavigationList.size(); i++) {
                SearchNavigatonNewModle search = searchNavigationList.get(i);
                List<SearchNavigationItemModle> items = search.getItemModles();
                if (items != null && items.size() > 0) {
                    if ("filter".equals(search.getType())) {
                        // 先拿出筛选标题
                        filterTitles.add(items.get(0).getTitle());
                        items.remove(0); // 去除第一个标题
                        int defaultIndex = CommonUtils.parseStr2Int(search
                                .getDefaultItemIndex()) - 1;
                        search.setDefaultItemIndex(defaultIndex + "");
                        filterModels.add(search);
                        continue;
                    } else {
                        int def = CommonUtils.parseStr2Int(search
                                .getDefaultItemIndex());

                        // Records the title of the item chosen before the sort groups' indexes are
                        // rewritten below.
                        if (def >= 0 && items.size() > def) //不为空的时候 默认已经选择中了数值
                            navigationTitles.add(items.get(def).getTitle());

                        // 排序项只有第一个默认选中
                        if ("sort".equals(search.getType()) || StringUtils.isEmpty(search.getType())) {
                            // Only the group at position 0 of the sorted list keeps a selection;
                            // every other sort or untyped group is reset to "-1", so only one sort
                            // is active.
                            if (i == 0) {
                                search.setDefaultItemIndex("0");
                            } else {
                                search.setDefaultItemIndex("-1");
                            }
                        }
                    }
                }
            }
            // 将所有筛选项合并为一个筛选导航
            if (filterModels.size() > 0) {
                // removeAll relies on the same model objects being in both lists.
                searchNavigationList.removeAll(filterModels);
                SearchNavigationItemModle filterText = new SearchNavigationItemModle();
                filterText.setTitle("筛选");
                List<SearchNavigationItemModle> navigationFilterItem = new ArrayList<SearchNavigationItemModle>();
                navigationFilterItem.add(filterText);
                SearchNavigatonNewModle filterModle = new SearchNavigatonNewModle();
                // The merged filter tab has one item, its title, selected at index 0.
                filterModle.setDefaultItemIndex("0");
                filterModle.setType("filter");
                filterModle.setItemModles(navigationFilterItem);
                searchNavigationList.add(filterModle);
                navigationTitles.add("筛选");
            }

            // Spacing is measured on the final tab list, including the merged filter tab, before
            // the adapter is refilled.
            adjustNavigationSpacing();
            // 适配器初始化
            navigationAdapter.setTabWidth(-1);
            navigationAdapter.clear();
            navigationAdapter.setFilterModle(filterModels);
            navigationAdapter.addDatas(searchNavigationList);
        }

    }

    /**
     * Shows the category grid. Columns and rows come from the first banner's section model,
     * falling back to 5 and 2 when not positive. The height sums screenWidth / ratio over the rows
     * that have ratios, or else uses screenWidth * 2 * rows / 9, for example 1080 * 2 * 2 / 9 =
     * 480. Without a section model the background is white and the height stays 1080 * 4 / 9 =
     * 480.
     */
    protected void showCategoryBanners(LinkedList<BannerModle> bannerList_tmp) {
        if (bannerList_tmp != null && bannerList_tmp.size() > 0) {
            hotCategoryLayout.setVisibility(View.VISIBLE);
            float height = screenWidth * 4 / 9;
            BannerSectionModle sectionModle = bannerList_tmp.get(0).getBannerSectionObject();
            if (sectionModle != null) {
                loadBackgroundImage(hotCategoryLayout, sectionModle.getSection_bg_n());
                if (!StringUtils.isEmpty(sectionModle.getSection_column_count())) {
                    // Stored in fields, so a later response without a count keeps the previous
                    // value.
                    categoryColumns = Integer.parseInt(sectionModle.getSection_column_count());
                    categoryColumns = categoryColumns > 0 ? categoryColumns : 5;
                }
                if (!StringUtils.isEmpty(sectionModle.getSection_row_count())) {
                    categoryRows = Integer.parseInt(sectionModle.getSection_row_count());
                    categoryRows = categoryRows > 0 ? categoryRows : 2;
                }

                float[] heightRatio = sectionModle.getHeightRatio();
                if (heightRatio != null && heightRatio.length > 0) {
                    height = 0;
                    // The loop stops at the shorter of the row count and the ratio array.
                    for (int i = 0; i < categoryRows && i < heightRatio.length; i++) {
                        height += (screenWidth / heightRatio[i]);
                    }
                } else {
                    height = screenWidth * 2 * categoryRows / 9;
                }
            } else {

                if (activity != null) {
                    hotCategoryLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            }
            ViewGroup.LayoutParams para = hotCategoryLayout.getLayoutParams();

            para.height = (int) height;
            hotCategoryLayout.setLayoutParams(para);

            showGuidCategory(bannerList_tmp);

        } else {
            guidCategoryEnabled = false;
            hotCategoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starting grid size for categories, 5 * 2 = 10 per page, until a section model sets other
     * counts.
     */
    private int categoryColumns = 5;
    private int categoryRows = 2;

    /**
     * Ceiling of items per page: 11 items at 5 * 2 give 11 / 10 + 1 = 2 pages, while 0 items give
     * 0. A zero column or row count divides by zero and throws ArithmeticException.
     */
    private int calcPageCount(int totalItemCount, int columnCount, int rowCount) {
        return totalItemCount % (columnCount * rowCount) == 0 ? totalItemCount / (columnCount * rowCount)
                : totalItemCount / (columnCount * rowCount) + 1;
    }

    /**
     * Builds one grid page per pageful of categories, with a dot for each page, and reports the
     * whole list as shown.
     */
    @SuppressLint("NewApi")
    private void showGuidCategory(LinkedList<BannerModle> historyModels) {
        int count = calcPageCount(historyModels.size(), categoryColumns, categoryRows);
        List<View> pageViews = new ArrayList<View>();
        if (count > 0) {
            // 首先获取总页数
            pageViews.clear();
            categoryPager.removeAllViews();
            categoryDotsContainer.removeAllViews();
            if (count > 1)
                categoryDotsContainer.setVisibility(View.VISIBLE);
            else
                categoryDotsContainer.setVisibility(View.GONE);

            TrackUtils.sendBannerListTrackData(historyModels, activity, arguments,
                    "show", "banner", false);

            for (int i = 0; i < count; i++) {

                View view = buildCategoryPage(historyModels, i);
                pageViews.add(view);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView dot = buildDotView(i);

                categoryDotsContainer.addView(dot, layoutParams);
            }

            if (pageViews.size() > 0) {
                FaceVPAdapter pagerAdapter = new FaceVPAdapter(pageViews);

                categoryPager.setAdapter(pagerAdapter);
                // The first dot is selected to match page 0.
                categoryDotsContainer.getChildAt(0).setSelected(true);
            }
        }

    }

    /**
     * Inflates a dot layout, pads it by 10 px and returns its ImageView with the page index as its
     * id.
     */
    private ImageView buildDotView(int pageIndex) {
        View emot_main_dot = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_home_dot_image, null);
        emot_main_dot.setPadding(10, 10, 10, 10);
        ImageView face_dot = (ImageView) emot_main_dot
                .findViewById(R.id.face_dot);
        face_dot.setId(pageIndex);
        return face_dot;
    }

    // 计算tab宽度, 屏幕放得下时平分屏幕宽度, 否则返回-1
    private int calcTabWidth(List<String> titles, int charWidth) {
        // Gives each title its length times charWidth plus 25dp. For example, at 3 px per dp,
        // three 2-character titles at charWidth 36 each give 72 + 75 = 147, or 441 in total, and
        // 1080 > 441 + 180, so each tab is 1080 / 3 = 360. An empty list reaches the division with
        // size 0 and throws.
        int size = titles.size();
        int totalWidth = 0;
        for (int i = 0; i < size; i++) {
            totalWidth += titles.get(i).length() * charWidth + CommonUtils.dip2px(activity, 25);
        }
        if (screenWidth > totalWidth && screenWidth > totalWidth + size * 60) {
            return screenWidth / size;
        }
        return -1;
    }

    /**
     * Builds one mall page. With the values from showHotMalls, rows is 4 and columns is 2, giving
     * 8 items per page. Between 9 and 15 malls, the grid scrolls horizontally in 2 rows over a
     * list reordered by CommonUtils.replayList. Otherwise a 4-column grid shows the slice from
     * page * 8 up to min((page + 1) * 8, total); for example, 20 malls on page 2 give items 16 to
     * 19.
     */
    private View buildMallPage(LinkedList<SearchMallModle> list, int page, int rows, int columns) {
        View view = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_main_category_recycleview, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_main_category);
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, columns);
        List<SearchMallModle> viewList = new ArrayList<SearchMallModle>();

        int pageItemCount = rows * columns;
        int totalItemCount = list.size();
        MainHotMallsRecycleViewAdapter mainHotMallsRecycleViewAdapter = MainHotMallsRecycleViewAdapter.getInstance(activity);
        if (totalItemCount > pageItemCount && totalItemCount < pageItemCount * 2) {
            // 数量介于一页和两页之间时改为左右滑动
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewList = CommonUtils.replayList(list, columns);
        } else {
            layoutManager = new GridLayoutManager(activity, rows);
            int len = (page + 1) * pageItemCount;
            len = len > totalItemCount ? totalItemCount : len;
            viewList = list.subList(page * pageItemCount,
                    len);
        }
        rv.setLayoutManager(layoutManager);
        // Each item is screenWidth / rows wide, a quarter of the screen with the values above.
        mainHotMallsRecycleViewAdapter.setItemWidth(screenWidth / rows);
        mainHotMallsRecycleViewAdapter.addDatas(viewList);
        rv.setAdapter(mainHotMallsRecycleViewAdapter);
        mainHotMallsRecycleViewAdapter.setOnItemClickListener(new HotMallItemClickListener(this));
        return view;
    }


    /**
     * Builds one category page with categoryColumns per row from the slice page * perPage up to
     * min((page + 1) * perPage, total); for example, 12 items at 10 per page give items 10 and 11
     * on page 1. The slice is copied into a new list before it is handed to the adapter.
     */
    private View buildCategoryPage(LinkedList<BannerModle> list, int page) {
        View view = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_main_category_recycleview, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_main_category);
        rv.setLayoutManager(new GridLayoutManager(activity, categoryColumns));

        List<BannerModle> subList = new ArrayList<BannerModle>();
        int pageItemCount = categoryColumns * categoryRows;
        int totalItemCount = list.size();
        int len = (page + 1) * pageItemCount;
        subList.addAll(list.subList(page * pageItemCount,
                len > totalItemCount ? totalItemCount : len));
        BaseRecyclerAdapter subAdapter = MainCategoryRecycleViewAdapter.getInstance(activity);
        JsonUtil.jsonObjectToMap(list.get(0).getBanner_params());
        subAdapter.addDatas(subList);
        rv.setAdapter(subAdapter);

        subAdapter.setOnItemClickListener(new BannerItemClickListener(this));

        return view;
    }

    /**
     * 动态初始化header内容
     */
    protected void initHeaderView() {
        // Nothing is inflated when every part is disabled, and headerView then stays null.
        if (hasVisibleSections()) {
            headerView = LayoutInflater.from(activity).inflate(R.layout.item_head_banner_new, null);
            headerInitialized = true;
            sectionsContainer = (LinearLayout) headerView.findViewById(R.id.ll_section);

            if (bannerEnabled) {
                sliderLayout = (RelativeLayout) headerView.findViewById(R.id.rl_slider);
                bannerSlider = (SliderLayout) headerView.findViewById(R.id.slider);
            }

            if (littleBannerEnabled) {
                bindLittleBanner(headerView);
            }
            if (hotMallsEnabled) {
                bindHotMalls(headerView);
            }

            if (guidCategoryEnabled) {
                bindHotCategory(headerView);
            }

            if (bulletinEnabled) {
                bindBulletin(headerView);
            }


            if (navigationEnabled) {
                bindNavigation(headerView);
            }

            if (storesEnabled) {
                bindStoreList(headerView);
            }

            // Hot topic views are looked up whatever the flags say.
            hotTopicsLayout = (RelativeLayout) headerView.findViewById(R.id.rl_hot_topics);
            hotTopicsContainer = (LinearLayout) headerView.findViewById(R.id.ll_hot_topics);

            // Lets the subclass place or adjust the header before the header request is built.
            onHeaderCreated(headerView);

            if (headerInitialized) {
                initBannerHttpHelper(initialUrlParams);
            } else {
                categoryColumns = 4;
                bannerEnabled = false;
            }

            // The request is sent here only when the page is already visible and nothing was sent
            // before; otherwise setUserVisibleHint sends it later.
            if (bannerRequest != null && userVisible && bannerRequested) {
                bannerRequested = false;
                bannerRequest.getHttpRequest();
            }
            // Blocks hideLoading until the header response has been handled.
            headerReady = false;
        }
    }

    /**
     * Receives the inflated header so the subclass can attach it to its list.
     */
    protected abstract void onHeaderCreated(View headerView);


    /**
     * 初始化导航按钮功能 初始化RecyleView 添加适配器
     */
    protected RecyclerView navigationRecycler;


    /**
     * Binds the navigation bar as a horizontal RecyclerView that uses the adapter created in
     * onCreate.
     */
    private void bindNavigation(View headView) {
        navigationLayout = (RelativeLayout) headView.findViewById(R.id.rl_navigation);
        navigationRecycler = (RecyclerView) headView.findViewById(R.id.rv_navigation);
        navigationMoreImage = (ImageView) headView.findViewById(R.id.iv_navigation_bar_more);
        navigationSpace = headView.findViewById(R.id.v_navigation_space);
        navigationLayoutManager = new LinearLayoutManager(activity);
        navigationLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        navigationRecycler.setLayoutManager(navigationLayoutManager);
        navigationRecycler.setAdapter(navigationAdapter);
    }

    /**
     * URL field for subclasses.
     */
    protected String pageUrl;

    private String buildIdentifierBannerUrl() {
        // A LinkedHashMap keeps identifier ahead of barno in the query order.
        LinkedHashMap<String, String> settingParam = new LinkedHashMap<String, String>();
        settingParam.put("identifier", arguments.getString("identifier"));
        if (arguments != null && arguments.containsKey("barno")) {
            String barno = arguments.getString("barno");
            settingParam.put("barno", barno);
        }

        // Sets the identifier that getSearchUrl later sends.
        identifier = arguments.getString("identifier");
        return ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, settingParam);
    }

    /**
     * Without params, the URL comes from the identifier in the arguments. Otherwise barno from the
     * arguments is written into the caller's map, which changes initialUrlParams as well. The
     * identifier is then taken from that map and may be null.
     */
    protected String buildBannerUrl(HashMap<String, String> params) {
        String url = "";
        if (params == null || params.size() == 0) {
            url = buildIdentifierBannerUrl();
        } else {

            if (arguments != null && arguments.containsKey("barno")) {
                String barno = arguments.getString("barno");
                params.put("barno", barno);
            }

            identifier = params.get("identifier");

            url = ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, params);
        }

        return url;
    }

    /**
     * Subclass draws the search results held in the bundle.
     */
    protected abstract void showSearchResults(Bundle bundle);

    /**
     * Sends a click track built as a JSON string from the search keyword and the store name, then
     * opens the KFC-style list when isKfc is "1" and the store detail page otherwise.
     */
    private void onStoreClick(SearchMallModle modle) {
        BannerModle trackModle = new BannerModle();
        HashMap<String, String> trackParams = new HashMap<String, String>();
        trackParams.put("eventName", "点击");
        if (arguments.containsKey("search_key")) {
            SearchUrlModle searchModle = (SearchUrlModle) arguments.getSerializable("search_key");
            if (searchModle != null) {
                trackParams.put("searchkeyword", searchModle.getValue());
            }
        }
        trackParams.put("searchaction", "点击搜索结果");
        trackParams.put("标题", "商家-" + modle.getName());
        trackModle.setClick_track(JsonUtil.mapToJSonStr(trackParams));
        activity.setUmengTrack(trackModle, arguments);
        if ("1".equals(modle.getIsKfc())) {
            activity.skipToKdjList(modle.getName(), modle.getEname(), modle.getSite(), null);
        } else {
            activity.skipToStoreDetailPage(modle.getName(), modle.getSite(), null);
        }
    }

    private void showNewUserSection(Bundle bundle) {
        // Shown only when the "new_user" preference is "1" and the response had a non-empty
        // "new_user" list.
        if ("1".equals(PreferenceUtils.getString(activity, "new_user", "0"))) {
            LinkedList<BannerModle> guidCategory = (LinkedList<BannerModle>) bundle.getSerializable("new_user");
            if (guidCategory != null && guidCategory.size() > 0) {
                BannerThreeImages bti = new BannerThreeImages(activity);
                bti.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                bindBannerImages(bti, guidCategory, "new_user", "new_user", "新手活动", null);
                // Added before the numbered sections, so the new-user block always comes first.
                sectionsContainer.addView(bti);
                sectionsShown = true;
            }
        }
    }

    /**
     * Clears the section container and adds the new-user block, then section1 through section10 in
     * order, each non-empty one as a BannerThreeImages tracked as "home_section" with the title
     * "多宫格" plus its number.
     */
    private void showSectionBanners(Bundle bundle) {
        // Reset first so a response without grids reports none to hasVisibleSections.
        sectionsShown = false;
        if (sectionsContainer != null)
            sectionsContainer.removeAllViews();
        showNewUserSection(bundle);
        for (int i = 1; i <= SECTION_COUNT; i++) {
            String section = "section" + i;
            String title = "多宫格" + i;
            LinkedList<BannerModle> bannerList_tmp_tmp = (LinkedList<BannerModle>) bundle.getSerializable(section);
            if (bannerList_tmp_tmp != null && bannerList_tmp_tmp.size() > 0) {
                BannerThreeImages bti = new BannerThreeImages(activity);
                bti.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                bindBannerImages(bti, bannerList_tmp_tmp, "home_section", section, title, null);
                sectionsContainer.addView(bti);
                sectionsShown = true;
            }
        }
    }

    /**
     * An empty URL gives a white background at once; otherwise the image loads asynchronously and
     * the callback receives the target view.
     */
    private void loadBackgroundImage(View targetView, String bgUrl) {
        if (StringUtils.isEmpty(bgUrl)) {
            if (activity != null) {
                targetView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            return;
        }

        ImageLoaderFacade.forceWrapper(0).loadByCallback(activity, bgUrl, new BackgroundImageCallback(this, targetView));
    }

}
