/*
 * Loads a list of banners from the bar endpoint and turns each banner into a tab: a horizontal
 * RecyclerView strip of titles sits above a ViewPager that holds one QuanGridOrVerticalFragment
 * per banner. onCreate reads url_params from the intent, sets up the views and starts a cached
 * request. BarResultAnalyzer parses the reply into a list stored under rows, and
 * handleOtherMessage then either falls back to locally cached data or binds the list. Binding
 * builds the fragments, picks the tab whose youhuitype matches the requested type, and fills the
 * strip; selectedIndex is shared by the strip, the pager and the tag popup.
 */
package com.android.app.quanmama.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.BarAdapter;
import com.android.app.quanmama.adapter.NewsFragmentPagerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.TagListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BarActivity extends SwipeBackActivity {
    /**
     * Message codes on messageHandler: MSG_LOAD_DATA carries the request result, MSG_SELECT_VIEW
     * marks msg.obj as selected, and MSG_APPEND_PAGES pushes the built fragments into the pager.
     */
    final static int MSG_LOAD_DATA = 1, MSG_SELECT_VIEW = 2, MSG_APPEND_PAGES = 3;
    private NewsFragmentPagerAdapter pagerAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    BarAdapter barAdapter;
    LinearLayout moreLayout;
    ViewPager viewPager;
    PopupWindow popupWindow;
    private View spaceView;
    private TextView titleView;
    private int screenWidth;
    /**
     * Index of the tab to show. It starts at 0 and is set by fillFragments to the last banner
     * whose youhuitype matches the requested type.
     */
    int selectedIndex;
    int popupOffsetX;
    private Bundle extras;
    BaseActivity host;
    private HttpRequest httpHelper;
    private HashMap<String, String> urlParams;
    /**
     * Holds one fragment per banner, rebuilt by fillFragments and appended to the pager when
     * MSG_APPEND_PAGES arrives.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    boolean loaded = false;
    public ViewPager.OnPageChangeListener pageListener = new BarPageChangeListener(this);
    Runnable delayedTask = new BarLoadViewRunnable(this);
    TagListView.TagClickListener tagClickListener = new BarTagClickListener(this);

    private void initBarData(List<BannerModle> banners) {
        // The -1 selects the default-width adapter. The layout listener added next receives the
        // same banners once the strip's view tree lays out.
        populateAdapter(banners, -1);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new BarLayoutListener(this, banners));
    }

    final void deselectTab() {
        // viewGroup can yield null for selectedIndex before that item's view exists, so a null
        // entry is skipped; selectTab below follows the same rule.
        View view = barAdapter.viewGroup.get(selectedIndex);
        if (view != null) view.setSelected(false);
    }

    final void selectTab() {
        View view = barAdapter.viewGroup.get(selectedIndex);
        if (view != null) view.setSelected(true);
    }

    /**
     * Builds the request URL from params, or from the bar extra when params is null. The URL
     * doubles as the cache key, so the cache fallback in handleOtherMessage, which rebuilds the
     * same URL, looks up the same entry. The result is posted to messageHandler under
     * MSG_LOAD_DATA.
     */
    public void initDaoHangHttpHelper(HashMap<String, String> params) {
        String url = buildUrl(params);
        httpHelper = new HttpRequest(host, url,
                messageHandler, MSG_LOAD_DATA);
        httpHelper.setCacheKey(url);
        httpHelper.setSaveTime(300);
        httpHelper.setRefresh(false);
        httpHelper.setBaseJsonAnalyze(new BarResultAnalyzer());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_bar);

        setImmerseLayout(findViewById(R.id.login_head), findViewById(R.id.rl_head_content));
        host = this;
        screenWidth = CommonUtils.getWinWidth(host);
        extras = getIntent().getExtras();
        // Without extras, nothing is set up and no request is made.
        if (extras != null)
        {
            urlParams = (HashMap<String, String>) extras.getSerializable("url_params");
            initViews();
            // With no network, the request is skipped and only a toast is shown.
            if (hasNetWork()) {
                initDaoHangHttpHelper(urlParams);
                httpHelper.getHttpRequest();
            } else
                showShortToast(host.getString(R.string.not_network));
        }
    }

    /**
     * An itemCount of zero or less keeps BarAdapter's default item width, hides the spacer while
     * keeping its space, and wires the more button to a refresh listener for these banners. A
     * positive itemCount gives each item screenWidth / itemCount pixels, for example 1080 / 4 =
     * 270, and removes both the spacer and the old child views.
     */
    final void populateAdapter(List<BannerModle> banners, int itemCount) {
        barAdapter = null;
        if (itemCount <= 0) {
            spaceView.setVisibility(View.INVISIBLE);
            barAdapter = BarAdapter.getInstance(host);
            moreLayout.setOnClickListener(new BarRefreshClickListener(this, banners));
        } else {
            spaceView.setVisibility(View.GONE);
            recyclerView.removeAllViews();
            barAdapter = BarAdapter.getInstance(host, screenWidth / itemCount);
        }
        // Only index 0 is marked through the adapter; any other index is selected through the
        // pager in applySelection.
        if (selectedIndex == 0) barAdapter.selectedPosition = selectedIndex;
        barAdapter.addAllDatas(banners);
        recyclerView.setAdapter(barAdapter);
        barAdapter.setOnItemClickListener(new BarBannerItemClickListener(this));
    }

    private void setupTabs(List<BannerModle> banners) {
        fillFragments(banners);
    }

    final void computePopupOffset() {
        // Half the window width minus 50dp converted to pixels. For example, a 1080px-wide window
        // at density 3 gives 540 - 150 = 390.
        popupOffsetX = ScreenUtils.getWindowsWidth(this) / 2 - CommonUtils.dip2px(this, 50.0F);
    }

    protected class BarResultAnalyzer extends BaseRequestHandler {

        public BarResultAnalyzer() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void analyzeResult(JSONObject result, Bundle bundle, int flag) {
            // Only MSG_LOAD_DATA is parsed; any other flag leaves the bundle unchanged.
            switch (flag) {
                case MSG_LOAD_DATA:
                    try {
                        // An empty or "{}" reply counts as success with no rows, so the handler
                        // binds nothing. A reply without a rows key sets neither the success flag
                        // nor an error message.
                        if (!StringUtils.isEmpty(result.toString()) && !"{}".equals(result.toString())) {
                            if (result.has("rows")) {
                                String rows = result.getString("rows");
                                if (rows != null) {
                                    // The rows field holds a JSON array string, which is re-parsed
                                    // into a LinkedList of BannerModle; the handler casts it back
                                    // to that same type.
                                    bundle.putSerializable("rows", (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else bundle.putString("error_msg", "数据解析异常");
                            }
                        } else bundle.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        // Any parsing failure is reported as a failed request with a parse-error
                        // message.
                        bundle.putBoolean("requset_ok", false);
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
            }
        }
    }

    /**
     * A selectedIndex of 0 goes through the adapter; any other index moves the pager instead.
     */
    private void applySelection() {
        if (selectedIndex == 0) barAdapter.selectedPosition = selectedIndex;
        else viewPager.setCurrentItem(selectedIndex);
    }

    private void bindTitleView() {
        titleView = findViewById(R.id.tv_title_recent);
    }

    private void initViews() {
        bindTitleView();
        spaceView = findViewById(R.id.v_space);
        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        viewPager = findViewById(R.id.mViewPager);
        moreLayout = findViewById(R.id.ll_bar_more);
        initPager();
    }

    private void initPager() {
        pagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
    }

    private void bindData(List<BannerModle> banners) {
        // skip_title from the intent becomes the screen title. The fragments are built before the
        // strip, so selectedIndex is already set when populateAdapter reads it.
        titleView.setText(extras.getString("skip_title"));
        setupTabs(banners);
        initBarData(banners);
    }

    private String buildUrl(HashMap<String, String> params) {
        // A null map is replaced by a new one holding only the bar extra; any other map is used as
        // given.
        if (params == null) {
            params = new LinkedHashMap<>();
            params.put("bar", extras.getString("bar"));
        }
        return ApiUrls.getGetUrl(host, ApiUrls.BAR_URL, params);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle data = msg.getData();
        switch (msg.what) {
            case MSG_LOAD_DATA:
                // A failure means requset_ok is false or error_code is not "0". The error is
                // shown, then the same URL is re-read from local cache through a new analyzer,
                // with flag 1 (the value of MSG_LOAD_DATA) and messageHandler.
                if (!data.getBoolean("requset_ok") || !data.getString("error_code").equals("0")) {
                    host.showShortToast(data.getString("error_msg"));
                    CacheRequestLoader.getLocalData(1, new BarResultAnalyzer(), this, buildUrl(urlParams), messageHandler);
                } else if (data.getSerializable("rows") != null) bindData((LinkedList<BannerModle>) data.getSerializable("rows"));
                break;
            case MSG_SELECT_VIEW:
                View view = (View) msg.obj;
                if (view != null) view.setSelected(true);
                break;
            case MSG_APPEND_PAGES:
                pagerAdapter.appendList(fragments);
                // Selection is applied after the pages are added, so setCurrentItem has a page to
                // move to.
                applySelection();
                break;
        }
    }

    private void fillFragments(List<BannerModle> banners) {
        // The list is cleared first, so a second load does not add new fragments to the old ones.
        fragments.clear();
        int size = banners.size();
        // The requested type comes from the intent extra, or from url_params when the extra is
        // empty.
        String typeString = extras.getString("selectedyouhuitype");
        if (StringUtils.isEmpty(typeString) && urlParams != null)
            typeString = urlParams.get("selectedyouhuitype");

        for (int i = 0; i < size; i++) {
            // Each banner's banner_params JSON becomes its fragment's url_params. A null map still
            // yields a fragment, so fragments stays aligned with banners by index.
            HashMap<String, String> map = JsonUtil.jsonObjectToMap(banners.get(i).getBanner_params());
            if (!StringUtils.isEmpty(typeString) && map != null) {
                String youhuiType = map.get("youhuitype");
                if (!StringUtils.isEmpty(youhuiType) && typeString.equals(youhuiType)) {
                    // There is no break, so with several matches the last one wins; for example,
                    // matches at 1 and 3 select 3. If nothing matches, selectedIndex keeps its
                    // previous value.
                    selectedIndex = i;
                }
            }
            fragments.add(createFragment(map));
        }
    }

    /**
     * Only builds the popup and does not show it. It returns false and leaves popupWindow
     * untouched for a null or empty list, and returns true once popupWindow is ready for
     * showPopupAt.
     */
    protected boolean showTagPopup(List<BannerModle> banners,TagListView.TagClickListener listener) {
        if(banners != null && banners.size() > 0){
            LayoutInflater layoutInflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view =layoutInflater.inflate(R.layout.item_bar_expand,null);
            popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Setting a background together with outside-touchable and focusable lets a touch
            // outside the popup, or the back key, dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            view.findViewById(R.id.ll_dismiss_btn).setOnClickListener(new BarPopupCloseListener(this));
            TagListView tagListView = view.findViewById(R.id.tag_list_view);
            // The tag list receives the pager's current page before the tags are set.
            tagListView.setCurrentLocation(viewPager.getCurrentItem());
            tagListView.setTags(banners);
            tagListView.setOnTagClickListener(listener);
            return true;
        }
        return false;
    }

    private Fragment createFragment(HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        Fragment fragment = new QuanGridOrVerticalFragment();
        bundle.putSerializable("url_params", map);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Places the popup's top-left corner at the view's on-screen top-left corner; popupWindow must
     * already have been built by showTagPopup.
     */
    protected void showPopupAt(View view){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view,Gravity.NO_GRAVITY,location[0],location[1]);
    }
}
