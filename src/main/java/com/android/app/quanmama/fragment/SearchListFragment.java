/*
 * Runs a search-result screen as a two-column staggered grid. Data arrives through a chain of
 * cached HTTP requests, and each result comes back to onMessageReceived on the handler, keyed by
 * its what code. The banner request always runs first; on success it starts either the
 * recommend-navigation request (taoke pages) or the product-list request, and the navigation
 * result then starts the list request. SearchJsonAnalyzer turns each JSON reply into Bundle
 * entries before the handler reads them. The shared items list, with headCount tracking its size,
 * holds header sections that are put in front of page 1. navigationList, filterModels and
 * rowFilterList hold the user's selections, which applyFilterParams adds to every later request
 * URL.
 */
package com.android.app.quanmama.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.activity.TaoKaSearchResultActivity;
import com.android.app.quanmama.adapter.NewHomeAdapter;
import com.android.app.quanmama.adapter.SearchFilterAdapter2;
import com.android.app.quanmama.adapter.SearchNavigationAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.HomeModle;
import com.android.app.quanmama.bean.RecommendNavigaitonModle;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.YouHuiListModle;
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
import com.android.app.quanmama.view.CustomPopupWindow;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the refresh listener, navigation-bar listener, filter-popup callback and grid filter
 * callback, so every user action leads back to one of the request builders in this class.
 */
public class SearchListFragment extends BaseFragment implements
		SuperSwipeRefreshLayout.OnSwipeRefreshListener,
		SearchNavigationAdapter.SearchNavigationListener,
		SearchFilterAdapter2.SearchFilterCallback, NewHomeAdapter.FilterCallBack {

	// banner接口
	private HttpRequest bannerRequest;

	/**
	 * The what codes are passed to each HttpRequest and to SearchJsonAnalyzer, so a reply is
	 * parsed and handled by the branch that matches the request that produced it.
	 */
	private static final int BANNER_WHAT = 1;
	// 商品列表接口
	private HttpRequest listRequest;

	private static final int LIST_WHAT = 2;
	// 推荐导航接口
	private static final int NAVIGATION_WHAT = 3;

	/**
	 * Request parameters from the fragment arguments. buildBannerUrl writes identifier, barno and
	 * the keyword into this same map, and buildRequestParams merges the map into every later
	 * request.
	 */
	private HashMap<String, String> urlParams;

	/**
	 * Kept from onCreateView. buildBannerUrl and the list handler read it without a null check, so
	 * those paths expect the fragment to have arguments.
	 */
	private Bundle arguments;

	BaseActivity activity;

	/**
	 * Set from the banner request's parameters and re-added by buildRequestParams, so navigation
	 * and list requests use the same identifier as the banner.
	 */
	private String identifier;

	/**
	 * Inflated only once; later onCreateView calls return the same view tree, so all view fields
	 * stay valid across those calls.
	 */
	private View rootView;

	/**
	 * 搜索的关键字参数
	 */
	private SearchUrlModle searchUrl;

	/**
	 * The swipe container supplies isChildScrollToTop for isListToTop, and it is the view that
	 * runs the delayed refresh task.
	 */
	SuperSwipeRefreshLayout swipeRefreshLayout;

	RecyclerView recyclerView;

	RecyclerView.LayoutManager layoutManager;

	NewHomeAdapter homeAdapter;

	private MyRecyclerViewOnScrollListener<BaseModle> scrollListener;

	private LinearLayout loadingFooter;
	private RelativeLayout noDataFooter;
	private RelativeLayout noMoreDataLayout;
	private HashMap<String, String> listParams;

	private LinkedList<SearchNavigatonNewModle> navigationList;

	SearchNavigationAdapter navigationAdapter;

	private View progressView;

	SearchFilterAdapter2 filterAdapter;

	private View netErrorView;

	private View noDataView;

	// 是否已加载到最后一页
	private boolean reachedEnd = false;

	// 是否还有下一页
	private boolean hasMore = false;

	// banner的请求url
	private String bannerUrl;

	/**
	 * Header sections (banner entries, the navigation bar of type 23, the recommend row of type
	 * 1000, the store row of type 1001, the row filter of type 1002). showListItems puts them in
	 * front of the page-1 rows.
	 */
	private List<BaseModle> items = new ArrayList<BaseModle>();

	CustomPopupWindow popupWindow;

	// 返回顶部按钮
	ImageView goUpButton;
	// 数量布局
	private View countLayout;
	// 已浏览商品数文本控件
	private TextView visibleCountText;

	// 商品总数文本控件
	private TextView totalCountText;

	// 浏览历史按钮
	private ImageView browseHistoryButton;

	private Dialog loadingDialog;

	/**
	 * Compared against headCount in updateScrollButtons; nothing in this class assigns it.
	 */
	int totalCount;

	/**
	 * Number of header entries in items. The banner handler resets it to items.size(), and it goes
	 * up or down with every header section added or removed, so setHeadCount passes the grid the
	 * current header length.
	 */
	int headCount = 1;

	// 是否请求pdd接口
	private boolean isPdd = false;

	/**
	 * 是否为淘客搜索结果页面
	 */
	public boolean is_taoke_search_page = false;

	/**
	 * Clicks and filter checks are allowed only while the progress view is missing or not visible,
	 * which blocks a second request while one is running.
	 */
	@Override
	public boolean checkCanClick() {
		if (progressView == null || progressView.getVisibility() != View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean filterCanCheck() {
		return checkCanClick();
	}

	/**
	 * Asks for recommend navigation, categories and row filters in one call. The reply is cached
	 * for 300 under its URL unless refreshing asks for a fresh load, and onMessageReceived handles
	 * it under NAVIGATION_WHAT.
	 */
	public void getRecommendNavigationData() {
		String url = getRecommendNavigationUrl();
		HttpRequest navigationRequest = new SearchHttpRequest(activity, url,
				handler, NAVIGATION_WHAT);
		navigationRequest.setBaseJsonAnalyze(new SearchJsonAnalyzer());
		navigationRequest.setCacheKey(url);
		navigationRequest.setSaveTime(300);
		navigationRequest.setRefresh(refreshing);
		navigationRequest.getHttpRequest();
	}

	/***
	 * 获取推荐接口的请求url
	 *
	 * @return
	 */
	public String getRecommendNavigationUrl() {
		// The parameters are built on a new map and include the current filter selections and page
		// index, so each different selection gets its own cache key.
		HashMap<String, String> urlParams = buildRequestParams(null);
		String url = "";
		// PDD searches ask the PDD search-result endpoint for navigation; all other searches use
		// the standard navigation endpoint.
		if (isPdd) {
			url = ApiUrls.getGetUrl(activity, ApiUrls.PDD_SEARCHRESULT_URL,
					urlParams);
		} else {
			url = ApiUrls.getGetUrl(activity, ApiUrls.TFB_NAVIGATION_URL,
					urlParams);
		}

		return url;
	}

	@Override
	public View getScrollableView() {
		return recyclerView;
	}

	/**
	 * Stays true until the first banner request is built, so the banner is loaded at most once
	 * through onCreateView and setUserVisibleHint; updateData reloads it directly.
	 */
	private boolean needsBannerLoad = true;

	/**
	 * Builds the banner request but does not send it; callers call getHttpRequest right after, so
	 * the request object always exists before it is used.
	 */
	public void initBannerHttpHelper(HashMap<String, String> urlParams) {
		needsBannerLoad = false;
		String url = buildBannerUrl(urlParams);

		bannerRequest = new SearchHttpRequest(activity, url, handler, BANNER_WHAT);
		// The URL is kept in bannerUrl and is also the cache key, so the same keyword and filters
		// give a cache hit within the 300 save time.
		bannerUrl = url;
		bannerRequest.setCacheKey(bannerUrl);
		bannerRequest.setSaveTime(300);
		bannerRequest.setRefresh(refreshing);
		bannerRequest.setBaseJsonAnalyze(new SearchJsonAnalyzer());
	}

	@Override
	public boolean isListToTop() {
		if (swipeRefreshLayout != null) {
			return swipeRefreshLayout.isChildScrollToTop();
		} else {
			return false;
		}
	}

	private boolean pullRefreshing = false;

	@Override
	public boolean isPullRefreshing() {
		return pullRefreshing;
	}

	protected boolean refreshing = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Set-up runs only on the first call. Later calls skip it and only detach the kept view
		// from its old parent.
		if (rootView == null) {
			activity = getMyActivity();

			arguments = getArguments();

			if (arguments != null) {
				urlParams = (HashMap<String, String>) arguments
						.getSerializable("url_params");
				if (urlParams != null) {
					// The PDD flag is read only when url_params is present; without those
					// parameters the fragment always uses the non-PDD endpoints.
					if ("1".equals(arguments.getString("is_pdd"))) {
						isPdd = true;
					}
				}

				is_taoke_search_page = arguments.getBoolean(
						"is_taoka_search_page", false);

				if (arguments.containsKey("search_key")) {

					searchUrl = (SearchUrlModle) arguments
							.getSerializable("search_key");
				}
			}

			// initViews has to run before the progress view is shown and before the adapters are
			// made, because it assigns progressView and homeAdapter.
			rootView = inflater.inflate(R.layout.f_home, container, false);

			initViews(rootView);

			// 显示进度条
			progressView.setVisibility(View.VISIBLE);

			navigationAdapter = new SearchNavigationAdapter(activity, this);

			filterAdapter = new SearchFilterAdapter2(activity, this);

			// The banner loads here only when the fragment is already visible; otherwise
			// setUserVisibleHint starts it on first visibility.
			if (userVisible && needsBannerLoad) {
				initBannerHttpHelper(urlParams);

				bannerRequest.getHttpRequest();
			}
		}

		// A View can have only one parent, so the kept root is removed from its previous container
		// before it is returned; otherwise adding it again would throw.
		if (rootView.getParent() != null) {

			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);

		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The grid adapter gets the pause, resume and destroy lifecycle calls so it can start and
		// stop its own work; the popup and filter dialog are closed when the fragment is
		// destroyed.
		if (homeAdapter != null) {
			homeAdapter.onDestoryAction();
		}
		DialogUtils.closePopUpWindow(popupWindow);

		DialogUtils.closeDialog(loadingDialog);

	}

	@Override
	public void onPause() {
		super.onPause();

		if (homeAdapter != null) {
			homeAdapter.onPauseAction();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (homeAdapter != null) {
			homeAdapter.onResumeAction();
		}

	}

	@Override
	public void onPullEnableMoreAction(boolean bEnableMore) {

	}

	/**
	 * 下拉刷新监听方法
	 */
	@Override
	public void onSwipeRefresh() {
		// The refresh runs two seconds after the pull, inside SearchRefreshTask, which holds this
		// fragment.
		swipeRefreshLayout.postDelayed(new SearchRefreshTask(this), 2 * 1000);
	}

	@Override
	public void onPushDistanceMoreAction(int distance) {

	}

	/**
	 * 更新recyclerview footer的提示信息
	 */
	public void recyclerFooterChangeShow(int whichLayout) {

		// There is nothing to switch before initFooterView has attached the footer.
		if (homeAdapter.getFooterView() == null) {
			return;
		}

		if (-1 == whichLayout) {
			loadingFooter.setVisibility(View.GONE);
			noDataFooter.setVisibility(View.GONE);
			noMoreDataLayout.setVisibility(View.GONE);
		} else if (0 == whichLayout) {

			loadingFooter.setVisibility(View.GONE);
			noDataFooter.setVisibility(View.GONE);
			noMoreDataLayout.setVisibility(View.INVISIBLE);

		} else if (1 == whichLayout) {// 加载更多布局

			loadingFooter.setVisibility(View.VISIBLE);
			noDataFooter.setVisibility(View.GONE);
			noMoreDataLayout.setVisibility(View.GONE);

		} else if (2 == whichLayout) {// 无数据布局

			loadingFooter.setVisibility(View.GONE);
			noDataFooter.setVisibility(View.VISIBLE);
			noMoreDataLayout.setVisibility(View.GONE);

		} else if (3 == whichLayout) {// 没有更多数据布局

			loadingFooter.setVisibility(View.GONE);
			noDataFooter.setVisibility(View.GONE);
			noMoreDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// userVisible is read by onCreateView, so a fragment that becomes visible before its view
		// exists loads the banner there instead.
		this.userVisible = isVisibleToUser;

		// Sends the RecyclerView to the scroll listener again each time the page becomes visible.
		if (isVisibleToUser && scrollListener != null) {
			scrollListener.sendRecyclerviewData(recyclerView);
		}

		// Loads the banner lazily on first visibility. arguments is set only in onCreateView, so
		// this waits until the view has been created.
		if (isVisibleToUser && arguments != null) {
			if (needsBannerLoad) {
				initBannerHttpHelper(urlParams);

				bannerRequest.getHttpRequest();
			}
		}
	}

	@Override
	public void showPopupWindow(SearchNavigationAdapter.MyViewHolder holder,
								final View view,
								SearchNavigatonNewModle modle, final int position) {

		// popupReady is false while a list request is running, so the filter popup cannot open on
		// half-loaded navigation data.
		if (navigationAdapter == null || !popupReady) {
			return;
		}


		// The popup opens 150 ms later through SearchNavPopupTask.
		view.postDelayed(new SearchNavPopupTask(this, modle, holder, position, view), 150);
	}

	@Override
	public void skipToPosition(final int position) {
		// Positions outside 0 to itemCount-1 are ignored. Both layout-manager types scroll the
		// item to the top edge with offset 0.
		if (position < 0 || homeAdapter == null || layoutManager == null
				|| position >= homeAdapter.getItemCount()) {
			return;
		}

		if (layoutManager instanceof LinearLayoutManager) {
			((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(
					position, 0);
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			((StaggeredGridLayoutManager) layoutManager)
					.scrollToPositionWithOffset(position, 0);
		}
	}

	@Override
	public void skipToTop() {
		super.skipToTop();

		if (recyclerView == null || homeAdapter == null) {
			return;
		}

		// Scrolling is skipped on an empty adapter.
		if (homeAdapter.getItemCount() > 0) {
			recyclerView.scrollToPosition(0);
		}
	}

	@Override
	public void updateData() {
		super.updateData();
		reachedEnd = false;
		// prePage keeps the page in view before the reset; if a refreshing request fails,
		// onMessageReceived restores currentPage from it.
		prePage = currentPage;
		currentPage = 1;
		if (homeAdapter != null) {
			homeAdapter.setCurrentFilterSelelct(0);
		}

		if (navigationAdapter != null) {
			navigationAdapter.setLastClickedItem(0);
		}

		if (navigationList != null) {
			navigationList.clear();
		}
		initBannerHttpHelper(urlParams);

		bannerRequest.getHttpRequest();
	}

	@Override
	public void updateFilterKeyList() {
		// Any filter-key change restarts the list from page 1; the refresh-type argument is not
		// used.
		updateListHttp("1");
	}

	@Override
	public void updateListHttp(String refreshType) {
		// The list reloads from page 1 using only the default and selection parameters from
		// buildRequestParams.
		currentPage = 1;
		reachedEnd = false;

		requestList(null);
	}

	@Override
	public void changeListOrGrid(boolean isGrid) {

	}

	/**
	 * True while a request was made only to refresh the filter popup's category data;
	 * parseFilterBundle clears it and then returns early instead of rebuilding the headers.
	 */
	private boolean filterRequested = false;

	@Override
	public void updateNavigation(String updateType) {
		// Only update type "1" has an effect; null and all other values are ignored.
		if (updateType == null) {
			return;
		}
		if (!"1".equals(updateType)) {
			return;
		}

		filterRequested = true;
		// Taoke pages get categories from the navigation endpoint. Other pages read them from the
		// list reply, so they show a blocking dialog (closed by hideLoading) and request the list.
		if (is_taoke_search_page) {
			getRecommendNavigationData();
		} else {
			loadingDialog = DialogUtils.createFilterLoadingDialog(activity);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			DialogUtils.showDialog(loadingDialog);
			requestList(null);
		}

	}

	@Override
	public void updateRecommendList(RecommendNavigaitonModle modle) {

		// Only the keyword value changes. If no search model exists, a new one is made with type
		// "keyword", so buildRequestParams sends it as the "keyword" parameter.
		if (searchUrl != null) {
			searchUrl.setValue(modle.getValue());
		} else {
			searchUrl = new SearchUrlModle();
			searchUrl.setType("keyword");
			searchUrl.setValue(modle.getValue());
		}

		if (activity instanceof TaoKaSearchResultActivity) {
			((TaoKaSearchResultActivity) activity).setHeadSearchData(modle
					.getValue());
		}

		// The Quan result activity takes over the reload itself and gets the original url_params;
		// any exception from that call is caught and ignored. All other activities reload here
		// through updateData.
		if (activity instanceof QuanSearchResultActivity) {
			try {

				((QuanSearchResultActivity) activity).setHeadSearchData(
						modle.getValue(), (HashMap<String, Object>) arguments
								.getSerializable("url_params"));
			} catch (Exception e) {
			}
		} else {
			updateData();
		}
	}

	private boolean userVisible = true;

	private void initRecyclerView(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.rlv_home);

		// Two columns, vertical, so skipToPosition takes the staggered-grid branch.
		layoutManager = new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);

		recyclerView.setLayoutManager(layoutManager);

		// The adapter is created from the fragment arguments and calls back into this fragment for
		// filter actions.
		homeAdapter = NewHomeAdapter.getInstance(activity, arguments);
		homeAdapter.setCallBack(this);
		recyclerView.setAdapter(homeAdapter);

		scrollListener = new SearchScrollListener(this, activity, arguments);

		recyclerView.addOnScrollListener(scrollListener);

	}

	/**
	 * The order matters: initRecyclerView creates homeAdapter, which initFooterView needs for
	 * setFooterView.
	 */
	private void initViews(View view) {
		swipeRefreshLayout = (SuperSwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);

		swipeRefreshLayout.setOnSwipeRefreshListener(this);

		LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);

		initStatusViews(view);

		initRecyclerView(view);

		initFooterView();

		initCountViews(view);

	}

	/**
	 * 初始化状态相关的view
	 * 
	 * @param view
	 */
	private void initStatusViews(View view) {
		progressView = view.findViewById(R.id.in_progress);

		netErrorView = view.findViewById(R.id.in_net_error_page);

		Button retryButton = (Button) netErrorView
				.findViewById(R.id.bt_try_again);

		// Retry on the network-error page goes through SearchRetryClickListener, which holds this
		// fragment.
		retryButton.setOnClickListener(new SearchRetryClickListener(this));

		noDataView = view.findViewById(R.id.in_no_data);
	}

	/**
	 * 初始化数量及返回顶部相关的view
	 * 
	 * @param view
	 */
	private void initCountViews(View view) {
		browseHistoryButton = (ImageView) view
				.findViewById(R.id.iv_browse_history);

		goUpButton = (ImageView) view.findViewById(R.id.iv_go_up);

		countLayout = view.findViewById(R.id.in_lv_count);

		visibleCountText = (TextView) view.findViewById(R.id.tv_visible_count);

		totalCountText = (TextView) view.findViewById(R.id.tv_total_count);

		// Both the go-up button and the count layout get listeners that hold this fragment; the
		// history button is shown only on non-PDD taoke pages (see updateScrollButtons).
		goUpButton.setOnClickListener(new SearchScrollToTopClickListener(this));

		countLayout.setOnClickListener(new SearchListBackToTopClickListener(this));

		// 淘客浏览历史记录
		browseHistoryButton.setOnClickListener(new MyTaoKeHistoryClickListener(this));

	}

	/**
	 * 
	 *继续请求下一页的数据
	 * 
	 */
	final void loadNextPage() {

		// Paging stops after the last page, while the network-error page is shown, and when the
		// last reply set hasMore to false.
		if (reachedEnd) {
			return;
		}

		if (netErrorView.isShown()) {
			return;
		}

		if (!hasMore) {
			return;
		}

		// When offline the page number is not increased, so a later scroll tries the same page
		// again.
		if (!activity.hasNetWork()) {
			activity.showShortToast("亲，网络好像走丢了(T＿T)");

			recyclerFooterChangeShow(0);

			return;
		}

		recyclerFooterChangeShow(1);
		// The page is increased before the request; if the request fails, onMessageReceived
		// decreases it again.
		currentPage++;
		requestList(listParams);
	}

	/**
	 * 初始化recyclerview footer
	 */
	private void initFooterView() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(
				R.layout.item_recyclerview_footer, null);

		loadingFooter = (LinearLayout) footerView
				.findViewById(R.id.ll_recycler_footer);
		noDataFooter = (RelativeLayout) footerView.findViewById(R.id.rl_no_data);

		noMoreDataLayout = (RelativeLayout) footerView
				.findViewById(R.id.rl_no_more_data);
		ImageView noMoreDataImage = (ImageView) footerView
				.findViewById(R.id.iv_no_more_data);
		// The no-more-data image is a local file chosen by a stored preference; its file extension
		// comes from that stored value, and app_bottom_defalt is passed as the default image.
		String appBottomPicType = PreferenceUtils
				.getString(activity, "app_bottom_no_data");
		CommonUtils.loadLocalImageData(
				activity,
				noMoreDataImage,
				appBottomPicType,
				Constdata.getAppBottomPic(activity)
						+ StringUtils.getFilePathPostfix(appBottomPicType),
				R.drawable.app_bottom_defalt);

		homeAdapter.setFooterView(footerView);
	}

	/**
	 * 请求商品列表数据
	 * 
	 * @param urlParams
	 */
	private void requestList(HashMap<String, String> urlParams) {
		// 显示进度条
		progressView.setVisibility(View.VISIBLE);

		// Parameters are combined in this order: defaults, selections, then page size and index in
		// buildListUrl.
		String url = this.buildListUrl(this.buildRequestParams(urlParams));

		listRequest = new SearchHttpRequest(activity, url, handler,
				LIST_WHAT);
		listRequest.setBaseJsonAnalyze(new SearchJsonAnalyzer());
		listRequest.setCacheKey(url);
		listRequest.setSaveTime(300);
		listRequest.setRefresh(refreshing);
		listRequest.getHttpRequest();
		// The navigation popup stays closed until onMessageReceived or showListItems sets
		// popupReady again.
		popupReady = false;
	}

	/**
	 * 获取商品列表的请求url
	 * 
	 * @param urlParams
	 * @return
	 */
	private String buildListUrl(HashMap<String, String> urlParams) {
		// An empty or null map is replaced by a new one; a non-empty map is changed in place.
		if (urlParams == null || urlParams.size() == 0) {
			urlParams = new HashMap<String, String>();
		}

		// Twenty items per page; pageindex is taken from currentPage at build time, so
		// loadNextPage increments it before this runs.
		urlParams.put("pagesize", "20");

		urlParams.put("pageindex", String.valueOf(currentPage));

		String url = "";
		// Endpoint choice: PDD takes priority; non-taoke pages use the general search endpoint,
		// and taoke pages the taoke search endpoint.
		if (isPdd) {
			url = ApiUrls.getGetUrl(activity, ApiUrls.PDD_LIST_URL, urlParams);
		} else if (!is_taoke_search_page) {
			url = ApiUrls.getGetUrl(activity, ApiUrls.SEARCH_ALL_URL, urlParams);
		} else {
			url = ApiUrls.getGetUrl(activity, ApiUrls.TAO_KE_SEARCH_URL,
					urlParams);
		}

		return url;
	}

	/***
	 * 滑动时候更改按钮状态
	 *
	 * @param dy
	 */
	void updateScrollButtons(int dy) {
		// The count and go-up controls appear only when totalCount is more than headCount + 4; for
		// example, with 2 headers totalCount must be at least 7. The 5-pixel limits ignore small
		// scroll movements.
		if (totalCount > headCount + 4) {
			if (dy > 5) {

				if (!goUpButton.isShown()) {
					goUpButton.setVisibility(View.VISIBLE);

					if (is_taoke_search_page && !isPdd) {
						// 显示浏览历史按钮
						browseHistoryButton.setVisibility(View.VISIBLE);
					}
				}

				// The shown count is capped at the adapter's size: totalCount 30 with 25 loaded
				// items shows 25. The total text shows the adapter size.
				int visibleCount = totalCount;
				int size = homeAdapter.getmDatas().size();

				if (visibleCount > size) {
					visibleCount = size;
				}

				visibleCountText.setText(visibleCount + "");

				totalCountText.setText(size + "");
			} else if (dy < -5) {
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
				browseHistoryButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Row-filter sections from the last navigation reply. Only the first entry is read, together
	 * with the grid adapter's current filter selection.
	 */
	private LinkedList<SearchNavigatonNewModle> rowFilterList = new LinkedList<SearchNavigatonNewModle>();

	/**
	 * 获取banner的请求url
	 * 
	 * @param urlParams
	 * @return
	 */
	protected String buildBannerUrl(HashMap<String, String> urlParams) {
		// Called with the urlParams field, so keys added here stay in that shared map when it is
		// non-empty.
		if (urlParams == null || urlParams.size() == 0) {
			urlParams = new HashMap<String, String>();
		}

		// If identifier is missing, it is taken from the arguments, which must not be null here
		// because they are used before any check.
		if (!urlParams.containsKey("identifier")) {
			urlParams.put("identifier",
					this.arguments.getString("identifier"));
		}

		// barno
		if (arguments != null && arguments.containsKey("barno")) {
			urlParams.put("barno", arguments.getString("barno"));
		}

		if (searchUrl != null) {
			String urlType = searchUrl.getType();
			String urlValue = searchUrl.getValue();

			if (!StringUtils.isEmpty(urlType) && !StringUtils.isEmpty(urlValue)) {
				// The keyword is URL-encoded with UTF-8 and sent under its own type as the
				// parameter name, for example type "keyword" gives keyword=<encoded value>.
				try {
					urlParams.put(urlType,
							URLEncoder.encode(urlValue, "UTF-8"));

				} catch (UnsupportedEncodingException e) {

				}
			}
		}

		// The identifier that was finally used is stored so buildRequestParams adds the same value
		// to later requests.
		identifier = urlParams.get("identifier");
		return ApiUrls.getGetUrl(activity, ApiUrls.NEW_HOME_URL, urlParams);

	}

	/**
	 * Passes its arguments to HttpRequest unchanged; the requestWhat value becomes msg.what, which
	 * tells the handler which request replied.
	 */
	protected class SearchHttpRequest extends HttpRequest {

		public SearchHttpRequest(BaseActivity myActivity, String url,
								 Handler handler, int requestWhat) {
			super(myActivity, url, handler, requestWhat);
		}

	}

	/**
	 * 解析推荐导航数据
	 *
	 * @param jsonObject
	 * @param bundle
	 */
	private void parseRecommendJson(JSONObject jsonObject, Bundle bundle) {
		// Reads only the recommend_navigation key. A JSON error is printed, and the bundle then
		// has no recommend list.
		if (jsonObject.has("recommend_navigation")) {
			try {
				String recommendList = jsonObject.getString("recommend_navigation");
				if (recommendList != null) {
					LinkedList<RecommendNavigaitonModle> recommends = (LinkedList<RecommendNavigaitonModle>) JsonUtil
							.jsonArrayToBeanList(new JSONArray(recommendList),
									RecommendNavigaitonModle.class);
					bundle.putSerializable("recommend_navigation", recommends);
					bundle.putBoolean("requset_ok", true);
				} else {
					bundle.putString("error_msg", "数据解析异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 拼接默认参数在url的后面
	 *
	 * @param urlParams
	 *            请求参数集合，可为null
	 * @return
	 */
	private HashMap<String, String> buildRequestParams(
			HashMap<String, String> urlParams) {
		// A null map is replaced by a new one. Fragment-level urlParams overwrite keys from the
		// caller's map, and later steps overwrite both.
		if (urlParams == null) {
			urlParams = new HashMap<String, String>();
		}
		if (this.urlParams != null && this.urlParams.size() > 0) {
			urlParams.putAll(this.urlParams);
		}

		// barno
		if (arguments != null && arguments.containsKey("barno")) {
			urlParams.put("barno", arguments.getString("barno"));
		}

		// The identifier set by buildBannerUrl is added only when it is not empty.
		if (!StringUtils.isEmpty(identifier)) {
			urlParams.put("identifier", identifier);
		}

		// 搜索关键字
		if (searchUrl != null) {
			String urlType = searchUrl.getType();
			String urlValue = searchUrl.getValue();

			if (!StringUtils.isEmpty(urlType) && !StringUtils.isEmpty(urlValue)) {
				try {
					urlParams.put(urlType,
							URLEncoder.encode(urlValue, "UTF-8"));

				} catch (UnsupportedEncodingException e) {
					activity.showShortToast("参数解析异常");

				}
			}
		}

		// Fixed defaults come before applyFilterParams, so selected filter parameters can
		// overwrite any of them.
		urlParams.put("pagesize", "20");
		urlParams.put("pageindex", String.valueOf(currentPage));
		urlParams.put("isNewHomeSearch", "0");
		applyFilterParams(urlParams);
		return urlParams;
	}

	/**
	 * 解析行筛选json数据
	 *
	 * @param jsonObject
	 * @param bundle
	 */
	private void parseRowFilterJson(JSONObject jsonObject, Bundle bundle) {

		// Like parseRecommendJson, but for row_filter; a missing key leaves the bundle unchanged.
		if (!jsonObject.has("row_filter")) {
			return;
		}
		try {
			String rowFilterList = jsonObject.getString("row_filter");
			if (rowFilterList != null) {
				LinkedList<SearchNavigatonNewModle> rowFilters = (LinkedList<SearchNavigatonNewModle>) JsonUtil
						.jsonArrayToBeanList(new JSONArray(rowFilterList),
								SearchNavigatonNewModle.class);
				bundle.putSerializable("row_filter", rowFilters);
				bundle.putBoolean("requset_ok", true);
			} else {
				bundle.putString("error_msg", "数据解析异常");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析分类数据
	 * 
	 * @param jsonObject
	 * @param bundle
	 */
	protected void parseFenleiJson(JSONObject jsonObject, Bundle bundle) {
		// Any exception while reading categories marks the whole reply as failed with a
		// parse-error message.
		if (!jsonObject.has("search_fenlei")) {
			return;
		}

		try {

			String fenlieStr = jsonObject.getString("search_fenlei");
			if (fenlieStr != null) {
				LinkedList<SearchNavigatonNewModle> fenlies = (LinkedList<SearchNavigatonNewModle>) JsonUtil
						.jsonArrayToBeanList(new JSONArray(fenlieStr),
								SearchNavigatonNewModle.class);
				bundle.putSerializable("search_fenlei", fenlies);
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

	/**
	 * False while a list request is running, true after any reply; showPopupWindow checks it.
	 */
	boolean popupReady = false;

	/**
	 * 解析分类导航数据，返回true表示只刷新了筛选弹窗的数据
	 */
	private boolean parseFilterBundle(Bundle bundle) {
		// When the request was made only for the filter popup, only filterModels, filterTitles and
		// filterAdapter are rebuilt, and true tells the caller to stop before touching the grid.
		if (filterRequested) {
			filterRequested = false;

			List<SearchNavigatonNewModle> modles = bundle.getSerializable("search_fenlei") instanceof List
					? (List<SearchNavigatonNewModle>) bundle.getSerializable("search_fenlei") : null;
			if (modles != null && modles.size() != 0) {
				filterModels.clear();
				filterTitles.clear();

				for (int i = 0; i < modles.size(); i++) {

					SearchNavigatonNewModle model = modles.get(i);

					List<SearchNavigationItemModle> items = model
							.getItemModles();
					if (items != null && items.size() > 0) {
						if ("filter".equals(model.getType())) {
							// The first item of each filter group is its title, so the title is
							// taken out and the default index moved down one. For example, default
							// "2" on [title, a, b] becomes "1" on [a, b], which still selects b.
							filterTitles.add(items.get(0).getTitle());

							int defaultIndex = CommonUtils
									.parseStr2Int(model.getDefaultItemIndex());

							defaultIndex--;

							model.setDefaultItemIndex((defaultIndex + ""));

							items.remove(0);

							HashMap<String, String> searchurlNewParam = JsonUtil
									.jsonObjectToMap(model
											.getSearchUrlNewParam());

							// Price filters drop two more leading items when more than two remain;
							// the default index is not changed for that.
							if (searchurlNewParam != null
									&& searchurlNewParam
											.containsKey("isShowPrice")
									&& "1".equals(searchurlNewParam
											.get("isShowPrice"))) {
								if (items.size() > 2) {
									model.setItemModles(items.subList(2,
											items.size()));
								}
							}

							filterModels.add(model);
						}
					}
				}

				filterAdapter.clear();

				filterAdapter.setTitles(filterTitles);

				// Models are sorted before the adapter gets them, so the popup order depends on
				// the models' natural ordering.
				Collections.sort(filterModels);

				filterAdapter.appendList(filterModels);

			} else {
				// An empty or missing category list leaves the popup with no groups.
				filterAdapter.clear();
			}

			return true;
		}

		// This is a cast of the serialized value. If the entry is the empty-string marker, it is
		// treated as no list.
		navigationList = bundle.getSerializable("search_fenlei") instanceof LinkedList
				? (LinkedList<SearchNavigatonNewModle>) bundle.getSerializable("search_fenlei") : null;

		SearchNavigationItemModle navigationItemModle;

		if (navigationList != null && navigationList.size() > 0
				) {
			// 筛选
			try {
				// The navigation bar is shown in the models' natural order; the index i used below
				// refers to this sorted order.
				Collections.sort(navigationList);

				filterModels.clear();

				filterTitles.clear();

				for (int i = 0; i < navigationList.size(); i++) {

					SearchNavigatonNewModle model = navigationList.get(i);

					List<SearchNavigationItemModle> items = model
							.getItemModles();
					if (items != null && items.size() > 0) {

						// Filter groups leave the bar and go into the popup, with the same title
						// and index handling as the popup-only branch above.
						if ("filter".equals(model.getType())) {
							filterTitles.add(items.get(0).getTitle());

							int defaultItemIndex = CommonUtils
									.parseStr2Int(model.getDefaultItemIndex());

							defaultItemIndex--;

							model.setDefaultItemIndex((defaultItemIndex + ""));

							items.remove(0);

							HashMap<String, String> searchurlNewParam = JsonUtil
									.jsonObjectToMap(model
											.getSearchUrlNewParam());
							if (searchurlNewParam != null
									&& searchurlNewParam
											.containsKey("isShowPrice")
									&& "1".equals(searchurlNewParam
											.get("isShowPrice"))) {
								if (items.size() > 2) {
									model.setItemModles(items.subList(2,
											items.size()));
								}
							}

							filterModels.add(model);
						} else if ("sort".equals(model.getType())
								|| StringUtils.isEmpty(model.getType())) {

							// Only the sort entry at the last clicked bar position keeps index 0;
							// all others get -1, which applyFilterParams skips, so one sort at
							// most is sent.
							if (navigationAdapter.getLastClickedItem() == i) {
								model.setDefaultItemIndex("0");
							} else {
								model.setDefaultItemIndex("-1");
							}
						}
					}
				}

				// The filter groups are replaced on the bar by one entry titled "筛选" of type
				// filter. applyFilterParams skips filter-type entries, so this entry adds no
				// parameters.
				if (filterModels.size() > 0) {
					navigationList.removeAll(filterModels);

					navigationItemModle = new SearchNavigationItemModle();
					navigationItemModle.setTitle("筛选");

					List<SearchNavigationItemModle> items = new ArrayList<>();
					items.add(navigationItemModle);

					SearchNavigatonNewModle searchModel = new SearchNavigatonNewModle();
					searchModel.setDefaultItemIndex("0");
					searchModel.setType("filter");
					searchModel.setItemModles(items);

					navigationList.add(searchModel);
				}

				// Having navigation data turns paging on for the list that follows.
				hasMore = true;

				HomeModle homeModle = new HomeModle();

				BannerSectionModle bannerSectionModle = new BannerSectionModle();
				// Section type 23 marks the navigation bar; the list handler removes it by that
				// type before the bar is rebuilt.
				bannerSectionModle.setSection_show_type("23");
				homeModle.setBannerSectionContent(bannerSectionModle);

				homeModle.setSearchNavigatonNewModles(navigationList);

				items.add(homeModle);

				// headCount - 1 is the index of the bar just appended when headCount matches the
				// size of items.
				headCount++;

				navigationAdapter.setBarCurrentPosition(headCount - 1);
				navigationAdapter.setFilterModle(filterModels);

				homeAdapter.setSearchNavigationAdapter(navigationAdapter);

				// Any exception while building the bar is caught and ignored; the recommend row
				// below is still added.
				filterAdapter.setSearchResult(is_taoke_search_page);
			} catch (Exception e) {

			}

			// 推荐导航
			LinkedList<RecommendNavigaitonModle> navigationModles = (LinkedList<RecommendNavigaitonModle>) bundle
					.getSerializable("recommend_navigation");
			addRecommendSection(navigationModles);
		} else {
			// Without navigation data the loading state ends here, and the caller still goes on.
			hideLoading();
		}

		return false;
	}

	/**
	 * 接口请求结果回调
	 */
	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		int whichRequest = msg.what;

		Bundle responseBundle = msg.getData();

		// A reply counts as successful only when the analyzer set requset_ok and error_code is
		// "0"; anything else goes to the failure branch.
		if (responseBundle.getBoolean("requset_ok")
				&& "0".equals(responseBundle.getString("error_code"))) {
			switch (msg.what) {
				case BANNER_WHAT:
					if (netErrorView.isShown()) {
						netErrorView.setVisibility(View.GONE);
					}
					// A page-1 banner reply rebuilds the headers from scratch and detaches the
					// navigation adapter from the grid.
					if (currentPage == 1) {
						if (homeAdapter != null) {
							items.clear();
							homeAdapter.setSearchNavigationAdapter(null);
						}
					}


					LinkedList<HomeModle> bannerList = (LinkedList<HomeModle>) responseBundle
							.getSerializable("banner");

					if (bannerList != null && bannerList.size() > 0) {
						items.addAll(bannerList);
					}

					// headCount restarts at the banner count; each section added later increases
					// it.
					headCount = items.size();

					// Chain step: taoke pages need navigation before the list, and other pages go
					// straight to the list.
					if (is_taoke_search_page) {
						getRecommendNavigationData();
					} else {
						requestList(null);
					}

					break;
				case NAVIGATION_WHAT:
					// A popup-only refresh ends here; otherwise row filters are added and the list
					// is requested.
					if (parseFilterBundle(responseBundle)) {
						return;
					}
					parseRowFilter(responseBundle);
					requestList(null);
					break;
				case LIST_WHAT:
					hideLoading();

					// Non-taoke pages rebuild their bar from every list reply, and taoke pages do
					// so when the reply had an empty category array (the "" marker), so old bar
					// (23) and store (1001) sections are removed first. Store sections stay when
					// the fragment arguments contain "storelist".
					if ("".equals(responseBundle.getSerializable("search_fenlei"))
							|| !is_taoke_search_page) {
						if (items != null && items.size() > 0) {
							Iterator<BaseModle> iterator = items.iterator();
							while (iterator.hasNext()) {
								BaseModle baseModle = iterator.next();
								if (baseModle instanceof HomeModle) {


									BannerSectionModle bannerSectionContent = ((HomeModle) baseModle)
											.getBannerSectionContent();
									if ("23".equals(bannerSectionContent
											.getSection_show_type())
											|| (!arguments.containsKey("storelist") && "1001"
											.equals(bannerSectionContent
													.getSection_show_type()))) {
										// headCount is decreased with each removal so it keeps
										// matching the header entries left in items.
										iterator.remove();
										headCount--;
									}
								}
							}
						}
					}

					// Non-taoke pages read categories from the list reply; a popup-only refresh
					// ends here without touching the grid rows.
					if (!is_taoke_search_page && parseFilterBundle(responseBundle)) {
						popupReady = true;
						return;
					}

					LinkedList<SearchMallModle> mallModles = (LinkedList<SearchMallModle>) responseBundle
							.getSerializable("storelist");
					// A non-empty store list becomes one header section of type 1001.
					if (mallModles != null && mallModles.size() > 0) {
						HomeModle homeModle = new HomeModle();

						BannerSectionModle bannerSectionModle = new BannerSectionModle();
						bannerSectionModle.setSection_show_type("1001");
						homeModle.setBannerSectionContent(bannerSectionModle);

						homeModle.setSearchMallModles(mallModles);

						items.add(homeModle);

						headCount++;


					}

					// The header count is passed before rows are added so the grid knows where
					// headers end and product rows begin.
					homeAdapter.setHeadCount(headCount);
					ArrayList<BaseModle> baseModles = new ArrayList<BaseModle>();

					// A reply with no rows gives an empty list, and showListItems treats that as
					// the end of paging.
					LinkedList<YouHuiListModle> youHuiListModles = (LinkedList<YouHuiListModle>) responseBundle.getSerializable("rows");

					if (youHuiListModles != null && youHuiListModles.size() > 0) {
						baseModles.addAll(youHuiListModles);
					}

					showListItems(baseModles);

					break;
			}
		} else {
			// After any failure the popup is unlocked and a pending popup-only request is dropped,
			// so the next reply is handled normally.
			popupReady = true;
			if (LIST_WHAT == whichRequest || NAVIGATION_WHAT == whichRequest) {
				filterRequested = false;
			}
			// The full network-error page is shown only for a failed banner load that was not a
			// refresh; failed list loads just change the footer.
			if (!refreshing && BANNER_WHAT == whichRequest) {
				netErrorView.setVisibility(View.VISIBLE);
			}
			if (!refreshing) {
				// Undoes loadNextPage's increment; for example, a failed page-3 load sets
				// currentPage back to 2 so the next scroll asks for page 3 again.
				if (currentPage > 1 && msg.what == LIST_WHAT) {
					currentPage--;
				}
			}

			// A failed refresh goes back to the page saved by updateData.
			if (refreshing) {
				currentPage = prePage;
			}

			hideLoading();

			int what = msg.what;
			if (BANNER_WHAT == what) {
				recyclerFooterChangeShow(-1);
			} else if (LIST_WHAT == what) {
				recyclerFooterChangeShow(0);
			}

			// The toast shows whatever error_msg the analyzer stored.
			activity.showShortToast(responseBundle.getString("error_msg"));
		}
	}

	private void parseRowFilter(Bundle bundle) {
		// Row filters are replaced, not added to, so an empty reply clears the previous row-filter
		// parameters.
		rowFilterList.clear();

		LinkedList<SearchNavigatonNewModle> modles = (LinkedList<SearchNavigatonNewModle>) bundle
				.getSerializable("row_filter");

		if (modles != null && modles.size() > 0) {
			rowFilterList.addAll(modles);

			HomeModle homeModle = new HomeModle();

			BannerSectionModle bannerSectionModle = new BannerSectionModle();
			// Section type 1002 holds the row filter; rowFilterList keeps the same models so
			// applyFilterParams can read the selected entry.
			bannerSectionModle.setSection_show_type("1002");
			homeModle.setBannerSectionContent(bannerSectionModle);

			homeModle.setSearchNavigatonNewModles(modles);

			items.add(homeModle);

			headCount++;
		}
	}

	private void addRecommendSection(
			LinkedList<RecommendNavigaitonModle> navigationModles) {
		// Only a non-empty recommend list adds a section (type 1000); each one adds one header.
		if (navigationModles != null && navigationModles.size() > 0) {
			HomeModle homeModle = new HomeModle();
			homeModle.setRecommendNavigaitonModles(navigationModles);

			BannerSectionModle bannerSectionModle = new BannerSectionModle();
			bannerSectionModle.setSection_show_type("1000");
			homeModle.setBannerSectionContent(bannerSectionModle);
			items.add(homeModle);

			headCount++;
		}
	}

	/**
	 * Adds the user's selections to a request's parameters, changing the map in place. Navigation,
	 * popup filter and price parameters are added only when navigationList is not empty, while the
	 * row filter is added on its own.
	 */
	protected void applyFilterParams(HashMap<String, String> urlParams) {
		if (navigationList != null && navigationList.size() > 0) {
			SearchNavigatonNewModle item;

			for (int i = 0; i < navigationList.size(); i++) {

				item = navigationList.get(i);

				if ("filter".equals(item.getType())) {
					continue;
				}

				// An index of -1 marks an unselected sort; only indexes inside the item list add
				// that item's post parameters, and later entries overwrite earlier keys.
				int position = Integer.valueOf(item.getDefaultItemIndex());

				if (position >= 0 && item.getItemModles().size() > position) {

					HashMap<String, String> params = JsonUtil
							.jsonObjectToMap(item.getItemModles().get(position)
									.getParams().getPostParams());
					urlParams.putAll(params);

					// subcategoryno falls back to "0" when the entry has no article id.
					if (StringUtils.isEmpty(item.getArticle_id())) {
						urlParams.put("subcategoryno", "0");
					} else {
						urlParams.put("subcategoryno", item.getArticle_id());
					}

				}
			}

			if (filterModels != null && filterModels.size() > 0) {
				for (int i = 0; i < filterModels.size(); i++) {
					int position = -1;
					try {
						// An index that cannot be parsed stays at -1 and its group is skipped.
						position = Integer.parseInt(filterModels.get(i)
								.getDefaultItemIndex());
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (position < 0) {
						continue;
					}


					if (filterModels.get(i).getItemModles().size() > position) {
						HashMap<String, String> params = JsonUtil
								.jsonObjectToMap(filterModels.get(i)
										.getItemModles().get(position)
										.getParams().getPostParams());
						urlParams.putAll(params);
					}
				}
			}

			// Typed prices from the popup overwrite any minPrice or maxPrice set by a selected
			// filter item.
			if (filterAdapter != null) {
				if (!StringUtils.isEmpty(filterAdapter.getLowPrice())) {
					urlParams.put("minPrice", filterAdapter.getLowPrice());
				}

				if (!StringUtils.isEmpty(filterAdapter.getHighPrice())) {
					urlParams.put("maxPrice", filterAdapter.getHighPrice());
				}
			}
		}

		// Only the first row-filter model is read; the grid adapter's current selection picks its
		// item, and out-of-range selections add nothing.
		if (rowFilterList != null && rowFilterList.size() > 0) {
			SearchNavigatonNewModle model = rowFilterList.get(0);

			if (model != null && model.getItemModles() != null) {

				if (homeAdapter != null && homeAdapter.getCurrentFilterSelelct() >= 0
						&& homeAdapter.getCurrentFilterSelelct() < model
						.getItemModles().size()) {
					HashMap<String, String> params = JsonUtil
							.jsonObjectToMap(model
									.getItemModles()
									.get(homeAdapter.getCurrentFilterSelelct())
									.getParams().getPostParams());
					urlParams.putAll(params);
				}

			}
		}
	}

	/**
	 * Runs before the handler and fills the Bundle for each request type; onMessageReceived checks
	 * requset_ok, and parse failures add the shared error message.
	 */
	protected class SearchJsonAnalyzer extends BaseRequestHandler {
		@Override
		public void analyzeResult(JSONObject jsonData, Bundle bundle,
				int requestCode) {

			switch (requestCode) {
			case BANNER_WHAT:
				try {
					// An empty or "{}" reply is treated as success with no data, so the chain goes
					// on with no banner sections.
					if (!StringUtils.isEmpty(jsonData.toString())
							&& !"{}".equals(jsonData.toString())) {
						if (jsonData.has("banner")) {
							// banner数据
							String bannerList = jsonData.getString("banner");
							if (bannerList != null) {
								LinkedList<HomeModle> homeModles = (LinkedList<HomeModle>) JsonUtil
										.jsonArrayToBeanList(new JSONArray(
												bannerList), HomeModle.class);
								bundle.putSerializable("banner", homeModles);

								bundle.putBoolean("requset_ok", true);
							} else {
								bundle.putString("error_msg", "数据解析异常");
							}
						}

						// hot_youhui is parsed into the bundle as well; onMessageReceived does not
						// read it.
						if (jsonData.has("hot_youhui")) {
							// hot_youhui数据
							String bannerList = jsonData.getString("hot_youhui");
							if (bannerList != null) {
								LinkedList<BannerModle> homeModles = (LinkedList<BannerModle>) JsonUtil
										.jsonArrayToBeanList(new JSONArray(
												bannerList), BannerModle.class);
								bundle.putSerializable("hot_youhui",
										homeModles);

								bundle.putBoolean("requset_ok", true);
							}
						}

					} else {
						bundle.putBoolean("requset_ok", true);
					}
				} catch (Exception e) {
					bundle.putBoolean("requset_ok", false);
					bundle.putString("error_msg", "数据解析异常");
				}
				break;
			case LIST_WHAT:
				try {
					if (!StringUtils.isEmpty(jsonData.toString())
							&& !"{}".equals(jsonData.toString())) {
						if (jsonData.has("rows")) {
							String youHuiLists = jsonData.getString("rows");
							if (youHuiLists != null) {
								LinkedList<YouHuiListModle> youHuiListModles = (LinkedList<YouHuiListModle>) JsonUtil
										.jsonArrayToBeanList(new JSONArray(
												youHuiLists), YouHuiListModle.class);
								bundle.putSerializable("rows", youHuiListModles);

								bundle.putBoolean("requset_ok", true);
							} else {
								bundle.putString("error_msg", "数据解析异常");
							}
						}

						if (jsonData.has("search_fenlei")) {
							try {
								String fenlieStr = jsonData
										.getString("search_fenlei");
								if (fenlieStr != null) {
									// An empty category array is stored as an empty string instead
									// of a list; the list handler checks for that marker to decide
									// whether to drop the old bar.
									if ("[]".equals(fenlieStr)) {
										bundle.putSerializable("search_fenlei",
												"");
									} else {
										LinkedList<SearchNavigatonNewModle> fenlies = (LinkedList<SearchNavigatonNewModle>) JsonUtil
												.jsonArrayToBeanList(
														new JSONArray(fenlieStr),
														SearchNavigatonNewModle.class);
										bundle.putSerializable("search_fenlei",
												fenlies);
									}

									bundle.putBoolean("requset_ok", true);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Store lists return straight after parsing; rows and categories are read
						// before this point, so nothing is skipped.
						if (jsonData.has("storelist")) {
							String storeLists = jsonData.getString("storelist");
							if (storeLists != null) {
								LinkedList<SearchMallModle> mallModles = (LinkedList<SearchMallModle>) JsonUtil
										.jsonArrayToBeanList(new JSONArray(
												storeLists), SearchMallModle.class);
								bundle.putSerializable("storelist", mallModles);

								bundle.putBoolean("requset_ok", true);
								return;
							} else {
								bundle.putString("error_msg", "数据解析异常");
							}
						}

					} else {
						bundle.putBoolean("requset_ok", true);
					}
				} catch (Exception e) {
					bundle.putBoolean("requset_ok", false);
					bundle.putString("error_msg", "数据解析异常");
				}
				break;
			case NAVIGATION_WHAT:
				try {
					// The three parsers each set requset_ok only when their key is present, so a
					// reply with none of the keys fails the success check.
					parseRecommendJson(jsonData, bundle);
					parseFenleiJson(jsonData, bundle);
					parseRowFilterJson(jsonData, bundle);
				} catch (Exception e) {
					bundle.putBoolean("requset_ok", false);
					bundle.putString("error_msg", "数据解析异常");
				}
				break;
			}
		}
	}

	/**
	 * Puts back the filter-popup state saved by updateFilterView, after the navigation item at the
	 * position is redrawn. The backup lists hold the same model objects, so default indexes are
	 * restored from their own list to undo changes made inside the popup.
	 */
	void restoreFilterState(int position) {
		navigationAdapter.notifyItemChanged(position);

		if (filterSnapshotSaved) {

			filterTitles.clear();
			filterTitles.addAll(filterTitlesBackup);

			filterModels.clear();
			filterModels.addAll(filterModelsBackup);

			for (int i = 0; i < filterModels.size(); i++) {
				SearchNavigatonNewModle modle = filterModels.get(i);
				modle.setDefaultItemIndex(defaultIndexBackup.get(i));
			}

			filterAdapter.setTitles(filterTitles);
			filterAdapter.appendList(filterModels);
			filterAdapter.setLowPrice(lowPrice);
			filterAdapter.setHighPrice(highPrice);
			// The price flag on the bar follows the restored prices: set if either bound is not
			// empty.
			if (StringUtils.isEmpty(highPrice) && StringUtils.isEmpty(lowPrice)
					) {
				navigationAdapter.setHasSelectedPrice(false);
			} else {
				navigationAdapter.setHasSelectedPrice(true);
			}

		}

		// Set even on the first call, so every later call restores whatever the backup lists hold.
		filterSnapshotSaved = true;
	}

	boolean filterSnapshotSaved = false;

	List<SearchNavigatonNewModle> filterModels = new ArrayList<SearchNavigatonNewModle>();

	List<SearchNavigatonNewModle> filterModelsBackup = new ArrayList<SearchNavigatonNewModle>();

	List<String> defaultIndexBackup = new ArrayList<String>();

	List<String> filterTitles = new ArrayList<String>();

	List<String> filterTitlesBackup = new ArrayList<String>();

	String lowPrice = "";

	String highPrice = "";

	void setupFilterPopup(View contentView) {
		// The adapter is cleared before the list view gets it; updateFilterView fills it again
		// from filterModels.
		filterAdapter.clear();
		ListView filterListView = (ListView) contentView
				.findViewById(R.id.mlv_filter_list);

		filterListView.setAdapter(filterAdapter);

		if (!is_taoke_search_page) {
			ImageView dismissImage = (ImageView) contentView
					.findViewById(R.id.iv_filter_dismiss);
			dismissImage.setOnClickListener(new PopupCloseClickListener2(this));
		} else {

			// Taoke popups are sized from their content in dp: 132 base, then each group adds 50,
			// plus 55 or 10, plus (items/3 + 1) rows of 23 and items/3 gaps of 10 or 5. For
			// example, one plain group with 7 items: 132+50+10+69+10 = 271, plus 30 gives 301 dp.
			int height = 20 + 112;
			int priceRow;
			for (SearchNavigatonNewModle searchNavigatonNewModle : filterModels) {
				height += 50;
				HashMap<String, String> searchurlNewParam = JsonUtil
						.jsonObjectToMap(searchNavigatonNewModle
								.getSearchUrlNewParam());
				int size;
				if (searchurlNewParam != null
						&& searchurlNewParam.containsKey("isShowPrice")
						&& "1".equals(searchurlNewParam.get("isShowPrice"))) {
					height += 55;
					size = searchNavigatonNewModle.getItemModles().size();
					if (size <= 0) {
						continue;
					}
					priceRow = size / 3;
					height += (priceRow + 1) * 23;
					height += priceRow * 10;
				} else {
					height += 10;
					size = searchNavigatonNewModle.getItemModles().size();
					if (size <= 0) {
						continue;
					}
					priceRow = size / 3;
					height += (priceRow + 1) * 23;
					height += priceRow * 5;
				}

			}

			height += 30;

			// 高度不超过屏幕高度减去标题栏高度(像素)
			int maxHeightPx = ScreenUtils.getScreenHeight(activity)
					- getResources().getDimensionPixelOffset(
							R.dimen.title_bar_home_height_top);
			// After dp is converted to pixels, the height is capped at the screen height minus the
			// title-bar height, so a long filter list cannot grow past the screen.
			int heightPx = CommonUtils.dip2px(activity, height);
			if (heightPx > maxHeightPx) {
				heightPx = maxHeightPx;
			}

			LinearLayout linearLayout = (LinearLayout) contentView
					.findViewById(R.id.ll_main);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, heightPx);

			linearLayout.setLayoutParams(layoutParams);
		}

		TextView resetFilterText = (TextView) contentView
				.findViewById(R.id.tv_filter_reset);
		TextView confrimFilterText = (TextView) contentView
				.findViewById(R.id.tv_filter_confirm);

		// Reset clears selections through ClearFilterClickListener, and confirm goes through
		// SearchResetClickListener; both hold this fragment.
		resetFilterText.setOnClickListener(new ClearFilterClickListener(this));
		confrimFilterText.setOnClickListener(new SearchResetClickListener(this));

		updateFilterView(filterListView,
				(TextView) contentView.findViewById(R.id.tv_no_data));

	}

	/**
	 * 隐藏加载布局
	 */
	private void hideLoading() {
		// Ends every kind of loading at once: the refresh flag, the progress view and the filter
		// dialog.
		refreshing = false;
		progressView.setVisibility(View.GONE);

		DialogUtils.closeDialog(loadingDialog);

	}

	/**
	 * items here is the new page's rows; this.items are the headers, put in front only on page 1,
	 * and bannerTotalCount counts them so rows can be told apart from headers.
	 */
	private void showListItems(List<BaseModle> items) {

		homeAdapter.setYouHui(!is_taoke_search_page);
		popupReady = true;
		int bannerTotalCount = 0;
		if (1 == currentPage) {
			homeAdapter.clear();
			items.addAll(0, this.items);
			bannerTotalCount = this.items.size();
		}

		// Anything beyond the headers means rows arrived: paging stays on and the rows are added,
		// for example 3 headers plus 20 rows gives 23 > 3.
		if (items.size() > bannerTotalCount) {
			hasMore = true;
			recyclerFooterChangeShow(0);
			homeAdapter.addDatas(items);
		} else if (1 == currentPage && items.size() == bannerTotalCount
				&& bannerTotalCount > 0) {
			hasMore = false;
			items.remove(items.size() - 1);
			recyclerFooterChangeShow(-1);
			homeAdapter.addDatas(items);
		} else {
			// An empty reply after page 1 shows the no-more footer; an empty first page with no
			// headers shows nothing. Both stop paging for good until a reset.
			if (currentPage > 1) {
				recyclerFooterChangeShow(3);
			} else {
				recyclerFooterChangeShow(-1);
			}
			hasMore = false;

			reachedEnd = true;
		}
	}


	
	private void updateFilterView(ListView listView, TextView noDataTextView) {
		// Before filling the popup, the current titles, models, default indexes and prices are
		// copied so restoreFilterState can undo changes made in the popup. The indexes are copied
		// before sorting, in the same order as the model backup.
		if (filterModels.size() > 0) {
			filterAdapter.clear();
			defaultIndexBackup.clear();
			for (SearchNavigatonNewModle searchNavigatonNewModle : filterModels) {
				String defaultItemIndex = searchNavigatonNewModle
						.getDefaultItemIndex();
				defaultIndexBackup.add(defaultItemIndex);
			}

			filterModelsBackup.clear();
			filterModelsBackup.addAll(filterModels);

			filterTitlesBackup.clear();
			filterTitlesBackup.addAll(filterTitles);

			lowPrice = filterAdapter.getLowPrice();
			highPrice = filterAdapter.getHighPrice();

			filterAdapter.setTitles(filterTitles);
			Collections.sort(filterModels);
			filterAdapter.appendList(filterModels);

			listView.setVisibility(View.VISIBLE);
			noDataTextView.setVisibility(View.GONE);
		} else {
			// With no filter groups, only the no-data text is shown.
			noDataTextView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置列表数据
	 * 
	 * @param items
	 */
	private void appendItems(List<BaseModle> items) {
		// Page 1 replaces the grid contents; later pages add to them. An empty page shows the
		// no-data view and stops paging.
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
			reachedEnd = true;
		}

	}
}
