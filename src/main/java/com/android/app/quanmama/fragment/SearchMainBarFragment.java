/*
 * Shows search results as tabs. It requests a bar list from the search endpoint, builds one child
 * fragment per bar, and shows them in a ViewPager under a horizontal RecyclerView strip.
 * onCreateView inflates once and calls loadData, which sets up the views and sends the request;
 * BannerResultAnalyzer fills the reply bundle, and onMessageReceived turns MSG_BANNERS into
 * createFragments followed by bindBannerBar. bindBannerBar either posts MSG_SCROLL, which hands
 * the pages to the pager and lines up the strip, or registers a layout listener. selectedIndex is
 * shared by the strip, the pager, the popup and getScrollableView.
 */
package com.android.app.quanmama.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.adapter.NewsFragmentPagerAdapter;
import com.android.app.quanmama.adapter.SearchBarAdapter;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.TagListView;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMainBarFragment extends BaseFragment implements HeaderViewPager.HeaderScrollListener {

    /**
     * The analyzer tests msgWhat == 1, so it only parses replies sent with this code.
     */
    private final static int MSG_BANNERS = 1;
    final static int MSG_SELECT = 2;
    /**
     * MSG_SELECT marks the View passed in msg.obj as selected; MSG_SCROLL syncs the pager and the
     * strip once the fragments exist.
     */
    final static int MSG_SCROLL = 3;
    BaseActivity activity;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private NewsFragmentPagerAdapter pagerAdapter;
    public SearchHistoryAdapter adapter;
    private int screenWidth;
    private View hotYouhuiView;
    View netErrorView;
    private Button tryAgainButton;

    boolean isLoaded = false;

    protected Fragment currentFragment;
    ViewPager viewPager;
    public SearchBarAdapter barAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LinearLayout moreLayout;
    Bundle arguments;
    public ViewPager.OnPageChangeListener pageListener = new SearchBarPageChangeListener(this);

    Runnable loadRunnable = new ViewWaitTask(this);
    PopupWindow popupWindow;
    private View spaceView;
    /**
     * createFragments sets this from a youhuitype match, and setupBarAdapter runs later and
     * replaces it with the first bar flagged "1". When neither applies it stays at its previous
     * value, 0 on first load.
     */
    int selectedIndex;

    /**
     * Before the bar reply arrives the fragment list is empty, so the index check fails and null
     * is returned. Null is also returned for page types other than the three checked here.
     */
    @Override
    public View getScrollableView() {
        if (selectedIndex < fragments.size()) {
            Fragment fragment = fragments.get(selectedIndex);

            if (fragment instanceof QuanGridOrVerticalFragment) {
                return ((QuanGridOrVerticalFragment) fragment).getScrollableView();
            } else if (fragment instanceof SearchMainNewFragment) {
                return ((SearchMainNewFragment) fragment).getScrollableView();
            } else if (fragment instanceof SearchListFragment) {
                return ((SearchListFragment) fragment).getScrollableView();
            }
        }
        return null;
    }

    /**
     * Returns "" until a bar adapter exists or when selectedIndex is past its data.
     */
    public String getSelectParams() {

        if (barAdapter != null && selectedIndex < barAdapter.getmDatas().size()) {
            BannerModle modle = barAdapter.getmDatas().get(selectedIndex);
            return modle.getBanner_params();
        }
        return "";
    }

    HttpRequest httpHelper;

    /**
     * The cache key is the full URL, so each set of parameters and page index gets its own entry.
     * Saved entries use a save time of 5 * 60 = 300 and are not force-refreshed.
     */
    public void initDaoHangHttpHelper() {
        String url = buildSearchUrl();
        httpHelper = new HttpRequest(activity, url, handler, MSG_BANNERS);
        httpHelper.setCacheKey(url);
        httpHelper.setSaveTime(5 * 60);
        httpHelper.setRefresh(false);
        httpHelper.setBaseJsonAnalyze(new BannerResultAnalyzer());
    }

    public View contentView;

    /**
     * The view is built and data loaded only on the first call; later calls reuse contentView. The
     * view is detached from any old parent first, because Android throws when a view that already
     * has a parent is added to the new container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.f_search_bar, container, false);
            activity = getMyActivity();
            screenWidth = CommonUtils.getWinWidth(activity);
            loadData();
        }
        if (contentView.getParent() != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);
        }
        return contentView;
    }

    public void setViewSelected(int position) {

        // Only positions from 0 to fragments.size() - 1 are applied, and only once a bar exists
        // (an answer without tabs builds none). Any other call leaves the selection and the pager
        // unchanged.
        if (barAdapter != null && position >= 0 && position < fragments.size()) {

            // The old bar is cleared before selectedIndex changes, since both helpers look up the
            // bar view by that index.
            deselectCurrentBar();
            selectedIndex = position;
            selectCurrentBar();
            viewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Forwards the scroll-to-top request to every child page that is a BaseFragment.
     */
    @Override
    public void skipToTop() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment f = (BaseFragment) fragment;
                    f.skipToTop();
                }
            }
        }

    }

    /**
     * Parameters merge in this order: url_params, then select_params overriding them, then fixed
     * paging. For example {keyword: a, pagesize: 10} with select_params {youhuitype: 2} becomes
     * {keyword: a, pagesize: 20, youhuitype: 2, pageindex: currentPage}.
     */
    private String buildSearchUrl() {
        HashMap<String, String> urlParams = (HashMap<String, String>) arguments
                .getSerializable("url_params");
        if (urlParams == null)
            urlParams = new LinkedHashMap<String, String>();
        if (arguments.containsKey("select_params")) {
            HashMap<String, String> selectParams = JsonUtil
                    .jsonObjectToMap(arguments.getString("select_params"));
            if (selectParams != null) {
                urlParams.putAll(selectParams);
            }
        }
        urlParams.put("pagesize", String.valueOf(20));
        urlParams.put("pageindex", String.valueOf(currentPage));
        // 保存搜索关键字
        if (arguments.containsKey("search_key")) {
            SearchUrlModle key = (SearchUrlModle) arguments
                    .getSerializable("search_key");
            // adapter is created in initViews, which loadData runs before this request, so the
            // search keyword is saved to the history list here.
            if (key != null && adapter != null) {
                adapter.save(key.getValue());
            }
        }
        return ApiUrls.getGetUrl(activity, ApiUrls.SEARCH_NEW_URL, urlParams);
    }

    /**
     * The fragments must exist before the bar is bound, because bindBannerBar or the MSG_SCROLL it
     * posts passes this list to the pager adapter.
     */
    private void updateBanners(List<BannerModle> bannerlist) {
        createFragments(bannerlist);
        bindBannerBar(bannerlist);
    }

    /**
     * Without arguments neither the views nor the request are set up. When offline, the error page
     * and a toast are shown and no request is sent.
     */
    private void loadData() {
        arguments = getArguments();
        if (arguments != null) {
            initViews(contentView);
            if (activity.hasNetWork()) {
                initDaoHangHttpHelper();
                httpHelper.getHttpRequest();
            } else {
                netErrorView.setVisibility(View.VISIBLE);
                activity.showShortToast(activity.getString(R.string.not_network));
            }
        }
    }

    /**
     * The adapter starts empty; pages are appended only after the bar reply. One page is kept on
     * each side of the current one.
     */
    private void setupViewPager() {
        pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(pageListener);

    }

    /**
     * A bar view missing from viewGroup at this index is skipped rather than dereferenced.
     */
    final void deselectCurrentBar() {
        View currentView = barAdapter.viewGroup.get(selectedIndex);
        if (currentView != null) {
            currentView.setSelected(false);
        }
    }

    final void selectCurrentBar() {
        View currentView = barAdapter.viewGroup.get(selectedIndex);
        if (currentView != null) {
            currentView.setSelected(true);
        }
    }

    final void hideShareButton() {
        if (activity instanceof QuanSearchResultActivity) {
            ((QuanSearchResultActivity) activity).mRlShareLayout
                    .setVisibility(View.GONE);
        }
    }

    /**
     * For index 0 only the adapter's selection is set; other indexes also move the pager. The
     * strip is scrolled so the selected bar sits third from the left. For example, index 5 puts
     * item 3 at the left edge, leaving 5 in third place. Indexes 0 to 2 just scroll to the start.
     */
    private void syncBarPosition() {
        if (selectedIndex == 0) {
            barAdapter.selectedPosition = selectedIndex;
        } else {
            viewPager.setCurrentItem(selectedIndex);
        }
        if (selectedIndex > 2) {
            layoutManager.scrollToPositionWithOffset(selectedIndex - 2, 0);
        } else {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * The title height passed to every page counts the status bar and title bar, plus the
     * navigation strip height when more than one bar is shown.
     */
    private void createFragments(List<BannerModle> bannerlist) {
        fragments.clear();
        int dataSize = bannerlist.size();
        // An empty bar list still yields one page, built with empty parameters, no bundle and a
        // flag of 0.
        if (dataSize == 0) {
            fragments.add(createFragment(new HashMap<String, String>(), null,
                    0, null));
            return;
        }
        int titleHeight = 0;
        if (1 == dataSize) {
            titleHeight = ScreenUtils.getStatusHeight(this.activity)
                    + this.activity.getResources().getDimensionPixelSize(
                    R.dimen.title_bar_home_height_top);
        } else {
            titleHeight = ScreenUtils.getStatusHeight(this.activity)
                    + this.activity.getResources().getDimensionPixelSize(
                    R.dimen.title_bar_home_height_top)
                    + this.activity.getResources().getDimensionPixelSize(
                    R.dimen.title_bar_navigation_height);
        }
        String selectOptimizeType = "";
        String searchOptimizeType = "";
        // The preferred youhuitype comes from the arguments, or from url_params when that is
        // empty.
        selectOptimizeType = arguments.getString("selectedyouhuitype");
        HashMap<String, String> params = (HashMap<String, String>) arguments
                .getSerializable("url_params");
        if (StringUtils.isEmpty(selectOptimizeType) && params != null) {
            selectOptimizeType = params.get("selectedyouhuitype");
        }
        for (int order = 0; order < dataSize; order++) {

            // Each page's parameters are the search key's extend params, overridden by that bar's
            // own banner_params.
            HashMap<String, String> urlParams = null;
            if (arguments.containsKey("search_key")) {
                SearchUrlModle key = (SearchUrlModle) arguments.getSerializable("search_key");
                urlParams = JsonUtil.jsonObjectToMap(key.getExtendParams());
            }
            if (urlParams == null) {
                urlParams = new HashMap<String, String>();
            }
            HashMap<String, String> selectParams = JsonUtil.jsonObjectToMap(bannerlist.get(order).getBanner_params());
            if (selectParams != null) {
                urlParams.putAll(selectParams);
            }

            Bundle bundle = new Bundle();
            bundle.putInt("bar_navigation_height", titleHeight);
            bundle.putString("skip_page_name", arguments.getString("skip_page_name", ""));
            bundle.putString("子类", bannerlist.get(order).getBanner_title());
            bundle.putSerializable("search_key", arguments.getSerializable("search_key"));
            activity.setTrackPageName(arguments.getString("页面"), arguments.getString("currentpage"), arguments.getString("prepage"), bundle);

            // Every bar whose merged youhuitype equals the preferred type sets selectedIndex, so
            // the last matching bar wins.
            if (!StringUtils.isEmpty(selectOptimizeType)) {
                if (urlParams != null) {
                    searchOptimizeType = urlParams.get("youhuitype");
                    if (!StringUtils.isEmpty(searchOptimizeType)) {
                        if (selectOptimizeType.equals(searchOptimizeType)) {
                            selectedIndex = order;
                        }
                    }
                }
            }
            fragments.add(createFragment(urlParams, bundle, dataSize, bannerlist.get(order)));
        }

    }

    /**
     * Only the bar request is checked here. A failed request, or an error_code other than "0",
     * shows the message and the error page and leaves the pager hidden.
     */
    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle data = msg.getData();
        //只有调用接口轮播图才做验证
        if (msg.what == MSG_BANNERS) {
            if (!data.getBoolean("requset_ok") || !data.getString("error_code").equals("0")) {
                activity.showShortToast(data.getString("error_msg"));
                netErrorView.setVisibility(View.VISIBLE);
                return;
            }
        }
        switch (msg.what) {
            case MSG_BANNERS:
                netErrorView.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                // Marks the error page gone and reveals the pager before the pages are built.
                updateBanners((LinkedList<BannerModle>) data.getSerializable("bannerlist"));
                break;
            case MSG_SELECT:
                View selectedView = (View) msg.obj;
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
                break;
            case MSG_SCROLL:
                // The pager's current item is set before the pages are appended, and the strip is
                // aligned afterwards.
                setCurrentPage(selectedIndex);
                pagerAdapter.appendList(fragments);
                syncBarPosition();
                break;
        }
    }

    /**
     * The bar count picks the layout. One bar hides the strip, and two or three bars split the
     * screen width evenly; both cases post MSG_SCROLL. Four or more bars use the scrolling adapter
     * with the more-button listener, and a global layout listener is added instead.
     */
    private void bindBannerBar(List<BannerModle> datas) {
        int dataSize = datas.size();
        if (activity instanceof QuanSearchResultActivity) {
            ((QuanSearchResultActivity) activity).verifyDataSize(datas);
        }
        // An empty list hides the bar strip and hands the fallback page straight to the pager;
        // no MSG_SCROLL is posted, as there is no bar to line up.
        if (dataSize == 0) {
            hotYouhuiView.setVisibility(View.GONE);
            pagerAdapter.appendList(fragments);
            return;
        } else {
            hotYouhuiView.setVisibility(View.VISIBLE);
            // For example, three bars on a 1080 px screen pass wrapWidth 3, giving 1080 / 3 = 360
            // per item.
            if (dataSize < 4) {
                if (1 == dataSize) {
                    hotYouhuiView.setVisibility(View.GONE);
                }
                setupBarAdapter(datas, dataSize);
                handler.sendEmptyMessage(MSG_SCROLL);
                moreLayout.setVisibility(View.GONE);
                return;
            }
            setupBarAdapter(datas, -1);
        }
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new FirstVisibleItemLayoutListener(this, datas));
    }

    /**
     * The history adapter is created first because buildSearchUrl saves the keyword through it.
     * The pager stays hidden until a bar reply succeeds.
     */
    private void initViews(View view) {
        adapter = new SearchHistoryAdapter(activity);
        hotYouhuiView = view.findViewById(R.id.include_hot_youhui_recyclerview);
        spaceView = view.findViewById(R.id.v_space);
        View bottomLine = view.findViewById(R.id.v_bottom_divider_line);
        bottomLine.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        moreLayout = (LinearLayout) view.findViewById(R.id.ll_bar_more);
        moreLayout.setVisibility(View.GONE);
        viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        viewPager.setVisibility(View.GONE);
        setupViewPager();

        netErrorView = view.findViewById(R.id.include_net_error_page);
        netErrorView.setVisibility(View.GONE);
        tryAgainButton = (Button) view.findViewById(R.id.bt_try_again);
        tryAgainButton.setOnClickListener(new NetworkRetryListener(this));
    }

    /**
     * A wrapWidth of 0 or less selects the scrolling adapter: it keeps the space view's room and
     * wires the more button. A positive wrapWidth gives each item screenWidth / wrapWidth.
     */
    void setupBarAdapter(List<BannerModle> datas, int wrapWidth) {

        barAdapter = null;

        if (wrapWidth <= 0) {
            spaceView.setVisibility(View.INVISIBLE);
            barAdapter = SearchBarAdapter.getInstance(activity);
            moreLayout.setOnClickListener(new FilterBarClickListener(this, datas));
        } else {
            spaceView.setVisibility(View.GONE);
            barAdapter = SearchBarAdapter.getInstance(activity, screenWidth / wrapWidth);
        }
        recyclerView.removeAllViews();
        // The first bar whose banner_flag is "1" overrides any selection made earlier; later
        // flagged bars are ignored.
        for (int i = 0; i < datas.size(); i++) {
            if ("1".equals(datas.get(i).getBanner_flag())) {
                selectedIndex = i;
                break;
            }
        }
        // The selected position is set before the data is added, so the adapter already has it
        // when the data arrives.
        barAdapter.selectedPosition = selectedIndex;
        barAdapter.addAllDatas(datas);
        recyclerView.setAdapter(barAdapter);
        barAdapter.setOnItemClickListener(new SearchBannerItemClickListener(this));
    }

    /**
     * Builds the popup but does not show it, and returns false for a null or empty list.
     * showPopupAt relies on a popup built here, so call it only after this returns true.
     */
    protected boolean showExpandPopup(List<BannerModle> tagList) {
        if (tagList != null && tagList.size() > 0) {
            View contentView = ((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_bar_expand, null);

            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A background drawable, together with outside touch, lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            View contentCloseButton = contentView
                    .findViewById(R.id.ll_dismiss_btn);
            contentCloseButton.setOnClickListener(new SearchPopupCloseListener(this));

            TagListView tagListView = (TagListView) contentView
                    .findViewById(R.id.tag_list_view);
            // The tag list is told which page the pager is showing.
            tagListView.setCurrentLocation(viewPager.getCurrentItem());
            tagListView.setTags(tagList);
            tagListView.setOnTagClickListener(new SearchTagClickListener(this));
            return true;
        }
        return false;
    }

    /**
     * Places the popup's top-left corner at the anchor's top-left corner on screen.
     */
    protected void showPopupAt(View anchor) {
        int loc[] = new int[2];
        anchor.getLocationOnScreen(loc);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1]);
    }

    protected class BannerResultAnalyzer extends BaseRequestHandler {
        public BannerResultAnalyzer() {
            super();
        }

        @Override
        public void analyzeResult(JSONObject jsonObj, Bundle bundle,
                                  int msgWhat) {
            // An empty or "{}" body counts as a successful request that carries an empty bannerlist.
            if (msgWhat == 1) {
                try {
                    if (StringUtils.isEmpty(jsonObj.toString())
                            || "{}".equals(jsonObj.toString())) {
                        bundle.putSerializable("bannerlist", new LinkedList<BannerModle>());
                        bundle.putBoolean("requset_ok", true);
                        return;
                    }
                    // A reply without bannerlist sets neither flag nor message. Bundle.getBoolean
                    // then returns false, so onMessageReceived treats it as a failure.
                    if (jsonObj.has("bannerlist")) {
                        String items = jsonObj.getString("bannerlist");
                        if (items != null) {
                            bundle.putSerializable(
                                    "bannerlist",
                                    (LinkedList<BannerModle>) JsonUtil
                                            .jsonArrayToBeanList(new JSONArray(items),
                                                    BannerModle.class));
                            bundle.putBoolean("requset_ok", true);
                        } else {
                            bundle.putString("error_msg", "数据解析异常");
                        }
                    }
                } catch (Exception e) {
                    // A parse error also marks the request failed, with a fixed message.
                    bundle.putBoolean("requset_ok", false);
                    bundle.putString("error_msg", "数据解析异常");
                }
            }
        }
    }

    /**
     * A searchtype present and other than "1" picks a product page; anything else picks an article
     * page. The preference search_page_style, which defaults to "0", chooses SearchListFragment
     * over the other type.
     */
    private Fragment createFragment(HashMap<String, String> urlParams,
                                    Bundle args, int flags, BannerModle modle) {
        Fragment baseFragment = null;
        if (args == null) {
            args = new Bundle();
        }
        if (urlParams.containsKey("searchtype")
                && !"1".equals(urlParams.get("searchtype"))) {
            if ("0".equals(PreferenceUtils.getString(activity, "search_page_style", "0"))) {
                baseFragment = new SearchListFragment();
            } else {
                baseFragment = new QuanGridOrVerticalFragment();
            }
            args.putBoolean("is_taoka_search", true);
            args.putBoolean("is_taoka_search_page", true);
            args.putBoolean("is_recycler_bar", true);

            // For example, searchtype "3", or site "pdd", adds is_pdd "1" alongside the default
            // cellType "taokaGride".
            if ("3".equals(urlParams.get("searchtype"))
                    || "pdd".equals(urlParams.get("site"))) {
                args.putString("is_pdd", "1");
            }

            String cellType = "taokaGride";
            if (urlParams.containsKey("cellType")) {
                cellType = urlParams.get("cellType");
            }
            args.putBoolean("is_show_suspend_navigation", false);
            args.putString("cellType", cellType);
            // taoketype is added before url_params is stored below, so the page receives it.
            urlParams.put("taoketype", "keyword");
        } else {
            if ("0".equals(PreferenceUtils.getString(activity, "search_page_style", "0"))) {
                baseFragment = new SearchListFragment();
            } else {
                baseFragment = new SearchMainNewFragment();
            }
            args.putBoolean("is_recycler_bar", true);
            if (modle != null) {
                args.putString("barno", modle.getArticle_id());
            }

            // flags carries the bar count, so the floating navigation is turned off only when two
            // or more bars exist.
            if (flags > 1) {
                args.putBoolean("is_show_suspend_navigation", false);
            }
        }

        args.putSerializable("url_params", urlParams);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    /**
     * The pager's mCurItem field is written directly through reflection. If that fails the error
     * is only printed, and the adapter refresh, setCurrentItem and the activity update still run.
     */
    private void setCurrentPage(int page) {
        try {
            Class<?> viewpager = Class
                    .forName("androidx.viewpager.widget.ViewPager");
            Field field_cur_item = viewpager.getDeclaredField("mCurItem");
            field_cur_item.setAccessible(true);
            field_cur_item.setInt(viewPager, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(page);
        if (activity instanceof QuanSearchResultActivity) {
            ((QuanSearchResultActivity) activity).setSelectPositon(page);
        }
    }
}
