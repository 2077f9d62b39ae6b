/*
 * Shows a scrollable feed screen whose mode (home, video grid, brand detail, brand list,
 * similar-goods list and others) comes from fragment arguments and from keys found in the first
 * server reply. The first onCreateView builds the views and sends either the head request
 * (REQUEST_HOME) or the similar-goods request (REQUEST_GOODS); HomeJsonAnalyzer turns each JSON
 * reply into a Bundle, and onMessageReceived reads that Bundle back. A head reply fills pageItems
 * with banner and section rows and usually starts the first list request (REQUEST_PAGE); list and
 * goods replies go through appendItems, which on page 1 puts pageItems in front of the rows.
 * currentPage, prePage, forceRefresh, pendingParams, hasMoreData and noMoreData are shared across
 * these steps, and loadMore, updateData and the failure path of onMessageReceived all move
 * currentPage. A separate message-center request uses a code above MAX_REQUEST_WHAT and only
 * updates the unread flag.
 */
package com.android.app.quanmama.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.TaoKeBrandActivity;
import com.android.app.quanmama.adapter.NewHomeAdapter;
import com.android.app.quanmama.adapter.SearchNavigationAdapter;
import com.android.app.quanmama.adapter.TaokeHotSearchAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.HomeModle;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.bean.VideoListModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.callback.FragmentDestroyListener;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.animation.TextAnimUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MenuItemView;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.StaggeredDividerItemDecoration;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener, as the listener of the SearchNavigationAdapter it
 * creates for search_fenlei data, and as the guide trigger that NewHomeAdapter calls to open the
 * main dialog.
 */
public class NewHomeFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener, SearchNavigationAdapter.SearchNavigationListener, NewHomeAdapter.GuideDigTrigger {

    /**
     * Host activity, taken from getMyActivity on the first onCreateView; requests, resources,
     * toasts and network checks all go through it, so it must be set before initViews runs.
     */
    BaseActivity activity;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    MenuItemView msgMenuItem,leftMenuItem;
    /**
     * When true, the next updateSearchHeadAlpha call slides the search head down from above its
     * own height and clears the flag, so the slide runs once each time it is set.
     */
    private boolean translationPending = false;
    /**
     * Set once a reply brings no further rows or showItems gets an empty list; loadMore returns
     * early while it holds, and updateData clears it.
     */
    private boolean noMoreData = false;
    /**
     * Passed to setRefresh on the head, list and similar-goods requests. resetLoadState clears it
     * after a reply, and on a failed reply it makes onMessageReceived restore prePage instead of
     * stepping the page back.
     */
    protected boolean forceRefresh = false;
    /**
     * True while the pull distance reported by the refresh layout is non-zero; isPullRefreshing
     * exposes it.
     */
    private boolean refreshing = false;
    private View rootView;
    private View progressView;
    private View netErrorView;
    private View searchContentView;
    RecyclerView homeRecycler;
    /**
     * Message-center replies use this code; since it exceeds MAX_REQUEST_WHAT, onMessageReceived
     * hands them to handleMsgCenter before any requset_ok or error_code check.
     */
    private static final int MSG_CENTER_WHAT = 21;
    /**
     * Head request code covering banners, ad slots, navigation groups and header data. Only a
     * failure with this code shows the network error page.
     */
    private static final int REQUEST_HOME = 1;
    // message codes above this value belong to the message center
    private static final int MAX_REQUEST_WHAT = 20;
    /**
     * List page request code; its replies are parsed as rows and appended through appendItems.
     */
    private static final int REQUEST_PAGE = 2;
    /**
     * Similar-goods request code used in find-other-like mode for the first page and for every
     * later page.
     */
    private static final int REQUEST_GOODS = 3;
    NewHomeAdapter homeAdapter;
    private View searchHeadView,secondaryHeader;
    private HttpRequest listRequest,bannerRequest,msgCenterRequest;
    /**
     * Navigation groups from the search_fenlei key; applySearchParams turns each group's selected
     * item into list request parameters.
     */
    private LinkedList<SearchNavigatonNewModle> navigationModles;
    /**
     * Parameters for list pages once the head reply has been handled, built from the hot_youhui
     * banner params or copied from urlParams; loadMore reuses them for every later page.
     */
    private HashMap<String, String> pendingParams;
    /**
     * Query parameters passed in the "url_params" argument; when null or empty, buildBannerUrl
     * falls back to the default banner URL.
     */
    private HashMap<String, String> urlParams;
    RecyclerView.LayoutManager layoutManager;
    private RelativeLayout quanSearchLayout;
    private ImageNetView rightHeadImage,commonSearchRightImage,brandBgImage,brandLogoImage;
    ImageNetView headMiddleImage;
    TextView recentTitleText;
    private TextView headSearchText,searchHintText,quanTotalCountText,brandTitleText,hotSearchTitle
            ,brandSubtitleText,commonSearchTipText;
    private LinearLayout totalCountLayout,hotSearchLayout,commonSearchLayout;
    private ImageView headDelImage, myCarImage,headBackImage,searchGuideImage;
    private MyRecyclerViewOnScrollListener<BaseModle> scrollListener;
    ImageView goUpImage;
    private View countLayout;
    private RelativeLayout noDataLayout,noMoreDataLayout;
    private View noDataView;
    private TextView visibleCountText,totalCountText;
    Dialog tipDialog;
    int scrollOffset;
    private LinearLayout footerLayout;
    /**
     * Compared in onScrollPosition with headItemCount to decide whether the go-up button and
     * counters apply, and used there as the visible count before capping.
     */
    int totalItemCount;
    private StaggeredDividerItemDecoration itemDecoration;
    protected BannerModle adModelThird;
    private BannerModle adModelSecond;
    private BannerModle adModelFirst;
    private BannerThreeImages searchTipsBanner,bottomBannerBtn,mallBanner;
    private TaokeHotSearchAdapter hotSearchAdapter;
    private ImageNetView commonHeadBgImage;
    private RecyclerView hotSearchRecycler;
    /**
     * Identifier of the current banner request, set while building its URL and added to
     * pendingParams when a hot_youhui section starts the list.
     */
    private String identifier;
    int scrollState = 0;
    /**
     * Number of header rows (banners and sections) ahead of the list rows; each head reply
     * recomputes it, and it goes to the adapter and to the staggered item decoration.
     */
    int headItemCount = 1;
    /**
     * False from the moment a list request is sent until appendItems or a failed reply sets it
     * true again.
     */
    boolean dataLoaded = false;
    private boolean isFuliHome = false;
    /**
     * True when a list is expected to have further pages; loadMore does nothing while it is false.
     */
    private boolean hasMoreData = false;


    /**
     * Clicks are refused only while the progress overlay is visible, which lasts from the first
     * onCreateView until resetLoadState; a missing progress view never blocks clicks.
     */
    @Override
    public boolean checkCanClick() {
        return (progressView == null || progressView.getVisibility() != View.VISIBLE);
    }

    @Override
    public View getScrollableView() {
        return homeRecycler;
    }

    /**
     * Builds the head request but does not send it, so callers must follow with
     * bannerRequest.getHttpRequest(). The URL doubles as the cache key, so identical parameters
     * share one cached reply kept for a save time of 300, while forceRefresh asks the request to
     * skip that cache. The REQUEST_HOME code given here is the value the analyzer and
     * onMessageReceived switch on.
     */
    public void initBannerHttpHelper(HashMap<String, String> params) {
        requestUrl = buildBannerUrl(params);
        bannerRequest = new HomeHttpRequest(activity, requestUrl, handler, REQUEST_HOME);
        bannerRequest.setCacheKey(requestUrl);
        bannerRequest.setSaveTime(300);
        bannerRequest.setRefresh(forceRefresh);
        bannerRequest.setBaseJsonAnalyze(new HomeJsonAnalyzer());
    }

    /**
     * Reports false when the refresh layout has not been built yet, so callers treat an uncreated
     * list as not at the top.
     */
    @Override
    public boolean isListToTop() {
        if(swipeRefreshLayout != null){
            return swipeRefreshLayout.isChildScrollToTop();
        }else{
            return false;
        }

    }

    @Override
    public boolean isPullRefreshing() {
        return refreshing;
    }

    Bundle args;
    boolean isHome = false;
    /**
     * Builds everything only on the first call; later calls return the same cached rootView, so
     * views, flags and loaded data survive the fragment's view being recreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            activity = getMyActivity();
            args = getArguments();
            if (args != null) {
                this.urlParams = (HashMap<String, String>) args.getSerializable("url_params");
               // Flags found in url_params are written back into args before initRecycler hands
               // args to NewHomeAdapter.getInstance, so the adapter and the args reads below both
               // see them; for example url_params with isVideoList "1" makes the isVideoList read
               // below return true.
               if(urlParams != null){
                   if ("pdd".equals(urlParams.get("site"))) {
                       isPdd = true;
                       args.putString("is_pdd",  "1");
                   }
                   isFanliStore = args.getBoolean("isFanliStore", false);
                   if ("1".equals(urlParams.get("isVideoList"))) {
                       args.putBoolean("isVideoList", true);
                   }
               }
                isHome = args.getBoolean("isHome", false);
                isVideoList = args.getBoolean("isVideoList", false);
                isFuliHome = args.getBoolean("isFuliHome", false);
                isFindOtherLike = args.getBoolean("isFindOtherLike", false);
                isBrandDetail = "1".equals(args.getString("isBrandDetail", "0"));
                isBrandList = "1".equals(args.getString("brandList", "0"));
                findOtherLikeModle = (YouHuiListModle) args.getSerializable("is_find_other_like_modle");
            }
            rootView = inflater.inflate(R.layout.f_home, container, false);

            initViews(rootView);
            // The progress overlay stays up until resetLoadState runs on a reply, and
            // checkCanClick refuses clicks meanwhile.
            progressView.setVisibility(View.VISIBLE);


            // Find-other-like mode skips the head request and asks for similar goods straight
            // away; every other mode starts with the head request, whose reply decides what to
            // load next.
            if (isFindOtherLike) {
                requestFindOtherLike();
            } else {
                initBannerHttpHelper(urlParams);
                bannerRequest.getHttpRequest();
            }
        }

        // A view can have only one parent, and the cached rootView may still hang on the container
        // of an earlier view, so it is detached before being returned.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(homeAdapter != null){
            homeAdapter.onDestoryAction();
        }
        DialogUtils.closeDialog(tipDialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(homeAdapter != null){
            homeAdapter.onPauseAction();
        }
    }

    /**
     * On the home screen, pulling past the refresh threshold hides the floating search head and
     * turns the 1px divider header white.
     */
    @Override
    public void onPullEnableMoreAction(boolean isPullEnableMore) {
        if (isHome) {
            searchHeadView.setVisibility(View.GONE);
            secondaryHeader.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * A distance of 0 marks the end of a pull: refreshing clears, and on the home screen a hidden
     * search head returns with the divider back to black.
     */
    @Override
    public void onPushDistanceMoreAction(int distance) {
        refreshing = true;
        if (distance == 0) {
            refreshing = false;
        }
        if (distance == 0 && !searchHeadView.isShown() && isHome && isHome) {
            searchHeadView.setVisibility(View.VISIBLE);
            secondaryHeader.setBackgroundColor(activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(homeAdapter != null){
            homeAdapter.onResumeAction();
        }
    }

    /**
     * The refresh work is deferred by 2000 ms through a HomeRefreshRunnable posted on the refresh
     * layout.
     */
    @Override
    public void onSwipeRefresh() {
        swipeRefreshLayout.postDelayed(new HomeRefreshRunnable(this),2000);
    }

    /**
     * Adds nothing to HttpRequest; every request in this fragment is created through it with the
     * fragment's handler and one of the request codes.
     */
    protected class HomeHttpRequest extends HttpRequest {

        public HomeHttpRequest(BaseActivity activity, String url, Handler handler, int requestType) {
            super(activity, url, handler, requestType);
        }
    }


    /**
     * Footer states: -1 hides all three parts; 0 hides them but leaves the no-more-data part
     * INVISIBLE so it still takes space; 1 shows the loading part; 2 the no-data part; 3 the
     * no-more-data part. Other values change nothing, and nothing happens while the adapter has no
     * footer view, which initFooter installs.
     */
    public void recyclerFooterChangeShow(int flag) {
        if (homeAdapter.getFooterView() == null){
            return;
        }
        if (-1 == flag) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.GONE);
        } else if (flag == 0) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.INVISIBLE);
        } else if (1 == flag) {
            footerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.GONE);
        } else if (2 == flag) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noMoreDataLayout.setVisibility(View.GONE);
        } else if (3 == flag) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private FragmentDestroyListener destroyListener;

    public void setOnFragmentDestroyListener(FragmentDestroyListener listener) {
        destroyListener = listener;
    }

    /**
     * When the page becomes visible, the scroll listener is handed the list again through
     * sendRecyclerviewData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (scrollListener != null) {
                scrollListener.sendRecyclerviewData(homeRecycler);
            }
        }
    }

    /**
     * Negative or too large positions and an unbuilt adapter or layout manager are ignored. Both
     * supported managers scroll with an offset of minus 10dp, placing the item's top 10dp past the
     * list's top edge; other manager types do nothing.
     */
    @Override
    public void skipToPosition(int position) {
        if (position < 0 || homeAdapter == null || layoutManager == null||position >= homeAdapter.getItemCount()) {
            return;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, -CommonUtils.dip2px(activity, 10));
        } else if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,  -CommonUtils.dip2px(activity, 10));
        }

    }

    @Override
    public void skipToTop() {
        super.skipToTop();
        // Scrolls only when the adapter has at least one item, since an empty list has no position
        // 0.
        if(homeRecycler != null && homeAdapter != null && homeAdapter.getItemCount() > 0){
            homeRecycler.scrollToPosition(0);
        }

    }

    @Override
    public void triggerShow() {
        showMainDialog();
    }

    /**
     * Restarts from page 1. The page in use is kept in prePage first, so a failed forced refresh
     * can put it back in onMessageReceived, and noMoreData is cleared so paging can resume once
     * new data arrives.
     */
    @Override
    public void updateData() {
        super.updateData();
        noMoreData = false;
        this.prePage = currentPage;
        currentPage = 1;
        if (isFindOtherLike) {
            requestFindOtherLike();
        } else {
            initBannerHttpHelper(urlParams);
            bannerRequest.getHttpRequest();
        }
    }

    /**
     * The refresh type is not used; page 1 is fetched with no stored parameters, so only
     * navigation defaults from applySearchParams plus page size and index reach the URL.
     */
    @Override
    public void updateListHttp(String refreshType) {
        currentPage = 1;
        requestPage(null);
    }

    // Static entry points to the private scroll handlers.
    static void dispatchScrollPosition(NewHomeFragment fragment, int position) {
        fragment.onScrollPosition(position);
    }

    static void dispatchSearchHeadAlpha(NewHomeFragment fragment, float alpha) {
        fragment.updateSearchHeadAlpha(alpha);
    }

    /**
     * Video lists use a two-column staggered grid on a divider-coloured background, with change
     * animations off and a change duration of 0 so updated items are redrawn in place instead of
     * cross-fading; every other mode uses a two-span GridLayoutManager.
     */
    private void initRecycler(View parent) {
        homeRecycler = (RecyclerView) parent.findViewById(R.id.rlv_home);
        if(isVideoList){
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            homeRecycler.setBackgroundColor(activity.getResources().getColor(R.color.divider_new));
            ((DefaultItemAnimator)homeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator)homeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            homeRecycler.getItemAnimator().setChangeDuration(0);
        }else{
            layoutManager = new GridLayoutManager(activity, 2);
        }
        homeRecycler.setLayoutManager(layoutManager);
        homeAdapter = NewHomeAdapter.getInstance(activity, args);
        // The adapter's home behaviour applies to both the home and the fuli-home modes.
        homeAdapter.setHome(isHome || isFuliHome);
        homeAdapter.setGuideDigTriggerShow(this);
        if(isFuliHome){
            swipeRefreshLayout.setThemeColor(activity.getResources().getDrawable(R.drawable.search_head_bg_style),activity.getResources().getColor(R.color.white),"#ffffff");
        }
        homeRecycler.setAdapter(homeAdapter);

        // The scroll listener gets this fragment and args; dispatchScrollPosition and
        // dispatchSearchHeadAlpha let it reach the private scroll handlers.
        scrollListener = new HomeScrollListener(this,activity, args);
        homeRecycler.addOnScrollListener(scrollListener);
    }

    /**
     * Only the home screen shows the floating search head; other modes hide it and never build the
     * message-center request.
     */
    private void initSearchHead(View parentView) {
        searchHeadView = parentView.findViewById(R.id.include_main_search_head);
        if (isHome) {
            searchHeadView.setVisibility(View.VISIBLE);


        // From API 21 the head is made taller by the status bar height and its container is padded
        // by the same amount, so the search bar sits below the status bar while the head
        // background runs under it.
        if (android.os.Build.VERSION.SDK_INT >= 21){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchHeadView.getLayoutParams();
            layoutParams.height = (this.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)+ ScreenUtils.getStatusHeight(activity));
            searchHeadView.setLayoutParams(layoutParams);
            RelativeLayout searchHeadContainer = (RelativeLayout) parentView.findViewById(R.id.rl_search_head);
            searchHeadContainer.setPadding(0, ScreenUtils.getStatusHeight(activity), 0, 0);
        }
            // requestMsgCenter must run before requestMsgIfNetwork, which does nothing while
            // msgCenterRequest is still null.
            initSearchContent(parentView);
            requestMsgCenter();
            requestMsgIfNetwork();
        } else {
            searchHeadView.setVisibility(View.GONE);
        }
    }

    private void initHeadIcons() {
        headBackImage.setVisibility(View.GONE);
        headDelImage.setVisibility(View.GONE);
        myCarImage.setVisibility(View.GONE);
        headDelImage.setOnClickListener(new SearchPageClickListener2(this));
        myCarImage.setOnClickListener(new CartOrderClickListener(this));
    }

    /**
     * Order matters: the refresh layout must exist before initRecycler, which themes it for fuli
     * home, and the adapter must exist before the footer and any header are installed on it.
     * hasTopAd stays false until a head reply sets it, so the search-menu header is built later by
     * bindSearchHeadData; bindTaokeHead has the same lazy path for the TaoKe header.
     */
    private void initViews(View contentView) {
        swipeRefreshLayout = (SuperSwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
        initStatusViews(contentView);
        initRecycler(contentView);
        initSearchHead(contentView);
        loginHead = contentView.findViewById(R.id.login_head);
        loginHead.setVisibility(View.GONE);
        // The login head stays hidden unless a SearchTagModle arrives under "modle", in which case
        // it is laid out and bound to that tag.
        SearchTagModle searchTagModle = (SearchTagModle) args.getSerializable("modle");
        if (searchTagModle != null) {
            initSearchHeadViews(contentView);
            bindSearchTag(searchTagModle);
        }
        initFooter();
        // Home and video modes get only the thin divider header; other modes pick one header in
        // the order TaoKe search, find-other-like, brand detail, top-ad search menu.
        if (isHome || isVideoList) {
            addDividerHeader();
        } else {
            if (taoKeMenuSearch) {
                initTaoKaSearchHeader();
            }else if (isFindOtherLike && findOtherLikeModle != null) {
                this.initFindOtherHeader();
            }else if(isBrandDetail){
                initBrandHeader();
            }else if(hasTopAd){
                initSearchMenuHeader();
            }
        }
        initGoUpViews(contentView);

        // These two views sit in the root layout rather than in a header, so they exist in every
        // mode; the head reply sets their visibility and images.
        bottomBannerBtn = (BannerThreeImages) rootView.findViewById(R.id.bti_bottom_btn);
        orderButtonImage = (ImageNetView) rootView.findViewById(R.id.inv_order_btn);
    }

    /**
     * Builds the search-menu header for pages whose head reply carries home_head_top_ad. Its extra
     * 30dp top padding applies only on API 21 and above when hosted in MainActivity, matching the
     * 30dp taller background that bindSearchHeadData computes for the same case.
     */
    private void initSearchMenuHeader(){
        View headerView = LayoutInflater.from(activity).inflate(R.layout.head_common_search_menu, null);
        RelativeLayout headerContainer = (RelativeLayout) headerView.findViewById(R.id.rl_search_head);
        if (android.os.Build.VERSION.SDK_INT >= 21){
            if(activity instanceof MainActivity){
                headerContainer.setPadding(0,CommonUtils.dip2px(activity,30),0,0);
            }
        }
        commonHeadBgImage = (ImageNetView) headerView.findViewById(R.id.inv_common_head_bg);
        commonSearchRightImage = (ImageNetView) headerView.findViewById(R.id.inv_common_search_head_right);
        mallBanner = (BannerThreeImages) headerView.findViewById(R.id.bti_mall);

        commonSearchTipText = (TextView) headerView.findViewById(R.id.tv_common_search_tip);
        commonSearchLayout = (LinearLayout) headerView.findViewById(R.id.ll_common_head_search);


        homeAdapter.setHeaderView(headerView);
        hotSearchLayout= (LinearLayout)headerView.findViewById(R.id.ll_hot_search);
        hotSearchTitle = (TextView)headerView.findViewById(R.id.tv_hot_search);
        hotSearchRecycler =(RecyclerView)headerView.findViewById(R.id.rlv_hot_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotSearchRecycler.setLayoutManager(layoutManager);
        hotSearchAdapter = new TaokeHotSearchAdapter(activity);
        hotSearchRecycler.setAdapter(hotSearchAdapter);
        // Hot-search items in this header use NewHomeCategoryClickListener, while the TaoKe
        // header's hot-search items use HomeBannerClickListener.
        hotSearchAdapter.setOnItemClickListener(new NewHomeCategoryClickListener(this));
        searchTipsBanner = (BannerThreeImages) headerView.findViewById(R.id.bti_search_tips);


    }

    /**
     * The caller checks findOtherLikeModle for null first, because bindSimilarItem reads every
     * shown field from it.
     */
    private void initFindOtherHeader() {
        secondaryHeader = LayoutInflater.from(activity).inflate(R.layout.head_find_other_like, null);
        bindSimilarItem(secondaryHeader);
        homeAdapter.setHeaderView(secondaryHeader);
    }

    private String requestUrl;

    /**
     * The URL carries currentPage, so each page gets its own cache entry; unlike the other
     * requests this one is not kept in a field, and forceRefresh decides whether the cache is
     * skipped.
     */
    private void requestFindOtherLike() {
        requestUrl = buildSimilarUrl();
        HttpRequest request = new HomeHttpRequest(activity, requestUrl, handler, REQUEST_GOODS);
        request.setBaseJsonAnalyze(new HomeJsonAnalyzer());
        request.setRefresh(forceRefresh);
        request.setCacheKey(requestUrl);
        request.setSaveTime(300);
        request.getHttpRequest();
    }

    /**
     * The no-more-data image comes from the file name stored under app_bottom_no_data, with a path
     * built from Constdata.getAppBottomPic and that name's extension, and
     * R.drawable.app_bottom_defalt as fallback.
     */
    private void initFooter() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.item_recyclerview_footer, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.ll_recycler_footer);
        noDataLayout = (RelativeLayout) footerView.findViewById(R.id.rl_no_data);
        noMoreDataLayout = (RelativeLayout) footerView.findViewById(R.id.rl_no_more_data);
        ImageView noMoreDataImage = (ImageView) footerView.findViewById(R.id.iv_no_more_data);
        String bottomFix =  PreferenceUtils.getString(activity,"app_bottom_no_data");
        CommonUtils.loadLocalImageData(activity,noMoreDataImage, bottomFix,
                Constdata.getAppBottomPic(activity) + StringUtils.getFilePathPostfix(bottomFix), R.drawable.app_bottom_defalt);
        homeAdapter.setFooterView(footerView);
    }

    /**
     * A full-width 1px black view used as the header in home and video modes, so those adapters
     * also have a header; the pull callbacks switch its colour between white and black.
     */
    private void addDividerHeader(){
        secondaryHeader = new View(activity);
        secondaryHeader.setBackgroundColor(activity.getResources().getColor(R.color.black));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1);
        secondaryHeader.setLayoutParams(layoutParams);
        homeAdapter.setHeaderView(secondaryHeader);
    }

    /**
     * Built once with setRefresh(false), so it may be served from the cache stored under its URL
     * for a save time of 300; sending happens in requestMsgIfNetwork.
     */
    private void requestMsgCenter() {
        String getUrl = buildMsgUrl();
        msgCenterRequest = new HomeHttpRequest(activity, getUrl, handler, MSG_CENTER_WHAT);
        msgCenterRequest.setBaseJsonAnalyze(new HomeJsonAnalyzer());
        msgCenterRequest.setCacheKey(getUrl);
        msgCenterRequest.setSaveTime(300);
        msgCenterRequest.setRefresh(false);
    }


    /**
     * The total count and the guide image start hidden, and bindTaokeHead shows them only when the
     * reply supports it. The count text uses a condensed bold font from the app's assets. On API
     * 21 and above the header gets an extra 10dp of top padding; the side padding is the same
     * either way.
     */
    private void initTaoKaSearchHeader() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.head_tao_ka_search_menu, null);
        RelativeLayout headerContainer = (RelativeLayout) headerView.findViewById(R.id.rl_search_head);
        if (android.os.Build.VERSION.SDK_INT >= 21){
            headerContainer.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.tao_ka_padding_left_right),
                    CommonUtils.dip2px(activity,10),activity.getResources().getDimensionPixelOffset(R.dimen.tao_ka_padding_left_right),0);
        }else{
            headerContainer.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.tao_ka_padding_left_right),
                    0,activity.getResources().getDimensionPixelOffset(R.dimen.tao_ka_padding_left_right),0);
        }
        totalCountLayout= (LinearLayout)headerView.findViewById(R.id.ll_quan_total_count);
        totalCountLayout.setVisibility(View.GONE);
        quanTotalCountText = (TextView)headerView.findViewById(R.id.tv_quan_total_count);
        quanTotalCountText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/DINCondensedBold.ttf"));
        searchGuideImage = (ImageView)headerView.findViewById(R.id.iv_taoke_search_guide);
        searchGuideImage.setVisibility(View.GONE);
        hotSearchRecycler =(RecyclerView)headerView.findViewById(R.id.rlv_hot_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotSearchRecycler.setLayoutManager(layoutManager);
        hotSearchAdapter = new TaokeHotSearchAdapter(activity);
        hotSearchRecycler.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new HomeBannerClickListener(this));
        headerView.findViewById(R.id.ll_tao_ke_search).setOnClickListener(new SearchTaobaoClickListener(this));
        homeAdapter.setHeaderView(headerView);
    }

    /**
     * Sends the message request only when it has been built and the activity reports a network;
     * otherwise no request is made and the unread flag keeps its current state.
     */
    private void requestMsgIfNetwork() {
        if (msgCenterRequest != null && activity.hasNetWork()) {
            msgCenterRequest.getHttpRequest();
        }
    }

    /**
     * Does nothing when the host is not a MainActivity, so the main dialog is only triggered in
     * that host.
     */
    private void showMainDialog() {
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).triggerDlgShow();
        }
    }

    private View loginHead;

    /**
     * The head's height is the home title bar height plus the status bar height, and its top
     * padding equals the status bar height; below API 21 the status height counts as 0, so the
     * head is just the title bar.
     */
    private void initSearchHeadViews(View parentView) {
        loginHead.setVisibility(View.VISIBLE);
        headDelImage = (ImageView) parentView.findViewById(R.id.iv_collection_head_del);
        headDelImage.setImageResource(R.drawable.ic_action_filter_search_black);
        myCarImage = (ImageView) parentView.findViewById(R.id.iv_head_my_car);
        headBackImage = (ImageView) parentView.findViewById(R.id.iv_quan_head_back);
        recentTitleText = (TextView) parentView.findViewById(R.id.tv_title_recent);
        headSearchText = (TextView) parentView.findViewById(R.id.tv_search);
        headMiddleImage = (ImageNetView) parentView.findViewById(R.id.inv_head_middle);
        int statusHeight = 0;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            statusHeight = ScreenUtils.getStatusHeight(activity);
        }
        int statusBarAndBarHeight = this.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + statusHeight;
        loginHead.setPadding(0, statusHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = loginHead.getLayoutParams();
        layoutParams.height = statusBarAndBarHeight;
        loginHead.setLayoutParams(layoutParams);
        initHeadIcons();
    }

    private ImageNetView orderButtonImage;
    /**
     * Both the go-up image and the count layout get scroll-to-top listeners; onScrollPosition
     * decides when they show.
     */
    private void initGoUpViews(View contentView) {
        goUpImage = (ImageView) contentView.findViewById(R.id.iv_go_up);
        countLayout = contentView.findViewById(R.id.in_lv_count);
        visibleCountText = (TextView) contentView.findViewById(R.id.tv_visible_count);
        totalCountText = (TextView) contentView.findViewById(R.id.tv_total_count);
        goUpImage.setOnClickListener(new NewHomeScrollTopListener(this));
        countLayout.setOnClickListener(new ScrollToTopClickListener2(this));
    }

    /**
     * The retry button lives inside the network error page that a failed head request shows.
     */
    private void initStatusViews(View contentView) {
        progressView = contentView.findViewById(R.id.in_progress);
        netErrorView = contentView.findViewById(R.id.in_net_error_page);
        Button tryAgainButton = (Button) netErrorView.findViewById(R.id.bt_try_again);
        tryAgainButton.setOnClickListener(new HomeRetryClickListener(this));
        noDataView = contentView.findViewById(R.id.in_no_data);
    }

    YouHuiListModle findOtherLikeModle;

    /**
     * Fills the find-other-like header from findOtherLikeModle. An empty end time makes its line
     * INVISIBLE rather than GONE, so the row keeps its height. The price line joins fee title and
     * fee with a space when a title exists, e.g. title "X" and fee "9.9" give "X 9.9"; without a
     * title only "9.9" shows.
     */
    private void bindSimilarItem(View headerView) {
        ImageNetView headImage = (ImageNetView) headerView.findViewById(R.id.inv_item_left_img);
        TextView infoText = (TextView) headerView.findViewById(R.id.tv_item_title);
        TextView priceText = (TextView) headerView.findViewById(R.id.tv_item_price);
        TextView realPriceText = (TextView) headerView.findViewById(R.id.tv_real_price);
        TextView endTimeText = (TextView) headerView.findViewById(R.id.tv_dead_time);
        TextView viewText = (TextView) headerView.findViewById(R.id.tv_sale);
        headImage.setImageNetUrlWithDefaultHold(findOtherLikeModle.getArticle_pic());
        infoText.setText(findOtherLikeModle.getArticle_title());
        if(!StringUtils.isEmpty(findOtherLikeModle.getArticle_endtime())){
            endTimeText.setVisibility(View.VISIBLE);
            endTimeText.setText("有效期至: "+findOtherLikeModle.getArticle_endtime());
        }else{
            endTimeText.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isEmpty(findOtherLikeModle.getArticle_buyFee_title())) {
            realPriceText.setText(findOtherLikeModle.getArticle_buyFee());
        } else {
            realPriceText.setText(findOtherLikeModle.getArticle_buyFee_title() + " " + findOtherLikeModle.getArticle_buyFee());
        }

        priceText.setText("原价 " + findOtherLikeModle.getArticle_oldPrice());
        viewText.setText(findOtherLikeModle.getArticle_read_count_str());
        headerView.findViewById(R.id.include_item).setOnClickListener(new ListActionClickListener(this));
    }

    /**
     * The task item gets a BannerModle built here with a fixed title, sub_type "web" and
     * ApiUrls.ZHUAN_BA as value, so it does not depend on the server reply; the right image stays
     * hidden until bindHeadData finds an ad for it.
     */
    private void initSearchContent(View parentView) {
        searchHintText = (TextView) parentView.findViewById(R.id.tv_search);
        searchContentView = parentView.findViewById(R.id.rl_head_home_search_content);
        quanSearchLayout = (RelativeLayout) parentView.findViewById(R.id.rl_quan_search);
        rightHeadImage = (ImageNetView) parentView.findViewById(R.id.inv_head_right);
        rightHeadImage.setVisibility(View.GONE);
        msgMenuItem = (MenuItemView) parentView.findViewById(R.id.miv_msg);
        leftMenuItem = (MenuItemView) parentView.findViewById(R.id.miv_head_left);
        leftMenuItem.setVisibility(View.VISIBLE);
        initMsgItem(getResources().getDrawable(R.drawable.message));
        BannerModle menuModle = new BannerModle();
        menuModle.setBanner_title("任务");
        menuModle.setSub_type("web");
        menuModle.setSub_value(ApiUrls.ZHUAN_BA);
        initTaskItem(menuModle, getResources().getDrawable(R.drawable.task));
        quanSearchLayout.setOnClickListener(new SearchPageClickListener(this));
    }

    /**
     * Used when url_params is empty. identifier is put first and also stored in the field that
     * later goes into pendingParams; barno follows only when present, and the LinkedHashMap keeps
     * that insertion order.
     */
    private String buildDefaultBannerUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("identifier", args.getString("identifier"));
        identifier = args.getString("identifier");
        if (args != null && args.containsKey("barno")) {
            params.put("barno", args.getString("barno"));
        }
        return ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, params);
    }

    /**
     * Hides the unread flag as soon as the center is opened, then opens RefreshListActivity with
     * skip_to "my_msg".
     */
    final void openMsgCenter() {
        msgMenuItem.setFlagVisible(View.GONE);
        Bundle bun = new Bundle();
        bun.putString("skip_to", "my_msg");
        bun.putString("skip_title", "消息中心");
        activity.openActivity(RefreshListActivity.class, bun, 0);
    }

    private boolean isPdd = false;
    private boolean isFanliStore = false;
    private boolean isVideoList = false;

    /**
     * A null or empty map is replaced by a new one; otherwise the caller's map itself is written
     * to, so pendingParams keeps the last page index between calls. Navigation params go in first,
     * then pagesize 20 and pageindex overwrite any keys of the same name, e.g. currentPage 3 gives
     * pageindex "3". The endpoint is chosen with isPdd first, then isVideoList, then the TaoKe
     * search URL.
     */
    private String buildPageUrl(HashMap<String, String> params) {
        if (params == null || params.size() == 0) {
            params = new HashMap<String, String>();
        }
        applySearchParams(params);
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(currentPage));

        if (isPdd) {
            return ApiUrls.getGetUrl(activity, ApiUrls.PDD_LIST_URL, params);
        } else if (isVideoList) {
            params.put("action", "listvideo");
            // The stored video browse history is sent with this request and then cleared, so each
            // recorded history goes out with one request only.
            params.put("history", PreferenceUtils.getString(activity, "video_browse_history", ""));
            PreferenceUtils.putString(activity, "video_browse_history", "");
            return ApiUrls.getGetUrl(activity, ApiUrls.VIDEO_LIST_URL, params);
        }else {
            return ApiUrls.getGetUrl(activity, ApiUrls.TAO_KE_SEARCH_URL, params);
        }

    }

    /**
     * Sends the list request at once and marks dataLoaded false until a reply arrives; the URL is
     * also the cache key, so pages and parameter sets are cached apart.
     */
    private void requestPage(HashMap<String, String> params) {
        String pageUrl = buildPageUrl(params);
        listRequest = new HomeHttpRequest(activity, pageUrl, handler, REQUEST_PAGE);
        listRequest.setBaseJsonAnalyze(new HomeJsonAnalyzer());
        listRequest.setCacheKey(pageUrl);
        listRequest.setSaveTime(300);
        listRequest.setRefresh(forceRefresh);
        listRequest.getHttpRequest();
        this.dataLoaded = false;
    }

    /**
     * Builds the similar-goods URL from the source item's id, the article_trackno argument (empty
     * when absent) and currentPage, with a page size of 20.
     */
    private String buildSimilarUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("postSysNo", findOtherLikeModle.getArticle_id());
        params.put("actionType", "getsimilarproduct");
        params.put("article_trackno", args.getString("article_trackno",""));
        params.put("pageindex", String.valueOf(currentPage));
        params.put("pagesize", "20");
        return ApiUrls.getGetUrl(activity, ApiUrls.TAO_KE_DETAIL_URL, params);
    }

    /**
     * Picks one header binding in this order: home, TaoKe search, top-ad search menu. A null
     * Bundle does nothing.
     */
    private void bindHeadData(Bundle bundle) {
        if(bundle == null){
            return;
        }

        if (isHome) {
            LinkedList<BannerModle> leftMenus = (LinkedList<BannerModle>) bundle.getSerializable("home_head_left");
            if (leftMenus != null && leftMenus.size() > 0) {
                // Only the first left-menu entry is used on the home screen, bound to the left
                // menu item with fixed identifier and barno values for its click handler.
                bindMenuItem(leftMenus.get(0),null, leftMenuItem, "首页检索左", "left");
            }
            rightHeadImage.setVisibility(View.GONE);
            // The right head image is first hidden and shown again only if the first PAGE_AD_KEYS
            // list has a non-null first entry, so a reply without it clears an earlier ad.
            LinkedList<BannerModle> headRightList = (LinkedList<BannerModle>) bundle.getSerializable(BaseRequestHandler.PAGE_AD_KEYS[0]);
            if (headRightList != null && headRightList.size() > 0) {
                 BannerModle headRight = headRightList.getFirst();
                if (headRight != null) {
                    rightHeadImage.setVisibility(View.VISIBLE);
                    ImageLoaderFacade.getWrapper().load(activity, headRight.getBanner_pic(), rightHeadImage);
                    rightHeadImage.setOnClickListener(new HotCategoryClickListener(this,headRight));
                }
            }
        }
        else if (taoKeMenuSearch){
            bindTaokeHead(bundle);
        }else if (this.hasTopAd){
            bindSearchHeadData(bundle);
        }
    }

    /**
     * The logo is loaded with the same 30dp value for each of its four radius arguments.
     */
    private void bindBrandHeader(BannerModle brand){
        int radius = CommonUtils.dip2px(activity, 30);
        brandBgImage.setImageNetUrl(brand.getBanner_bg());
        brandLogoImage.setImageNetUrlWithDefaultHold(brand.getBanner_pic(),radius, radius, radius, radius);
        brandTitleText.setText(brand.getBanner_title());
        brandSubtitleText.setText(brand.getBanner_vicetitle());
    }

    /**
     * Builds the TaoKe header first if the adapter has none, since the flag that selects it is
     * only set by the head reply. An empty home_head_left hides the hot-search row; a filled one
     * replaces its items.
     */
    private void bindTaokeHead(Bundle bundle) {
        try {
            if (homeAdapter.getHeaderView() == null) {
                initTaoKaSearchHeader();
            }
            LinkedList<BannerModle> leftMenus = (LinkedList<BannerModle>) bundle.getSerializable("home_head_left");
            if (leftMenus != null && leftMenus.size() > 0) {
                hotSearchRecycler.setVisibility(View.VISIBLE);
                hotSearchAdapter.clear();
                hotSearchAdapter.addDatas(leftMenus);
            }else{
                hotSearchRecycler.setVisibility(View.GONE);
            }
            LinkedList<BannerModle> headRight = (LinkedList<BannerModle>) bundle.getSerializable("taoke_search_head");
            if (headRight != null && headRight.size() > 0) {
                BannerModle headRightModle = headRight.get(0);
                try {
                    // banner_order is read as a number: a count above 100 shows the total row with
                    // its counting animation, e.g. "1200" animates while "85" hides the row. A
                    // value that does not parse throws here, which is caught and skips both the
                    // count and the guide-image updates.
                    Float totalCount = Float.parseFloat(headRightModle.getBanner_order());
                    if(totalCount > 100){
                        totalCountLayout.setVisibility(View.VISIBLE);
                        TextAnimUtils.startAnim(quanTotalCountText, totalCount);
                    }else{
                        totalCountLayout.setVisibility(View.GONE);
                    }
                    // The guide image appears only when sub_value is non-empty, and its click is
                    // bound to this first taoke_search_head entry.
                    if(!StringUtils.isEmpty(headRightModle.getSub_value())){
                        searchGuideImage.setVisibility(View.VISIBLE);
                        searchGuideImage.setOnClickListener(new NewHomeBannerClickListener(this,headRightModle));
                    }else{
                        searchGuideImage.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else{
                totalCountLayout.setVisibility(View.GONE);
            }
        }catch (Exception ex){

        }


    }

    private String buildMsgUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        String getUrl = ApiUrls.getGetUrl(activity, ApiUrls.MSG_CENTER, params);
        return getUrl;
    }

    /**
     * obviously "1" forces the text title. Otherwise a non-empty image URL shows the middle image
     * instead of the title, and any exception while setting it falls back to the title; with
     * neither, the title text shows.
     */
    private void bindSearchTag(SearchTagModle searchTagModle) {
        recentTitleText.setText(searchTagModle.getTitle());
        String imageUrl = searchTagModle.getUrl();

        if ("1".equals(searchTagModle.getObviously())) {
            recentTitleText.setVisibility(View.VISIBLE);
            if (headMiddleImage.isShown()) {
                headMiddleImage.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(imageUrl)) {
            try {
                if (!headMiddleImage.isShown()) {
                    headMiddleImage.setVisibility(View.VISIBLE);
                }
                recentTitleText.setVisibility(View.GONE);
                new ImageLoadListener2(this);
                headMiddleImage.setImageURI(imageUrl);
            } catch (Exception e) {
                recentTitleText.setVisibility(View.VISIBLE);
                headMiddleImage.setVisibility(View.GONE);
            }
        } else {
            recentTitleText.setVisibility(View.VISIBLE);
            headMiddleImage.setVisibility(View.GONE);
        }
        headSearchText.setOnClickListener(new HomeSearchClickListener(this));
    }

    /**
     * Only MSG_CENTER_WHAT replies are acted on; their "rows" list decides the unread flag.
     */
    private void handleMsgCenter(Message msg) {
        Bundle msgBun = msg.getData();
        if (msg.what == MSG_CENTER_WHAT) {
            updateMsgFlag(msgMenuItem, activity, (LinkedList<MsgTypeModle>) msgBun.getSerializable("rows"));
        }
    }

    /**
     * Inflating with no parent leaves no layout params, so FrameLayout params are created; either
     * way the header is fixed at 190dp high.
     */
    private void initBrandHeader(){
        View headerView = LayoutInflater.from(activity).inflate(R.layout.head_brand_detail,null);
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        if(layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,CommonUtils.dip2px(activity,190));
        }else{
            layoutParams.height = CommonUtils.dip2px(activity,190);
        }
        headerView.setLayoutParams(layoutParams);
        brandBgImage = (ImageNetView)headerView.findViewById(R.id.inv_bg);
        brandLogoImage = (ImageNetView)headerView.findViewById(R.id.inv_logo);
        brandTitleText = (TextView)headerView.findViewById(R.id.tv_title);
        brandSubtitleText = (TextView)headerView.findViewById(R.id.tv_vice_title);
        homeAdapter.setHeaderView(headerView);
    }

    /**
     * Shows the TaoKe search tip only while the stored isTipDialogShowed value is not "1". The
     * dialog is shown only when the activity is not finishing, while the dismiss listener is
     * attached in both cases.
     */
    private void showTaoKeTip(BannerModle bannerModle){
        if(!"1".equals(PreferenceUtils.getString(activity, "isTipDialogShowed", "0"))){
            tipDialog = DialogUtils.createTaoKeSearchTip(activity, new BannerSubValueClickListener(this,bannerModle));
            if (!activity.isFinishing()) {
                DialogUtils.showDialog(tipDialog);
            }
            tipDialog.setOnDismissListener(new TipDialogDismissListener(this));
        }
    }

    /**
     * Parses each reply by request code into the Bundle that onMessageReceived reads. requset_ok
     * turns true as soon as any recognised key parses, and any exception during parsing sets it
     * false with an error_msg. Besides the Bundle it writes fragment state: hasTopAd,
     * taoKeMenuSearch, the adModels slots and the user_exit_tip preference.
     */
    protected class HomeJsonAnalyzer extends BaseRequestHandler {
        public HomeJsonAnalyzer() {
        }

        @Override
        public void analyzeResult(JSONObject json, Bundle bun,
                                  int whatType) {
            try {
                switch (whatType) {
                    case REQUEST_HOME:
                        // An empty JSON object counts as success with no data, so the head handler
                        // runs and treats every key as missing.
                        if(StringUtils.isEmpty(json.toString())|| "{}".equals(json.toString())){
                            bun.putBoolean("requset_ok", true);
                            return;
                        }
                        if (json.has("banner")) {
                            String bannerJson = json
                                    .getString("banner");
                            if (bannerJson != null) {
                                bun.putSerializable(
                                        "banner",
                                        (LinkedList<HomeModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(bannerJson),
                                                        HomeModle.class));

                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }
                        // Only the first adModels.length (three) PAGE_AD_KEYS are checked. Each
                        // non-empty list is stored in the Bundle under its key and, wrapped as the
                        // dialog list of a new BannerModle, in the adModels slot of the same
                        // index.
                        for(int i=0;i<adModels.length;i++){
                            if (json.has(PAGE_AD_KEYS[i])) {
                                String jsonData = json
                                        .getString(PAGE_AD_KEYS[i]);
                                if (jsonData != null) {
                                    LinkedList<BannerModle> bannerMdoles = (LinkedList<BannerModle>) JsonUtil
                                            .jsonArrayToBeanList(
                                                    new JSONArray(jsonData),
                                                    BannerModle.class);
                                    if(bannerMdoles != null && bannerMdoles.size() > 0){
                                        BannerModle modle =  new BannerModle();
                                        modle.setDialogModles(bannerMdoles);
                                        adModels[i] = modle;
                                        bun.putSerializable(PAGE_AD_KEYS[i], bannerMdoles);
                                    }

                                    bun.putBoolean("requset_ok", true);
                                } else {
                                    bun.putString("error_msg", "数据解析异常");
                                }
                            }
                        }

                        if (json.has("home_head_left")) {
                            String jsonData = json
                                    .getString("home_head_left");
                            if (jsonData != null) {
                                bun.putSerializable(
                                        "home_head_left",
                                        (LinkedList<BannerModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        BannerModle.class));

                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }

                        // hasTopAd is set here during parsing, and the user_exit_tip,
                        // luntan_section and search_tips blocks below test it, so this block must
                        // stay ahead of them; a reply carrying both home_head_top_ad and
                        // user_exit_tip routes the latter into the Bundle in the same pass.
                        if (json.has("home_head_top_ad")) {
                            String jsonData = json
                                    .getString("home_head_top_ad");
                            if (jsonData != null) {
                                hasTopAd = true;
                                bun.putSerializable(
                                        "home_head_top_ad",
                                        (LinkedList<BannerModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        BannerModle.class));

                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }
                        // Home and fuli-home keep the raw JSON text in preferences instead of the
                        // Bundle, so no bottom banner is built from it; top-ad pages get a parsed
                        // list in the Bundle; other pages drop it. In each case requset_ok becomes
                        // true.
                        if (json.has("user_exit_tip")) {
                            String jsonData = json
                                    .getString("user_exit_tip");
                            if (isHome || isFuliHome) {
                                if (jsonData != null) {
                                    PreferenceUtils.putString(activity, "user_exit_tip", jsonData);
                                }else{
                                    PreferenceUtils.putString(activity, "user_exit_tip", "");
                                }
                            }else if (hasTopAd){
                                if( jsonData != null){
                                    bun.putSerializable(
                                            "user_exit_tip",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(
                                                            new JSONArray(
                                                                    jsonData),
                                                            BannerModle.class));
                                }
                            }
                            bun.putBoolean("requset_ok", true);
                        }
                        // The luntan section is parsed only for top-ad, fanli-store and fuli-home
                        // pages; for other pages the key is ignored and onMessageReceived makes
                        // the order button invisible.
                        if((hasTopAd || isFanliStore || isFuliHome)  && json.has("luntan_section")){
                            String jsonData = json
                                    .getString("luntan_section");
                            if (jsonData != null) {
                                bun.putSerializable(
                                        "luntan_section",
                                        (LinkedList<BannerModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        BannerModle.class));

                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }
                        // search_tips are parsed only for top-ad and brand-list pages; brand lists
                        // pass them to TaoKeBrandActivity, and top-ad pages show them as hot
                        // searches.
                        if((hasTopAd || isBrandList)  && json.has("search_tips")){
                            String jsonData = json
                                    .getString("search_tips");
                            if (jsonData != null) {
                                bun.putSerializable(
                                        "search_tips",
                                        (LinkedList<BannerModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        BannerModle.class));

                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }

                        // Unlike most keys, a null value here adds no error_msg.
                        if (json.has("hot_youhui")) {
                            String jsonData = json
                                    .getString("hot_youhui");
                            if (jsonData != null) {
                                bun.putSerializable(
                                        "hot_youhui",
                                        (LinkedList<BannerModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        BannerModle.class));
                                bun.putBoolean("requset_ok", true);
                            }

                        }
                        // Besides filling the Bundle, this turns on taoKeMenuSearch, which
                        // bindHeadData checks to build the TaoKe header.
                        if (json.has("taoke_search_head")) {
                            String jsonData = json
                                    .getString("taoke_search_head");
                            if (jsonData != null) {
                                taoKeMenuSearch = true;
                                bun.putSerializable(
                                        "taoke_search_head",
                                        (LinkedList<BannerModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        BannerModle.class));

                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }


                        // These groups become navigationModles in onMessageReceived when the reply
                        // has no hot_youhui list and the page is neither brand detail nor video.
                        if (json.has("search_fenlei")) {
                            String jsonData = json
                                    .getString("search_fenlei");
                            if (jsonData != null) {
                                bun.putSerializable("search_fenlei",
                                        (LinkedList<SearchNavigatonNewModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        SearchNavigatonNewModle.class));
                                bun.putBoolean("requset_ok", true);
                            }

                        }
                        if (json.has("hot_topics")) {
                            String jsonData = json
                                    .getString("hot_topics");
                            if (jsonData != null) {
                                bun.putSerializable("hot_topics",
                                        (LinkedList<BannerModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        BannerModle.class));
                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }

                        }
                        break;
                    case REQUEST_PAGE:
                        if(StringUtils.isEmpty(json.toString())|| "{}".equals(json.toString())){
                            bun.putBoolean("requset_ok", true);
                            return;
                        }
                        // Rows are typed by mode, VideoListModle in video mode and YouHuiListModle
                        // otherwise, matching the casts in onMessageReceived.
                        if (isVideoList) {
                            if (json.has("rows")) {
                                String listJson = json
                                        .getString("rows");
                                if (listJson != null) {
                                    bun.putSerializable(
                                            "rows",
                                            (LinkedList<VideoListModle>) JsonUtil
                                                    .jsonArrayToBeanList(
                                                            new JSONArray(listJson),
                                                            VideoListModle.class));
                                    bun.putBoolean("requset_ok", true);
                                } else {
                                    bun.putString("error_msg", "数据解析异常");
                                }
                            }
                        }else{
                            if (json.has("rows")) {
                                String listJson = json
                                        .getString("rows");
                                if (listJson != null) {
                                    bun.putSerializable(
                                            "rows",
                                            (LinkedList<YouHuiListModle>) JsonUtil
                                                    .jsonArrayToBeanList(
                                                            new JSONArray(listJson),
                                                            YouHuiListModle.class));
                                    bun.putBoolean("requset_ok", true);
                                } else {
                                    bun.putString("error_msg", "数据解析异常");
                                }
                            }

                        }


                        // brand_detail is a single JSON object, not an array, so it becomes one
                        // BannerModle.
                        if (json.has("brand_detail")) {
                            String listJson = json
                                    .getString("brand_detail");
                            if (listJson != null) {
                                bun.putSerializable(
                                        "brand_detail",
                                        JsonUtil
                                                .jsonObjectToBean(
                                                        new JSONObject(listJson),
                                                        BannerModle.class));
                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }

                        break;
                    // Similar-goods replies have no empty-object shortcut; an empty object leaves
                    // requset_ok unset, which Bundle.getBoolean reads as false, so
                    // onMessageReceived treats it as a failure.
                    case REQUEST_GOODS:
                        if (json.has("title")) {
                            bun.putString(
                                    "title",
                                    json.getString("title"));
                            bun.putBoolean("requset_ok", true);
                        }

                        if (json.has("goods")) {
                            String jsonData = json
                                    .getString("goods");
                            if (jsonData != null) {
                                bun.putSerializable(
                                        "goods",
                                        (LinkedList<YouHuiListModle>) JsonUtil
                                                .jsonArrayToBeanList(
                                                        new JSONArray(
                                                                jsonData),
                                                        YouHuiListModle.class));
                                bun.putBoolean("requset_ok", true);
                            } else {
                                bun.putString("error_msg", "数据解析异常");
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                bun.putBoolean("requset_ok", false);
                bun.putString("error_msg", "数据解析异常");
            }
        }
    }

    /**
     * Builds the search-menu header first if the adapter has none. Any exception in here is
     * caught, so a bad field leaves the header partly bound.
     */
    private void bindSearchHeadData(Bundle bundle){
        try {
            if (homeAdapter.getHeaderView() == null) {
                initSearchMenuHeader();
            }
            LinkedList<BannerModle> leftMenus = (LinkedList<BannerModle>) bundle.getSerializable("home_head_left");
            if (leftMenus != null && leftMenus.size()>0) {
                commonSearchRightImage.setVisibility(View.VISIBLE);
                BannerModle bannerModle = leftMenus.get(0);
                commonSearchRightImage.setImageNetUrlWithDefaultHold(bannerModle.getBanner_pic());
                commonSearchRightImage.setOnClickListener(new NewHomeCategoryBannerClickListener(this,bannerModle));
            }else{
                commonSearchRightImage.setVisibility(View.GONE);
            }
            // When the first search tip's banner_params hold a searchTitle key, that tip becomes
            // the section title and is taken off the list before the rest go to the hot-search
            // adapter; e.g. four tips led by a title entry show the title plus three items.
            LinkedList<BannerModle> leftList = (LinkedList<BannerModle>) bundle.getSerializable("search_tips");
            if (leftList != null && leftList.size() > 0) {
                BannerModle bannerModle = leftList.get(0);
                HashMap<String, String> extraParams = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
                if(extraParams.containsKey("searchTitle")){
                    hotSearchTitle.setVisibility(View.VISIBLE);
                    hotSearchTitle.setText(bannerModle.getBanner_title());
                    leftList.remove(0);
                }else{
                    hotSearchTitle.setVisibility(View.GONE);
                }
                hotSearchLayout.setVisibility(View.VISIBLE);
                hotSearchAdapter.clear();
                hotSearchAdapter.addDatas(leftList);
            }else{
                hotSearchLayout.setVisibility(View.GONE);
            }

            int searchBannerMarginTop = 0;
            LinkedList<BannerModle> topSearchs = (LinkedList<BannerModle>) bundle.getSerializable("hot_topics");
            if (topSearchs != null && topSearchs.size() > 0) {
                // The height returned for the hot-topics banner is added to the background height
                // below; it stays 0 when that banner is hidden.
                searchBannerMarginTop = bindBannerImages(searchTipsBanner, topSearchs, null);
            }else{
                if(searchTipsBanner != null){
                    searchTipsBanner.setVisibility(View.GONE);
                }
            }
            LinkedList<BannerModle> headRightAds = (LinkedList<BannerModle>) bundle.getSerializable("home_head_top_ad");
            if (headRightAds != null && headRightAds.size() > 0) {
                BannerModle bannerModle = headRightAds.get(0);
                if(!StringUtils.isEmpty(bannerModle.getBanner_title())){
                    SpannableString spannableString = new SpannableString(bannerModle.getBanner_title());
                    // The hint is sized at 14dp through an AbsoluteSizeSpan with dip set,
                    // independent of the text view's own size.
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commonSearchTipText.setHint(new SpannedString(spannableString));
                }
                // setDatas returns the mall banner height, which feeds the background height
                // below.
                int headRightBannerMarginTop = mallBanner.setDatas(headRightAds, null, args);
                HashMap<String, String> extraParams = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
                // With an imgBg param the background is stretched to the window width and given a
                // height of mall banner + 138dp (API 21+ in MainActivity) or 108dp, + 45dp when
                // the hot-search row shows, + the hot-topics height. At density 2 with a 120px
                // mall banner, hot search shown and no topics, in MainActivity on API 21: 120 +
                // 276 + 90 + 0 = 486px.
                if(extraParams != null && extraParams.containsKey("imgBg") ){
                    ViewGroup.LayoutParams layoutParams = commonHeadBgImage.getLayoutParams();
                    layoutParams.width = CommonUtils.getWinWidth(activity);
                    int topPaddingMore =0;
                    if(hotSearchLayout != null && hotSearchLayout.getVisibility() == View.VISIBLE){
                        topPaddingMore = CommonUtils.dip2px(activity,45);
                    }
                    if(android.os.Build.VERSION.SDK_INT >= 21 && activity instanceof MainActivity){
                        layoutParams.height = headRightBannerMarginTop+CommonUtils.dip2px(activity,138)+topPaddingMore+searchBannerMarginTop;
                    }else{
                        layoutParams.height = headRightBannerMarginTop+CommonUtils.dip2px(activity,108)+topPaddingMore+searchBannerMarginTop;
                    }

                    commonHeadBgImage.setImageNetUrl((String) extraParams.get("imgBg"));
                }

                commonSearchLayout.setOnClickListener(new NewHomeSearchClickListener(this, extraParams));
            }

        }catch (Exception e){

        }

    }

    /**
     * Skips "filter" groups. For each other group whose default index parses to a value inside its
     * item list, that item's post params are merged in and subcategoryno is set to the group's
     * article id, or "0" without one. Groups at "-1" add nothing, and when several groups qualify
     * the last one's subcategoryno wins. A non-numeric index throws NumberFormatException to the
     * caller.
     */
    protected void applySearchParams(HashMap<String, String> params) {
        if(navigationModles != null && navigationModles.size() > 0){
            for(int i=0;i<navigationModles.size();i++){
                SearchNavigatonNewModle navigatonNewModle = navigationModles.get(i);
                if("filter".equals(navigatonNewModle.getType())){
                    continue;
                }
                int defaultIndex = Integer.valueOf(navigatonNewModle.getDefaultItemIndex());
                if(defaultIndex >= 0 && navigatonNewModle.getItemModles().size() > defaultIndex){
                    SearchNavigationItemModle itemModle = navigatonNewModle.getItemModles().get(defaultIndex);
                    params.putAll(JsonUtil.jsonObjectToMap(itemModle.getParams().getPostParams()));
                    if(!StringUtils.isEmpty(navigatonNewModle.getArticle_id())){
                        params.put("subcategoryno",navigatonNewModle.getArticle_id());
                    }else{
                        params.put("subcategoryno","0");
                    }
                }
            }
        }
    }

    /**
     * Clears forceRefresh so later requests may use the cache again and drops the progress
     * overlay; called on failures and whenever a reply finishes loading.
     */
    private void resetLoadState() {
        forceRefresh = false;
        progressView.setVisibility(View.GONE);
    }

    /**
     * Header rows from the head reply: cleared on page 1, shown through showItems when no list
     * request follows, or put ahead of the first page's rows in appendItems.
     */
    private List<BaseModle> pageItems = new ArrayList<BaseModle>();
    private boolean isBrandDetail = false;
    private boolean isBrandList = false;
    private boolean hasTopAd = false;// set once the home response carries home_head_top_ad
    /**
     * True while the last head reply carried a luntan section; onScrollPosition then also moves
     * the side ad and toggles the order button.
     */
    private boolean hasLuntanSection = false;
    private boolean isFindOtherLike = false;//是否是查看其他优惠券
    /**
     * Slot i matches PAGE_AD_KEYS[i]; HomeJsonAnalyzer replaces slots with wrapped ad lists.
     */
    private BannerModle[] adModels = new BannerModle[]{
            adModelThird,adModelSecond,adModelFirst
    };

    /**
     * On page 1 the adapter is cleared and pageItems go in front, so appendCount counts header
     * rows and anything beyond it is real rows. Examples: page 1 with 3 headers and 20 rows gives
     * 23 items, more than 3, so all show and paging stays on; page 1 with 3 headers and 0 rows
     * shows 2 of them; page 2 with 0 rows shows the no-more-data footer.
     */
    private void appendItems(List<BaseModle> items){
        dataLoaded = true;
        int appendCount = 0;
        if (1 == currentPage) {
            homeAdapter.clear();
            items.addAll(0, pageItems);
            appendCount = pageItems.size();
        }
        if (items.size() > appendCount) {
            hasMoreData = true;
            recyclerFooterChangeShow(0);
            homeAdapter.addDatas(items, isVideoList);
        } else {
            // Headers but no rows on page 1: the last header item is removed before display, the
            // footer is hidden and hasMoreData turns off so loadMore stops.
            if (1 == currentPage && items.size() == appendCount && appendCount > 0) {
                hasMoreData = false;
                items.remove(items.size() - 1);
                recyclerFooterChangeShow(-1);
                homeAdapter.addDatas(items, isVideoList);
            } else {
                if (currentPage > 1) {
                    recyclerFooterChangeShow(3);
                } else {
                    // Find-other-like with nothing at all on page 1 replaces the header's
                    // find-other title with a fixed empty-result text.
                    if(isFindOtherLike){
                     TextView findOtherTitle = (TextView) secondaryHeader.findViewById(R.id.tv_find_other);
                        findOtherTitle.setText("暂无相似优惠券");
                    }
                    recyclerFooterChangeShow(-1);
                }
                hasMoreData = false;
                noMoreData = true;
            }

        }
    }

    /**
     * Acts only when the list holds more than headItemCount + 4 items, e.g. more than 6 with 2
     * headers; below that the counters and go-up button are hidden. A position above 5 shows the
     * go-up button and updates the counters, below -5 hides the count layout, and values in
     * between change nothing.
     */
    private void onScrollPosition(int position){
        View sideAdView = sideAdViews[0];
        if (totalItemCount > headItemCount + 4) {
            if (position>5){
                if(!goUpImage.isShown()){
                    if(hasLuntanSection){
                        if (sideAdView != null && sideAdView.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sideAdView.getLayoutParams();
                            // While a luntan section exists, the side ad's bottom margin is raised
                            // to at least 180dp and the order button is shown with the go-up
                            // image; savedBottomMargin restores the margin when they hide.
                            if (layoutParams.bottomMargin < CommonUtils.dip2px(activity, 180)) {
                                layoutParams.bottomMargin = CommonUtils.dip2px(activity, 180);
                            }
                        }
                        orderButtonImage.setVisibility(View.VISIBLE);
                    }

                    goUpImage.setVisibility(View.VISIBLE);
                }
                // The visible count is capped at the adapter's data size, e.g. totalItemCount 25
                // with 22 data items shows 22 in both counters.
                int totalCount = totalItemCount;
                int maxCount = homeAdapter.getmDatas().size();
                if (totalItemCount > maxCount) {
                    totalCount = maxCount;
                }
                visibleCountText.setText("" + totalCount);
                totalCountText.setText("" + maxCount);
            }else if(position < -5){
                if(countLayout.isShown()){
                    countLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (countLayout.isShown()) {
                countLayout.setVisibility(View.GONE);
            }
            if(goUpImage.isShown()){
                if(hasLuntanSection){
                    if (sideAdView != null && sideAdView.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sideAdView.getLayoutParams();
                        layoutParams.bottomMargin = savedBottomMargin;
                    }
                    orderButtonImage.setVisibility(View.GONE);
                }
                goUpImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Guards run in order: a finished list, the network error page, no further pages. Without a
     * network a toast shows, the footer goes idle and currentPage is left alone; otherwise the
     * loading footer shows and the next page is requested with pendingParams, or the next
     * similar-goods page in find-other-like mode.
     */
    final void loadMore() {
        if (noMoreData) {
            return;
        }
        if (netErrorView.isShown()) {
            return;
        }
        if (!hasMoreData) {
            return;
        }
        if (!activity.hasNetWork()) {
            activity.showShortToast("亲，网络好像走丢了(T\uff3fT)");
            recyclerFooterChangeShow(0);
            return;
        }
        recyclerFooterChangeShow(1);
        // The page is stepped before the request; a failed reply steps it back in
        // onMessageReceived so the same page is asked for again.
        currentPage++;
        if (isFindOtherLike) {
            requestFindOtherLike();
        } else {
            requestPage(pendingParams);
        }
    }

    /**
     * Applies the search head's scroll-driven look. Outside 0 to 1.1 the background becomes the
     * solid main colour at full opacity, once, tracked by the tag: "0" means the fading look is
     * on, "1" that the solid colour is applied. Up to 0.3 the search_bg drawable shows at full
     * opacity; above it the translucent head colour shows at that alpha, e.g. 0.6 draws it at 60%.
     */
    private void updateSearchHeadAlpha(float alpha) {
        if (translationPending) {
            View headView = this.searchHeadView;
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(headView, "translationY", new float[]{-headView.getHeight(), 0.0F}).start();
            translationPending = false;
        }
        if (searchHeadView.isShown()) {
            if (alpha > 1.1F || alpha < 0.0F) {
                if ("0".equals(searchContentView.getTag())) {
                    searchContentView.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
                    // A zero-length AlphaAnimation with fillAfter holds the view at the given
                    // alpha after it ends, replacing any alpha left by an earlier call.
                    AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
                    animation.setDuration(0L);
                    animation.setFillAfter(true);
                    searchContentView.startAnimation(animation);
                    searchContentView.setTag("1");
                }
                return;
            }
            if (!"0".equals(searchContentView.getTag())) {
                searchContentView.setTag("0");
            }
            if (alpha <= 0.3F) {
                searchContentView.setBackgroundResource(R.drawable.search_bg);
                AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
                animation.setDuration(0L);
                animation.setFillAfter(true);
                searchContentView.startAnimation(animation);
                return;
            }
            searchContentView.setBackgroundColor(getResources().getColor(R.color.main_head_tran_color));
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0L);
            animation.setFillAfter(true);
            searchContentView.startAnimation(animation);
        } else if (isHome) {
            // When the head is hidden on the home screen, any alpha update shows it again.
            searchHeadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes replies: codes above MAX_REQUEST_WHAT go to the message center; the rest count as
     * failed unless requset_ok is true and error_code is "0".
     */
    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        if(msg.what > MAX_REQUEST_WHAT){
            handleMsgCenter(msg);
            return;
        }
        Bundle recvBun = msg.getData();
        boolean isResult = recvBun.getBoolean("requset_ok");
        if (!isResult || !"0".equals(recvBun.getString("error_code"))) {
            dataLoaded = true;
            // Head failures show the network error page only when not forcing a refresh.
            if(!forceRefresh){
                if(REQUEST_HOME == msg.what){
                    netErrorView.setVisibility(View.VISIBLE);
                }
            }
            // Without forceRefresh a failed later page is stepped back, e.g. loadMore moved from 2
            // to 3, the request failed, and 2 is current again; a forced refresh returns to the
            // prePage saved by updateData instead. These checks must come before resetLoadState,
            // which clears forceRefresh.
            if(!forceRefresh){
                if (currentPage > 1&&(msg.what == REQUEST_PAGE || msg.what == REQUEST_GOODS)) {
                    currentPage = currentPage-1;
                }
            }
            if(forceRefresh){
                currentPage = prePage;
            }
            resetLoadState();
            // After a head failure the footer is hidden; after a list or goods failure the main
            // activity's dialog trigger runs and the footer goes idle.
            if (REQUEST_HOME == msg.what) {
                recyclerFooterChangeShow(-1);
            } else if (REQUEST_PAGE == msg.what||REQUEST_GOODS == msg.what) {
                showMainDialog();
                recyclerFooterChangeShow(0);
            }

            activity.showShortToast(recvBun.getString("error_msg"));
            if(isFindOtherLike && 1 == currentPage){
                TextView findOtherTitle = (TextView) secondaryHeader.findViewById(R.id.tv_find_other);
                findOtherTitle.setText("暂无相关推荐");
            }
            return;
        }
        switch (msg.what) {
            case REQUEST_HOME:
                // Brand lists hand the search_tips list, possibly null, to TaoKeBrandActivity when
                // that is the host.
                if(isBrandList){
                    LinkedList<BannerModle> leftList = (LinkedList<BannerModle>) recvBun.getSerializable("search_tips");
                    if(activity instanceof TaoKeBrandActivity){
                        TaoKeBrandActivity brandActivity = (TaoKeBrandActivity) this.activity;
                        brandActivity.setBrandBottomData(leftList);
                    }

                }
                if (netErrorView.isShown()) {
                    netErrorView.setVisibility(View.GONE);
                }
                // A page-1 reply rebuilds the header rows from scratch and drops any earlier
                // navigation adapter.
                if (currentPage == 1 && homeAdapter != null) {
                    pageItems.clear();
                    homeAdapter.setSearchNavigationAdapter(null);
                }

                // user_exit_tip reaches the Bundle only for top-ad pages; elsewhere this is null
                // and the bottom banner is made INVISIBLE.
                LinkedList<BannerModle> userExitTipList = (LinkedList<BannerModle>) recvBun.getSerializable("user_exit_tip");
                if (userExitTipList != null && userExitTipList.size() > 0) {
                    bottomBannerBtn.setVisibility(View.VISIBLE);
                    bindBannerImages(bottomBannerBtn,userExitTipList,null);
                }else{
                    bottomBannerBtn.setVisibility(View.INVISIBLE);
                }

                LinkedList<BannerModle> luntanSectionList = (LinkedList<BannerModle>) recvBun.getSerializable("luntan_section");
                ImageView sideAdView = sideAdViews[0];
                if (luntanSectionList != null && luntanSectionList.size() > 0) {
                    if(!isFuliHome){
                        orderButtonImage.setVisibility(View.VISIBLE);
                    }
                    orderButtonImage.setImageNetUrlWithDefaultHold(luntanSectionList.get(0).getBanner_pic());
                    orderButtonImage.setOnClickListener(new HomeBannerFirstClickListener(this,luntanSectionList));
                    // The side ad's bottom margin is saved only on the first reply with a section,
                    // before onScrollPosition may raise it to 180dp, so a later reply never stores
                    // the raised value as the original.
                    if (sideAdView != null && !hasLuntanSection) {
                     savedBottomMargin = ((RelativeLayout.LayoutParams) sideAdView.getLayoutParams()).bottomMargin;
                    }
                    hasLuntanSection = true;
                }else{
                    hasLuntanSection = false;
                    orderButtonImage.setVisibility(View.INVISIBLE);
                }

                LinkedList<HomeModle> bannerList = (LinkedList<HomeModle>) recvBun.getSerializable("banner");
                if (bannerList != null && bannerList.size() > 0) {
                    pageItems.addAll(bannerList);
                }

                // headItemCount starts as the number of banner rows, and each section added below
                // raises it by one.
                headItemCount = pageItems.size();

                boolean needRequestPage = false;
                LinkedList<BannerModle> hotYouhuiList = (LinkedList<BannerModle>) recvBun.getSerializable("hot_youhui");
                if (hotYouhuiList != null && hotYouhuiList.size() > 0) {
                    BannerModle youHuiModle = hotYouhuiList.get(0);
                    if (youHuiModle != null) {
                        BannerSectionModle bannerSectionModle = youHuiModle.getBannerSectionObject();
                        if (bannerSectionModle != null) {

                            // With banner_params, the list request is sent right away with those
                            // params plus barno from args, subcategoryno (the item's article id or
                            // "0") and a non-empty identifier; pendingParams keeps them for later
                            // pages. Without them no list is requested and only the headers are
                            // shown.
                            if (!StringUtils.isEmpty(youHuiModle.getBanner_params())) {
                                hasMoreData = true;
                                pendingParams = JsonUtil.jsonObjectToMap(youHuiModle.getBanner_params());
                                if (pendingParams == null) {
                                    pendingParams = new HashMap<String, String>();
                                }
                                if(args != null && args.containsKey("barno")){
                                    pendingParams.put("barno",args.getString("barno"));
                                }

                                if(!StringUtils.isEmpty(youHuiModle.getArticle_id())){
                                    pendingParams.put("subcategoryno",youHuiModle.getArticle_id());
                                }else{
                                    pendingParams.put("subcategoryno","0");
                                }

                                if (!StringUtils.isEmpty(identifier)) {
                                    pendingParams.put("identifier", identifier);
                                }

                                requestPage(pendingParams);
                            } else {
                                needRequestPage = true;
                            }
                            HashMap<String, String> extraParams = JsonUtil.jsonObjectToMap(bannerSectionModle.getSection_params());
                            // itemShowFlag "0" keeps the section out of the list
                            if (!(extraParams.containsKey("itemShowFlag") && "0".equals(extraParams.get("itemShowFlag")))) {
                                // Sections kept in the list get show type "0" and carry the whole
                                // hot_youhui list.
                                bannerSectionModle.setSection_show_type("0");

                                HomeModle homeModle = new HomeModle(bannerSectionModle, hotYouhuiList);
                                pageItems.add(homeModle);
                                headItemCount++;
                            }


                        } else {
                            resetLoadState();
                            needRequestPage = true;
                        }

                    } else {
                        resetLoadState();
                        needRequestPage = true;
                    }
                } else {
                    // Brand-detail and video pages have no hot_youhui section and page through
                    // url_params directly. The copy keeps the pagesize and pageindex that
                    // buildPageUrl writes out of urlParams, which buildBannerUrl reuses on
                    // refresh.
                    if (isBrandDetail || isVideoList) {
                        pendingParams = urlParams == null ? null : new HashMap<String, String>(urlParams);
                        requestPage(pendingParams);

                    } else {
                        LinkedList<SearchNavigatonNewModle> searchFenleiModles = (LinkedList<SearchNavigatonNewModle>) recvBun.getSerializable("search_fenlei");
                        this.navigationModles = searchFenleiModles;
                        if (searchFenleiModles != null && searchFenleiModles.size() > 0) {
                            try {
                                for (int i = 0; i < navigationModles.size(); i++) {
                                    SearchNavigatonNewModle be = navigationModles.get(i);
                                    List<SearchNavigationItemModle> items = be.getItemModles();
                                    if (items == null || items.size() <= 0) {
                                        continue;
                                    }
                                    // For sort groups and groups with no type, the first group
                                    // gets item 0 selected and the rest none, so applySearchParams
                                    // takes the first group's first item; groups of other types
                                    // keep their server default index.
                                    if (!"sort".equals(be.getType()) && !StringUtils.isEmpty(be.getType())) {
                                          continue;
                                    }
                                    if(i == 0){
                                        be.setDefaultItemIndex("0");
                                    }else{
                                        be.setDefaultItemIndex("-1");
                                    }

                                }
                                // The first page is requested before the navigation section is
                                // added; if setting up the groups throws, no request is made and
                                // needRequestPage shows the headers alone.
                                requestPage(null);
                            }catch (Exception e){
                                needRequestPage = true;
                            }
                            // The navigation row uses show type "23" and gets its own
                            // SearchNavigationAdapter with this fragment as listener.
                            if (!needRequestPage) {
                                try {
                                    hasMoreData = true;
                                    HomeModle homeModle = new HomeModle();
                                    BannerSectionModle bannerModle = new BannerSectionModle();
                                    bannerModle.setSection_show_type("23");
                                    homeModle.setBannerSectionContent(bannerModle);
                                    homeModle.setSearchNavigatonNewModles(searchFenleiModles);
                                    pageItems.add(homeModle);
                                    headItemCount++;

                                    SearchNavigationAdapter navigationAdapter=  new SearchNavigationAdapter(activity,this);
                                    homeAdapter.setSearchNavigationAdapter(navigationAdapter);
                                }catch (Exception e){
                                }
                            }

                        }else{
                            // No hot_youhui section, no navigation groups and neither brand-detail
                            // nor video mode: loading stops and only the banner rows are shown.
                            resetLoadState();
                            needRequestPage = true;
                        }

                    }
                }
                // The staggered divider decoration is added once, with the header count known at
                // that head reply; later replies only change the adapter's count.
                if (layoutManager instanceof StaggeredGridLayoutManager && itemDecoration == null) {
                    itemDecoration = new StaggeredDividerItemDecoration(activity, 10, 2, headItemCount);
                    homeRecycler.addItemDecoration(itemDecoration);
                }
                homeAdapter.setHeadCount(headItemCount);
                // needRequestPage true means no list request is under way, so the header rows are
                // shown now; otherwise appendItems shows them with the first page.
                if (needRequestPage) {
                    showItems(pageItems);
                }
                // Header binding runs last, after the adapter content has been set.
                bindHeadData(recvBun);
                break;
            case REQUEST_PAGE:
                List<BaseModle> rowItems = new ArrayList<BaseModle>();
                if(isVideoList){
                    LinkedList<VideoListModle> rows = (LinkedList<VideoListModle>) recvBun.getSerializable("rows");
                    if (rows != null && rows.size() > 0) {
                        rowItems.addAll(rows);
                    }
                }else{
                    LinkedList<YouHuiListModle> rows = (LinkedList<YouHuiListModle>) recvBun.getSerializable("rows");
                    if (rows != null && rows.size() > 0) {
                        rowItems.addAll(rows);
                    }
                }
                appendItems(rowItems);
                // On page 1 of a brand-detail list the header is bound from brand_detail; if that
                // throws, the header is shrunk to 1px high.
                if (isBrandDetail && 1 == currentPage){
                    try {
                        BannerModle bannerModle = (BannerModle) recvBun.getSerializable("brand_detail");
                        if(bannerModle != null){
                            bindBrandHeader(bannerModle);
                        }
                    }catch (Exception e){
                        if(homeAdapter.getHeaderView() != null){
                            ViewGroup.LayoutParams layoutParams =homeAdapter.getHeaderView().getLayoutParams();
                            if(layoutParams != null){
                                layoutParams.height = 1;
                                homeAdapter.getHeaderView().setLayoutParams(layoutParams);
                            }

                        }

                    }

                }
                resetLoadState();
                break;
            case REQUEST_GOODS:
                // Page 1 clears the list and, when the reply has a title, shows it in the
                // find-other header.
                if(1 == currentPage){
                    homeAdapter.clear();
                    String title = recvBun.getString("title");
                    if(!StringUtils.isEmpty(title)&&secondaryHeader != null){
                        TextView titleText = (TextView) secondaryHeader.findViewById(R.id.tv_title);
                        titleText.setText(title);
                    }
                }
                List<BaseModle> goodsItems = new ArrayList<BaseModle>();
                LinkedList<YouHuiListModle> goods = (LinkedList<YouHuiListModle>) recvBun.getSerializable("goods");
                if (goods != null && goods.size() > 0) {
                    goodsItems.addAll(goods);
                }
                appendItems(goodsItems);
                resetLoadState();
                break;
            default:
                break;
        }
    }



    /**
     * Returns the height reported by setDatas, or 0 when the view is missing, the list is empty or
     * the view's tag is "0", hiding the view in the last two cases. The result feeds the
     * background height sums in bindSearchHeadData.
     */
    private int bindBannerImages(BannerThreeImages bannerImages,List<BannerModle> bannerModles,String defaultMaginTop){
        if(bannerImages == null){
            return 0;
        }
        if (bannerModles != null&&bannerModles.size()>=1&&!"0".equals(bannerImages.getTag())) {
            bannerImages.setVisibility(View.VISIBLE);
            int imageHeight = bannerImages.setDatas(bannerModles,defaultMaginTop,args);
            bannerImages.setBannerOnClick(new HomeBannerImageClickListener(this));
            return imageHeight;
        }else{
            bannerImages.setVisibility(View.GONE);
        }
        return 0;
    }

    /**
     * Page 1 clears the adapter first. An empty list shows the no-data view and sets noMoreData so
     * loadMore stops.
     */
    private void showItems(List<BaseModle> items) {
        if (1 == currentPage) {
            homeAdapter.clear();
        }
        if (items.size() > 0) {
            if (noDataView.isShown()) {
                noDataView.setVisibility(View.GONE);
            }
            homeAdapter.addDatas(items);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noMoreData = true;
        }
    }

    /**
     * With no stored look time every non-null reply turns the flag on. Otherwise the flag is on
     * when any message date, compared as a string, is equal to or later than the last look time,
     * so both must share one format for string order to match time order. A null list or any
     * exception hides the flag.
     */
    private void updateMsgFlag(MenuItemView msgMenuItem,Context context, List<MsgTypeModle> list) {
        try {
            if (list != null) {
                String lastLookTime = PreferenceUtils.getString(context,
                        "msg_center_look_time", "");
                if (StringUtils.isEmpty(lastLookTime)) {
                    msgMenuItem.setFlagVisible(View.VISIBLE);
                } else {
                    msgMenuItem.setFlagVisible(View.GONE);
                    for (MsgTypeModle temp : list) {
                        if (StringUtils.isEmpty(temp.getLatestMessageDate())) {
                            continue;
                        }
                        if (lastLookTime.compareTo(temp
                                .getLatestMessageDate()) > 0) {
                            continue;
                        }
                        msgMenuItem.setFlagVisible(View.VISIBLE);
                        break;
                    }
                }
            } else {
                msgMenuItem.setFlagVisible(View.GONE);
            }
        } catch (Exception e) {
            msgMenuItem.setFlagVisible(View.GONE);

        }
    }

    /**
     * identifier and barno are only passed on to the click handler; a null model leaves the menu
     * view untouched.
     */
    private void bindMenuItem(BannerModle modle,Drawable mainDrawable,MenuItemView menuView,String identifier ,String barno) {
        if (modle != null) {
            menuView.setFlag(modle.getBanner_flag());
            menuView.init(modle.getBanner_title(), mainDrawable,modle.getBanner_pic(), "#ffffffff");
            menuView.setOnClickListener(new HotCategoryItemClickListener(this,menuView, modle, barno,identifier));

        }
    }

    /**
     * The message item starts with flag "1", an empty image URL and white text.
     */
    private void initMsgItem(Drawable mainDrawable) {
        msgMenuItem.setFlag("1");
        msgMenuItem.init("消息", mainDrawable, "","#ffffffff");
        msgMenuItem.setOnClickListener(new UserMessageClickListener(this));
    }

    /**
     * Needs a non-empty title; otherwise the task item keeps whatever the layout gave it.
     */
    private void initTaskItem(BannerModle modle,Drawable mainDrawable) {
        if (modle != null && !StringUtils.isEmpty(modle.getBanner_title())) {
            leftMenuItem.setFlag(modle.getBanner_flag());
            leftMenuItem.init(modle.getBanner_title(), mainDrawable, modle.getBanner_pic(), "#ffffffff");
            leftMenuItem.setOnClickListener(new HomeSearchBannerClickListener(this,modle));
        }
    }

    /**
     * Layout switching and navigation popups are not handled in this fragment.
     */
    @Override
    public void changeListOrGrid(boolean isList) {

    }

    @Override
    public void showPopupWindow(SearchNavigationAdapter.MyViewHolder viewHolder, View parentView, SearchNavigatonNewModle modle, int position) {

    }

    /**
     * Side ad bottom margin from before any raise; onScrollPosition puts it back when the go-up
     * button hides.
     */
    private int savedBottomMargin;


    /**
     * Empty or null params use the default banner URL. Otherwise barno from args is written into
     * the caller's map, which is urlParams itself, identifier is read from it, and NEW_HOME_URL is
     * used.
     */
    protected String buildBannerUrl(HashMap<String, String> params) {
        if (params == null || params.size() == 0) {
            return buildDefaultBannerUrl();
        } else {
            if (args != null && args.containsKey("barno")) {
                params.put("barno", args.getString("barno"));
            }
            identifier = params.get("identifier");
            return ApiUrls.getGetUrl(activity, ApiUrls.NEW_HOME_URL, params);
        }
    }
}
