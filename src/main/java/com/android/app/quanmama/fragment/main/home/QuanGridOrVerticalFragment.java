/*
 * Shows a paged list of coupon and deal rows inside a swipe-to-refresh layout, with floating
 * navigation bars, scroll helper buttons and an optional countdown bar. The row style comes from a
 * "cellType" argument. onCreateView inflates the layout once and hands it to initNetErrorViews,
 * which parses the cell type, builds the matching adapter and wires every view. requestData then
 * builds either a GET URL from the arguments, the navigation selections and the search model, or a
 * cart parameter map, and fires a BannerHttpRequest. parseResponse turns the reply into rows, and
 * initArguments adds them to the adapter. updateData, updateListHttp and updateRecommendList reset
 * currentPage, isLoading and searchUrlModel before they ask again, and the URL builders read that
 * same state.
 */
package com.android.app.quanmama.fragment.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.activity.TaoKaFrameActivity;
import com.android.app.quanmama.activity.TaoKaSearchResultActivity;
import com.android.app.quanmama.activity.WritePostActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.DailyQuanAdapter;
import com.android.app.quanmama.adapter.DynamicItemSimpleAdapter;
import com.android.app.quanmama.adapter.FaXianAdapter;
import com.android.app.quanmama.adapter.FanLiAdapter;
import com.android.app.quanmama.adapter.GridListAdapter;
import com.android.app.quanmama.adapter.HotQuanAdapter;
import com.android.app.quanmama.adapter.LiPinKaAdapter;
import com.android.app.quanmama.adapter.SuperYouHuiQuanAdapter;
import com.android.app.quanmama.adapter.TaoKaGlideAdapter;
import com.android.app.quanmama.adapter.TaoKaListAdapter;
import com.android.app.quanmama.adapter.VerticalListAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.RecommendNavigaitonModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.callback.FragmentDestroyListener;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.BaseHomeHeadListFragment;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.view.TagListView;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the list for many home and search screens, and takes refresh, header-scroll and adapter
 * callbacks through the interfaces it implements.
 */
public class QuanGridOrVerticalFragment extends BaseHomeHeadListFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener,HeaderViewPager.HeaderScrollListener,HotQuanAdapter.RefreshCallBack,FanLiAdapter.FanLiCallBack{
	private ImageView dynamicHeadBack, dynamicHeadSearch;
	private TextView titleText;
	private View dynamicHead;
	
	/**
	 * Replaced whenever the list switches between one column and two, so anything that reads
	 * positions must use the current instance.
	 */
	LinearLayoutManager listLayoutManager;
	/**
	 * Picked by createListAdapter from listType; changeListOrGrid swaps in a new instance but
	 * carries over the rows and the header view.
	 */
	BaseRecyclerAdapter<YouHuiListModle> listAdapter;
    public SuperSwipeRefreshLayout swipeLayout;
    
	RecyclerView mainRecyclerView;
	View youHuiRecyclerContainer;
    private RecyclerView innerRecyclerView;
	private LinearLayout barMoreLayout;
	private View topDividerLine, bottomDividerLine,spaceView;
	private MyRecyclerViewOnScrollListener<BaseModle> scrollListener;
	
	private View visibleCountView; //滚动到一定的位置现实的item数量和总数量信息
	private TextView visibleCountText, totalCountText;
	private ImageView browseHistoryButton; //跳到浏览历史和页头的按钮
	ImageView goUpButton;
    
	private LinearLayout upActionLayout;
	private RelativeLayout topAreaLayout;
	
    int barNavigationHeight;
	private View suspendNavigationSpace;
	private RecyclerView searchNavigationRecycler;
	private LinearLayoutManager searchNavigationLayoutManager;
	private ImageView navigationMoreButton;
	
	private View suspendSmallNavigation;
	private RecyclerView suspendSmallNavigationList;
	private LinearLayoutManager suspendSmallLayoutManager;
	
	private View suspendRecommendNavigation;
	private RecyclerView suspendRecommendNavigationList;
	private LinearLayoutManager suspendRecommendLayoutManager;
	
	private LinearLayout suspendCountTimerLayout;
	private TextView suspendTimerStatusText;
	private LinearLayout suspendTimeLayout;
	private TextView suspendHoursText;
	private TextView suspendMinutesText;
	private TextView suspendSecondsText;
	
	private FragmentCountDownTimer countDownTimer;
	
	/**
	 * listType is the index of the matching cellType in parseCellType's table, and -1 when nothing
	 * matched, which falls to VerticalListAdapter; loginState 0 means not logged in, as
	 * ensureLogin reads it.
	 */
	private int listType = -1, loginState;
	private boolean isGridLayout;
	/**
	 * Stays true until bindInnerRecycler attaches barAdapterSecond; updateData sets it back so the
	 * next bind shows the bar again.
	 */
	private boolean adapterNeedsBind = true;
	private boolean isSearchTypeOne;
	/**
	 * Set once by determineScrollOwner; notifyItemScroll casts the activity or the parent fragment
	 * to ItemScrollListener based on this value.
	 */
	private int scrollCallbackOwner = -1; //1:Activity接收滚动回调,2:父Fragment接收滚动回调,-1:无
	/**
	 * Login is started with this code, and onActivityResult then opens the post editor when the
	 * code comes back with RESULT_OK.
	 */
	private final static int writePostRequestCode = 1;

	//拼多多数据标志,是否显示悬浮导航
	boolean  isPdd = false,showSuspendNavigation = true;
	
	//购物车页面数据请求
	boolean isCartRequest = false;
	
	private SearchUrlModle searchUrlModel;
	String skipPageName;
	private boolean pullRefreshing = false;
	private boolean headAnimationPending = false;
    /**
     * pendingRefreshPosition is -1 when no row waits for a redraw; onStart consumes it and resets
     * it.
     */
    int pendingRefreshPosition = -1, scrollY = 0, visibleItemCount;
    /**
     * Both listeners are created once and handed to every adapter this fragment builds, including
     * the ones made in changeListOrGrid.
     */
    TagListView.TagClickListener tagClickListener = new QuanTagClickListener(this);
    BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> onItemClickListener = new QuanItemClickListener(this);
	/**
	 * Implemented by the host activity or the parent fragment; notifyItemScroll always passes 0 as
	 * dy and the item count as totalScroll.
	 */
	public interface ItemScrollListener{
		public void itemScrollAction(int dy, int totalScroll);
		public void itemScrollCancelAction();
	}
	
	
	
	/**
	 * When buildListUrl gives no URL (always the case for cart requests), the request is built
	 * from getRequestParams instead. "app_request_url" is taken out of that map so it is used as
	 * the endpoint and not sent as a parameter. If neither source is available, no request is made
	 * and finishPending keeps its value.
	 */
	private void initYouHuiListHttpHelper(){
		// Returns null for cart requests and a URL otherwise, so the map branch below is reached
		// only when buildListUrl gives an empty result.
		String url = buildListUrl();
		if (StringUtils.isEmpty(url)) {
			HashMap<String, String> tempMap = getRequestParams();
			if (tempMap != null && tempMap.containsKey("app_request_url")) {
				url = tempMap.get("app_request_url");
				tempMap.remove("app_request_url");
				filterRequest = new BannerHttpRequest(activity, true, tempMap, REQUEST_SECTION, url, handler);
			}else {
				return;
			}
		}else {
			filterRequest = new BannerHttpRequest(activity, url, handler, REQUEST_SECTION);
		}
		
		// The full URL is the cache key, so each page and filter combination is cached apart, with
		// a save time of 300.
		filterRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
		filterRequest.setCacheKey(url);
		filterRequest.setSaveTime(300);
		filterRequest.setRefresh(isRefreshing);
		filterRequest.getHttpRequest();
		// Cleared only after a request has been sent, so the early return above leaves the pending
		// flag as it was.
		finishPending = false;
	}
	
	@Override
	public void changeListOrGrid(boolean isList) {
		// Does nothing until initNetErrorViews has built the first adapter.
		if(listAdapter == null) return;
		// The rows and header are taken from the old adapter before it is replaced, so the switch
		// keeps what is already loaded.
		LinkedList<YouHuiListModle> mDatas = listAdapter.getmDatas();
		View headerView = listAdapter.getHeaderView();
		if (isList) {
			// listType moves to 4 or 5 so that later URL building takes the search-term branch in
			// buildListUrl.
			listType = 4;
			listLayoutManager = new LinearLayoutManager(activity);  
			listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			listAdapter = TaoKaListAdapter.getInstance(activity);
			((TaoKaListAdapter)listAdapter).setSearchPage(is_taoke_search_page);
		}else {
			listType = 5;
			// Two-column grid, the same span setupMainRecycler uses for grid cell types.
			listLayoutManager = new GridLayoutManager(activity, 2);
			if (isPdd) {
				listAdapter = TaoKaGlideAdapter.getInstance(activity);
				((TaoKaGlideAdapter)listAdapter).setNeadPaddingForRightAndLeft(false);
				((TaoKaGlideAdapter)listAdapter).setPadding(5);
			}else {
				listAdapter = TaoKaGlideAdapter.getInstance(activity);
				((TaoKaGlideAdapter)listAdapter).setNeadPaddingForRightAndLeft(false);
				((TaoKaGlideAdapter)listAdapter).setSearchPage(is_taoke_search_page);
				((TaoKaGlideAdapter)listAdapter).setPadding(5);
			}
		}
		// The header is set on the new adapter before it is attached, and the rows are added
		// after, so they are laid out under the header.
		mainRecyclerView.setLayoutManager(listLayoutManager);
		listAdapter.setHeaderView(headerView);
		((SimpleItemAnimator)mainRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //不需要局部刷新的动画效果
		mainRecyclerView.setAdapter(listAdapter);
		listAdapter.addDatas(mDatas);
		
		// The click listener is attached again because the adapter instance is new.
		listAdapter.setOnItemClickListener(onItemClickListener);
	}
	
	@Override
	public void fanLiRefreshPage() {
		Fragment fragment = getParentFragment();
		// Only a visible tab asks the parent to reload, so hidden tabs do not trigger extra
		// requests.
		if (fragment != null && fragment instanceof BaseFragment && getUserVisibleHint()) {
			((BaseFragment)fragment).updateData();
		}
	}

	@Override
	public String getRecommendNavigationUrl() {
		String requestUrl =null;
		HashMap<String, String> requestParams = buildRequestParams();
		// Only list types 2, 4, 5, 6 and 7 add the URL-encoded search term; for example, type
		// "keyword" becomes a "keyword" parameter holding the encoded value.
		if (2 == listType|| 4 == listType || 5 == listType || 6 == listType || 7==listType) {
			if (searchUrlModel != null) {
				String type = searchUrlModel.getType();
				String value = searchUrlModel.getValue();
				if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(value)) {
					try {
						requestParams.put(type,URLEncoder.encode(value, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						activity.showShortToast("参数解析异常");
					}
				}
			}
		}
		// Pdd lists take navigation from the Pdd search endpoint, and all others from the
		// navigation endpoint.
		if (isPdd) {
			requestUrl =  ApiUrls.getGetUrl(activity, ApiUrls.PDD_SEARCHRESULT_URL, requestParams);
		}else {
			requestUrl =  ApiUrls.getGetUrl(activity, ApiUrls.TFB_NAVIGATION_URL, requestParams);
		}
		return requestUrl;
	}
	
	@Override
	public View getScrollableView() {
		return mainRecyclerView;
	}
	
	@Override
	public boolean isListToTop() {
		// Reports false while the swipe layout has not been created yet.
		if (swipeLayout != null) {
			return swipeLayout.isChildScrollToTop();
		}
		return false;
	}
	
	@Override
	public boolean isPullRefreshing() {
		return pullRefreshing;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful login returns here with writePostRequestCode; loginState becomes 1 so the
		// editor opens without checking the login again.
		if (Activity.RESULT_OK == resultCode && requestCode == writePostRequestCode) {
			loginState = 1;
			openWritePost();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Computed first because initYouHuiLayout, reached through initNetErrorViews, uses
        // barNavigationHeight for its top margin.
        computeBarNavigationHeight(activity); //计算搜索和底部导航栏的高度
        
		// Read on every view creation; isPdd and isCartRequest are only ever set to true here,
		// never back to false.
		if (arguments != null) {
			if (arguments.containsKey("search_key")) {
				searchUrlModel = (SearchUrlModle) arguments.getSerializable("search_key");
			}
			showSuspendNavigation = arguments.getBoolean("is_show_suspend_navigation", true);
			// A "skip_page_name" inside the "url_params" map overrides the plain bundle value.
			skipPageName = getBundleOrUrlParam(arguments, "skip_page_name");
			if ("1".equals(arguments.getString("is_pdd"))) {
                //pdd数据
				isPdd = true;
			}
			if (arguments.containsKey("itemids") && !StringUtils.isEmpty(arguments.getString("itemids"))) {
                //购物车请求数据
				isCartRequest = true;
			}
		}
		
		// The layout is inflated and wired only once and then reused when the view is created
		// again; on reuse the coupon strip is hidden until bindInnerRecycler shows it.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.f_faxian, container, false);
            //根据Activity或Fragment判断数据滚动的主体
			determineScrollOwner();
			initNetErrorViews(contentView);
		}else {
			if (youHuiRecyclerContainer != null) {
				youHuiRecyclerContainer.setVisibility(View.GONE);
			}
		}
		
		// A reused view may still sit in its old container, and a view with a parent cannot be
		// added again, so it is detached first.
		if (contentView.getParent() != null){
			ViewGroup parent = (ViewGroup) contentView.getParent();
			parent.removeView(contentView);
		}
		 
		return contentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer writes into the fragment's views.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (listAdapter != null ) {
			listAdapter.destoryAction();
		}
		// The FanLi and hot-list adapters run their own per-row timers, which are cancelled here
		// along with the adapter's destroy action.
		if (listAdapter != null && listAdapter instanceof FanLiAdapter) {
			List<CountDownTimer> countDownTimers = ((FanLiAdapter)listAdapter).getTaskCountDownTimers();
			if (countDownTimers != null && countDownTimers.size() > 0) {
				for (CountDownTimer timer : countDownTimers) {
					timer.cancel();
				}
			}
		}	
		if (listAdapter != null && listAdapter instanceof HotQuanAdapter) {
			List<CountDownTimer> countDownTimers = ((HotQuanAdapter)listAdapter).getTaskCountDownTimers();
			if (countDownTimers != null && countDownTimers.size() > 0) {
				for (CountDownTimer timer : countDownTimers) {
					timer.cancel();
				}
			}
		}	
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onPullEnableMoreAction(boolean isTop) {
		// Hides the floating coupon strip and the top navigation while the pull passes its
		// threshold, so they do not cover the refresh header.
		youHuiRecyclerContainer.setVisibility(View.GONE);
		topAreaLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPushDistanceMoreAction(int push) {
		// Pull refreshing is true for any non-zero push distance and false once the distance drops
		// to 0; isPullRefreshing reports this flag.
		pullRefreshing = true;
		if (push == 0) {
			pullRefreshing = false;
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (listAdapter != null) {
			// Redraws every row when the fragment resumes.
			listAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		try {
			// A pending row is redrawn only if it is on screen. For example, with visible rows 3
			// to 8, a pending row 5 passes (2 < 5 and 8 > 5) but row 8 does not; either way the
			// pending value is reset to -1.
			if (pendingRefreshPosition >= 0 && listLayoutManager != null) {
				final int firstPosition = listLayoutManager.findFirstVisibleItemPosition();
				final int lastPosition = listLayoutManager.findLastVisibleItemPosition();
				if (firstPosition-1 < pendingRefreshPosition && lastPosition > pendingRefreshPosition) {
					listAdapter.notifyItemChanged(pendingRefreshPosition);
				}
				pendingRefreshPosition = -1;
			}
			
			// In countdown mode the timer is rebuilt from the current clock each time the fragment
			// starts.
			if (isTimeToBuy) {
				updateTimerbar();
				setTimerDate();
			}
		} catch (Exception e) {}
	}
	
	@Override
	public void onSwipeRefresh() {
		activity.isRefreshing = true;
		// The reload task runs two seconds after the pull so the refresh header stays visible.
		swipeLayout.postDelayed(new QuanRefreshTask(this),2000);
	}

	@Override
	public void refreshListCallBack(int status) {
		activity.isRefreshing = true;
		// The status value is ignored; the refresh and update task is posted to run after the
		// current message.
		swipeLayout.post(new RefreshAndUpdateTask(this));
	}
	
	@Override
	public void setDynamicTitle(String name) {
		titleText.setText(name);
	}
	
	private FragmentDestroyListener onFragmentDestroyListener;
	public void setOnFragmentDestroyListener(FragmentDestroyListener listener) {
		this.onFragmentDestroyListener = listener;
	}
	
	
	public void setTimerDate() {
		// Both the start and the stop time are needed to choose a phase.
		if (startCalendar == null || stopCalendar == null) {
			return;
		}
		
		// The old timer is cancelled so only one timer writes the time text.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		
		long diff;
		Calendar current = Calendar.getInstance();
		// Before the start it counts down to the start, between start and stop it counts down to
		// the stop, and after the stop it hides the digits and starts no timer; for example, a
		// 10:00 start seen at 09:30 gives a diff of 1,800,000 ms.
		if (startCalendar.after(current)) {
			suspendTimerStatusText.setText(getResources().getText(R.string.buy_to_start));
			diff = startCalendar.getTimeInMillis() - current.getTimeInMillis();
		}else if (stopCalendar.after(current)) {
			suspendTimerStatusText.setText(getResources().getText(R.string.buy_to_stop));
			diff = stopCalendar.getTimeInMillis() - current.getTimeInMillis();
		}else {
			suspendTimerStatusText.setText(R.string.buy_stop);
			suspendTimeLayout.setVisibility(View.GONE);
			return;
		}
		
		setTimerText(diff);
		// Ticks every second; onFinish calls updateTimerbar and then this method, which moves the
		// bar on to the next phase.
		countDownTimer = new FragmentCountDownTimer(diff, 1000, this);
		countDownTimer.start();
	}
	

	public void setTimerText(long millis){
		// For example, 3,725,000 ms gives 3725 s, shown as "01" hours, "02" minutes and "05"
		// seconds; hours do not wrap at 24, so 100 hours shows as "100".
		long totalSeconds = millis / 1000;
		long seconds = totalSeconds%60;  
		if (seconds < 10) {
			suspendSecondsText.setText("0"+seconds);
		}else {
			suspendSecondsText.setText(""+seconds);
		}
		
		long minutes = (totalSeconds/60)%60;  
		if (minutes < 10) {
			suspendMinutesText.setText("0"+minutes);
		}else {
			suspendMinutesText.setText(""+minutes);
		}
		
		
		long hours = totalSeconds/60/60; 
		if (hours < 10) {
			suspendHoursText.setText("0"+hours);
		}else {
			suspendHoursText.setText(""+hours);
		}
		
	}
	
	/**
	 * Static nested timer that reaches the fragment through its superclass; tick refreshes the
	 * digits and onFinish moves to the next countdown phase.
	 */
	static class FragmentCountDownTimer extends WeakCountDownTimer<QuanGridOrVerticalFragment> {
		
		FragmentCountDownTimer(long millisInFuture, long countDownInterval,QuanGridOrVerticalFragment fragment) {
			super(millisInFuture, countDownInterval, fragment);
		}

		@Override
		public void onFinish(QuanGridOrVerticalFragment taoKaFrameFragment) {
			taoKaFrameFragment.updateTimerbar();
			taoKaFrameFragment.setTimerDate();
		}
		
		@Override
		protected void tick(QuanGridOrVerticalFragment taoKaFrameFragment, long millisUntilFinished) {
			taoKaFrameFragment.setTimerText(millisUntilFinished);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the tab becomes visible, the rows now on screen are sent to the scroll listener and
		// then to the countdown view's tracking; nothing is sent before setupMainRecycler has made
		// the listener.
		if(isVisibleToUser){
			if (scrollListener != null) {
				scrollListener.sendRecyclerviewData(mainRecyclerView);
				if (timeToBuyView != null) {
					timeToBuyView.sendRecyclerviewTrack();
				}
			}
		}
	}
	
	/**
	 *通过点击恰显示的位置跳转到主页指定位置 
	 */
	@Override
	public void skipToPosition(int itemPositon) {
		// Positions outside the adapter range are ignored; the offset keeps the target row below
		// the title navigation bar.
		if (itemPositon >= 0 && listAdapter != null && listLayoutManager != null && itemPositon < listAdapter.getItemCount()) {
			listLayoutManager.scrollToPositionWithOffset(itemPositon, activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_navigation_height));
		}
	}
	
	//列表跳到顶部
	@Override
	public void skipToTop() {
		if (mainRecyclerView != null && listAdapter != null && listAdapter.getItemCount() > 0) {
			mainRecyclerView.scrollToPosition(0);
			// scrollY is reset to match the jump, and a dynamic header goes back to its
			// top-of-list look with the title hidden and white icons.
			scrollY = 0;
			if (isDynamic) {
				titleText.setVisibility(View.GONE);
				dynamicHead.setBackgroundColor(getResources().getColor(R.color.dot_bg));
				dynamicHeadBack.setImageResource(R.drawable.dynamic_back_white);
				dynamicHeadSearch.setImageResource(R.drawable.dynamic_search_white);
			}
		}
	}

	@Override
	public void updateData() {
		super.updateData();
		// Paging restarts at page 1 while prePage remembers the page that was showing.
		isLoading = false;
		prePage = currentPage;
		currentPage = 1;
		isRefreshing = true;
		adapterNeedsBind = true;
		youHuiRecyclerContainer.setVisibility(View.GONE);
		suspendSmallNavigation.setVisibility(View.GONE);
		suspendRecommendNavigation.setVisibility(View.GONE);

		//tabWidth 和查询列表不变
		
		initBannerHttpHelper(urlParams);
		bannerRequest.getHttpRequest();
	}
	
	@Override
	public void updateListHttp(String searchType) {
		currentPage = 1;
		// Only the search type "1" sets the flag, and null counts as not "1".
		isSearchTypeOne = (searchType != null && "1".equals(searchType)) ? true : false;
		if (visibleCountView.isShown()) {
			visibleCountView.setVisibility(View.GONE);
		}
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
		// The navigation bar is redrawn and the floating copy hidden before page 1 is requested
		// again.
		searchNavigationAdapter.notifyDataSetChanged();
		topAreaLayout.setVisibility(View.GONE);
		requestData();
	}
	
	@Override
	public void updateRecommendList(RecommendNavigaitonModle recommendNavModle) {
		super.updateRecommendList(recommendNavModle);
		// An existing model keeps its type and only takes the new value; a new model uses the
		// "keyword" type.
		if (searchUrlModel != null) {
			searchUrlModel.setValue(recommendNavModle.getValue());
		}else {
			searchUrlModel = new SearchUrlModle();
			searchUrlModel.setType("keyword");
			searchUrlModel.setValue(recommendNavModle.getValue());
		}
		if (activity instanceof TaoKaSearchResultActivity) {
			((TaoKaSearchResultActivity)activity).setHeadSearchData(recommendNavModle.getValue());
		}
		
		// In a QuanSearchResultActivity the new term is handed to the activity with the original
		// url_params and this fragment does not reload; any failure while reading the map is
		// swallowed.
		if (activity instanceof QuanSearchResultActivity) {
			try {
				HashMap<String, Object> urlParams = (HashMap<String, Object>) arguments.getSerializable("url_params");
				((QuanSearchResultActivity)activity).setHeadSearchData(recommendNavModle.getValue(),urlParams);
			} catch (Exception e) {}
			return;
		}
		
		// In other hosts the lists and navigation selections are cleared and paging is reset
		// before navigation is fetched again.
		if (listAdapter != null) {
			listAdapter.clear();
		}
		if (recommendNavAdapter != null) {
			recommendNavAdapter.clear();
			isHasRecommendNavigation = false;
		}
		if (searchNavigationAdapter != null) {
			searchNavigationAdapter.clear();
			searchNavigationAdapter.setLastClickedItem(0);
		}
		currentPage = 1;
		isLoading = false;
		getRecommendNavigationData();
	}
	
	public void updateTimerbar() {
		Fragment parentFragment = getParentFragment();
		// The parent's bar adapter is redrawn too so its countdown display stays in step with the
		// list.
		if (parentFragment instanceof FuliAllFragment) {
			if (((FuliAllFragment)parentFragment).barAdapter != null) {
				((FuliAllFragment)parentFragment).barAdapter.notifyDataSetChanged();
			}
		}
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}
	
	//判断是否为分类0类型
	private boolean isSearchTypeZero() {
		// recommendParams is filled from "url_params" in buildRequestParams; loadMore uses this
		// check to stop paging for search type "0".
		if (recommendParams != null && recommendParams.size() > 0) {
			String searchtype = recommendParams.get("searchtype");
			if (searchtype != null && "0".equals(searchtype)) {
				return true;
			}
		}
		return false;
	}
	
	//根据Activity或Fragment判断数据滚动的主体
	private void determineScrollOwner() {
		if (activity instanceof ItemScrollListener) {
			scrollCallbackOwner = 1;
		}else if (getParentFragment() instanceof ItemScrollListener) {
			scrollCallbackOwner = 2;
		}else {
			scrollCallbackOwner = -1;
		}
         
	}

	final void updateNavigationVisibility() {
        int[] pos = new int[2];
        navigationLayout.getLocationOnScreen(pos);
        // The floating navigation appears once the inline bar's top has scrolled under the title
        // area; with a height of 200, the inline bar must reach y 198 or less.
        if (pos[1] < barNavigationHeight - 1) {
            if (searchNavigationList != null && searchNavigationList.size() > 0) {
                topAreaLayout.setVisibility(View.VISIBLE);
                // A fixed tabWidth means the tabs fit, so the more button and its spacer are
                // hidden.
                if (tabWidth > -1) {
                    navigationMoreButton.setVisibility(View.GONE);
                    suspendNavigationSpace.setVisibility(View.GONE);
                }else {
                    navigationMoreButton.setVisibility(View.VISIBLE);
                    suspendNavigationSpace.setVisibility(View.VISIBLE);
                }
                
                // The adapter is attached each time the bar is shown so the floating copy shows
                // the same selection as the inline bar.
                searchNavigationRecycler.setAdapter(searchNavigationAdapter);
            }
        }else if (topAreaLayout.isShown()){
            topAreaLayout.setVisibility(View.GONE);
        }
	}
	
	
    final void bindInnerRecycler() {
        // Binds once per update; if anything throws, the flag stays true so the next call tries
        // again.
        if (adapterNeedsBind && barAdapterSecond != null) {
            try {
                if (isBarMoreShown) {
                    spaceView.setVisibility(View.VISIBLE);
                    barMoreLayout.setVisibility(View.VISIBLE);
                }else {
                    spaceView.setVisibility(View.GONE);
                    barMoreLayout.setVisibility(View.GONE);
                }
                // When the adapter draws its own lines, the divider lines around the strip are
                // hidden.
                if (barAdapterSecond.isHasLine()) {
                    topDividerLine.setVisibility(View.GONE);
                    bottomDividerLine.setVisibility(View.GONE);
                }else {
                    topDividerLine.setVisibility(View.VISIBLE);
                    bottomDividerLine.setVisibility(View.VISIBLE);
                }
                innerRecyclerView.setAdapter(barAdapterSecond);
                adapterNeedsBind = false;
            } catch (Exception e) {
                adapterNeedsBind = true;
            }
        }

        // The strip is shown only when the second bar adapter has at least two items.
        if (barAdapterSecond != null && barAdapterSecond.getItemCount() > 1) {
            youHuiRecyclerContainer.setVisibility(View.VISIBLE);
        }
    }
    
    final void openWritePost() {
        // Opens the post editor with this fragment's arguments and request code 0.
        activity.openActivity(WritePostActivity.class, arguments, 0);
    }
    
    
    private void initYouHuiLayout(View contentView) {
        youHuiRecyclerContainer = contentView.findViewById(R.id.include_item_youhui_recyclerview);
        bottomDividerLine = contentView.findViewById(R.id.v_bottom_divider_line);
        topDividerLine = contentView.findViewById(R.id.v_top_divider_line);
        spaceView = youHuiRecyclerContainer.findViewById(R.id.v_space);
        innerRecyclerView = (RecyclerView) youHuiRecyclerContainer.findViewById(R.id.recyclerView);
        // youhuiLayoutManagerSecond comes from the base class and must exist before this runs.
        innerRecyclerView.setLayoutManager(youhuiLayoutManagerSecond);
        barMoreLayout = (LinearLayout) youHuiRecyclerContainer.findViewById(R.id.ll_bar_more);
        youHuiRecyclerContainer.setVisibility(View.GONE);
        barMoreLayout.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
        barMoreLayout.setOnClickListener(new ShowFilterClickListener(this));
        
        if(isDynamic){
            RelativeLayout.LayoutParams containerParams =  (RelativeLayout.LayoutParams) youHuiRecyclerContainer.getLayoutParams();
			// Below API 21 the header is not given status-bar padding in initDynamicHeadView, so
			// the status-bar height is taken off the margin to match.
			if (Build.VERSION.SDK_INT < 21) {
                containerParams.setMargins(0, barNavigationHeight - ScreenUtils.getStatusHeight(activity), 0, 0);
			}else {
                containerParams.setMargins(0, barNavigationHeight, 0, 0);
            }
            youHuiRecyclerContainer.setLayoutParams(containerParams);
			contentView.findViewById(R.id.v_bottom_divider_line).setVisibility(View.VISIBLE);
		}
    }
    
    
    
    private void initDynamicHeadView(View contentView) {
        dynamicHead = contentView.findViewById(R.id.include_head);
        dynamicHead.setVisibility(View.VISIBLE);
        
        // From API 21 the header grows by the status-bar height, and top padding pushes its
        // content below the status bar.
        if(Build.VERSION.SDK_INT >= 21){
            RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) dynamicHead.getLayoutParams(); 
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity);
            dynamicHead.setLayoutParams(layoutParams);
            dynamicHead.setPadding(0, ScreenUtils.getStatusHeight(activity), 0, 0);
        }

		dynamicHeadBack = (ImageView) contentView.findViewById(R.id.iv_dynamic_head_back);
		titleText = (TextView) contentView.findViewById(R.id.tv_title_recent);
		dynamicHeadSearch = (ImageView) contentView.findViewById(R.id.iv_dynamic_head_search);
		titleText.setVisibility(View.INVISIBLE);
		dynamicHeadSearch.setOnClickListener(new SearchClickListener(this));
		
    }
    
    private void initBrowseButtons(View contentView) {
        browseHistoryButton = (ImageView) contentView.findViewById(R.id.iv_browse_history);
        goUpButton = (ImageView) contentView.findViewById(R.id.iv_go_up);
        visibleCountView = contentView.findViewById(R.id.in_lv_count);
        visibleCountText = (TextView) contentView.findViewById(R.id.tv_visible_count);
        totalCountText = (TextView) contentView.findViewById(R.id.tv_total_count);
        
        if (isYouHuiStyle) {
            goUpButton.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
            visibleCountView.setBackgroundResource(R.drawable.shape_circle_youhui_color_frame);
        }
        
        browseHistoryButton.setOnClickListener(new TaoKeHistoryClickListener(this));
        goUpButton.setOnClickListener(new ScrollToTopClickListener(this));
        visibleCountView.setOnClickListener(new ScrollUpClickListener(this));
        
    	upActionLayout =(LinearLayout) contentView.findViewById(R.id.ll_up_action);
        
        // On the search page the scroll buttons sit 10dp from the right and 80dp from the bottom.
        if (is_taoke_search_page) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) upActionLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 80));
        }
    }
    
    
    private void initNavigationView(View contentView) {
        topAreaLayout = (RelativeLayout) contentView.findViewById(R.id.rl_top_area);
        searchNavigationRecycler = (RecyclerView) contentView.findViewById(R.id.rv_navigation);
        navigationMoreButton = (ImageView) contentView.findViewById(R.id.iv_navigation_bar_more);
        suspendNavigationSpace = contentView.findViewById(R.id.v_suspend_navigation_space);
        searchNavigationLayoutManager = new LinearLayoutManager(activity);
        searchNavigationLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchNavigationRecycler.setLayoutManager(searchNavigationLayoutManager);
        topAreaLayout.setVisibility(View.GONE);
        View searchDivder = contentView.findViewById(R.id.v_search_divdier);
        
        if (is_taoke_search_page) {
            searchDivder.setVisibility(View.VISIBLE);
        }else {
            searchDivder.setVisibility(View.GONE);
        }
    }
    
    private void initSuspendRecommend(View contentView) {
        // This floating bar and the small one use the same inner list id inside different included
        // layouts, so each is looked up from its own container.
        suspendRecommendNavigation = contentView.findViewById(R.id.include_suspend_recommend_navigation);
        suspendRecommendNavigationList = (RecyclerView) suspendRecommendNavigation.findViewById(R.id.rlv_small_navigation);
        suspendRecommendLayoutManager = new LinearLayoutManager(activity);
        suspendRecommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suspendRecommendNavigationList.setLayoutManager(suspendRecommendLayoutManager);
        suspendRecommendNavigationList.setAdapter(recommendNavAdapter);
        suspendRecommendNavigation.setVisibility(View.GONE);
    }
    
    private void initSuspendSmall(View contentView){
    	suspendSmallNavigation = contentView.findViewById(R.id.include_suspend_small_navigation);
    	suspendSmallNavigationList = (RecyclerView) suspendSmallNavigation.findViewById(R.id.rlv_small_navigation);
    	suspendSmallLayoutManager = new LinearLayoutManager(activity);
    	suspendSmallLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    	suspendSmallNavigationList.setLayoutManager(suspendSmallLayoutManager);
    	// smallNavAdapter comes from the base class and must be built before this runs.
    	suspendSmallNavigationList.setAdapter(smallNavAdapter);
        suspendSmallNavigation.setVisibility(View.GONE);
    }
    
    
    private void initSuspendTimer(View contentView) {
        // Called only in countdown mode, so the countdown text views exist only then; setTimerDate
        // is reached only under the same flag.
        suspendCountTimerLayout = (LinearLayout) contentView.findViewById(R.id.ll_suspend_count_timer);
        suspendCountTimerLayout.setVisibility(View.GONE);
		suspendTimerStatusText = (TextView) contentView.findViewById(R.id.tv_suspend_count_timer_status);
		suspendTimeLayout = (LinearLayout) contentView.findViewById(R.id.ll_suspend_time);
		suspendHoursText = (TextView) contentView.findViewById(R.id.tv_suspend_timer_hours);
		suspendMinutesText = (TextView) contentView.findViewById(R.id.tv_suspend_timer_minutes);
		suspendSecondsText = (TextView) contentView.findViewById(R.id.tv_suspend_timer_seconds);
	}
    
    
    private void createListAdapter() {
    	// Each case number is the index of the same cell type in parseCellType's table.
    	switch (listType) {
		case 0:
			listAdapter = GridListAdapter.getInstance(activity);
			break;
		case 1:
			listAdapter = LiPinKaAdapter.getInstance(activity);
			break;
		case 2:
			listAdapter = SuperYouHuiQuanAdapter.getInstance(activity);
			break;
		case 3:
			listAdapter = FaXianAdapter.getInstance(activity);
			break;
		case 4:
			listAdapter = TaoKaListAdapter.getInstance(activity);
			((TaoKaListAdapter)listAdapter).setSearchPage(is_taoke_search_page);
			break;
		case 5:
			if(isPdd) {
				listAdapter = TaoKaGlideAdapter.getInstance(activity);
				((TaoKaGlideAdapter)listAdapter).setNeadPaddingForRightAndLeft(false);
				((TaoKaGlideAdapter)listAdapter).setPadding(5);
			}else {
				listAdapter = TaoKaGlideAdapter.getInstance(activity);
				((TaoKaGlideAdapter)listAdapter).setNeadPaddingForRightAndLeft(false);
				((TaoKaGlideAdapter)listAdapter).setSearchPage(is_taoke_search_page);
				((TaoKaGlideAdapter)listAdapter).setPadding(5);
			}
			break;
		case 6:
			listAdapter = DailyQuanAdapter.getInstance(activity);
			break;
		case 7:
			listAdapter = HotQuanAdapter.getInstance(activity);
			((HotQuanAdapter)listAdapter).setHotQuanCallBack(this);
			break;
		case 8:
			listAdapter = DynamicItemSimpleAdapter.getInstance(activity);
			break;
		case 9:
			listAdapter = TaoKaGlideAdapter.getInstance(activity);
			break;
		// The FanLi list also recolors the swipe refresh header.
		case 10:
			listAdapter = FanLiAdapter.getInstance(activity);
			((FanLiAdapter)listAdapter).setBundle(arguments);
			((FanLiAdapter)listAdapter).setFanLiCallBack(this);
			swipeLayout.setThemeColor(activity.getResources().getColor(R.color.main_color_new), activity.getResources().getColor(R.color.white),"ffffff");
			break;
		default:
			listAdapter = VerticalListAdapter.getInstance(activity);
			break;
		}
		
		// Every adapter built here gets the shared item click listener.
		listAdapter.setOnItemClickListener(onItemClickListener);
	}
    
    
    private void setupMainRecycler(){
    	// Grid cell types use two columns, and all others use a vertical list.
    	if (isGridLayout) {
    		listLayoutManager = new GridLayoutManager(activity, 2);
		}else {
			listLayoutManager = new LinearLayoutManager(activity);  
			listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		}
    	mainRecyclerView.setLayoutManager(listLayoutManager);
    	// The scroll listener is added once; setUserVisibleHint uses it to send the rows on
    	// screen.
    	scrollListener = new QuanScrollListener(this, activity, arguments);
    	mainRecyclerView.addOnScrollListener(scrollListener);
    	mainRecyclerView.setHasFixedSize(false);
        
    	
    	// In countdown mode the coupon adapter gets the start time so its rows can show the phase.
    	if (isTimeToBuy && (listAdapter instanceof SuperYouHuiQuanAdapter)) {
    		((SuperYouHuiQuanAdapter)listAdapter).setStartCalendar(startCalendar);
		}
    	
		((SimpleItemAnimator)mainRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //不需要局部刷新的动画效果
    	mainRecyclerView.setAdapter(listAdapter);
    }
    
    final boolean isGridCardAdapter(){
    	if (listAdapter == null) return false;
    	// True for the four card-style adapters; false before an adapter exists.
    	if (listAdapter instanceof TaoKaGlideAdapter
				|| listAdapter instanceof TaoKaListAdapter
				|| listAdapter instanceof HotQuanAdapter
				|| listAdapter instanceof FanLiAdapter) {
    		return true;
    	}
    	return false;
    }
	
	@Override
	protected void bindData() {
		
	}
	
	@Override
	protected void requestData() {
        initYouHuiListHttpHelper();
	}
	
	@Override
	protected void onRequestFailed() {
		// Runs only while the filter loading dialog is open. It reverts the last clicked filter:
		// an index of 0 or more, such as "2", becomes "-1", and "-1" goes back to the adapter's
		// last default index.
		if (loadFilterItemDialog != null && loadFilterItemDialog.isShowing()) {
			DialogUtils.closeDialog(loadFilterItemDialog);
			SearchNavigatonNewModle lastClickedItem = sfla_filter_adapter.getLastClickedItem();
			if (lastClickedItem != null) {
				if (CommonUtils.parseStr2Int(lastClickedItem.getDefaultItemIndex()) >= 0) {
					lastClickedItem.setDefaultItemIndex("-1");
				}else {
					lastClickedItem.setDefaultItemIndex(sfla_filter_adapter.getLastDefaultItemIndex());
				}
				
			}
			sfla_filter_adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onLoadComplete() {
		
	}
	
	@Override
	protected void onRefresh() {
		
	}
	
	final void updateScrollButtons(int itemCount) {
		// The helper buttons appear only after more than 5 rows have been seen; itemCount above 5
		// shows them and updates the counts, below -5 hides the count badge.
		if (visibleItemCount > 5) {
			if (itemCount > 5) {
				if (!goUpButton.isShown()) {
                    goUpButton.setVisibility(View.VISIBLE);
                    if (is_taoke_search_page) {
                        if (!isPdd) {
							browseHistoryButton.setVisibility(View.VISIBLE);
						}
                    }
				}
				int visiCount = visibleItemCount;
				int totalCount = listAdapter.getmDatas().size();
				// The seen count is capped at the loaded total; for example, 12 seen out of 10
				// loaded shows "10" and "10".
				if(visiCount > totalCount){
					visiCount = totalCount;
				}
				visibleCountText.setText("" + visiCount);
				totalCountText.setText("" + totalCount);
			}else if (itemCount < -5) {
				if (visibleCountView.isShown()) {
                    visibleCountView.setVisibility(View.GONE);
                }
			}
		}else {
			if (visibleCountView.isShown()) {
				visibleCountView.setVisibility(View.GONE);
			}
			if (goUpButton.isShown()) {
                goUpButton.setVisibility(View.GONE);
				browseHistoryButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void parseResponse(JSONObject jsonObject, Bundle outBundle) {
		try {  
			// getString throws when "rows" is missing, so the outer catch reports a parse error
			// instead.
			String rows = jsonObject.getString("rows");
			List<YouHuiListModle> rowsList = null;
			if (rows != null) {
				rowsList = JsonUtil.jsonArrayToBeanList(new JSONArray(rows), YouHuiListModle.class);
				outBundle.putSerializable("rows", (Serializable)rowsList);
				outBundle.putBoolean("requset_ok", true);
			}else {
				outBundle.putString("error_msg", "数据解析异常");
			}
			// Only on page 1 with at least one row: a placeholder row with an empty article id is
			// put at index 0, carrying the countdown end time and tip.
			if (jsonObject.has("cutdown") && 1 == currentPage && rowsList != null && rowsList.size() > 0) {
				JSONObject cutdownObject = jsonObject.getJSONObject("cutdown");
				try {
					YouHuiListModle youHuiListModle = new YouHuiListModle();
					youHuiListModle.setArticle_id("");
					if (cutdownObject.has("cutdownMillisecond")) {
						String cutdownMillisecond = cutdownObject.getString("cutdownMillisecond");
						if (!StringUtils.isEmpty(cutdownMillisecond)) {
						    youHuiListModle.setArticle_endtime(cutdownMillisecond);
						}
					}
					if (cutdownObject.has("cutdownStr")) {
						youHuiListModle.setExpend_tip(cutdownObject.getString("cutdownStr"));
					}
					rowsList.add(0, youHuiListModle);
					// After the insert, the first real row is at index 1 and gets "000" as its
					// favourite flag when it has none.
					if (StringUtils.isEmpty(rowsList.get(1).getArticle_isfav())) {
						rowsList.get(1).setArticle_isfav("000");
					}
				} catch (Exception e) {}
			}
		} catch (Exception e) {
			outBundle.putString("error_msg", "数据解析异常");
		}
    }
	
	
	@Override
	protected void initNetErrorViews(View contentView) {
		super.initNetErrorViews(contentView);
		// parseCellType must run before createListAdapter and setupMainRecycler, because both read
		// listType and isGridLayout.
		parseCellType();
		swipeLayout = (SuperSwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
		swipeLayout.setOnSwipeRefreshListener(this);
		LayoutConfigurator.instance().initSuperSwipeLayout(swipeLayout);
		// Pdd lists cannot be pulled to refresh.
		if (isPdd) {
			swipeLayout.setEnabled(false);
		}
		mainRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
		
		createListAdapter();
	    ImageView postDynamicView = (ImageView) contentView.findViewById(R.id.iv_post_dynamic);
	    if (isDynamic) {
			postDynamicView.setVisibility(View.VISIBLE);
			postDynamicView.setOnClickListener(new ExpandClickListener(this));
			initDynamicHeadView(contentView);
		}
		initBrowseButtons(contentView);
		if (isTimeToBuy) {
		    initSuspendTimer(contentView);
		}
		
		initNavigationView(contentView);
		// The base class builds the header here; initViews then attaches it to listAdapter, which
		// must already exist.
		initHeadView();
		if (arguments != null && arguments.getBoolean("is_time_limit", false)) {
			if (swipeView != null) {
				swipeView.setBackgroundColor(activity.getResources().getColor(R.color.fanli_head_color));
			}
		}
		
		initSuspendSmall(contentView);
		initSuspendRecommend(contentView);
		// The main list is set up after the header and floating bars, and the footer is added last
		// to the adapter that is now attached.
		setupMainRecycler();
		initYouHuiLayout(contentView);
		addFooterView(listAdapter);
	    if (isTimeToBuy) {
		}
	}
	
	@Override
	protected void finishLoading() {
		super.finishLoading();
		// Stops the pull-refresh spinner whenever loading finishes, whether or not the request
		// succeeded.
		swipeLayout.setRefreshing(false);
	}
	
	@Override
	protected String getRequestUrl() {
		return buildListUrl();
	}
	
	@Override
	protected HashMap<String, String> getRequestParams() {
		// Only cart requests use a parameter map; the endpoint rides along as "app_request_url",
		// which initYouHuiListHttpHelper takes back out.
		if (isCartRequest) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("actionType", "findcouponinfo");
			params.put("itemids", arguments.getString("itemids"));
			if (!StringUtils.isEmpty(arguments.getString("usernick"))) {
				params.put("usernick", arguments.getString("usernick"));
			}
			
			if (!StringUtils.isEmpty(PreferenceUtils.getString(activity, "app_send_shopping_to_server_flag"))) {
				params.put("app_send_shopping_to_server_flag", PreferenceUtils.getString(activity, "app_send_shopping_to_server_flag"));
			}
			
			params.put("app_request_url", ApiUrls.TB_CART_INQUIRY_URL);
			return ApiUrls.getRequestParams(activity, params);
		}
		return null;
	}
	
	private void notifyItemScroll(int itemCount){
		// A first fully visible row at 1 or more reports a scroll, 0 cancels it, and -1 (no row
		// fully visible) reports nothing.
		if (scrollCallbackOwner > 0 ) {
			if (1 == scrollCallbackOwner) {
				if (listLayoutManager.findFirstCompletelyVisibleItemPosition() >= 1) {
                    ((ItemScrollListener)activity).itemScrollAction(0, itemCount);
				}else if (listLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    ((ItemScrollListener)activity).itemScrollCancelAction();
				}
			}else if(2 == scrollCallbackOwner){
				if (listLayoutManager.findFirstCompletelyVisibleItemPosition() >= 1) {
                    ((ItemScrollListener)getParentFragment()).itemScrollAction(0, itemCount);
				}else if (listLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    ((ItemScrollListener)getParentFragment()).itemScrollCancelAction();
				}
			}
		}
	}
	
	void updateHeadAlpha(float fraction){
		// The first call after headAnimationPending is set slides the header in from above its own
		// height.
		if (headAnimationPending) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(dynamicHead, "translationY", -dynamicHead.getHeight(), 0);
			animator.start();
			headAnimationPending = false;
		}
		if (dynamicHead.isShown()) {
			// A fraction outside 0 to 1.1 counts as scrolled past the header: it switches once to
			// an opaque white bar with dark icons, and the "1" tag stops it from repeating.
			if(fraction > 1.1f || fraction < 0){
				if(("" + 0).equals(dynamicHead.getTag())){
					dynamicHeadBack.setImageResource(R.drawable.dynamic_back_black);
					dynamicHeadSearch.setImageResource(R.drawable.dynamic_search_black);
					titleText.setVisibility(View.VISIBLE);
					dynamicHead.setBackgroundColor(getResources().getColor(R.color.white));
					AlphaAnimation animation = new AlphaAnimation(1, 1);
					animation.setDuration(0);
					animation.setFillAfter(true);
					dynamicHead.startAnimation(animation);
					dynamicHead.setTag("" + 1);
				}
				return;
			}
			// Back inside the range the tag returns to "0", so the next overshoot applies the
			// white bar again.
			if(!("" + 0).equals(dynamicHead.getTag())){
				dynamicHead.setTag("" + 0);
			}
			// Up to 0.3 the header keeps its top colour with the title hidden; above that its
			// alpha follows the fraction, so 0.5 draws it at half opacity.
			if (fraction <= 0.3f) {
				titleText.setVisibility(View.GONE);
				dynamicHead.setBackgroundColor(getResources().getColor(R.color.dot_bg));
				AlphaAnimation animation = new AlphaAnimation(1, 1);
				animation.setDuration(0);
				animation.setFillAfter(true);
				dynamicHead.startAnimation(animation);
			}else {
				titleText.setVisibility(View.VISIBLE);
				dynamicHeadBack.setImageResource(R.drawable.dynamic_back_white);
				dynamicHeadSearch.setImageResource(R.drawable.dynamic_search_white);
				dynamicHead.setBackgroundColor(getResources().getColor(R.color.whitetran));
				// An AlphaAnimation with equal start and end values, no duration and fill-after
				// holds the header at that opacity.
				AlphaAnimation animation = new AlphaAnimation(fraction, fraction);
				animation.setDuration(0);
				animation.setFillAfter(true);
				dynamicHead.startAnimation(animation);
			}
		}else {
			dynamicHead.setVisibility(View.VISIBLE);
		}
	}
	
	private void parseCellType() {
		// The two arrays run in parallel, and the matched index becomes listType; for example,
		// "taokaGride" gives listType 5 in a grid.
		String[] cellTypes = {"baicai","lipinka","timetobuy","faxian","taoka","taokaGride","dailyquan","hotList","luntancell","pddGride","timelimitcell"};
		boolean[] grids = {true,false,false,true,false,true,false,false,false,true,false};
		final int count = cellTypes.length;
		for (int i = 0; i < count; i++) {
			// Both key spellings are checked, a later match overwrites an earlier one, and no
			// match leaves listType -1 and a vertical list.
			if (bundleStringEquals(arguments, "cellType", cellTypes[i]) || bundleStringEquals(arguments, "celltype", cellTypes[i])) {
				isGridLayout = grids[i];
				listType = i;
			}
		}
	}
	
	private HashMap<String, String> buildRequestParams() {
		HashMap<String, String> reqUrlParams = new HashMap<String, String>();
		// The shared urlParams form the base, and each step below may overwrite their keys.
		if (urlParams != null && urlParams.size() > 0) {
			reqUrlParams.putAll(urlParams);
		}

		if (arguments != null && arguments.containsKey("barno")) {
			reqUrlParams.put("barno", arguments.getString("barno"));
		}

		if (!StringUtils.isEmpty(identifier)) {
			reqUrlParams.put("identifier", identifier);
		}

		if (hotYouhuiList != null && hotYouhuiList.size() > 0) {
			// The selected bar item's banner params are merged, and its article id becomes
			// "subcategoryno", or "0" when the id is empty.
			HashMap<String, String> detailParams = JsonUtil.jsonObjectToMap(hotYouhuiList.get(barCurrentPosition).getBanner_params());
			if (detailParams.size() > 0) {
				reqUrlParams.putAll(detailParams);
			}
			if (!StringUtils.isEmpty(hotYouhuiList.get(barCurrentPosition).getArticle_id())) {
                reqUrlParams.put("subcategoryno",hotYouhuiList.get(barCurrentPosition).getArticle_id());
			}else {
				reqUrlParams.put("subcategoryno","0");
			}
		}
		
		// The small navigation adds its selected item's params only while an item is selected,
		// that is, a position of 0 or more.
		if (smallNavList != null && smallNavList.size() > 0 && smallNavAdapter.getCurrentSelectedItem() >= 0) {
			HashMap<String, String> detailParams = JsonUtil.jsonObjectToMap(smallNavList.get(smallNavAdapter.getCurrentSelectedItem()).getBanner_params());
			if (detailParams != null) {
				reqUrlParams.putAll(detailParams);
			}
		}

		// Order matters because later puts win. The entries from "url_params" are added after
		// pagesize and pageindex, so they override them, and appendNavigationParams runs last and
		// overrides everything. For example, a "pageindex" of "1" in url_params pins every request
		// to page 1, whatever currentPage is.
		reqUrlParams.put("pagesize", "20");
		reqUrlParams.put("pageindex", String.valueOf(currentPage));

		// recommendParams is read from the arguments only once and then reused, so later changes to
		// "url_params" in the arguments are not picked up here. Reaching this line requires
		// arguments to be non-null.
		if (recommendParams == null) {
			recommendParams = (HashMap<String, String>) arguments.getSerializable("url_params");
			if (recommendParams == null) {
				recommendParams = new HashMap<String, String>();
			}
		}
		reqUrlParams.putAll(recommendParams);

		appendNavigationParams(reqUrlParams);
		return reqUrlParams;
	}

	private String buildListUrl() {
		// Cart requests have no GET URL; the null sends initYouHuiListHttpHelper to
		// getRequestParams.
		if (isCartRequest) return null;
		HashMap<String, String> reqUrlParams = buildRequestParams();
		String url = ""; //初始化
		// Search-style list types add the encoded search term and use the Pdd list or shop-search
		// endpoint; all other types, for example type 0, go straight to the coupon endpoint
		// without a search term.
		if (2 == listType|| 4 == listType || 5 == listType || 6 == listType || 7==listType || 9 == listType || 10 == listType) {
			if (searchUrlModel != null) {
				String type = searchUrlModel.getType();
				String value = searchUrlModel.getValue();
				if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(value)) {
					try {
						reqUrlParams.put(type,URLEncoder.encode(value, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						activity.showShortToast("参数解析异常");
					}
				}
			}
		}else {
			return ApiUrls.getGetUrl(activity, ApiUrls.QUAN_YOUHUI_URL, reqUrlParams);
		}
		
		if (isPdd) {
			url = ApiUrls.getGetUrl(activity, ApiUrls.PDD_LIST_URL, reqUrlParams);
		}else{
			url = ApiUrls.getGetUrl(activity, ApiUrls.TAO_KE_SEARCH_URL, reqUrlParams);
		}

		return url;
	}
	
	private boolean bundleStringEquals(Bundle mBundle, String key, String value) {
		String result = getBundleOrUrlParam(mBundle, key);
		// A null or empty value never matches.
		if (!StringUtils.isEmpty(result) && value.equals(result)) {
			return true;
		}
		return false;
	}
	
	private String getBundleOrUrlParam(Bundle mBundle, String key) {
		// A key inside the "url_params" map wins over the plain bundle value; for example,
		// "cellType" in both places takes the map's value.
		String result = mBundle.getString(key);
		HashMap<String, String> hashMap = (HashMap<String, String>)mBundle.getSerializable("url_params");
		if (hashMap != null && hashMap.size() > 0 && hashMap.containsKey(key)) {
			result = hashMap.get(key);
		}
		return result;
	}

    @Override
    public void showYouhuiGuide(BannerModle detailModle) {
        super.showYouhuiGuide(detailModle);
        // Jumps to the first row after the header; if the coupon strip is showing, it scrolls back
        // by the strip's height so that row is not covered.
        if (  listAdapter.getItemCount() > 1) {
            mainRecyclerView.scrollToPosition(1);
            if (youHuiRecyclerContainer.isShown() && listLayoutManager.findFirstVisibleItemPosition() > 0) {
                mainRecyclerView.smoothScrollBy(0, -youHuiRecyclerContainer.getHeight());
            }
        }
    }
    
    private void releaseViews(View view) {
    	if (view == null) {
    		return;
    	}
    	
    	if (view.getBackground() != null) {
    		// Clears background drawable callbacks so drawables no longer point back at their
    		// views.
    		view.getBackground().setCallback(null);
		}
    	
    	// AdapterView does not support removeAllViews, so it is not walked or emptied; other
    	// groups are emptied after their children are released.
    	if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
    		for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
    			releaseViews(((ViewGroup)view).getChildAt(i));
			}
    		((ViewGroup)view).removeAllViews();
		}
	}
    
    


    boolean ensureLogin(int requestCode) {
        // The login flag is read under this preference key as it stands; 0 starts LoginActivity
        // for a result and reports false.
        loginState = PreferenceUtils.getInt(activity, "uer_login_flaSg", 0);
        if (loginState == 0) {
            startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
            activity.activityAnim();
            return false;
        }
        return true;
    }

    private void computeBarNavigationHeight(Activity activity) {
        if (arguments != null) {
            // A positive "bar_navigation_height" argument wins; otherwise the height comes from
            // the host type, and only MainActivity adds the tab navigation height.
            barNavigationHeight = arguments.getInt("bar_navigation_height", -1);
        }
        // Other host types keep the argument value, which is -1 when the key is missing and 0 when
        // there are no arguments.
        if (barNavigationHeight > 0) return;

        if (activity instanceof TaoKaFrameActivity) {
            barNavigationHeight = activity.getResources().getDimensionPixelSize(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity);
        }else if (activity instanceof TaoKaSearchResultActivity) {
            barNavigationHeight = ScreenUtils.getStatusHeight(activity) + activity.getResources().getDimensionPixelSize(R.dimen.title_bar_home_height_top);
        }else if(activity instanceof MainActivity){
            barNavigationHeight = ScreenUtils.getStatusHeight(activity) + activity.getResources().getDimensionPixelSize(R.dimen.title_bar_home_height_top) + activity.getResources().getDimensionPixelSize(R.dimen.title_bar_navigation_height);
        }
    }
    

	@Override
	public void loadMore(BaseRecyclerAdapter adapter) {
		// Search type "0" lists load one page only.
		if (isSearchTypeZero()) {
			return;
		}

		super.loadMore(adapter);
	}

	@Override
	protected void initArguments(Bundle bundle) {
		List<YouHuiListModle> rNewbeans = (List<YouHuiListModle>) bundle.getSerializable("rows");
		// A response without rows, such as a parse error, leaves the list as it is.
		if (rNewbeans == null) {
			return;
		}
		//Handle results 处理结果
		if(1 == currentPage && rNewbeans.size() == 0 && hasAnyContent() == false){
			noDataView.setVisibility(View.VISIBLE);
			listAdapter.clear();
			isLoading = true;
			return;
		}

		if (noDataView.isShown()) {
			noDataView.setVisibility(View.GONE);
		}

		if (rNewbeans.size() > 0) {
			// Page 1 replaces the rows and later pages are appended; a non-empty page lets loading
			// continue.
			if (1 == currentPage) {
				listAdapter.clear();
			}
			listAdapter.addDatas(rNewbeans);
			setFooterState(listAdapter, 0);
			isLoading = false;
		}else {
			// An empty later page and an empty first page set different footer states, and both
			// stop further loading.
			if (currentPage > 1) {
				setFooterState(listAdapter, 3);
			}else {
				setFooterState(listAdapter, -1);
			}
			isLoading = true;
		}

        // The search controls of the result activity are made clickable again once a result has
        // arrived.
        if (this.activity instanceof TaoKaSearchResultActivity) {
            ((TaoKaSearchResultActivity)this.activity).tv_search.setClickable(true);
            ((TaoKaSearchResultActivity)this.activity).iv_search.setClickable(true);
        }
	}

	@Override
	protected void initViews(View headerView) {
		// The header is attached to the current adapter; changeListOrGrid moves it across when the
		// adapter is swapped.
		listAdapter.setHeaderView(headerView);
	}

    @Override
	protected void setScrollEnabled(boolean canScroll) {
		// Ignored before the swipe layout exists.
		if (swipeLayout != null) {
			swipeLayout.setEnabled(canScroll);
		}
	}
}
