/*
 * Shows a list of stores with an alphabet side bar and a header of hot stores. Building the error
 * views starts a request to the store URL, cached under "MallAllCache". parseResponse turns the
 * "malls" array into store models and the "hot_malls" array into banners, reporting results
 * through the outAttrs bundle. initArguments shows the hot stores and binds the list. Binding
 * gives each store a sort letter, sorts the list, collects the distinct letters for the side bar
 * and sets the adapter.
 */
package com.android.app.quanmama.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.SearchMallAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.fragment.BaseHomeHeadListFragment;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.pinyinsort.PinyinHelper;
import com.android.app.quanmama.utils.pinyinsort.SideBar;
import com.android.app.quanmama.utils.pinyinsort.SortLettersComparator;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.swiptlistview.SwipeListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallsFragment extends BaseHomeHeadListFragment {
    private TextView dialogText;
    /**
     * Set to "MallAllCache" on the first onCreateView, before initNetErrorViews starts the request
     * that uses it.
     */
    private String cacheKey;
    private PinyinHelper pinyinHelper;
    /**
     * Banner form of the hot stores, rebuilt by buildHotMalls. It stays null until a response with
     * a non-empty hot list has been parsed.
     */
    LinkedList<BannerModle> hotMalls;
    private SortLettersComparator sortComparator;
    /**
     * Distinct sort letters in list order. This is the same instance given to the side bar in
     * initSideBar, and buildAlphaIndex fills it later.
     */
    private List<String> alphaList;
    SearchMallAdapter mallAdapter;
    /**
     * Store models from the last parsed response. bindListView sorts this list in place.
     */
    LinkedList<SearchMallModle> malls;
    SwipeListView listView;
    SideBar sideBar;
    private SuperSwipeRefreshLayout refreshLayout;

    /**
     * Starts the store-list request, cached under cacheKey, with today as end time and refresh
     * off. Also clears isLoading.
     */
    private void initYouHuiListHttpHelper() {
        this.filterRequest = new BaseHomeHeadListFragment.BannerHttpRequest(this.activity, buildStoreUrl(), this.handler, REQUEST_SECTION);
        this.filterRequest.setBaseJsonAnalyze(new BaseHomeHeadListFragment.HomeDataAnalyzer());
        this.filterRequest.setCacheKey(this.cacheKey);
        this.filterRequest.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
        this.filterRequest.setRefresh(false);
        this.filterRequest.getHttpRequest();
        // isLoading is cleared as soon as the request call returns.
        this.isLoading = false;
    }

    /**
     * Turns each hot store into a banner, keeping the order. A store with isKfc "1" gets type
     * "kdj_store" and its ename as the last field; any other store gets type "site" and its name.
     * parseResponse calls this only for a non-empty list, so hasHotMalls becomes true only when
     * there are hot stores.
     */
    private void buildHotMalls(LinkedList<SearchMallModle> list) {
        this.hotMalls = new LinkedList<>();
        for (SearchMallModle mall : list)
            if ("1".equals(mall.getIsKfc())) {
                hotMalls.add(new BannerModle(mall.getSite(), "", mall.getName(), mall.getImg_h(), mall.getImg_w(), mall.getImg(), "", "", "kdj_store", mall.getSite(), mall.getEname()));
            } else {
                hotMalls.add(new BannerModle(mall.getSite(), "", mall.getName(), mall.getImg_h(), mall.getImg_w(), mall.getImg(), "", "", "site", mall.getSite(), mall.getName()));
            }
        this.hasHotMalls = true;

    }

    /**
     * The side bar starts hidden. Its letter overlay is the dialog text view, and its letters come
     * from alphaList, which stays empty until buildAlphaIndex runs.
     */
    private void initSideBar(View rootView) {
        this.pinyinHelper = PinyinHelper.getInstance();
        this.sortComparator = new SortLettersComparator();
        this.sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        this.sideBar.setVisibility(View.GONE);
        this.dialogText = (TextView) rootView.findViewById(R.id.dialog);
        this.sideBar.setTextView(this.dialogText);
        this.alphaList = new ArrayList();
        this.sideBar.setAlphaList(this.alphaList);

    }

    /**
     * Adds each store's sort letter the first time it appears, in list order. After the sort in
     * bindListView, the letters therefore follow the sorted order. alphaList is not cleared here,
     * so letters from an earlier call remain.
     */
    private void buildAlphaIndex() {
        for (Iterator iterator = this.malls.iterator(); ; ) {
            if (!iterator.hasNext())
                return;
            SearchMallModle mall = (SearchMallModle) iterator.next();
            if (!this.alphaList.contains(mall.getSortLetters()))
                this.alphaList.add(mall.getSortLetters());
        }
    }

    /**
     * Uses ename when it is present, otherwise the spelling PinyinHelper.getSelling builds from
     * the store name. The first character is upper-cased and kept if it is A to Z, so "apple"
     * gives "A" and "3abc" gives "#".
     */
    private void assignSortLetters() {
        for (SearchMallModle mall : this.malls) {
            String ename = mall.getEname();
            String spelling = "";
            if (StringUtils.isEmpty(ename))
                spelling = pinyinHelper.getSelling(mall.getName());
            else
                spelling = ename;
            // The spelling must not be empty, because substring(0, 1) throws on an empty string.
            String firstLetter = spelling.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]"))
                mall.setSortLetters(firstLetter.toUpperCase());
            else
                mall.setSortLetters("#");
        }

    }

    /**
     * Starts from the "url_params" map in the fragment arguments, or an empty map if there is
     * none. It then builds a GET URL for STORE_URL from that map.
     */
    private String buildStoreUrl() {
        //noinspection unchecked
        HashMap<String, String> urlParams = (HashMap<String, String>) this.arguments.getSerializable("url_params");
        if (urlParams == null)
            urlParams = new HashMap<>();
        // put replaces any "type" already in the arguments, so it is always "list".
        urlParams.put("type", "list");
        return ApiUrls.getGetUrl(this.activity, ApiUrls.STORE_URL, urlParams);

    }

    /**
     * Letters are assigned before the sort, and the letter index is built after it. The index
     * therefore matches the order the adapter shows. Each list listener is given this fragment.
     */
    private void bindListView() {
        assignSortLetters();
        sideBar.setOnTouchingLetterChangedListener(new MallsLetterListener(MallsFragment.this));
        listView.setOnItemClickListener(new MallsItemClickListener(MallsFragment.this));
        listView.setOnBottomListener(new MallsLoadMoreListener(MallsFragment.this));
        listView.setOnScrollListener(new MallsScrollListener(MallsFragment.this));
        // Sorts malls in place, so the adapter receives the sorted list.
        Collections.sort(this.malls, this.sortComparator);
        buildAlphaIndex();
        this.mallAdapter = new SearchMallAdapter(this.activity);
        this.mallAdapter.setData(this.malls);
        this.listView.setAdapter(mallAdapter);

    }

    @Override
    protected void setScrollEnabled(boolean enable) {

    }

    @Override
    protected void bindData() {

    }

    @Override
    protected void showNetErrorView() {
        netErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoadComplete() {

    }

    @Override
    protected void onRequestFailed() {

    }

    @Override
    protected String getRequestUrl() {
        return null;
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onRefresh() {

    }

    /**
     * The root view is inflated only once and reused on later calls. On a reuse it is first
     * detached from its old parent, because a view can have only one parent and adding an attached
     * view throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.f_malls, container, false);
            // Set before initNetErrorViews, which starts the request that reads this cache key.
            this.cacheKey = "MallAllCache";
            initNetErrorViews(this.contentView);
        }
        if (this.contentView.getParent() != null)
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        return this.contentView;
    }

    /**
     * Runs the base update, then sends a new store request.
     */
    @Override
    public void updateData() {
        super.updateData();
        initYouHuiListHttpHelper();
    }

    /**
     * The bundle is not read. malls must already be parsed, because bindListView iterates over it.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        showMainCategory(this.hotMalls);
        bindListView();
    }

    /**
     * Reports through outAttrs: the store list under "malls" with "requset_ok" true, or
     * "error_msg" when parsing fails.
     */
    @Override
    protected void parseResponse(JSONObject response, Bundle outAttrs) {
        try {
            // getString throws JSONException when the key is missing, and the catch turns that
            // into error_msg.
            String listJson = response.getString("malls");
            if (listJson != null) {
                malls = new LinkedList<>();
                malls = (LinkedList<SearchMallModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(listJson), malls, SearchMallModle.class);
                outAttrs.putSerializable("malls", malls);
                outAttrs.putBoolean("requset_ok", true);
            } else {
                outAttrs.putString("error_msg", "数据解析异常");
            }
            // An empty hot list leaves hotMalls and hasHotMalls unchanged but still sets
            // requset_ok.
            listJson = response.getString("hot_malls");
            if (listJson != null) {
                LinkedList<SearchMallModle> hotMallList = (LinkedList<SearchMallModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(listJson), SearchMallModle.class);
                if (hotMallList.size() > 0)
                    buildHotMalls(hotMallList);
                outAttrs.putBoolean("requset_ok", true);
            } else {
                outAttrs.putString("error_msg", "数据解析异常");
            }
            return;
        } catch (Exception e) {
            outAttrs.putString("error_msg", "数据解析异常");
        }
    }

    /**
     * Called from the first onCreateView. Pull-to-refresh is switched off and listView is looked
     * up before the header and side bar are set up. The request starts last, once the views and
     * cacheKey are in place.
     */
    @Override
    protected void initNetErrorViews(View view) {
        super.initNetErrorViews(view);
        refreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        listView = (SwipeListView) view.findViewById(R.id.listview);
        refreshLayout.setEnabled(false);
        LayoutConfigurator.instance().initListView(listView, this.activity);
        initHeadView();

        initSideBar(view);
        initYouHuiListHttpHelper();
    }

    /**
     * Besides the base cleanup, this ends the list's bottom-loading state and stops the refresh
     * indicator.
     */
    @Override
    protected void finishLoading() {
        super.finishLoading();
        listView.onBottomComplete();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Switches the banner off for this screen and adds the given header to the store list, above
     * the store rows.
     */
    @Override
    protected void initViews(View headerView) {
        bannerEnabled = false;
        listView.addHeaderView(headerView);
    }

}
