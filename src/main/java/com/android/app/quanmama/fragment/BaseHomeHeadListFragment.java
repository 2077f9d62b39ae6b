/*
 * Builds and refreshes the scrollable header of a list page from JSON replies: an image carousel,
 * small banner rows, mall and category pagers, numbered sections, a switching bulletin, a
 * horizontal bar of tabs and a search navigation bar with select and filter popups. The head view
 * is wired in initHeadView or setHeadView, after which the banner request is sent once, while the
 * fragment is visible. HomeDataAnalyzer turns each reply into Bundle entries plus raw JSON in
 * cacheJson, and onMessageReceived dispatches on the message code. A banner reply sets up the bar
 * and navigation and then calls the subclass's requestData. A REQUEST_SECTION reply calls
 * restoreCachedBanners, which compares cacheJson with previousCacheJson so that only blocks whose
 * JSON changed are rebuilt. Subclasses supply URLs, parameters, paging and extra parsing through
 * the abstract methods.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.android.app.quanmama.activity.TaoKaSearchResultActivity;
import com.android.app.quanmama.adapter.BarAdapter;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.HotTopicRecycleViewAdapter;
import com.android.app.quanmama.adapter.MainCategoryRecycleViewAdapter;
import com.android.app.quanmama.adapter.MainHotMallsRecycleViewAdapter;
import com.android.app.quanmama.adapter.RecommendSearchAdapter;
import com.android.app.quanmama.adapter.SearchFilterAdapter2;
import com.android.app.quanmama.adapter.SearchNavigationAdapter;
import com.android.app.quanmama.adapter.SearchNavigationAdapter2;
import com.android.app.quanmama.adapter.SmallNavigationAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.HomeModle;
import com.android.app.quanmama.bean.RecommendNavigaitonModle;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.CustomPopupWindow;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.TagListView;
import com.android.app.quanmama.view.TimeToBuyView;
import com.android.app.quanmama.wedget.slider.types.BaseSlider;
import com.android.app.quanmama.wedget.slider.types.ImageSlider;
import com.android.app.quanmama.wedget.viewimage.Animations.SlideAnimation;
import com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout;
import com.android.app.quanmama.wedget.viewimage.Indicators.PagerIndicator;
import com.android.chenye.image.ImageLoaderFacade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the carousel, pager indicator, search navigation and filter callbacks it implements, it
 * leaves the request URL and parameters, paging through requestData and currentPage, extra parsing
 * and scroll locking to subclasses. Most state lives in fields shared between the handler, the
 * popups and the listener classes, so changes to one flag usually affect several display paths.
 */
public abstract class BaseHomeHeadListFragment extends BaseFragment implements
        BaseSlider.OnSliderClickListener, PagerIndicator.VPPageChangeAction,
        SearchNavigationAdapter.SearchNavigationListener, SearchFilterAdapter2.SearchFilterCallback {

    public static final int NAVIGATION_TAB_WIDTH = 60;
    /**
     * Handler code for advancing the bulletin text. Like code 10, which restarts the carousel
     * cycle, it is a timer tick rather than a reply, so onMessageReceived skips the failure check
     * for it and never closes the loading overlay on it.
     */
    static final int BANNER_SWITCH_WHAT = 11;
    /**
     * Message codes at or below 20 double as the what argument of HomeDataAnalyzer and go through
     * the built-in dispatch; codes above 20 are handed to parseExtra and handleDataMessage
     * instead.
     */
    protected static final int REQUEST_BANNER = 1;
    protected static final int REQUEST_SECTION = 2;
    /**
     * Number of numbered section keys scanned, section1 through section10, by both the parser and
     * showSections; the two loops must agree or a cached section would never be shown or removed.
     */
    private static int sectionCount = 10;
    private static final int DEFAULT_SECTION_COUNT = 10;
    /**
     * Code for the recommend navigation request, which also carries search_fenlei; on the search
     * page it replaces the filter request.
     */
    private static final int REQUEST_NAVIGATION = 12;
    private static final int BANNER_CYCLE_DELAY = 20;

    private RelativeLayout mallTagLayout;
    private View hotMallsDivider;
    protected View headView;
    private TextView tvMallsMore;
    protected View swipeView;
    private View homeListView;
    private ViewPager mallsPager;
    /**
     * Read from the "url_params" argument. buildRequestUrl can add barno to this same map, and
     * getRecommendNavigationUrl copies it before use.
     */
    protected HashMap<String, String> urlParams;
    private RelativeLayout homeListContainer;
    private LinearLayout mallsDotsContainer;
    protected String identifier;
    private View navigationDivider;
    protected LinearLayout mLLSectionHeadBanner;
    protected View progressView;
    protected View netErrorView;
    protected View noDataView;
    private View dynamicHeadView;
    private LinearLayout recyclerFooterLayout;
    public View youhuiListView;
    private ImageNetView dynamicIntroImage;
    private RelativeLayout noDataFooter;
    private View youhuiTopDivider;
    private TextView dynamicTitleText;
    private RelativeLayout noMoreDataFooter;
    private View youhuiBottomDivider;
    private TextView dynamicIntroText;
    RecyclerView youhuiRecycler;
    LinearLayoutManager youhuiLayoutManager;
    private RelativeLayout hotTopicsLayout;
    private View youhuiSpace;
    private RecyclerView hotTopicsRecycler;
    private BarAdapter barAdapter;
    TextView tvHotTopicsMore;
    RelativeLayout hotYouhuiLayout;
    private BannerModle welfareBannerModle;
    LinearLayout barMoreLayout;
    private Timer bannerTimer;
    protected int screenWidth;
    private TimerTask bannerTimerTask;
    protected boolean isBarMoreShown;
    protected BarAdapter barAdapterSecond;
    protected View smallNavContainer;
    protected LinearLayoutManager youhuiLayoutManagerSecond;
    private RecyclerView smallNavRecycler;
    private LinearLayoutManager mSmallLayoutManager;
    public PopupWindow barPopupWindow;
    protected SmallNavigationAdapter smallNavAdapter;
    protected LinkedList<BannerModle> smallNavList;
    protected View recommendNavContainer;
    private RecyclerView recommendNavRecycler;
    protected TextSwitcher bulletinSwitcher;
    private LinearLayoutManager recommendNavLayoutManager;
    private View bulletinView;
    protected RecommendSearchAdapter recommendNavAdapter;
    BannerModle welfareSwitchBanner;
    private RelativeLayout mainCategoryLayout;
    protected RelativeLayout navigationLayout;
    private ImageNetView categoryBgImage;
    protected RecyclerView navigationRecycler;
    private ViewPager mainCategoryPager;
    private ImageView navigationMoreImage;
    private LinearLayout categoryDotsContainer;
    private View navigationSpace;
    private LinearLayoutManager mLayoutNavigationManager;
    public Dialog loadFilterItemDialog;
    protected List<SearchNavigatonNewModle> searchNavigationList;
    protected SearchNavigationAdapter searchNavigationAdapter;
    private BannerThreeImages littleBannerView;
    protected HashMap<String, String> recommendParams;
    public SearchFilterAdapter2 sfla_filter_adapter;
    public Calendar startCalendar;
    public Calendar stopCalendar;
    protected View contentView;
    protected List<YouHuiListModle> youhuiList;
    CustomPopupWindow filterPopupWindow;
    public TimeToBuyView timeToBuyView;
    protected RelativeLayout contentHeaderSlider;
    private SliderLayout bannerSlider;
    protected HttpRequest bannerRequest;
    public BaseActivity activity;
    protected HttpRequest filterRequest;
    protected String bannerUrl;
    public Bundle arguments;
    private RelativeLayout hotMallsLayout;
    private TextView noDataText;
    protected boolean isLoading = false;
    /**
     * Reused by showMallPages, which clears it before building new pages so old pages are not kept
     * in the pager adapter.
     */
    private List<View> mallPages = new ArrayList<>();
    private final int gridColumns = 4;
    private final int gridRows = 2;
    protected boolean hasHotMalls = false;
    public boolean hasYouhuiList = false;
    /**
     * Entries of the horizontal bar. The parser replaces the object on each hot_youhui or
     * list_navigation reply, and refreshWithSingleBanner swaps its contents temporarily while
     * requestData runs.
     */
    public LinkedList<BannerModle> hotYouhuiList = new LinkedList<>();
    /**
     * Index of the selected bar item; scrollToBarPosition updates it and mirrors it into both bar
     * adapters.
     */
    public int barCurrentPosition = 0;
    protected boolean welfareBulletinShown = false;
    protected LinkedList<BannerModle> welfareBulletinList = new LinkedList<>();
    /**
     * Next bulletin entry to show. It is reduced modulo the list size before each use, so it stays
     * valid when a new, shorter list arrives.
     */
    private int bulletinIndex = 0;
    /**
     * Period of the bulletin timer; onResume and showWelfareBulletin start it with a 500 ms delay.
     */
    private long bannerCycleInterval = 3000L;
    protected boolean mainCategoryShown = false;
    /**
     * Category grid size, defaulting to 5 columns by 2 rows; showMainCategory overrides both from
     * the section data, and a header without banners forces 4 columns.
     */
    private int mCategoryColumns = 5;
    private int mCategoryRows = 2;
    /**
     * Set to true by showMainCategory when the first category banner carries isSubBanKuai "1";
     * nothing shown here sets it back, so later pages keep the half height and the adapter flag.
     */
    private boolean subBanKuai = false;
    protected boolean littleBannerShown = false;
    protected boolean rowBannerShown = false;
    /**
     * Cleared when the head view is built and set after the first banner reply, so the loading
     * overlay stays up until that reply has been handled.
     */
    protected boolean finishPending = true;
    /**
     * Paging gate. loadMore clears it before each page request, and section replies and failures
     * set it again; a banner failure outside a refresh leaves it false.
     */
    public boolean canLoadMore = true;
    protected boolean isRefreshing = false;
    protected boolean bannerEnabled = true;
    protected boolean isYouHuiStyle = false;
    private boolean sectionShown = false;
    private boolean dynamicHeadShown = false;
    private boolean hotTopicsShown = false;
    protected boolean isHome = false;
    public boolean isHasSmallNavigation = false;
    public boolean isHasRecommendNavigation = false;
    /**
     * Price bounds saved when the filter popup opens, so that dismissing without confirming
     * restores them.
     */
    String lowPriceText = "";
    String highPriceText = "";
    protected boolean isRecyclerBar = false;
    public boolean isTimeToBuy = false;
    public boolean isDynamic = false;
    protected boolean storeInfoShown = false;
    protected boolean storeBannerShown = false;
    public boolean hasSearchFenlei = false;
    protected boolean homeListEnabled = true;
    protected int tabWidth = 60;
    protected List<String> navigationTitles = new ArrayList<>();
    /**
     * filterModels holds the filter-type navigations taken out of the bar; the saved lists below
     * are its snapshot from updateFilterList, restored in onFilterPopupDismissed.
     */
    protected List<SearchNavigatonNewModle> filterModels = new ArrayList<>();
    protected List<SearchNavigatonNewModle> savedFilterModels = new ArrayList<>();
    protected List<String> savedFilterIndexes = new ArrayList<>();
    protected List<String> filterTitles = new ArrayList<>();
    List<String> savedFilterTitles = new ArrayList<>();
    /**
     * True while a filter popup (not a select dropdown) is open; onFilterPopupDismissed restores
     * the filter snapshot only in that case.
     */
    boolean isFilterPopup = true;
    /**
     * Routes the next section or navigation reply to handleUserTaskResult instead of the normal
     * header refresh.
     */
    private boolean isFilterRequest = false;
    public boolean isHasHomeList = false;
    public boolean is_taoke_search_page = false;
    /**
     * Raw JSON per response key from the latest cycle. A banner reply clears it first, and most
     * section parsers fill a key only when it is still empty, so the first value seen in a cycle
     * wins.
     */
    private ConcurrentHashMap<String, String> cacheJson = new ConcurrentHashMap<>();
    /**
     * Raw JSON per key as last rendered. getChangedList and getChangedBean compare against it to
     * decide whether a block must be rebuilt, removed or left alone.
     */
    private ConcurrentHashMap<String, String> previousCacheJson = new ConcurrentHashMap<>();
    /**
     * Together with needBannerRequest this makes the banner request go out exactly once: either
     * from setUserVisibleHint when the page becomes visible, or from the head setup when it is
     * already visible.
     */
    private boolean userVisible = true;
    private boolean needBannerRequest = true;
    /**
     * Created once here; setupBarAdapters attaches them to every new pair of bar adapters.
     */
    BaseRecyclerAdapter.OnItemClickListener<BannerModle> topBarClickListener = new TopBarItemClickListener(this);
    BaseRecyclerAdapter.OnItemClickListener<BannerModle> expandBarClickListener = new ExpandBarItemClickListener(this);
    TagListView.TagClickListener tagClickListener = new BarTagClickListener(this);

    /**
     * Package-level bridge so the listener classes can reach the private refreshWithSingleBanner.
     */
    static boolean refreshSingleBanner(BaseHomeHeadListFragment fragment, BannerModle modle) {
        return fragment.refreshWithSingleBanner(modle);
    }

    /**
     * Looks up the bulletin switcher and its container; showWelfareBulletin fills and shows them.
     */
    private void initBulletinView(View view) {
        bulletinSwitcher = (TextSwitcher) view.findViewById(R.id.ts_bulletin_title);
        bulletinView = view.findViewById(R.id.in_item_bulletin);
    }

    /**
     * Estimates the navigation bar width: each tab counts 12dp per title character plus 4dp, plus
     * an icon width chosen by type. If it fits in the screen minus 10dp, the more arrow is hidden
     * and the spare width is split around the tabs; otherwise tabs get a fixed 20dp interval and
     * the arrow shows. Any exception, such as a bad default index, leaves the bar as it was.
     */
    final void updateNavigationTabs() {
        try {
            if (searchNavigationList != null && searchNavigationList.size() != 0 && searchNavigationAdapter != null) {
                int totalWidth = 0;
                for (int i = 0; i < searchNavigationList.size(); i++) {
                    SearchNavigatonNewModle navigation = searchNavigationList.get(i);
                    // "-1" means no item is selected, so the first item's title is used for the
                    // estimate.
                    SearchNavigationItemModle itemModle = "-1".equals(navigation.getDefaultItemIndex())
                            ? navigation.getItemModles().get(0)
                            : navigation.getItemModles().get(Integer.parseInt(navigation.getDefaultItemIndex()));
                    totalWidth = totalWidth + CommonUtils.dip2px(activity, 12.0F) * itemModle.getTitle().length()
                            + CommonUtils.dip2px(activity, 4.0F);
                    if (!StringUtils.isEmpty(navigation.getType())) {
                        int iconWidth;
                        switch (navigation.getType()) {
                            case "select":
                                iconWidth = CommonUtils.dip2px(activity, 18.0F);
                                break;
                            case "filter":
                                // A stored "1" for this preference means the grid switch is drawn
                                // next to the filter tab, which needs 50dp instead of 18dp.
                                iconWidth = "1".equals(PreferenceUtils.getString(activity,
                                        "app_navigation_change_grid", "0"))
                                        ? CommonUtils.dip2px(activity, 50.0F)
                                        : CommonUtils.dip2px(activity, 18.0F);
                                break;
                            case "switch":
                                iconWidth = CommonUtils.dip2px(activity, 30.0F);
                                break;
                            case "sort":
                                iconWidth = CommonUtils.dip2px(activity, 15.0F);
                                break;
                            case "search":
                                iconWidth = CommonUtils.dip2px(activity, 18.0F);
                                break;
                            default:
                                // An unknown type adds no icon width; continue moves on to the
                                // next tab.
                                continue;
                        }
                        totalWidth += iconWidth;
                    }
                }
                if (totalWidth < ScreenUtils.getScreenWidth(activity) - CommonUtils.dip2px(activity, 10.0F)) {
                    navigationMoreImage.setVisibility(View.GONE);
                    navigationSpace.setVisibility(View.GONE);
                    // Half of each tab's share of the free width goes on either side. Example:
                    // screenWidth 1080 px, estimated 780 px, 4 tabs gives (1080 - 780) / 4 / 2 =
                    // 37 px.
                    searchNavigationAdapter.setTabsInterval((screenWidth - totalWidth) / searchNavigationList.size() / 2);
                } else {
                    navigationMoreImage.setVisibility(View.VISIBLE);
                    navigationSpace.setVisibility(View.VISIBLE);
                    searchNavigationAdapter.setTabsInterval(CommonUtils.dip2px(activity, 20.0F));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Redraws header blocks from cacheJson after a section reply. getChangedList returns null when
     * a key's JSON is unchanged, so its view is left alone, and an empty list when the key
     * disappeared, which makes the show method hide the block. An exception stops the remaining
     * blocks for this pass.
     */
    private void restoreCachedBanners() {
        try {
            LinkedList<BannerModle> rows = (LinkedList<BannerModle>) getChangedList("rows", BannerModle.class);
            if (rows != null) {
                // Row and little banners go first because showHotMalls reads their flags to decide
                // on its divider; mainCategoryShown still holds its value from the previous pass
                // at that point.
                showRowBanners(rows);
            }
            LinkedList<BannerModle> littleBanners = (LinkedList<BannerModle>) getChangedList("little_banner", BannerModle.class);
            if (littleBanners != null) {
                showLittleBanner(littleBanners);
            }
            LinkedList<SearchMallModle> hotMalls = (LinkedList<SearchMallModle>) getChangedList("hot_malls", SearchMallModle.class);
            if (hotMalls != null) {
                showHotMalls(hotMalls);
            }
            LinkedList<BannerModle> guideCategory = (LinkedList<BannerModle>) getChangedList("guid_category", BannerModle.class);
            if (guideCategory != null) {
                showMainCategory(guideCategory);
            }
            // Sections are always walked; showSections itself compares each key and keeps
            // unchanged views.
            showSections();
            LinkedList<BannerModle> luntanDetail = (LinkedList<BannerModle>) getChangedList("luntan_detail", BannerModle.class);
            if (luntanDetail != null) {
                showDynamicHead(luntanDetail);
            }
            LinkedList<BannerModle> hotTopics = (LinkedList<BannerModle>) getChangedList("hot_topics", BannerModle.class);
            if (hotTopics != null) {
                initHotTopics(hotTopics);
            }
            LinkedList<BannerModle> welfareBulletin = (LinkedList<BannerModle>) getChangedList("welfare_bulletin", BannerModle.class);
            if (welfareBulletin != null) {
                showWelfareBulletin(welfareBulletin);
            }
            LinkedList<BannerModle> luntanSection = (LinkedList<BannerModle>) getChangedList("luntan_section", BannerModle.class);
            if (luntanSection != null) {
                showLuntanSection(luntanSection);
            }
            LinkedList<HomeModle> categoryRecommend = (LinkedList<HomeModle>) getChangedList("category_recommend", HomeModle.class);
            if (categoryRecommend != null) {
                showHomeList(categoryRecommend);
            }
            // showRecommendNavigation only fills the adapter; the container is made visible here.
            if (isHasRecommendNavigation && recommendNavContainer != null) {
                recommendNavContainer.setVisibility(View.VISIBLE);
            }
            // Store info is built once; later passes skip it while storeInfoShown is set.
            if (!storeInfoShown) {
                SearchMallModle shopModle = getChangedBean("storeinfo", SearchMallModle.class, new SearchMallModle());
                if (shopModle != null) {
                    showStoreInfo(shopModle);
                }
            }
            if (!storeBannerShown) {
                // getChangedBean returns null when unchanged or unreadable, and an empty
                // BannerModle when the key disappeared, so showStoreBanner must accept both.
                showStoreBanner(getChangedBean("storeinfoBannerModel", BannerModle.class, new BannerModle()));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deselects the item views at the current barCurrentPosition in both bar adapters;
     * scrollToBarPosition calls this before moving the position. Either view may be null, for
     * example before it has been bound.
     */
    private void clearBarSelection() {
        View firstItem = barAdapter.viewGroup.get(barCurrentPosition);
        View secondItem = barAdapterSecond.viewGroup.get(barCurrentPosition);
        if (firstItem != null) {
            firstItem.setSelected(false);
        }
        if (secondItem != null) {
            secondItem.setSelected(false);
        }
    }

    /**
     * Tracks the page with the current page argument and opens the list screen with skip_to
     * "all_stores".
     */
    final void openAllStores() {
        Bundle bundle = new Bundle();
        activity.setTrackPageName("商家大全", arguments.getString("currentpage"), bundle);
        bundle.putString("skip_to", "all_stores");
        bundle.putString("skip_title", "商家 ");
        activity.openActivity(RefreshListActivity.class, bundle, 0);
    }

    /**
     * Clicks are refused while the progress overlay is visible; a missing overlay allows them.
     */
    @Override
    public boolean checkCanClick() {
        return progressView == null || progressView.getVisibility() != View.VISIBLE;
    }

    /**
     * The reply arrives as REQUEST_NAVIGATION and is parsed by HomeDataAnalyzer. The URL is the
     * cache key, and a refresh in progress is passed on through setRefresh.
     */
    public void getRecommendNavigationData() {
        String recommendNavUrl = getRecommendNavigationUrl();
        HttpRequest httpRequest = new BannerHttpRequest(activity, recommendNavUrl, handler, REQUEST_NAVIGATION);
        httpRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
        httpRequest.setCacheKey(recommendNavUrl);
        httpRequest.setSaveTime(300);
        httpRequest.setRefresh(isRefreshing);
        httpRequest.getHttpRequest();
    }

    /**
     * Copying keeps the shared urlParams map unchanged by whatever getGetUrl does with the map.
     */
    public String getRecommendNavigationUrl() {
        HashMap<String, String> params = new HashMap<>();
        if (urlParams != null && urlParams.size() > 0) {
            params.putAll(urlParams);
        }
        return ApiUrls.getGetUrl(activity, ApiUrls.TFB_NAVIGATION_URL, params);
    }

    /**
     * Only prepares the request and records bannerUrl; callers send it with getHttpRequest once,
     * guarded by needBannerRequest.
     */
    public void initBannerHttpHelper(HashMap<String, String> params) {
        String requestUrl = buildRequestUrl(params);
        bannerRequest = new BannerHttpRequest(activity, requestUrl, handler, REQUEST_BANNER);
        bannerUrl = requestUrl;
        bannerRequest.setCacheKey(bannerUrl);
        bannerRequest.setSaveTime(300);
        bannerRequest.setRefresh(isRefreshing);
        bannerRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
    }

    /**
     * Reads the display flags from the arguments, and the calendars only for a time-to-buy page.
     * The filter adapter is created here so that it exists before any reply or popup uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            isDynamic = arguments.getBoolean("is_dynamic", false);
            isRecyclerBar = arguments.getBoolean("is_recycler_bar", false);
            urlParams = (HashMap<String, String>) arguments.getSerializable("url_params");
            isYouHuiStyle = arguments.getBoolean("isYouHuiStyle", false);
            isHome = arguments.getBoolean("isHome", false);
            isTimeToBuy = arguments.getBoolean("is_time_to_buy", false);
            if (isTimeToBuy) {
                startCalendar = (Calendar) arguments.getSerializable("buy_start_calendar");
                stopCalendar = (Calendar) arguments.getSerializable("buy_stop_calendar");
            }
            is_taoke_search_page = arguments.getBoolean("is_taoka_search_page", false);
        }
        activity = getMyActivity();
        screenWidth = ScreenUtils.getWindowsWidth(activity);
        sfla_filter_adapter = new SearchFilterAdapter2(activity, this);
        sfla_filter_adapter.setSearchResult(is_taoke_search_page);
    }

    /**
     * Closes the filter popup and the filter loading dialog, which would otherwise outlive the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.closePopUpWindow(filterPopupWindow);
        DialogUtils.closeDialog(loadFilterItemDialog);
    }

    /**
     * Hidden pages stop the carousel. On showing again, message 10 after 4 seconds restarts its
     * cycle with a 500 ms delay and a 5000 ms period.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (bannerSlider != null) {
                bannerSlider.stopAutoCycle();
            }
        } else {
            handler.sendEmptyMessageDelayed(10, 4000L);
        }
    }

    /**
     * Stops the carousel and cancels the bulletin timer; onResume builds a new timer because a
     * cancelled Timer cannot be scheduled again.
     */
    @Override
    public void onPause() {
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
        }
        stopAutoCycle();
        super.onPause();
    }

    /**
     * Message 10 restarts the carousel after 4 seconds, and a fresh bulletin timer starts with a
     * 500 ms delay.
     */
    @Override
    public void onResume() {
        handler.sendEmptyMessageDelayed(10, 4000L);
        if (handler != null) {
            startBannerCycle(500L, bannerCycleInterval);
        }
        super.onResume();
    }

    /**
     * Opens the banner stored under "extra" by showRowBanners and tracks its title, which is
     * stored under "position". Any failure hides the carousel and clears rowBannerShown.
     */
    @Override
    public void onSliderClick(BaseSlider slider) {
        try {
            Bundle bundle = new Bundle();
            activity.setTrackPageName(arguments, bundle);
            activity.hotCategoryClickAction((BannerModle) slider.getBundle().getSerializable("extra"), bundle);
            activity.addUmengEventTrack(activity, "home_banner_rows", "轮转图", "position",
                    slider.getBundle().getString("position"));
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
            rowBannerShown = false;
            contentHeaderSlider.setVisibility(View.GONE);
        }
    }

    /**
     * The first time the page becomes visible with arguments, the banner request is built and
     * sent; needBannerRequest stops the head setup from sending it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && arguments != null && needBannerRequest) {
            initBannerHttpHelper(urlParams);
            needBannerRequest = false;
            bannerRequest.getHttpRequest();
        }
    }

    /**
     * Opens a dropdown under the tapped tab, or under the navigation bar when view is null. A
     * select tab shows its items sorted, with the default index highlighted; a filter tab shows
     * the filter panel, which is 7/9 of the screen wide on the search page and full size
     * elsewhere. The dismiss listener passes the tab position back so the tab can be redrawn.
     */
    @Override
    public void showPopupWindow(SearchNavigationAdapter.MyViewHolder holder, View view,
                                SearchNavigatonNewModle navigation, int currentPosition) {
        if ("select".equals(navigation.getType())) {
            // Marks this as a select dropdown, so dismissing it does not restore the filter
            // snapshot.
            isFilterPopup = false;
            View dropDownView = LayoutInflater.from(activity).inflate(R.layout.f_search_navigation_popwindow, null);
            LinearLayout llBlack = (LinearLayout) dropDownView.findViewById(R.id.ll_f_search_navigation);
            ListView lv = (ListView) dropDownView.findViewById(R.id.f_search_navigaton_lv);
            SearchNavigationAdapter2 searchNavigation2Adapter = new SearchNavigationAdapter2(activity);
            searchNavigation2Adapter.setCurrentSelectedItem(CommonUtils.parseStr2Int(navigation.getDefaultItemIndex()));
            Collections.sort(navigation.getItemModles());
            searchNavigation2Adapter.append(navigation.getItemModles());
            lv.setAdapter(searchNavigation2Adapter);
            filterPopupWindow = new CustomPopupWindow(dropDownView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            llBlack.setOnClickListener(new ShowingPopupCloseListener(this));
            lv.setOnItemClickListener(new NavigationItemClickListener2(this, holder, navigation, currentPosition));
        } else if ("filter".equals(navigation.getType())) {
            isFilterPopup = true;
            if (is_taoke_search_page) {
                View dropDownView = LayoutInflater.from(activity).inflate(R.layout.pop_filter_layout, null);
                // initFilterList also snapshots the current filter state for a later dismiss
                // without confirming.
                initFilterList(dropDownView);
                filterPopupWindow = new CustomPopupWindow(dropDownView, screenWidth * 7 / 9,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                View dropDownView = LayoutInflater.from(activity).inflate(R.layout.f_search_filter_layout, null);
                initFilterList(dropDownView);
                filterPopupWindow = new CustomPopupWindow(dropDownView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // The search page uses a fully transparent background and lets the activity change its own
        // background instead; other pages dim the content behind the popup.
        if (is_taoke_search_page) {
            filterPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        } else {
            filterPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        }
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setOutsideTouchable(true);
        if (is_taoke_search_page && activity instanceof TaoKaSearchResultActivity) {
            ((TaoKaSearchResultActivity) activity).changeTranBg();
        }
        if (view != null) {
            filterPopupWindow.showAsDropDown(view, 0, 0);
        } else {
            filterPopupWindow.showAsDropDown(navigationRecycler, 0, 0);
        }
        filterPopupWindow.setOnDismissListener(new PopupDismissListener(this, currentPosition));
    }

    /**
     * Either field may be null before the first startBannerCycle; each call to that method creates
     * a new pair of timer and task.
     */
    public void stopAutoCycle() {
        if (bannerTimerTask != null) {
            bannerTimerTask.cancel();
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }

    /**
     * updateType "1" means the user changed a filter. Paging restarts at page 1, and isFilterRequest
     * routes the reply to handleUserTaskResult. On the search page the filter data comes with the
     * navigation request instead.
     */
    @Override
    public void updateNavigation(String updateType) {
        // Only "1" triggers work; any other value, including null, is ignored.
        if (updateType != null && "1".equals(updateType)) {
            currentPage = 1;
            isFilterRequest = true;
            if (is_taoke_search_page) {
                // The navigation reply carries search_fenlei, and isFilterRequest sends it to
                // handleUserTaskResult.
                getRecommendNavigationData();
            } else {
                // The non-cancelable dialog is closed in handleUserTaskResult, on a failed reply,
                // when no request can be built, or in onDestroy if the fragment goes away first.
                loadFilterItemDialog = DialogUtils.createFilterLoadingDialog(activity);
                loadFilterItemDialog.setCancelable(false);
                loadFilterItemDialog.setCanceledOnTouchOutside(false);
                DialogUtils.showDialog(loadFilterItemDialog);
                String requestUrl = getRequestUrl();
                if (StringUtils.isEmpty(requestUrl)) {
                    // Without a URL, the subclass may pass the URL inside the params under
                    // app_request_url. It is removed so it is not sent as a parameter, and the
                    // request is built with the constructor that takes a params map.
                    HashMap<String, String> params = getRequestParams();
                    if (params == null || !params.containsKey("app_request_url")) {
                        isFilterRequest = false;
                        DialogUtils.closeDialog(loadFilterItemDialog);
                        return;
                    }
                    requestUrl = params.get("app_request_url");
                    params.remove("app_request_url");
                    filterRequest = new BannerHttpRequest(activity, true, params, REQUEST_SECTION, requestUrl, handler);
                } else {
                    filterRequest = new BannerHttpRequest(activity, requestUrl, handler, REQUEST_SECTION);
                }
                filterRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
                filterRequest.setCacheKey(requestUrl);
                filterRequest.setSaveTime(300);
                filterRequest.setRefresh(false);
                filterRequest.getHttpRequest();
            }
        }
    }

    /**
     * The carousel indicator reports paging so the subclass can lock the outer scroll while the
     * user swipes.
     */
    @Override
    public void vpScrollingListener(boolean enable) {
        setScrollEnabled(enable);
    }

    /**
     * Shows the hot topics list. foldCellNum in the first topic's banner_params sets how many rows
     * are shown folded, defaulting to 4, and the more toggle appears only when there are more
     * topics. Example: 6 topics with foldCellNum "3" show 3 rows and the toggle. An empty or null
     * list hides the block.
     */
    private void initHotTopics(List<BannerModle> bannerList) {
        if (bannerList != null && bannerList.size() >= 1) {
            hotTopicsShown = true;
            hotTopicsLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            hotTopicsRecycler.setLayoutManager(manager);
            HotTopicRecycleViewAdapter hotTopicsAdapter = HotTopicRecycleViewAdapter.getInstance(activity);
            hotTopicsAdapter.addDatas(bannerList);
            hotTopicsRecycler.setAdapter(hotTopicsAdapter);
            hotTopicsAdapter.setOnItemClickListener(new HeadBannerClickListener(this, bannerList));
            HashMap<String, String> foldParams = JsonUtil.jsonObjectToMap(bannerList.get(0).getBanner_params());
            int showNum;
            if (StringUtils.isEmpty(foldParams.get("foldCellNum"))) {
                showNum = 4;
            } else {
                showNum = Integer.parseInt(foldParams.get("foldCellNum"));
            }
            hotTopicsAdapter.setShowNum(showNum);
            if (bannerList.size() > showNum) {
                tvHotTopicsMore.setVisibility(View.VISIBLE);
                tvHotTopicsMore.setOnClickListener(new HotTopicToggleClickListener(this, hotTopicsAdapter));
            } else {
                tvHotTopicsMore.setVisibility(View.GONE);
            }
            return;
        }
        hotTopicsShown = false;
        hotTopicsLayout.setVisibility(View.GONE);
    }

    /**
     * One pager page and one dot per page from categoryPageCount; the dots show only for more than
     * one page, and the first dot starts selected. With zero pages the pager keeps its old
     * content.
     */
    @SuppressLint("NewApi")
    private void showMainCategoryBanners(LinkedList<BannerModle> bannerList) {
        int count = categoryPageCount(bannerList.size(), mCategoryColumns, mCategoryRows);
        List<View> views = new ArrayList<>();
        if (count > 0) {
            views.clear();
            mainCategoryPager.removeAllViews();
            categoryDotsContainer.removeAllViews();
            if (count > 1) {
                categoryDotsContainer.setVisibility(View.VISIBLE);
            } else {
                categoryDotsContainer.setVisibility(View.GONE);
            }
            TrackUtils.sendBannerListTrackData(bannerList, activity, arguments, "show", "banner", false);
            for (int i = 0; i < count; i++) {
                views.add(createCategoryPage(bannerList, i));
                ViewGroup.LayoutParams proLp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                categoryDotsContainer.addView(createDotView(i), proLp);
            }
            if (views.size() > 0) {
                FaceVPAdapter vpAdapter = new FaceVPAdapter(views);
                mainCategoryPager.setAdapter(vpAdapter);
                categoryDotsContainer.getChildAt(0).setSelected(true);
            }
        }
    }

    /**
     * Only the first entry is used, rendered as a time-to-buy view; a null first entry or an empty
     * list hides the block.
     */
    private void showHomeList(LinkedList<HomeModle> list) {
        if (list != null && list.size() > 0) {
            HomeModle homeModle = list.get(0);
            if (homeModle != null) {
                isHasHomeList = true;
                homeListView.setVisibility(View.VISIBLE);
                showTimeToBuy(homeModle);
            } else {
                isHasHomeList = false;
                homeListView.setVisibility(View.GONE);
            }
        } else {
            isHasHomeList = false;
            homeListView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mall pager and its "more" link. The divider and tag row appear only when a
     * carousel, little banner or category block is also shown, so the order of calls in
     * restoreCachedBanners matters.
     */
    private void showHotMalls(LinkedList<SearchMallModle> list) {
        if (list != null && list.size() > 0) {
            hotMallsLayout.setVisibility(View.VISIBLE);
            hasHotMalls = true;
            if (rowBannerShown || littleBannerShown || mainCategoryShown) {
                hotMallsDivider.setVisibility(View.VISIBLE);
                mallTagLayout.setVisibility(View.VISIBLE);
            }
            TrackUtils.sendStoreListTrackData(list, activity, arguments, "show", "banner", false);
            showMallPages(list);
            tvMallsMore.setOnClickListener(new MallsMoreClickListener(this));
        } else {
            hasHotMalls = false;
            hotMallsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty list marks the reply as good and caches the JSON if this cycle has none yet. An
     * empty list only sets an error message, and a parse failure marks the reply as failed.
     */
    private void parseCategoryRecommend(JSONObject object, Bundle bundle) {
        if (object.has("category_recommend")) {
            try {
                String jsonCategoryRecommend = object.getString("category_recommend");
                LinkedList<HomeModle> bannerList = (LinkedList<HomeModle>) JsonUtil.jsonArrayToBeanList(
                        new JSONArray(object.getString("category_recommend")), HomeModle.class);
                if (bannerList != null && bannerList.size() > 0) {
                    bundle.putSerializable("category_recommend", bannerList);
                    if (StringUtils.isEmpty(cacheJson.get("category_recommend"))) {
                        cacheJson.put("category_recommend", jsonCategoryRecommend);
                    }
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
     * The bar gets two horizontal layout managers; scrollToBarPosition moves both to the same
     * position. The block stays hidden until the section reply decides on it.
     */
    private void initYouhuiListView(View view) {
        youhuiListView = view.findViewById(R.id.include_item_youhui_recyclerview);
        youhuiTopDivider = youhuiListView.findViewById(R.id.v_top_divider_line);
        youhuiBottomDivider = youhuiListView.findViewById(R.id.v_bottom_divider_line);
        youhuiSpace = youhuiListView.findViewById(R.id.v_space);
        youhuiRecycler = (RecyclerView) youhuiListView.findViewById(R.id.recyclerView);
        youhuiLayoutManager = new LinearLayoutManager(activity);
        youhuiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        youhuiLayoutManagerSecond = new LinearLayoutManager(activity);
        youhuiLayoutManagerSecond.setOrientation(LinearLayoutManager.HORIZONTAL);
        youhuiRecycler.setLayoutManager(youhuiLayoutManager);
        barMoreLayout = (LinearLayout) youhuiListView.findViewById(R.id.ll_bar_more);
        hotYouhuiLayout = (RelativeLayout) youhuiListView.findViewById(R.id.rl_hot_youhui);
        youhuiListView.setVisibility(View.GONE);
        barMoreLayout.setOnClickListener(new HomeHeadRefreshClickListener(this));
    }

    /**
     * The category block and its dots start hidden until showMainCategory has data.
     */
    private void initMainCategory(View view) {
        mainCategoryLayout = (RelativeLayout) view.findViewById(R.id.rl_hot_category);
        categoryBgImage = (ImageNetView) view.findViewById(R.id.inv_banner_hot_category_bg);
        mainCategoryPager = (ViewPager) view.findViewById(R.id.vp_main_category);
        mainCategoryPager.setOnPageChangeListener(new CategoryPageChangeListener());
        categoryDotsContainer = (LinearLayout) view.findViewById(R.id.ll_dots_container);
        mainCategoryLayout.setVisibility(View.GONE);
        categoryDotsContainer.setVisibility(View.GONE);
    }

    /**
     * Sizes and fills the carousel. Height defaults to 4/9 of the screen width. With a row count
     * and height ratios in the first banner's section data, it is the sum of screenWidth / ratio
     * for each row: ratios [3, 6] with 2 rows on 1080 px give 360 + 180 = 540. A row count beyond
     * the ratio array ends in the catch, which hides the carousel.
     */
    private void showRowBanners(LinkedList<BannerModle> bannerList) {
        try {
            if (bannerList != null && bannerList.size() > 0) {
                rowBannerShown = true;
                ViewGroup.LayoutParams layoutParams = contentHeaderSlider.getLayoutParams();
                float height = screenWidth * 4 / 9;
                BannerSectionModle sectionModle = bannerList.get(0).getBannerSectionObject();
                if (sectionModle != null && !StringUtils.isEmpty(sectionModle.getSection_row_count())) {
                    int rowCount = Integer.parseInt(sectionModle.getSection_row_count());
                    float[] heightRatio = sectionModle.getHeightRatio();
                    if (heightRatio != null && heightRatio.length > 0) {
                        height = 0.0F;
                        for (int i = 0; i < rowCount; i++) {
                            height += screenWidth / heightRatio[i];
                        }
                    }
                }
                // A zero or negative sum falls back to the 4/9 default.
                layoutParams.height = (int) (!(height > 0.0F) ? screenWidth * 4 / 9 : height);
                contentHeaderSlider.setLayoutParams(layoutParams);
                contentHeaderSlider.setVisibility(View.VISIBLE);
                bannerSlider.removeAllSliders();
                Iterator<BannerModle> iterator = bannerList.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    BannerModle banner = iterator.next();
                    // Positions follow list order, starting at 0.
                    banner.setBanner_position(position);
                    BaseSlider slider = new ImageSlider(getActivity());
                    slider.setOnSliderClickListener(this);
                    slider.image(banner.getBanner_pic(), screenWidth, contentHeaderSlider.getLayoutParams().height);
                    slider.getBundle().putSerializable("extra", banner);
                    // The banner title is stored under "position" and reported by onSliderClick as
                    // the tracking value.
                    slider.getBundle().putString("position", banner.getBanner_title());
                    bannerSlider.addSlider(slider);
                    position++;
                }
                bannerSlider.setPresetTransformer(SliderLayout.SliderTransformer.Default);
                bannerSlider.setCustomIndicator((PagerIndicator) headView.findViewById(R.id.custom_indicator));
                bannerSlider.setCustomAnimation(new SlideAnimation());
                bannerSlider.getPagerIndicator().setVPPageChangeAction(this);
                // A single show event is tracked, using the first banner.
                TrackUtils.sendBannerTrackData(bannerList.get(0), activity, arguments, "show", "banner", false);
            } else {
                rowBannerShown = false;
                contentHeaderSlider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
            rowBannerShown = false;
            contentHeaderSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Any pending bulletin switch and the running timer are stopped first, so an old cycle does
     * not keep switching text. A shown bulletin then starts a fresh cycle while the page is
     * resumed; otherwise onResume starts it. The text itself comes from welfareBulletinList, which
     * the response parser fills.
     */
    private void showWelfareBulletin(LinkedList<BannerModle> bulletinList) {
        // Clears any queued switch message, then the timer.
        handler.removeMessages(BANNER_SWITCH_WHAT);
        stopAutoCycle();
        if (bulletinList != null && bulletinList.size() > 0) {
            welfareBulletinShown = true;
            bulletinSwitcher.removeAllViews();
            bulletinView.setVisibility(View.VISIBLE);
            // The factory supplies the views the switcher alternates between; the
            // BANNER_SWITCH_WHAT branch needs getNextView to be non-null before it sets text.
            bulletinSwitcher.setFactory(new BulletinViewFactory(this));
            if (isResumed()) {
                startBannerCycle(500L, bannerCycleInterval);
            }
            return;
        }
        welfareBulletinShown = false;
        bulletinView.setVisibility(View.GONE);
    }

    private void initLittleBanner(View view) {
        littleBannerView = (BannerThreeImages) view.findViewById(R.id.bti_little_banner);
        littleBannerView.setVisibility(View.GONE);
    }

    /**
     * Fallback URL when urlParams is empty: identifier from the arguments, plus barno when
     * present. The LinkedHashMap keeps that parameter order.
     */
    private String buildBannerUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("identifier", arguments.getString("identifier"));
        identifier = arguments.getString("identifier");
        if (arguments != null && arguments.containsKey("barno")) {
            params.put("barno", arguments.getString("barno"));
        }
        return ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, params);
    }

    /**
     * Runs only when the new_user preference is "1". An unchanged key returns whether an earlier
     * new-user view still exists, so showSections can skip it. A changed key removes the old view
     * at index 0 and adds a new one if there are rows. The parser caches new_user only when
     * non-empty, so an empty reply makes the key disappear and the view is removed.
     */
    private boolean showNewUserSection() {
        if ("1".equals(PreferenceUtils.getString(activity, "new_user", "0"))) {
            String previousJson = previousCacheJson.get("new_user");
            List<BannerModle> list = getChangedList("new_user", BannerModle.class);
            if (list == null) {
                return !StringUtils.isEmpty(previousJson);
            }
            if (!StringUtils.isEmpty(previousJson)) {
                mLLSectionHeadBanner.removeViewAt(0);
            }
            if (list.size() > 0) {
                BannerThreeImages images = new BannerThreeImages(activity);
                images.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                setupBannerImages(images, list, "new_user", "new_user", "新手活动", null);
                mLLSectionHeadBanner.addView(images);
                sectionShown = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds only changed sections in mLLSectionHeadBanner, keeping child order equal to section
     * number. Example without a new-user view: section1 and section3 have rows, section2 is "[]",
     * giving views at 0 and 1. If section2 later gains rows, section1 is unchanged (index 1),
     * section2 has no old view and is inserted at 1 (index 2), and section3 is unchanged (index
     * 3).
     */
    private void showSections() {
        sectionShown = false;
        if (mLLSectionHeadBanner == null) {
            return;
        }
        // 新手活动占用第一个位置
        int index = showNewUserSection() ? 1 : 0;
        for (int i = 1; i <= sectionCount; i++) {
            String key = "section" + i;
            String title = "多宫格" + i;
            String previousJson = previousCacheJson.get(key);
            LinkedList<BannerModle> list = (LinkedList<BannerModle>) getChangedList(key, BannerModle.class);
            // Unchanged section: its existing view stays. index skips over it only if its cached
            // JSON holds at least one row, meaning a view exists for it ("[]" adds no view).
            if (list == null) {
                if (!StringUtils.isEmpty(cacheJson.get(key)) && !"[]".equals(cacheJson.get(key))) {
                    index++;
                }
            } else {
                // A view exists at index only if this key was rendered before with at least one
                // row. It is removed first, so a section that became empty disappears and index
                // does not advance.
                if (!StringUtils.isEmpty(previousJson) && !"[]".equals(previousJson)) {
                    mLLSectionHeadBanner.removeViewAt(index);
                }
                if (list.size() > 0) {
                    BannerThreeImages images = new BannerThreeImages(activity);
                    images.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    setupBannerImages(images, list, "home_section", key, title, null);
                    mLLSectionHeadBanner.addView(images, index);
                    index++;
                    sectionShown = true;
                }
            }
        }
    }

    /**
     * Package-level bridge for PopupDismissListener to reach the private dismiss handler.
     */
    static void dismissFilterPopup(BaseHomeHeadListFragment fragment, int position) {
        fragment.onFilterPopupDismissed(position);
    }

    /**
     * Only clears the flag; the bar view's visibility is decided in the section reply.
     */
    private void hideYouhuiList() {
        hasYouhuiList = false;
    }

    /**
     * One to three banners show the three-image row; more than three, or none, hides it.
     */
    private void showLittleBanner(LinkedList<BannerModle> bannerList) {
        if (bannerList != null && bannerList.size() > 0 && bannerList.size() <= 3) {
            littleBannerShown = true;
            littleBannerView.setVisibility(View.VISIBLE);
            setupBannerImages(littleBannerView, bannerList, "home_little_banner", "position", "三宫格", "littleBanner");
        } else {
            littleBannerShown = false;
            littleBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first banner is used; its title also goes to the subclass through setDynamicTitle.
     */
    private void showDynamicHead(List<BannerModle> bannerList) {
        if (bannerList != null && bannerList.size() != 0) {
            dynamicHeadShown = true;
            dynamicHeadView.setVisibility(View.VISIBLE);
            BannerModle banner = bannerList.get(0);
            dynamicIntroImage.setImageNetUrlWithDefaultHold(banner.getBanner_pic());
            dynamicTitleText.setText(banner.getBanner_title());
            setDynamicTitle(banner.getBanner_title());
            dynamicIntroText.setText(banner.getSub_name());
            return;
        }
        dynamicHeadShown = false;
        dynamicHeadView.setVisibility(View.GONE);
    }

    /**
     * The navigation bar scrolls horizontally; showSearchFilter attaches its adapter.
     */
    private void initNavigation(View view) {
        navigationLayout = (RelativeLayout) view.findViewById(R.id.rl_navigation);
        navigationRecycler = (RecyclerView) view.findViewById(R.id.rv_navigation);
        navigationMoreImage = (ImageView) view.findViewById(R.id.iv_navigation_bar_more);
        navigationSpace = view.findViewById(R.id.v_navigation_space);
        mLayoutNavigationManager = new LinearLayoutManager(activity);
        mLayoutNavigationManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        navigationRecycler.setLayoutManager(mLayoutNavigationManager);
    }

    /**
     * Dispatches handler messages by code. Codes above 20 go to the subclass. For replies, a
     * failure resets paging and dialogs and notifies the subclass. A banner reply sets up the bar
     * and navigation and then asks for list data, a section reply redraws the header or refreshes
     * the filter panel, code 10 restarts the carousel, 11 switches the bulletin, and a navigation
     * reply fills the recommend bar.
     */
    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        int what = msg.what;
        // These skip the failure handling and the overlay closing at the end.
        if (what > 20) {
            handleDataMessage(msg);
            return;
        }
        Bundle bundle = msg.getData();
        // A reply fails when requset_ok is not set or error_code is not "0"; timer codes 10 and 11
        // never count as failures.
        if (what != BANNER_SWITCH_WHAT && what != 10
                && (!bundle.getBoolean("requset_ok") || !bundle.getString("error_code").equals("0"))) {
            canLoadMore = true;
            // A failed filter or navigation reply closes the loading dialog and ends filter
            // routing.
            if (what == REQUEST_SECTION || what == REQUEST_NAVIGATION) {
                isFilterRequest = false;
                DialogUtils.closeDialog(loadFilterItemDialog);
            }
            // The error page appears only when the first banner load fails, not during a pull
            // refresh, and paging stays off until it is retried.
            if (!isRefreshing && REQUEST_BANNER == what) {
                canLoadMore = false;
                showNetErrorView();
            }
            // Undoes the increment made by loadMore. Example: loadMore moved page 2 to 3, the
            // reply fails, and currentPage goes back to 2.
            if (what == REQUEST_SECTION) {
                if (currentPage > 1 && !isRefreshing) {
                    currentPage--;
                }
            }
            // A failed refresh restores currentPage from prePage instead.
            if (isRefreshing) {
                currentPage = prePage;
            }
            finishLoading();
            activity.showShortToast(bundle.getString("error_msg"));
            onRequestFailed();
            return;
        }
        // Reset the bar and navigation flags first, since the bar and filter below set them again
        // from this reply.
        if (what == REQUEST_BANNER) {
            if (netErrorView.isShown()) {
                netErrorView.setVisibility(View.GONE);
            }
            hasSearchFenlei = false;
            homeListEnabled = true;
            showYouhuiList((LinkedList<BannerModle>) bundle.getSerializable("hot_youhui"));
            if (homeListEnabled && !is_taoke_search_page) {
                showSearchFilter(bundle);
            }
            // The search page then asks for the navigation data; other pages go straight to
            // requestData for the list.
            parseResponse(bundle);
            if (is_taoke_search_page) {
                getRecommendNavigationData();
            } else {
                refreshData(bundle);
            }
            finishPending = true;
        } else if (what == REQUEST_SECTION) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (isFilterRequest) {
                handleUserTaskResult(bundle);
            } else {
                restoreCachedBanners();
                // list_navigation feeds the bar only when the banner reply did not already provide
                // one.
                if (!hasYouhuiList) {
                    showYouhuiList((LinkedList<BannerModle>) bundle.getSerializable("list_navigation"));
                }
                if (hasYouhuiList) {
                    // parseListNavigation caches under hot_youhui too, so this check covers both
                    // sources.
                    if (!StringUtils.isEmpty(cacheJson.get("hot_youhui"))) {
                        youhuiListView.setVisibility(View.VISIBLE);
                    } else {
                        youhuiListView.setVisibility(View.GONE);
                    }
                } else {
                    youhuiListView.setVisibility(View.GONE);
                }
                if (isHasSmallNavigation) {
                    showSmallNavigation((LinkedList<BannerModle>) bundle.getSerializable("small_navigation"));
                }
                if (!hasSearchFenlei && homeListEnabled) {
                    showSearchFilter(bundle);
                }
                // parseSearchFenlei caches "[]" as an empty string, so an empty navigation list
                // hides the bar here.
                if (hasSearchFenlei) {
                    if (!StringUtils.isEmpty(cacheJson.get("search_fenlei"))) {
                        navigationLayout.setVisibility(View.VISIBLE);
                    } else {
                        navigationLayout.setVisibility(View.GONE);
                    }
                }
                // Reads as (no navigation and no bar) or (no header content). Example: a
                // navigation bar with nothing else in the header still hides the divider.
                if (!hasSearchFenlei && !hasYouhuiList || !hasAnyContent()) {
                    navigationDivider.setVisibility(View.GONE);
                } else {
                    navigationDivider.setVisibility(View.VISIBLE);
                }
                initArguments(bundle);
                canLoadMore = true;
                // swipeView appears only when no header part at all is shown.
                if (hasAnyContentVisible()) {
                    swipeView.setVisibility(View.GONE);
                } else {
                    swipeView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            switch (what) {
                // Restarts the carousel from a clean state: stop, then a 500 ms delay and a 5000
                // ms period.
                case 10:
                    if (bannerSlider != null) {
                        bannerSlider.stopAutoCycle();
                        bannerSlider.startAutoCycle(500L, 5000L, true);
                    }
                    break;
                case BANNER_SWITCH_WHAT:
                    try {
                        if (welfareBulletinShown) {
                            if (welfareBulletinList != null) {
                                int size = welfareBulletinList.size();
                                if (size > 0) {
                                    // Wraps the index to the current list. Example: 3 entries and
                                    // index 4 show entry 1, and the next tick shows entry 2.
                                    bulletinIndex %= size;
                                    if (bulletinIndex >= 0 && bulletinIndex <= size) {
                                        welfareSwitchBanner = welfareBulletinList.get(bulletinIndex);
                                        bulletinIndex++;
                                        // The vice title and a space form a prefix coloured red,
                                        // followed by the title.
                                        String prefix = welfareSwitchBanner.getBanner_vicetitle() + " ";
                                        SpannableStringBuilder builder = new SpannableStringBuilder(prefix
                                                + welfareSwitchBanner.getBanner_title());
                                        if (activity != null) {
                                            builder.setSpan(new ForegroundColorSpan(activity.getResources()
                                                            .getColor(R.color.red)), 0, prefix.length(),
                                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        }
                                        if (bulletinSwitcher != null && bulletinSwitcher.getNextView() != null) {
                                            bulletinSwitcher.setText(builder);
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no bulletin shown, the timer is cancelled so ticks stop.
                            stopAutoCycle();
                        }
                    } catch (Exception e) {
                        if (Constdata.QMM_DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_NAVIGATION:
                    // On the search page filter changes come back as navigation replies, so they
                    // go to the filter panel here.
                    if (isFilterRequest) {
                        handleUserTaskResult(bundle);
                        break;
                    }
                    if (!hasSearchFenlei && homeListEnabled || is_taoke_search_page) {
                        showSearchFilter(bundle);
                    }
                    if (!isHasRecommendNavigation) {
                        showRecommendNavigation((LinkedList<RecommendNavigaitonModle>) bundle
                                .getSerializable("recommend_navigation"));
                    }
                    refreshData(bundle);
                    break;
                default:
                    break;
            }
        }
        // The overlay closes only after the first banner reply has been handled and no paging
        // request is still outstanding. The timer messages leave a load or refresh on its way.
        if (finishPending && canLoadMore && what != BANNER_SWITCH_WHAT && what != 10) {
            finishLoading();
        }
    }

    /**
     * Fills the recommend bar adapter and sets its click listener; restoreCachedBanners makes the
     * container visible. An empty list hides it, and a null list ends in the catch, which also
     * hides it.
     */
    private void showRecommendNavigation(LinkedList<RecommendNavigaitonModle> list) {
        try {
            if (list.size() > 0) {
                if (recommendNavAdapter != null) {
                    recommendNavAdapter.clear();
                }
                isHasRecommendNavigation = true;
                recommendNavAdapter.addDatas(list);
                recommendNavAdapter.setOnItemClickListener(new RecommendNavigationItemClickListener(this));
            } else {
                isHasRecommendNavigation = false;
                recommendNavContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
            isHasRecommendNavigation = false;
            recommendNavContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the navigation bar from search_fenlei. The list is sorted, filter-type entries are
     * moved out into filterModels and replaced by one "筛选" tab at the end, and a new adapter is
     * built. An empty or missing list hides the bar.
     */
    private void showSearchFilter(Bundle bundle) {
        List<SearchNavigatonNewModle> fenleiNavigation = (List<SearchNavigatonNewModle>) bundle.getSerializable("search_fenlei");
        if (fenleiNavigation != null && fenleiNavigation.size() >= 1) {
            hasSearchFenlei = true;
            searchNavigationList = fenleiNavigation;
            filterModels.clear();
            filterTitles.clear();
            navigationTitles.clear();
            // Price bounds and filter items from the previous navigation are cleared so they are
            // not sent with the new one.
            if (sfla_filter_adapter != null) {
                sfla_filter_adapter.setLowPrice("");
                sfla_filter_adapter.setHighPrice("");
                sfla_filter_adapter.clear();
            }
            Collections.sort(searchNavigationList);
            for (int i = 0; i < searchNavigationList.size(); i++) {
                SearchNavigatonNewModle navigation = searchNavigationList.get(i);
                List<SearchNavigationItemModle> modeList = navigation.getItemModles();
                if (modeList != null && modeList.size() > 0) {
                    if ("filter".equals(navigation.getType())) {
                        // The first item of a filter group is its title. It is removed and the
                        // default index shifted down one: items [title, a, b, c] with default "2"
                        // become [a, b, c] with default "1", still pointing at b.
                        filterTitles.add(modeList.get(0).getTitle());
                        modeList.remove(0);
                        navigation.setDefaultItemIndex("" + (CommonUtils.parseStr2Int(navigation.getDefaultItemIndex()) - 1));
                        HashMap<String, String> params = JsonUtil.jsonObjectToMap(navigation.getSearchUrlNewParam());
                        // With isShowPrice "1" and more than two items left, the first two items
                        // are dropped from the list shown.
                        if (params != null && params.containsKey("isShowPrice") && "1".equals(params.get("isShowPrice"))
                                && modeList.size() > 2) {
                            navigation.setItemModles(modeList.subList(2, modeList.size()));
                        }
                        filterModels.add(navigation);
                    } else {
                        int index = CommonUtils.parseStr2Int(navigation.getDefaultItemIndex());
                        if (index >= 0 && modeList.size() > index) {
                            navigationTitles.add(modeList.get(index).getTitle());
                        }
                        // Sort and untyped tabs are reset so that only the first tab of the sorted
                        // list starts selected; "-1" means unselected, as appendNavigationParams
                        // skips negative indexes.
                        if ("sort".equals(navigation.getType()) || StringUtils.isEmpty(navigation.getType())) {
                            if (i == 0) {
                                navigation.setDefaultItemIndex("0");
                            } else {
                                navigation.setDefaultItemIndex("-1");
                            }
                        }
                    }
                }
            }
            if (filterModels.size() > 0) {
                searchNavigationList.removeAll(filterModels);
                SearchNavigationItemModle filterItemModle = new SearchNavigationItemModle();
                filterItemModle.setTitle("筛选");
                List<SearchNavigationItemModle> modleList = new ArrayList<>();
                modleList.add(filterItemModle);
                SearchNavigatonNewModle filterModle = new SearchNavigatonNewModle();
                filterModle.setDefaultItemIndex("0");
                filterModle.setType("filter");
                filterModle.setItemModles(modleList);
                searchNavigationList.add(filterModle);
                navigationTitles.add("筛选");
            }
            // The grid or list choice survives the adapter being recreated; the first adapter
            // defaults to grid.
            boolean isTaokeGrid = searchNavigationAdapter != null ? searchNavigationAdapter.isTaokeGrid() : true;
            searchNavigationAdapter = new SearchNavigationAdapter(activity, this);
            searchNavigationAdapter.setTaokeGrid(isTaokeGrid);
            // Called before the new adapter is filled; it reads searchNavigationList directly and
            // sets the tab interval on the new adapter.
            updateNavigationTabs();
            searchNavigationAdapter.setTaoKeSearch(true);
            searchNavigationAdapter.setTaoKeSearchPage(is_taoke_search_page);
            searchNavigationAdapter.setTabWidth(-1);
            searchNavigationAdapter.clear();
            searchNavigationAdapter.setFilterModle(filterModels);
            searchNavigationAdapter.addDatas(searchNavigationList);
            searchNavigationAdapter.setBarCurrentPosition(1);
            navigationRecycler.setAdapter(searchNavigationAdapter);
            return;
        }
        hasSearchFenlei = false;
        navigationLayout.setVisibility(View.GONE);
    }

    /**
     * The container receives the time-to-buy view in showTimeToBuy.
     */
    private void initHomeList(View view) {
        homeListView = view.findViewById(R.id.include_item_home_list);
        homeListContainer = (RelativeLayout) view.findViewById(R.id.rl_home_list);
    }

    private void initHotTopicsView(View view) {
        hotTopicsLayout = (RelativeLayout) view.findViewById(R.id.rl_hot_topics_new);
        hotTopicsRecycler = (RecyclerView) view.findViewById(R.id.rv_hot_topics);
        tvHotTopicsMore = (TextView) view.findViewById(R.id.tv_show_topics_more);
    }

    /**
     * Content blocks only, without the navigation and bar parts; the section reply uses it to
     * decide the navigation divider.
     */
    protected boolean hasAnyContent() {
        return rowBannerShown || littleBannerShown || hasHotMalls || mainCategoryShown || welfareBulletinShown
                || sectionShown || hotTopicsShown || dynamicHeadShown || storeInfoShown || isHasHomeList;
    }

    /**
     * Inflates the header and wires each block. initViews runs after the shared blocks and before
     * bannerEnabled is checked, so a subclass can clear bannerEnabled there to drop the banner
     * request; the category grid then uses 4 columns. The request is sent only if visible and not
     * sent already, and finishPending keeps the overlay until the first banner reply.
     */
    protected void initHeadView() {
        headView = LayoutInflater.from(activity).inflate(R.layout.item_head_banner, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); // the list's header spans its width
        swipeView = headView.findViewById(R.id.v_swipe);
        bannerEnabled = true;
        mLLSectionHeadBanner = (LinearLayout) headView.findViewById(R.id.ll_section);
        contentHeaderSlider = (RelativeLayout) headView.findViewById(R.id.rl_slider);
        bannerSlider = (SliderLayout) headView.findViewById(R.id.slider);
        initLittleBanner(headView);
        initMallsView(headView);
        initMainCategory(headView);
        initYouhuiListView(headView);
        initBulletinView(headView);
        initSmallNavigation(headView);
        initRecommendNavigation(headView);
        initDynamicHead(headView);
        initHotTopicsView(headView);
        initNavigation(headView);
        initHomeList(headView);
        navigationDivider = headView.findViewById(R.id.v_navigation_divider);
        initViews(headView);
        if (bannerEnabled) {
            initBannerHttpHelper(urlParams);
        } else {
            mCategoryColumns = 4;
            rowBannerShown = false;
            welfareBulletinShown = false;
        }
        if (bannerRequest != null && userVisible && needBannerRequest) {
            needBannerRequest = false;
            bannerRequest.getHttpRequest();
        }
        finishPending = false;
    }

    /**
     * Sums, per title, its length times widthCalc plus 25dp. When the screen is wider than that
     * total plus 60 px per item, each item gets screenWidth / count; otherwise -1. Example: 4
     * two-character titles, widthCalc 40, 25dp as 75 px gives 620; 620 + 240 < 1080, so 270.
     */
    private int calcBarItemWidth(List<String> titleList, int widthCalc) {
        if (titleList != null && titleList.size() != 0) {
            int len = titleList.size();
            int total = 0;
            for (int i = 0; i < len; i++) {
                total += titleList.get(i).length() * widthCalc + CommonUtils.dip2px(activity, 25.0F);
            }
            if (screenWidth > total && screenWidth > total + len * 60) {
                return screenWidth / len;
            }
        }
        return -1;
    }

    /**
     * Unlike most parsers this one always overwrites the cached JSON. A JSON error is only logged
     * and leaves requset_ok as it was.
     */
    private void parseRecommendNavigation(JSONObject object, Bundle bundle) {
        if (object.has("recommend_navigation")) {
            try {
                String jsonItems = object.getString("recommend_navigation");
                if (jsonItems != null) {
                    bundle.putSerializable("recommend_navigation", (LinkedList<RecommendNavigaitonModle>) JsonUtil
                            .jsonArrayToBeanList(new JSONArray(jsonItems), RecommendNavigaitonModle.class));
                    cacheJson.put("recommend_navigation", jsonItems);
                    bundle.putBoolean("requset_ok", true);
                } else {
                    bundle.putString("error_msg", "数据解析异常");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The recommend include reuses the small navigation layout, so its recycler has the same id.
     */
    private void initRecommendNavigation(View view) {
        recommendNavContainer = view.findViewById(R.id.include_recommend_navigation);
        recommendNavRecycler = (RecyclerView) recommendNavContainer.findViewById(R.id.rlv_small_navigation);
        recommendNavLayoutManager = new LinearLayoutManager(activity);
        recommendNavLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendNavRecycler.setLayoutManager(recommendNavLayoutManager);
        recommendNavAdapter = new RecommendSearchAdapter(activity);
        recommendNavRecycler.setAdapter(recommendNavAdapter);
    }

    /**
     * Caches the small navigation JSON if this cycle has none yet; the parsed list itself is not
     * put into the bundle here. A JSON error is only logged.
     */
    protected void parseSmallNavigation(JSONObject object, Bundle bundle) {
        if (object.has("small_navigation")) {
            try {
                String jsonSmallNavigation = object.getString("small_navigation");
                if (jsonSmallNavigation != null) {
                    LinkedList<BannerModle> list = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                            new JSONArray(jsonSmallNavigation), BannerModle.class);
                    if (StringUtils.isEmpty(cacheJson.get("small_navigation"))) {
                        cacheJson.put("small_navigation", jsonSmallNavigation);
                    }
                    bundle.putBoolean("requset_ok", true);
                } else {
                    bundle.putString("error_msg", "数据解析异常");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends a refresh and hides the overlay; progressView must already be set by initNetErrorViews.
     */
    protected void finishLoading() {
        isRefreshing = false;
        progressView.setVisibility(View.GONE);
    }

    /**
     * An object with "site" is a store and goes under storeinfo; any other object is read as a
     * banner under storeinfoBannerModel. Each is cached only if this cycle has none yet.
     */
    protected void parseStoreInfo(JSONObject object, Bundle bundle) {
        if (object.has("storeinfo")) {
            try {
                String jsonStoreInfo = object.getString("storeinfo");
                if (jsonStoreInfo != null) {
                    JSONObject obj = new JSONObject(jsonStoreInfo);
                    if (obj.has("site")) {
                        bundle.putSerializable("storeinfo",
                                JsonUtil.jsonObjectToBean(obj, SearchMallModle.class));
                        if (StringUtils.isEmpty(cacheJson.get("storeinfo"))) {
                            cacheJson.put("storeinfo", jsonStoreInfo);
                        }
                    } else {
                        bundle.putSerializable("storeinfoBannerModel",
                                JsonUtil.jsonObjectToBean(obj, BannerModle.class));
                        if (StringUtils.isEmpty(cacheJson.get("storeinfoBannerModel"))) {
                            cacheJson.put("storeinfoBannerModel", jsonStoreInfo);
                        }
                    }
                    bundle.putBoolean("requset_ok", true);
                } else {
                    bundle.putString("error_msg", "数据解析异常");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Horizontal list with its own adapter; showSmallNavigation fills it.
     */
    private void initSmallNavigation(View view) {
        smallNavContainer = view.findViewById(R.id.include_small_navigation);
        smallNavRecycler = (RecyclerView) smallNavContainer.findViewById(R.id.rlv_small_navigation);
        mSmallLayoutManager = new LinearLayoutManager(activity);
        mSmallLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        smallNavRecycler.setLayoutManager(mSmallLayoutManager);
        smallNavAdapter = new SmallNavigationAdapter(activity);
        smallNavRecycler.setAdapter(smallNavAdapter);
    }

    /**
     * Applies the first banner's section settings: background, column and row counts (falling back
     * to 5 and 2 when not positive) and height. With ratios for every row the height is their sum
     * of screenWidth / ratio; otherwise 2/9 of the width per row, so 1080 px and 2 rows give 480.
     * isSubBanKuai halves it. Without section data the block is white and 4/9 of the width high.
     */
    protected void showMainCategory(LinkedList<BannerModle> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            mainCategoryShown = true;
            mainCategoryLayout.setVisibility(View.VISIBLE);
            float height = screenWidth * 4 / 9;
            BannerSectionModle sectionModle = bannerList.get(0).getBannerSectionObject();
            if (sectionModle != null) {
                loadCategoryBackground(categoryBgImage, sectionModle.getSection_bg_n());
                if (!StringUtils.isEmpty(sectionModle.getSection_column_count())) {
                    mCategoryColumns = Integer.parseInt(sectionModle.getSection_column_count());
                    mCategoryColumns = mCategoryColumns <= 0 ? 5 : mCategoryColumns;
                }
                if (!StringUtils.isEmpty(sectionModle.getSection_row_count())) {
                    mCategoryRows = Integer.parseInt(sectionModle.getSection_row_count());
                    mCategoryRows = mCategoryRows <= 0 ? 2 : mCategoryRows;
                }
                float[] heightRatio = sectionModle.getHeightRatio();
                if (heightRatio != null && heightRatio.length >= mCategoryRows) {
                    height = 0.0F;
                    for (int i = 0; i < mCategoryRows; i++) {
                        height += screenWidth / heightRatio[i];
                    }
                } else {
                    height = screenWidth * 2 * mCategoryRows / 9;
                }
            } else {
                if (activity != null) {
                    mainCategoryLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            }
            HashMap<String, String> params = JsonUtil.jsonObjectToMap(bannerList.get(0).getBanner_params());
            if (params != null && "1".equals(params.get("isSubBanKuai"))) {
                subBanKuai = true;
            }
            ViewGroup.LayoutParams layoutParams = mainCategoryLayout.getLayoutParams();
            if (subBanKuai) {
                layoutParams.height = (int) height / 2;
            } else {
                layoutParams.height = (int) height;
            }
            mainCategoryLayout.setLayoutParams(layoutParams);
            showMainCategoryBanners(bannerList);
        } else {
            mainCategoryShown = false;
            mainCategoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The bar needs more than one entry. A single entry or an empty list hides it, and a null list
     * ends in the catch, which does the same.
     */
    private synchronized void showYouhuiList(LinkedList<BannerModle> list) {
        try {
            if (list.size() > 1) {
                hasYouhuiList = true;
                initBarLayout(list);
            } else {
                hideYouhuiList();
            }
        } catch (Exception e) {
            hideYouhuiList();
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The overlay starts visible and is hidden by finishLoading; the retry button reloads through
     * RefreshClickListener.
     */
    protected void initNetErrorViews(View view) {
        progressView = view.findViewById(R.id.in_progress);
        netErrorView = view.findViewById(R.id.in_net_error_page);
        ((Button) netErrorView.findViewById(R.id.bt_try_again)).setOnClickListener(new RefreshClickListener(this));
        noDataView = view.findViewById(R.id.in_no_data);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Refills the filter panel from a filter reply, applying the same title removal and index
     * shift as showSearchFilter, but leaves the navigation bar and price bounds alone. An empty
     * reply clears the panel and shows the no-data text from initFilterList.
     */
    private void handleUserTaskResult(Bundle bundle) {
        isFilterRequest = false;
        if (loadFilterItemDialog != null && loadFilterItemDialog.isShowing()) {
            DialogUtils.closeDialog(loadFilterItemDialog);
        }
        List<SearchNavigatonNewModle> navigationList = (List<SearchNavigatonNewModle>) bundle.getSerializable("search_fenlei");
        if (navigationList != null && navigationList.size() != 0) {
            filterModels.clear();
            filterTitles.clear();
            for (SearchNavigatonNewModle navigation : navigationList) {
                List<SearchNavigationItemModle> modeList = navigation.getItemModles();
                if (modeList != null && modeList.size() > 0 && "filter".equals(navigation.getType())) {
                    filterTitles.add(modeList.get(0).getTitle());
                    navigation.setDefaultItemIndex("" + (CommonUtils.parseStr2Int(navigation.getDefaultItemIndex()) - 1));
                    modeList.remove(0);
                    HashMap<String, String> params = JsonUtil.jsonObjectToMap(navigation.getSearchUrlNewParam());
                    if (params != null && params.containsKey("isShowPrice") && "1".equals(params.get("isShowPrice"))
                            && modeList.size() > 2) {
                        navigation.setItemModles(modeList.subList(2, modeList.size()));
                    }
                    filterModels.add(navigation);
                }
            }
            sfla_filter_adapter.clear();
            sfla_filter_adapter.setTitles(filterTitles);
            Collections.sort(filterModels);
            sfla_filter_adapter.appendList(filterModels);
            return;
        }
        sfla_filter_adapter.clear();
        noDataText.setVisibility(View.VISIBLE);
    }

    /**
     * Places the expanded bar popup's top-left corner at the view's screen position, with no
     * gravity; showExpandedBar must have created barPopupWindow first.
     */
    public void showBarPopupAt(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        barPopupWindow.showAtLocation(view, 0, location[0], location[1]);
    }

    /**
     * The mall block and its divider start hidden until showHotMalls has data.
     */
    private void initMallsView(View view) {
        hotMallsLayout = (RelativeLayout) view.findViewById(R.id.rl_hot_malls);
        mallTagLayout = (RelativeLayout) view.findViewById(R.id.rl_mall_tag);
        hotMallsDivider = view.findViewById(R.id.v_hot_malls);
        tvMallsMore = (TextView) view.findViewById(R.id.tv_malls_more);
        mallsPager = (ViewPager) view.findViewById(R.id.vp_main_malls);
        mallsPager.setOnPageChangeListener(new MallPageChangeListener());
        mallsDotsContainer = (LinearLayout) view.findViewById(R.id.ll_malls_dots_container);
        hotMallsLayout.setVisibility(View.GONE);
        hotMallsDivider.setVisibility(View.GONE);
    }

    /**
     * The bundle is not used; the subclass builds its own list request.
     */
    private void refreshData(Bundle bundle) {
        requestData();
    }

    /**
     * Lays malls out as 4 by 2 pages. The pager is one eighth of the width high for up to 4 malls
     * and a quarter for more, so 1080 px gives 135 or 270. Dots show only with more than one page.
     */
    private void showMallPages(LinkedList<SearchMallModle> mallList) {
        int count = categoryPageCount(mallList.size(), 4, 2);
        if (count > 0) {
            mallPages.clear();
            mallsPager.removeAllViews();
            mallsDotsContainer.removeAllViews();
            ViewGroup.LayoutParams layoutParams = mallsPager.getLayoutParams();
            if (layoutParams != null) {
                if (mallList.size() <= 4) {
                    layoutParams.height = screenWidth * 1 / 8;
                } else {
                    layoutParams.height = screenWidth * 1 / 4;
                }
                mallsPager.setLayoutParams(layoutParams);
            }
            if (count > 1) {
                mallsDotsContainer.setVisibility(View.VISIBLE);
            } else {
                mallsDotsContainer.setVisibility(View.GONE);
            }
            for (int i = 0; i < count; i++) {
                mallPages.add(createMallsPage(mallList, i, 4, 2));
                ViewGroup.LayoutParams proLp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mallsDotsContainer.addView(createDotView(i), proLp);
            }
            if (mallPages.size() > 0) {
                FaceVPAdapter vpAdapter = new FaceVPAdapter(mallPages);
                mallsPager.setAdapter(vpAdapter);
                mallsDotsContainer.getChildAt(0).setSelected(true);
            }
        }
    }

    /**
     * Also counts the bar, the small, recommend and search navigation, so the empty swipe view
     * appears only when all of these are absent.
     */
    protected boolean hasAnyContentVisible() {
        return rowBannerShown || littleBannerShown || hasHotMalls || mainCategoryShown || hasYouhuiList
                || welfareBulletinShown || sectionShown || hotTopicsShown || isHasSmallNavigation || dynamicHeadShown
                || storeInfoShown || hasSearchFenlei || isHasHomeList || isHasRecommendNavigation;
    }

    /**
     * Same wiring as initHeadView for a head view the subclass inflated itself. swipeView is not
     * looked up here, so a subclass on this path must assign it before a section reply arrives.
     */
    protected void setHeadView(View head) {
        headView = head;
        bannerEnabled = true;
        mLLSectionHeadBanner = (LinearLayout) headView.findViewById(R.id.ll_section);
        contentHeaderSlider = (RelativeLayout) headView.findViewById(R.id.rl_slider);
        bannerSlider = (SliderLayout) headView.findViewById(R.id.slider);
        initLittleBanner(headView);
        initMallsView(headView);
        initMainCategory(headView);
        initYouhuiListView(headView);
        initBulletinView(headView);
        initSmallNavigation(headView);
        initRecommendNavigation(headView);
        initDynamicHead(headView);
        initNavigation(headView);
        initHotTopicsView(headView);
        initHomeList(headView);
        navigationDivider = headView.findViewById(R.id.v_navigation_divider);
        initViews(headView);
        if (bannerEnabled) {
            initBannerHttpHelper(urlParams);
        } else {
            mCategoryColumns = 4;
            rowBannerShown = false;
            welfareBulletinShown = false;
        }
        if (bannerRequest != null && userVisible && needBannerRequest) {
            needBannerRequest = false;
            bannerRequest.getHttpRequest();
        }
        finishPending = false;
    }

    /**
     * A non-empty list replaces hotYouhuiList, and the JSON is cached under hot_youhui so that the
     * bar visibility check in the section reply sees it.
     */
    protected void parseListNavigation(JSONObject object, Bundle bundle) {
        if (object.has("list_navigation")) {
            try {
                String jsonListNavigation = object.getString("list_navigation");
                if (jsonListNavigation != null) {
                    LinkedList<BannerModle> list = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                            new JSONArray(jsonListNavigation), BannerModle.class);
                    if (list != null && list.size() > 0) {
                        hotYouhuiList.clear();
                        hotYouhuiList = list;
                    }
                    bundle.putSerializable("list_navigation", list);
                    if (StringUtils.isEmpty(cacheJson.get("hot_youhui"))) {
                        cacheJson.put("hot_youhui", jsonListNavigation);
                    }
                    bundle.putBoolean("requset_ok", true);
                } else {
                    bundle.putString("error_msg", "数据解析异常");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches the filter adapter and the reset and confirm actions, then snapshots the current
     * state in updateFilterList. On the search page the panel height is estimated in dp and capped
     * at the screen height minus the title bar; other pages get a close button.
     */
    private void initFilterList(View view) {
        ListView filterListView = (ListView) view.findViewById(R.id.mlv_filter_list);
        filterListView.setAdapter(sfla_filter_adapter);
        if (is_taoke_search_page) {
            int mainHeight = 132;
            for (SearchNavigatonNewModle model : filterModels) {
                // Each group adds 50dp, a price group another 55 and others 10. Items sit three to
                // a row at 23dp, plus spacing of 10 or 5 per full row. Example: one non-price
                // group of 7 items gives 132 + 50 + 10 + 69 + 10 + 30 = 301dp.
                mainHeight += 50;
                HashMap<String, String> params = JsonUtil.jsonObjectToMap(model.getSearchUrlNewParam());
                if (params != null && params.containsKey("isShowPrice") && "1".equals(params.get("isShowPrice"))) {
                    mainHeight += 55;
                    int modleListSize = model.getItemModles().size();
                    if (modleListSize <= 0) {
                        continue;
                    }
                    mainHeight += (modleListSize / 3 + 1) * 23 + (modleListSize / 3) * 10;
                } else {
                    mainHeight += 10;
                    int modleListSize = model.getItemModles().size();
                    if (modleListSize <= 0) {
                        continue;
                    }
                    mainHeight += (modleListSize / 3 + 1) * 23 + (modleListSize / 3) * 5;
                }
            }
            mainHeight += 30;
            int maxHeight = ScreenUtils.getScreenHeight(activity)
                    - getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
            int mainHeightPx = CommonUtils.dip2px(activity, mainHeight);
            if (mainHeightPx > maxHeight) {
                mainHeightPx = maxHeight;
            }
            LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
            mainLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainHeightPx));
        } else {
            ImageView dismiss = (ImageView) view.findViewById(R.id.iv_filter_dismiss);
            dismiss.setOnClickListener(new PopupCloseClickListener3(this));
        }
        noDataText = (TextView) view.findViewById(R.id.tv_no_data);
        TextView filterResetText = (TextView) view.findViewById(R.id.tv_filter_reset);
        TextView filterConfirmText = (TextView) view.findViewById(R.id.tv_filter_confirm);
        filterResetText.setOnClickListener(new ClearFilterClickListener2(this));
        filterConfirmText.setOnClickListener(new SearchFilterClickListener(this));
        updateFilterList(filterListView);
    }

    /**
     * Keeps the list in smallNavList and shows it when non-empty. An empty list hides it, and a
     * null list ends in the catch, which also hides it.
     */
    protected void showSmallNavigation(LinkedList<BannerModle> list) {
        try {
            smallNavList = list;
            if (list.size() > 0) {
                if (smallNavAdapter != null) {
                    smallNavAdapter.clear();
                }
                isHasSmallNavigation = true;
                smallNavContainer.setVisibility(View.VISIBLE);
                smallNavAdapter.addDatas(list);
                smallNavAdapter.setOnItemClickListener(new SmallNavigationItemClickListener(this));
            } else {
                isHasSmallNavigation = false;
                smallNavContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
            isHasSmallNavigation = false;
            smallNavContainer.setVisibility(View.GONE);
        }
    }

    private void initDynamicHead(View view) {
        dynamicHeadView = view.findViewById(R.id.include_dynamic_head);
        dynamicIntroImage = (ImageNetView) view.findViewById(R.id.inv_dynamic_intro_img);
        dynamicTitleText = (TextView) view.findViewById(R.id.tv_dynamic_title);
        dynamicIntroText = (TextView) view.findViewById(R.id.tv_dynamic_introduce);
    }

    /**
     * Always overwrites the cached navigation JSON; "[]" is stored as an empty string so the
     * section reply hides the navigation bar. A parse failure marks the whole reply as failed.
     */
    protected void parseSearchFenlei(JSONObject object, Bundle bundle) {
        if (object.has("search_fenlei")) {
            try {
                String jsonSearchFenlei = object.getString("search_fenlei");
                if (jsonSearchFenlei != null) {
                    bundle.putSerializable("search_fenlei", (Serializable) JsonUtil.jsonArrayToBeanList(
                            new JSONArray(jsonSearchFenlei), SearchNavigatonNewModle.class));
                    if ("[]".equals(jsonSearchFenlei)) {
                        cacheJson.put("search_fenlei", "");
                    } else {
                        cacheJson.put("search_fenlei", jsonSearchFenlei);
                    }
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
     * HomeHeadReloadTask runs 500 ms later on a Handler bound to the calling thread's looper, so
     * this must be called from a looper thread such as the main one.
     */
    public void showYouhuiGuide(BannerModle bannerModle) {
        new Handler().postDelayed(new HomeHeadReloadTask(this), 500L);
        activity.addUmengEventTrack(activity, "home_hot_youhui_guide", "优惠导航", "guide", bannerModle.getBanner_title());
    }

    /**
     * The dot's id is its page index; the page change listeners select dots by child position.
     */
    private ImageView createDotView(int index) {
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_home_dot_image, null);
        view.setPadding(10, 10, 10, 10);
        ImageView dotView = (ImageView) view.findViewById(R.id.face_dot);
        dotView.setId(index);
        return dotView;
    }

    /**
     * Used for bar items whose banner_params contain yhq_refresh_current. The bar list is
     * temporarily replaced by this single banner at position 0 and page 1, so that requestData
     * builds its request from it. The previous entries are then put back into the same list
     * object, which the bar's listeners also hold, and the position is restored.
     */
    private boolean refreshWithSingleBanner(BannerModle banner) {
        try {
            if (JsonUtil.jsonObjectToMap(banner.getBanner_params()).containsKey("yhq_refresh_current")) {
                int oldPosition = barCurrentPosition;
                LinkedList<BannerModle> savedList = new LinkedList<>();
                if (hotYouhuiList != null && hotYouhuiList.size() > 0) {
                    for (BannerModle item : hotYouhuiList) {
                        savedList.add(item);
                    }
                    hotYouhuiList.clear();
                } else {
                    hotYouhuiList = new LinkedList<>();
                }
                hotYouhuiList.add(banner);
                barCurrentPosition = 0;
                currentPage = 1;
                isLoading = false;
                // requestData must read the bar state before it returns, because the list and
                // position are restored right after the call.
                requestData();
                barCurrentPosition = oldPosition;
                hotYouhuiList.clear();
                hotYouhuiList.addAll(savedList);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Adds the selected item's post params of each non-filter tab, with subcategoryno set to the
     * tab's article id or "0", then those of each filter group, then the price bounds. Later
     * entries overwrite earlier keys. Nothing at all is added while searchNavigationList is empty,
     * including filters and prices.
     */
    protected void appendNavigationParams(HashMap<String, String> params) {
        if (searchNavigationList != null && searchNavigationList.size() > 0) {
            for (int i = 0; i < searchNavigationList.size(); i++) {
                SearchNavigatonNewModle navigation = searchNavigationList.get(i);
                if (!"filter".equals(navigation.getType())) {
                    int index = CommonUtils.parseStr2Int(navigation.getDefaultItemIndex());
                    if (index >= 0 && navigation.getItemModles().size() > index) {
                        params.putAll(JsonUtil.jsonObjectToMap(navigation.getItemModles().get(index)
                                .getParams().getPostParams()));
                        if (!StringUtils.isEmpty(navigation.getArticle_id())) {
                            params.put("subcategoryno", navigation.getArticle_id());
                        } else {
                            params.put("subcategoryno", "0");
                        }
                    }
                }
            }
            if (filterModels != null && filterModels.size() > 0) {
                for (int i = 0; i < filterModels.size(); i++) {
                    int index;
                    try {
                        index = Integer.parseInt(filterModels.get(i).getDefaultItemIndex());
                    } catch (Exception e) {
                        e.printStackTrace();
                        index = -1;
                    }
                    if (index >= 0 && filterModels.get(i).getItemModles().size() > index) {
                        params.putAll(JsonUtil.jsonObjectToMap(filterModels.get(i).getItemModles().get(index)
                                .getParams().getPostParams()));
                    }
                }
            }
            if (sfla_filter_adapter != null) {
                if (!StringUtils.isEmpty(sfla_filter_adapter.getLowPrice())) {
                    params.put("minPrice", sfla_filter_adapter.getLowPrice());
                }
                if (!StringUtils.isEmpty(sfla_filter_adapter.getHighPrice())) {
                    params.put("maxPrice", sfla_filter_adapter.getHighPrice());
                }
            }
        }
    }

    /**
     * The click listener tracks clicks with the given location, title and position key.
     */
    private void setupBannerImages(BannerThreeImages view, List<BannerModle> beanList, String location,
                                   String position, String title, String style) {
        view.setDatas(beanList, style, arguments);
        view.setBannerOnClick(new BannerTrackClickListener(this, location, title, position));
    }

    /**
     * With non-empty params, barno from the arguments is added to the caller's map itself and
     * identifier is taken from it; otherwise the URL comes from the arguments alone.
     */
    protected String buildRequestUrl(HashMap<String, String> requestParams) {
        if (requestParams != null && requestParams.size() != 0) {
            if (arguments != null && arguments.containsKey("barno")) {
                requestParams.put("barno", arguments.getString("barno"));
            }
            identifier = requestParams.get("identifier");
            return ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, requestParams);
        }
        return buildBannerUrl();
    }

    /**
     * Shows the store header when the store has a site. The background image spans the window
     * width at one third of it in height. The logo is hidden for show_logo_img "0". With a cpsUrl,
     * the go link shows either the header image or "前往" plus the store name, and tapping the
     * background opens the store; without one the link row is hidden.
     */
    private void showStoreInfo(SearchMallModle shopModle) {
        if (shopModle != null && !StringUtils.isEmpty(shopModle.getSite())) {
            storeInfoShown = true;
            headView.findViewById(R.id.include_store_info).setVisibility(View.VISIBLE);
            ImageNetView mallBgView = (ImageNetView) headView.findViewById(R.id.iv_mall_pic);
            ImageNetView mallLogoView = (ImageNetView) headView.findViewById(R.id.iv_mall_logo);
            ViewGroup.LayoutParams params = mallBgView.getLayoutParams();
            params.width = ScreenUtils.getWindowsWidth(activity);
            params.height = ScreenUtils.getWindowsWidth(activity) / 3;
            mallBgView.setLayoutParams(params);
            mallBgView.setImageNetUrlWithDefaultHold(shopModle.getBackground_img());
            if ("0".equals(shopModle.getShow_logo_img())) {
                mallLogoView.setVisibility(View.GONE);
            } else {
                mallLogoView.setImageNetUrlWithDefaultHold(shopModle.getImg());
            }
            RelativeLayout goNameLayout = (RelativeLayout) headView.findViewById(R.id.rl_go_name);
            ImageNetView goImageView = (ImageNetView) headView.findViewById(R.id.iv_go_img);
            TextView goNameTextView = (TextView) headView.findViewById(R.id.tv_go_name);
            if (!StringUtils.isEmpty(shopModle.getCpsUrl())) {
                if (StringUtils.isEmpty(shopModle.getCpsHeaderImgUrl())) {
                    goImageView.setVisibility(View.GONE);
                    goNameTextView.setText("前往" + shopModle.getName());
                } else {
                    goNameTextView.setVisibility(View.GONE);
                    goImageView.setImageNetUrlWithDefaultHold(shopModle.getCpsHeaderImgUrl());
                }
                mallBgView.setOnClickListener(new MallJumpClickListener(this, shopModle));
            } else {
                goNameLayout.setVisibility(View.GONE);
            }
        } else {
            storeInfoShown = false;
            headView.findViewById(R.id.include_store_info).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the footer with its loading, no-data and no-more-data parts. The no-more image name
     * comes from preferences, with a bundled default. setFooterState switches between the parts
     * later.
     */
    protected void addFooterView(BaseRecyclerAdapter adapter) {
        View footerView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_recyclerview_footer, null);
        recyclerFooterLayout = (LinearLayout) footerView.findViewById(R.id.ll_recycler_footer);
        noDataFooter = (RelativeLayout) footerView.findViewById(R.id.rl_no_data);
        noMoreDataFooter = (RelativeLayout) footerView.findViewById(R.id.rl_no_more_data);
        ImageView noMoreDataImage = (ImageView) footerView.findViewById(R.id.iv_no_more_data);
        String imageName = PreferenceUtils.getString(activity, "app_bottom_no_data");
        CommonUtils.loadLocalImageData(activity, noMoreDataImage, imageName,
                Constdata.getAppBottomPic(activity) + StringUtils.getFilePathPostfix(imageName),
                R.drawable.app_bottom_defalt);
        noMoreDataFooter.setVisibility(View.INVISIBLE);
        adapter.setFooterView(footerView);
    }

    /**
     * Pages needed for totalCount items in columns by rows. A count strictly between one and two
     * pages yields one page that scrolls sideways; otherwise the result rounds up. Example for 5
     * by 2: 0 gives 0, 10 gives 1, 15 gives 1, 20 gives 2, 25 gives 3.
     */
    private int categoryPageCount(int totalCount, int columns, int rows) {
        int size = columns * rows;
        if (totalCount > size && totalCount < size * 2) {
            return 1;
        }
        return totalCount % size == 0 ? totalCount / size : totalCount / size + 1;
    }

    /**
     * Builds one category page. Fewer items than a page use a vertical grid with one span per
     * column. A full page or more uses a horizontal grid with one span per row, and the list is
     * reordered by replayList for that layout. Example: 15 items in 5 by 2 make one page holding
     * all 15 in two scrolling rows.
     */
    private View createCategoryPage(LinkedList<BannerModle> beanList, int index) {
        List<BannerModle> realList = beanList;
        View pageContent = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_main_category_recycleview, null);
        RecyclerView recyclerCategory = (RecyclerView) pageContent.findViewById(R.id.rv_main_category);
        int size = mCategoryColumns * mCategoryRows;
        int beanSize = beanList.size();
        boolean crossScroll = false;
        LinearLayoutManager manager;
        if (beanSize < size) {
            manager = new GridLayoutManager(activity, mCategoryColumns);
        } else {
            manager = new GridLayoutManager(activity, mCategoryRows);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            crossScroll = true;
        }
        recyclerCategory.setLayoutManager(manager);
        MainCategoryRecycleViewAdapter categoryAdapter = MainCategoryRecycleViewAdapter.getInstance(activity);
        // Between one and two pages the whole list stays on the single page; otherwise this page's
        // slice is taken.
        if (beanSize <= size || beanSize >= size * 2) {
            int endIndex = (index + 1) * size;
            realList = beanList.subList(index * size, endIndex > beanSize ? beanSize : endIndex);
        }
        List datas = crossScroll ? CommonUtils.replayList(realList, mCategoryRows) : realList;
        categoryAdapter.setItemWidth(screenWidth / mCategoryColumns);
        categoryAdapter.setSubBanKuai(subBanKuai);
        categoryAdapter.setDynamic(isDynamic);
        categoryAdapter.setTaoKa(checkTaokaStyle(arguments, "cellType"));
        categoryAdapter.addDatas(datas);
        recyclerCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseHomeBannerItemClickListener(this));
        return pageContent;
    }

    /**
     * Read from list_category but cached under guid_category, so restoreCachedBanners shows it as
     * the main category when the banner reply brought none.
     */
    protected void parseListCategory(JSONObject object, Bundle bundle) {
        if (object.has("list_category")) {
            try {
                String jsonGuideCategory = object.getString("list_category");
                if (jsonGuideCategory != null) {
                    bundle.putSerializable("list_category", (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                            new JSONArray(jsonGuideCategory), BannerModle.class));
                    if (StringUtils.isEmpty(cacheJson.get("guid_category"))) {
                        cacheJson.put("guid_category", jsonGuideCategory);
                    }
                    bundle.putBoolean("requset_ok", true);
                } else {
                    bundle.putString("error_msg", "数据解析异常");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fewer than five entries get equal fixed widths and no more button; five or more get natural
     * widths, and BarLayoutListener decides after layout.
     */
    private void initBarLayout(List<BannerModle> lazyList) {
        if (lazyList.size() < 5) {
            barMoreLayout.setVisibility(View.GONE);
            isBarMoreShown = false;
            setupBarAdapters(lazyList, lazyList.size());
            return;
        }
        setupBarAdapters(lazyList, -1);
        youhuiRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new BarLayoutListener(this, lazyList));
    }

    /**
     * Creates fresh adapters for the top bar and the expanded copy. A width of zero or less means
     * natural widths plus the spacer and the more button; a positive width divides the screen, so
     * 1080 px and 3 gives 360 px per item. The bar style decides divider lines, and dynamic pages
     * drop item lines.
     */
    protected void setupBarAdapters(List<BannerModle> lazyList, int width) {
        barAdapter = null;
        barAdapterSecond = null;
        if (width <= 0) {
            youhuiSpace.setVisibility(View.VISIBLE);
            barAdapter = BarAdapter.getInstance(activity);
            barAdapterSecond = BarAdapter.getInstance(activity);
            barMoreLayout.setOnClickListener(new ListRefreshClickListener(this, lazyList));
        } else {
            youhuiSpace.setVisibility(View.GONE);
            barAdapter = BarAdapter.getInstance(activity, screenWidth / width);
            barAdapterSecond = BarAdapter.getInstance(activity, screenWidth / width);
        }
        if (isRecyclerBar) {
            youhuiTopDivider.setVisibility(View.VISIBLE);
            youhuiBottomDivider.setVisibility(View.VISIBLE);
            barAdapter.setHasLine(false);
            barAdapterSecond.setHasLine(false);
        } else {
            youhuiTopDivider.setVisibility(View.GONE);
            youhuiBottomDivider.setVisibility(View.GONE);
            barAdapter.setHasLine(true);
            barAdapterSecond.setHasLine(true);
        }
        if (isDynamic) {
            barAdapter.setHasLine(false);
            barAdapterSecond.setHasLine(false);
        }
        youhuiRecycler.removeAllViews();
        // Runs before the data is added, so the new adapters get the current selection.
        scrollToBarPosition(barCurrentPosition, false, false);
        barAdapter.addAllDatas(lazyList);
        barAdapterSecond.addAllDatas(lazyList);
        youhuiRecycler.setAdapter(barAdapter);
        barAdapter.setOnItemClickListener(topBarClickListener);
        barAdapterSecond.setOnItemClickListener(expandBarClickListener);
    }

    public boolean showExpandedBar(List<BannerModle> list, TagListView.TagClickListener listener) {
        if (list != null && list.size() > 0) {
            View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_bar_expand, null);
            barPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            barPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            barPopupWindow.setOutsideTouchable(true);
            barPopupWindow.setFocusable(true);
            RelativeLayout topLayout = (RelativeLayout) view.findViewById(R.id.rl_bar_expand_top);
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            layoutParams.height = youhuiRecycler.getHeight();
            topLayout.setLayoutParams(layoutParams);
            view.findViewById(R.id.ll_dismiss_btn).setOnClickListener(new BarPopupDismissClickListener(this));
            TagListView tagListView = (TagListView) view.findViewById(R.id.tag_list_view);
            tagListView.setCurrentLocation(barCurrentPosition);
            tagListView.setTags(list);
            tagListView.setOnTagClickListener(listener);
            return true;
        }
        return false;
    }

    private View createMallsPage(LinkedList<SearchMallModle> mallList, int index, int columns, int rows) {
        View pageContent = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_main_category_recycleview, null);
        RecyclerView recyclerMalls = (RecyclerView) pageContent.findViewById(R.id.rv_main_category);
        LinearLayoutManager manager = new GridLayoutManager(activity, rows);
        int size = columns * rows;
        int mallSize = mallList.size();
        MainHotMallsRecycleViewAdapter mallsAdapter = MainHotMallsRecycleViewAdapter.getInstance(activity);
        List datas;
        if (mallSize > size && mallSize < size * 2) {
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            datas = CommonUtils.replayList(mallList, rows);
        } else {
            manager = new GridLayoutManager(activity, columns);
            int endIndex = (index + 1) * size;
            datas = mallList.subList(index * size, endIndex > mallSize ? mallSize : endIndex);
        }
        recyclerMalls.setLayoutManager(manager);
        mallsAdapter.setItemWidth(screenWidth / columns);
        mallsAdapter.addDatas(datas);
        recyclerMalls.setAdapter(mallsAdapter);
        mallsAdapter.setOnItemClickListener(new MallsGridItemClickListener(this));
        return pageContent;
    }

    /**
     * Each call makes a new Timer; stopAutoCycle cancels it, so start and stop must stay paired to
     * avoid extra running timers.
     */
    private void startBannerCycle(long delay, long period) {
        bannerTimer = new Timer();
        bannerTimerTask = new HeadRefreshTimerTask(this);
        bannerTimer.schedule(bannerTimerTask, delay, period);
    }

    /**
     * Positions above 2 scroll the selected item so two items precede it: position 5 puts item 3
     * at the left edge. Both bars scroll together, the old selection is cleared, and the new
     * position is written to both adapters; the flags choose which adapters redraw.
     */
    public void scrollToBarPosition(int position, boolean notifyFirst, boolean notifySecond) {
        if (position > 2) {
            int offsetPosition = position - 2;
            youhuiLayoutManager.scrollToPositionWithOffset(offsetPosition, 0);
            youhuiLayoutManagerSecond.scrollToPositionWithOffset(offsetPosition, 0);
        } else {
            youhuiLayoutManager.scrollToPosition(0);
            youhuiLayoutManagerSecond.scrollToPosition(0);
        }
        clearBarSelection();
        barCurrentPosition = position;
        BarAdapter adapter = barAdapter;
        int selected = adapter.selectedPosition = barCurrentPosition;
        barAdapterSecond.selectedPosition = selected;
        if (notifyFirst) {
            adapter.notifyDataSetChanged();
        }
        if (notifySecond) {
            barAdapterSecond.notifyDataSetChanged();
        }
    }

    /**
     * An empty URL leaves the view as it was; a load error is handled by ImageLoadErrorListener.
     */
    private void loadCategoryBackground(ImageNetView view, String url) {
        if (view == null) {
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            ImageLoaderFacade.forceWrapper(0).loadByCallback(activity, url, view, new ImageLoadErrorListener(this, view));
        }
    }

    /**
     * Redraws the tab that opened the popup. After a filter popup, the state saved when it opened
     * is put back: titles, groups with their default indexes, and price bounds, with the price
     * flag on the navigation adapter set to match.
     */
    private void onFilterPopupDismissed(int position) {
        searchNavigationAdapter.notifyItemChanged(position);
        if (isFilterPopup) {
            // 未确认的筛选条件恢复为弹出前的状态
            filterTitles.clear();
            filterTitles.addAll(savedFilterTitles);
            filterModels.clear();
            filterModels.addAll(savedFilterModels);
            for (int i = 0; i < filterModels.size(); i++) {
                filterModels.get(i).setDefaultItemIndex(savedFilterIndexes.get(i));
            }
            sfla_filter_adapter.setTitles(filterTitles);
            sfla_filter_adapter.appendList(filterModels);
            sfla_filter_adapter.setLowPrice(lowPriceText);
            sfla_filter_adapter.setHighPrice(highPriceText);
            if (StringUtils.isEmpty(highPriceText) && StringUtils.isEmpty(lowPriceText)) {
                searchNavigationAdapter.setHasSelectedPrice(false);
            } else {
                searchNavigationAdapter.setHasSelectedPrice(true);
            }
        }
        // Reset so the next popup counts as a filter popup unless showPopupWindow marks it as a
        // select dropdown.
        isFilterPopup = true;
        if (is_taoke_search_page && activity instanceof TaoKaSearchResultActivity) {
            ((TaoKaSearchResultActivity) activity).changeTranBg();
        }
    }

    /**
     * Saves the current default indexes, groups, titles and prices before showing the filter list,
     * so onFilterPopupDismissed can restore them. With no group holding items, the list is hidden
     * and the no-data text shown.
     */
    private void updateFilterList(ListView view) {
        if (filterModels.size() > 0) {
            boolean isHasFilterItem = false;
            for (SearchNavigatonNewModle model : filterModels) {
                if (model.getItemModles() != null && model.getItemModles().size() > 0) {
                    isHasFilterItem = true;
                }
            }
            if (isHasFilterItem) {
                sfla_filter_adapter.clear();
                savedFilterIndexes.clear();
                for (SearchNavigatonNewModle model : filterModels) {
                    savedFilterIndexes.add(model.getDefaultItemIndex());
                }
                savedFilterModels.clear();
                savedFilterModels.addAll(filterModels);
                savedFilterTitles.clear();
                savedFilterTitles.addAll(filterTitles);
                lowPriceText = sfla_filter_adapter.getLowPrice();
                highPriceText = sfla_filter_adapter.getHighPrice();
                sfla_filter_adapter.setTitles(filterTitles);
                Collections.sort(filterModels);
                sfla_filter_adapter.appendList(filterModels);
                view.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
            } else {
                noDataText.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        } else {
            noDataText.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A value in url_params overrides the argument of the same key; "taoka" and "taokaGride" both
     * count as the taoka style.
     */
    boolean checkTaokaStyle(Bundle bundle, String key) {
        String style = bundle.getString(key);
        HashMap<String, String> taoKaParams = (HashMap<String, String>) bundle.getSerializable("url_params");
        if (taoKaParams != null && taoKaParams.size() > 0 && taoKaParams.containsKey(key)) {
            style = taoKaParams.get(key);
        }
        return !StringUtils.isEmpty(style) && ("taoka".equals(style) || "taokaGride".equals(style));
    }

    /**
     * Each call replaces the container's contents with a new time-to-buy view built from the
     * entry.
     */
    private void showTimeToBuy(HomeModle homeModle) {
        homeListContainer.removeAllViews();
        timeToBuyView = new TimeToBuyView(activity, arguments);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        homeListContainer.addView(timeToBuyView, params);
        timeToBuyView.setViewData(homeModle);
    }

    /**
     * State -1 hides the footer. 0 hides the loading and no-data parts and keeps the no-more part
     * invisible but in place. 1 shows only the loading part, as loadMore uses while a page is
     * requested. 2 shows only the no-data part, and 3 only the no-more part. A missing footer
     * makes this a no-op.
     */
    protected void setFooterState(BaseRecyclerAdapter adapter, int state) {
        View footerView = adapter.getFooterView();
        if (footerView == null) {
            return;
        }
        if (-1 == state) {
            footerView.setVisibility(View.GONE);
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        if (0 == state) {
            recyclerFooterLayout.setVisibility(View.GONE);
            noDataFooter.setVisibility(View.GONE);
            noMoreDataFooter.setVisibility(View.INVISIBLE);
            return;
        }
        if (1 == state) {
            recyclerFooterLayout.setVisibility(View.VISIBLE);
            noDataFooter.setVisibility(View.GONE);
            noMoreDataFooter.setVisibility(View.GONE);
            return;
        }
        if (2 == state) {
            recyclerFooterLayout.setVisibility(View.GONE);
            noDataFooter.setVisibility(View.VISIBLE);
            noMoreDataFooter.setVisibility(View.GONE);
            return;
        }
        if (3 == state) {
            recyclerFooterLayout.setVisibility(View.GONE);
            noDataFooter.setVisibility(View.GONE);
            noMoreDataFooter.setVisibility(View.VISIBLE);
        }
    }

    // 与上次展示时的缓存比较，未变化时返回null
    private <T> List<T> getChangedList(String key, Class<T> clazz) {
        // A vanished key returns an empty list once and is forgotten; absent in both maps returns
        // null. The new JSON is recorded before parsing, and a parse failure puts the previous
        // value back and returns null. Example: previous "[x]" and current "[x]" returns null.
        String previousJson = previousCacheJson.get(key);
        String currentJson = cacheJson.get(key);
        if (previousJson != null && previousJson.equals(currentJson)) {
            return null;
        }
        try {
            if (currentJson == null && previousJson != null) {
                previousCacheJson.remove(key);
                return new LinkedList<>();
            }
            if (currentJson == null && previousJson == null) {
                return null;
            }
            previousCacheJson.put(key, currentJson);
            return JsonUtil.jsonArrayToBeanList(new JSONArray(currentJson), clazz);
        } catch (Exception e) {
            previousCacheJson.put(key, previousJson);
            return null;
        }
    }

    /**
     * Same comparison as getChangedList, returning emptyBean when the key vanished and a parsed
     * object otherwise.
     */
    private <T> T getChangedBean(String key, Class<T> clazz, T emptyBean) {
        String previousJson = previousCacheJson.get(key);
        String currentJson = cacheJson.get(key);
        if (previousJson != null && previousJson.equals(currentJson)) {
            return null;
        }
        try {
            if (currentJson == null && previousJson != null) {
                previousCacheJson.remove(key);
                return emptyBean;
            }
            if (currentJson == null && previousJson == null) {
                return null;
            }
            previousCacheJson.put(key, currentJson);
            return JsonUtil.jsonObjectToBean(new JSONObject(currentJson), clazz);
        } catch (Exception e) {
            previousCacheJson.put(key, previousJson);
            return null;
        }
    }

    /**
     * Requests the next page only when paging is allowed, no error page shows, no load runs and a
     * network exists. canLoadMore stays false until the section reply or a failure sets it again,
     * so a fast scroll cannot send two pages.
     */
    public void loadMore(BaseRecyclerAdapter adapter) {
        if (!canLoadMore) {
            return;
        }
        if (netErrorView.isShown()) {
            return;
        }
        if (isLoading) {
            return;
        }
        if (!activity.hasNetWork()) {
            activity.showShortToast("\u4eb2\uff0c\u7f51\u7edc\u597d\u50cf\u8d70\u4e22\u4e86(T\uff3fT)");
            setFooterState(adapter, 0);
            return;
        }
        canLoadMore = false;
        setFooterState(adapter, 1);
        currentPage++;
        requestData();
    }

    /**
     * Called with the bundle of each section reply that is not a filter reply, after the header
     * has been redrawn.
     */
    protected abstract void initArguments(Bundle bundle);

    /**
     * Called during head setup with the head view, after the shared blocks are wired and before
     * bannerEnabled is checked.
     */
    protected abstract void initViews(View view);

    /**
     * Receives an empty BannerModle when the stored banner disappears.
     */
    protected void showStoreBanner(BannerModle banner) {
    }

    protected void showLuntanSection(LinkedList<BannerModle> list) {
    }

    /**
     * Parses replies whose code is above 20, which skip the built-in keys.
     */
    protected void parseExtra(JSONObject object, Bundle bundle, int what) {
    }

    /**
     * Called with false while a header pager is dragged and true when it settles.
     */
    protected abstract void setScrollEnabled(boolean enable);

    protected void showNetErrorView() {
        netErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Called on every banner reply, after the bar and search filter are set up and before the list
     * request.
     */
    protected void parseResponse(Bundle bundle) {
    }

    protected void handleDataMessage(Message message) {
    }

    /**
     * Called during section parsing, after the built-in keys.
     */
    protected abstract void parseResponse(JSONObject object, Bundle bundle);

    protected abstract void onLoadComplete();

    @Override
    public void changeListOrGrid(boolean isGrid) {
    }

    /**
     * Used for filter requests; an empty value makes updateNavigation fall back to
     * getRequestParams.
     */
    protected abstract String getRequestUrl();

    protected abstract HashMap<String, String> getRequestParams();

    /**
     * Called after banner replies, on paging and by refreshWithSingleBanner; it must read the bar
     * state synchronously.
     */
    protected abstract void requestData();

    protected abstract void bindData();

    protected abstract void onRefresh();

    /**
     * Called after the shared failure handling has reset the page and closed the overlay.
     */
    protected abstract void onRequestFailed();

    public void setDynamicTitle(String text) {
    }

    @Override
    public void skipToPosition(int position) {
    }

    @Override
    public void updateListHttp(String refreshType) {
    }

    public void updateRecommendList(RecommendNavigaitonModle recommendModle) {
    }

    /**
     * Locks the outer scroll while the mall pager moves and unlocks it when idle, state 0; the
     * selected dot follows the page index.
     */
    class MallPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            setScrollEnabled(state == 0);
        }

        @Override
        public void onPageSelected(int currentPage) {
            for (int i = 0; i < mallsDotsContainer.getChildCount(); i++) {
                mallsDotsContainer.getChildAt(i).setSelected(false);
            }
            mallsDotsContainer.getChildAt(currentPage).setSelected(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * Same behaviour as MallPageChangeListener, for the category pager and its dots.
     */
    class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            setScrollEnabled(state == 0);
        }

        @Override
        public void onPageSelected(int currentPage) {
            for (int i = 0; i < categoryDotsContainer.getChildCount(); i++) {
                categoryDotsContainer.getChildAt(i).setSelected(false);
            }
            categoryDotsContainer.getChildAt(currentPage).setSelected(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * Turns a JSON reply into Bundle entries for onMessageReceived and copies each section's raw
     * JSON into cacheJson for the change checks. A banner reply starts a new cycle by clearing the
     * cache; section and navigation replies add to it. Any exception marks the reply as failed.
     */
    public class HomeDataAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject obj, Bundle bundle, int what) {
            if (what > 20) {
                parseExtra(obj, bundle, what);
                return;
            }
            try {
                if (what == REQUEST_BANNER) {
                    cacheJson.clear();
                    // An empty object still counts as a good reply, so it leaves the header as is.
                    if (!StringUtils.isEmpty(obj.toString()) && !"{}".equals(obj.toString())) {
                        if (obj.has("rows")) {
                            String jsonRows = obj.getString("rows");
                            if (jsonRows != null) {
                                bundle.putSerializable("rows", (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(jsonRows), BannerModle.class));
                                cacheJson.put("rows", jsonRows);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("little_banner")) {
                            String jsonLittle = obj.getString("little_banner");
                            if (jsonLittle != null) {
                                bundle.putSerializable("little_banner", (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(jsonLittle), BannerModle.class));
                                cacheJson.put("little_banner", jsonLittle);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("hot_malls")) {
                            String jsonHotMalls = obj.getString("hot_malls");
                            if (jsonHotMalls != null) {
                                bundle.putSerializable("hot_malls", (LinkedList<SearchMallModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(jsonHotMalls), SearchMallModle.class));
                                cacheJson.put("hot_malls", jsonHotMalls);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("guid_category")) {
                            String jsonCategory = obj.getString("guid_category");
                            if (jsonCategory != null) {
                                bundle.putSerializable("guid_category", (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(jsonCategory), BannerModle.class));
                                cacheJson.put("guid_category", jsonCategory);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("welfare_bulletin")) {
                            String jsonWelfare = obj.getString("welfare_bulletin");
                            if (jsonWelfare != null) {
                                welfareBulletinList.clear();
                                welfareBulletinList = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                        new JSONArray(jsonWelfare), BannerModle.class);
                                bundle.putSerializable("welfare_bulletin", welfareBulletinList);
                                cacheJson.put("welfare_bulletin", jsonWelfare);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("luntan_detail")) {
                            String luntanDetail = obj.getString("luntan_detail");
                            if (luntanDetail != null) {
                                bundle.putSerializable("luntan_detail", (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(luntanDetail), BannerModle.class));
                                cacheJson.put("luntan_detail", luntanDetail);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("hot_topics")) {
                            String hotTopics = obj.getString("hot_topics");
                            if (hotTopics != null) {
                                bundle.putSerializable("hot_topics", (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(hotTopics), BannerModle.class));
                                cacheJson.put("hot_topics", hotTopics);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        // Each numbered section found sets its list in the bundle and replaces its
                        // cached JSON.
                        for (int i = 1; i <= sectionCount; i++) {
                            String key = "section" + i;
                            if (obj.has(key)) {
                                String section = obj.getString(key);
                                bundle.putSerializable(key, (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(section), BannerModle.class));
                                cacheJson.put(key, section);
                                bundle.putBoolean("requset_ok", true);
                            }
                        }
                        // These entries are kept in welfareBannerModle rather than the bundle.
                        if (obj.has("xiaohongbao")) {
                            String xiaohongbao = obj.getString("xiaohongbao");
                            if (xiaohongbao != null) {
                                LinkedList<BannerModle> dialogModleList = (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(xiaohongbao), BannerModle.class);
                                if (dialogModleList != null && dialogModleList.size() > 0) {
                                    welfareBannerModle = new BannerModle();
                                    welfareBannerModle.setDialogModles(dialogModleList);
                                }
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("new_user")) {
                            String newUser = obj.getString("new_user");
                            if (newUser != null) {
                                LinkedList<BannerModle> list = (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(newUser), BannerModle.class);
                                if (list != null && list.size() > 0) {
                                    // The bundle gets the raw JSON string, not a list; only a
                                    // non-empty list is cached, so an empty one reads as removed.
                                    bundle.putSerializable("new_user", newUser);
                                    cacheJson.put("new_user", newUser);
                                    bundle.putBoolean("requset_ok", true);
                                }
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        // On the home page the exit tip is stored in preferences, or cleared when
                        // absent.
                        if (isHome) {
                            if (obj.has("user_exit_tip")) {
                                String tip = obj.getString("user_exit_tip");
                                if (tip != null) {
                                    PreferenceUtils.putString(activity, "user_exit_tip", tip);
                                } else {
                                    PreferenceUtils.putString(activity, "user_exit_tip", "");
                                }
                            } else {
                                PreferenceUtils.putString(activity, "user_exit_tip", "");
                            }
                            bundle.putBoolean("requset_ok", true);
                        }
                        if (obj.has("hot_youhui")) {
                            String jsonYouhui = obj.getString("hot_youhui");
                            if (jsonYouhui != null) {
                                // Replaces the bar list object; code holding the old object keeps
                                // its cleared contents.
                                hotYouhuiList.clear();
                                hotYouhuiList = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(
                                        new JSONArray(jsonYouhui), BannerModle.class);
                                bundle.putSerializable("hot_youhui", hotYouhuiList);
                                cacheJson.put("hot_youhui", jsonYouhui);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (obj.has("home_head_left")) {
                            String jsonHeadLeft = obj.getString("home_head_left");
                            if (jsonHeadLeft != null) {
                                bundle.putSerializable("home_head_left", (LinkedList<BannerModle>) JsonUtil
                                        .jsonArrayToBeanList(new JSONArray(jsonHeadLeft), BannerModle.class));
                                cacheJson.put("home_head_left", jsonHeadLeft);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                    } else {
                        bundle.putBoolean("requset_ok", true);
                    }
                    // Read even from an empty object; has() then returns false, so nothing
                    // changes.
                    if (obj.has("luntan_section")) {
                        String luntanSection = obj.getString("luntan_section");
                        if (luntanSection != null) {
                            bundle.putSerializable("luntan_section", (LinkedList<BannerModle>) JsonUtil
                                    .jsonArrayToBeanList(new JSONArray(luntanSection), BannerModle.class));
                            cacheJson.put("luntan_section", luntanSection);
                            bundle.putBoolean("requset_ok", true);
                        } else {
                            bundle.putString("error_msg", "数据解析异常");
                        }
                    }
                    parseSearchFenlei(obj, bundle);
                    parseCategoryRecommend(obj, bundle);
                } else if (what == REQUEST_SECTION) {
                    for (int i = 1; i <= sectionCount; i++) {
                        String key = "section" + i;
                        if (obj.has(key)) {
                            String section = obj.getString(key);
                            bundle.putSerializable(key, (LinkedList<BannerModle>) JsonUtil
                                    .jsonArrayToBeanList(new JSONArray(section), BannerModle.class));
                            cacheJson.put(key, section);
                            bundle.putBoolean("requset_ok", true);
                        }
                    }
                    parseSearchFenlei(obj, bundle);
                    parseListCategory(obj, bundle);
                    parseCategoryRecommend(obj, bundle);
                    parseListNavigation(obj, bundle);
                    parseSmallNavigation(obj, bundle);
                    parseStoreInfo(obj, bundle);
                    parseResponse(obj, bundle);
                } else if (what == REQUEST_NAVIGATION) {
                    parseRecommendNavigation(obj, bundle);
                    parseSearchFenlei(obj, bundle);
                }
            } catch (Exception e) {
                bundle.putBoolean("requset_ok", false);
                bundle.putString("error_msg", "数据解析异常");
            }
        }
    }

    /**
     * Thin HttpRequest subclass exposing two constructors: one takes a full URL, the other the
     * params and the URL separately.
     */
    public class BannerHttpRequest extends HttpRequest {

        public BannerHttpRequest(BaseActivity activity, String url, Handler handler, int what) {
            super(activity, url, handler, what);
        }

        public BannerHttpRequest(BaseActivity activity, boolean hasAd, HashMap<String, String> params,
                                 int requestKey, String searchUrl, Handler callHandler) {
            super(activity, hasAd, params, requestKey, searchUrl, callHandler);
        }
    }
}
