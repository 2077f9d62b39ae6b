/*
 * Shows a paged list of offers in a RecyclerView, loaded over HTTP with parameters taken from the
 * fragment arguments, an optional banner model and the selected item of a horizontal navigation
 * strip. onCreateView reads the arguments and builds the view once. initView sets up the list,
 * footer and error views and sends the first request. Each response is parsed by YouHuiJsonAnalyze
 * into a Bundle that reaches onMessageReceived, which fills the navigation strip and passes rows
 * to handleYouHuiData. loadMore advances currentPage and sends a new request, with canLoadMore and
 * noMoreData blocking repeated or useless calls.
 */
package com.android.app.quanmama.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.SmallNavigationAdapter;
import com.android.app.quanmama.adapter.TaoKaGlideAdapter;
import com.android.app.quanmama.adapter.VerticalListAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表展示主fragment
 * 
 */
public class ListViewFragment extends BaseFragment{
	
	/**
	 * Id of list-page requests and responses; analyzeResult and onMessageReceived only act when
	 * the id equals this value.
	 */
	private static final int REQUEST_LIST_PAGE = 1;
	private static final int REQUEST_SMALL_NAV = 1;
	/*
	 * 回到顶部箭头
	 */
	ImageView goUpImage;
	/**
	 * 顶部列表数量
	 */
	private View inCountView;
	/**
	 * 当前可见数量
	 */
	private TextView visibleCountText;
	/**
	 * 当前总数量
	 */
	private TextView totalCountText;
	/**
	 * 横向小的导航条布局
	 */
	private View smallNavigationLayout;
	
	/**
	 * 横向小的导航条
	 */
	RecyclerView smallNavigationRecycler;
	/**
	 * 小的导航条布局
	 */
	private LinearLayoutManager smallNavigationLayoutManager;

	/**
	 * 横向导航适配器
	 */
	protected SmallNavigationAdapter smallNavigationAdapter;
	/**
	 * Navigation items from the latest non-empty response; buildRequestUrl indexes it with
	 * smallNavigationAdapter's selected position to merge that item's banner_params.
	 */
	private List<BannerModle> bannerList;
	/**
	 * 无数据图片
	 */
	private View noDataView;
	/**
	 * 网络错误
	 */
	private View netErrorView;
	/**
	 *加载重试按钮
	 */
	private Button tryAgainButton;
	/**
	 * Compared with 1 to decide whether the count badge and go-up arrow may show, and capped at
	 * the loaded item count for the visible-count text.
	 */
	int totalPages;
	/**
	 * listview底部加载更多容器
	 */
	private LinearLayout footerContainer;
	private RelativeLayout noDataFooter;
	private RelativeLayout noMoreDataFooter;
	
	private View rootView;
	
	/**
	 * 是否是 优惠样式
	 */
	private boolean isYouHuiStyle = false;
	/**
	 * 帮助请求回调
	 */
	YouHuiHttpHelper httpHelper;
	/**
	 * 列表视图
	 */
	RecyclerView recyclerView;
	/**
	 * 界面参数
	 */
	Bundle arguments;
	/**
	 * Assigned through getMyActivity only when arguments are present; inflating the footer,
	 * building requests and showing toasts all use it.
	 */
	BaseActivity activity;
	/**
	 * listview 数据列表
	 */
	List<YouHuiListModle> dataList;

	/**
	 * 列表适配器
	 */
	BaseRecyclerAdapter<YouHuiListModle> listAdapter;
	/**
	 * A two-column GridLayoutManager when isPdd is set, otherwise a vertical LinearLayoutManager.
	 */
	LinearLayoutManager listLayoutManager ;

	/**
	 * 标记是否没有更多数据
	 */
	boolean noMoreData = false;
    /**
     * 标记是否下拉刷新
     */
    private boolean isRefresh = false;
    /**
     * 标记是否可以显示无数据占位图
     */
	private boolean canShowNoData = false;
    /**
     * 控制是否显示错误界面
     */
    boolean isShowError = false;
    /**
     * 记录当前是否是拼多多搜索列表
     */
    Boolean isPdd = false;
	/**
	 * 标记当前是否可以加载更多
	 */
	protected boolean canLoadMore = true;
	/**
	 * 页面参数传入的banner实体
	 */
	private BannerModle bannerModel;

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * A new helper is built for every request so the URL carries the current pageindex and
     * navigation params; the same URL serves as cache key, and isRefresh is passed on as the
     * helper's refresh flag.
     */
    public void initYouHuiListHttpHelper() {
		String requestUrl = buildRequestUrl();
		httpHelper = new YouHuiHttpHelper(activity, requestUrl, handler,REQUEST_LIST_PAGE);
		httpHelper.setBaseJsonAnalyze(new YouHuiJsonAnalyze());
        httpHelper.setCacheKey(requestUrl);
        httpHelper.setSaveTime(300);
        httpHelper.setRefresh(isRefresh);
		httpHelper.getHttpRequest();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onAttach(Context activity) {

		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// All flags keep their defaults (false) when the fragment has no arguments.
		arguments = getArguments();
		if(arguments!=null){
            bannerModel = (BannerModle) arguments.getSerializable("BannerHotYouHuiModle");

			activity = getMyActivity();
			isYouHuiStyle = arguments.getBoolean("isYouHuiStyle",false);
            isRefresh =arguments.getBoolean("isRefresh",false);
			canShowNoData = arguments.getBoolean("isCanShowNoData",false);
			isShowError = arguments.getBoolean("isShowError",false);
			String isPddParam = arguments.getString("is_pdd");
			// Only the exact string "1" turns on isPdd; a missing or different value keeps the
			// linear list and the QUAN_YOUHUI_URL endpoint.
			if("1".equals(isPddParam)){
				isPdd = true;
			}
		}

		// The view is inflated and initialised only once, so a request is sent only the first time
		// the fragment creates its view.
		if(rootView==null){

			rootView = inflater.inflate(R.layout.f_main_new_list, container, false);
			initView(rootView);

		}
		// A view can have only one parent, so the kept rootView is detached from its old container
		// before being returned again.
		if(rootView.getParent()!=null){
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(listAdapter!=null){
			// Lets the adapter release what it holds when the fragment is destroyed.
			listAdapter.destoryAction();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}


	@Override
	public void onPause() {
		super.onPause();
		/**
		 * 拼多多的列表不进行页面统计
		 */
		if(!isPdd){
			// The page name is the fixed prefix plus youhuitype (0 if absent), e.g. type 3 gives
			// "QuanYouHuiFragment3"; it matches the name passed to onPageStart in onResume.
			MobclickAgent.onPageEnd("QuanYouHuiFragment"+arguments.getInt("youhuitype", 0));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if(listAdapter!=null){
			// Redraws the visible items when the fragment comes back to the foreground.
			listAdapter.notifyDataSetChanged();
		}
		/**
		 * 拼多多的列表不进行页面统计
		 */
		if(!isPdd){
			MobclickAgent.onPageStart("QuanYouHuiFragment"+arguments.getInt("youhuitype",0));

		}

	}


	/**
     * 滚动到第一行
     */
    @Override
    public void skipToTop(){
        // Nothing happens before the list is set up or while it has no items.
        if(recyclerView!=null && listAdapter!=null && listAdapter.getItemCount()>0){
			// 先取消当前的触摸事件，再滚动到顶部
			MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0,
					0);
			// The synthetic ACTION_CANCEL ends any touch sequence the RecyclerView is tracking, so
			// an unfinished gesture does not keep acting on the list after the jump.
			recyclerView.dispatchTouchEvent(ev);
			recyclerView.scrollToPosition(0);
        }
    }

	/**
	 * @function 初始列表视图
	 * @param view
	 * 	rootView
	 */
	private void initRecyclerView(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.rlv_list);
		/*
		 * 拼多多搜索结果
		 */
		if(isPdd){
			listLayoutManager = new GridLayoutManager(activity, 2);
			// The pdd grid uses TaoKaGlideAdapter without side padding and with padding 5; the
			// cast works because listAdapter was just assigned that adapter.
			listAdapter = TaoKaGlideAdapter.getInstance(activity);
			((TaoKaGlideAdapter)listAdapter).setNeadPaddingForRightAndLeft(false);
			((TaoKaGlideAdapter)listAdapter).setPadding(5);
		}else{
			listLayoutManager = new LinearLayoutManager(activity);
			listAdapter = VerticalListAdapter.getInstance(activity);
		}
		recyclerView.setLayoutManager(listLayoutManager);
		recyclerView.setAdapter(listAdapter);
		// Both listeners keep a reference to this fragment to reach its fields and methods.
		recyclerView.addOnScrollListener(new ListScrollListener(this));
		listAdapter.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * 初始化小的横向导航菜单
	 */
	private void initSmallNavigation(View view) {

		smallNavigationLayout = view.findViewById(R.id.include_small_navigation);
		smallNavigationRecycler = (RecyclerView) view.findViewById(R.id.rlv_small_navigation);
		smallNavigationLayoutManager = new LinearLayoutManager(activity);
		smallNavigationLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
		smallNavigationRecycler.setLayoutManager(smallNavigationLayoutManager);
	}

	/**
	 * 初始化
	 * @param view
	 * 	rootView
	 */
	private void initView(View view) {
		initRecyclerView(view);
		initNetErrorView(view);
		// In error mode only the list and error views are set up, so the navigation strip, footer,
		// noDataView and dataList stay null and no request is sent.
		if(isShowError){
			recyclerView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.VISIBLE);
		}else{
			initSmallNavigation(view);
			initGoUpView(view);
			addFooterView(listAdapter);

			noDataView =  view.findViewById(R.id.in_no_data);
			dataList = new ArrayList<YouHuiListModle>();
			// dataList must exist before the first response, because handleYouHuiData clears it on
			// page 1.
			initYouHuiListHttpHelper();
		}

	}

	protected void addFooterView(BaseRecyclerAdapter adapter){
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, since the adapter owns and places the footer.
		View footerView = inflater.inflate(R.layout.item_recyclerview_footer, null);

		footerContainer = (LinearLayout) footerView.findViewById(R.id.ll_recycler_footer);
		noDataFooter = (RelativeLayout) footerView.findViewById(R.id.rl_no_data);
		noMoreDataFooter = (RelativeLayout) footerView.findViewById(R.id.rl_no_more_data);
		ImageView iv_no_more_data = (ImageView) footerView.findViewById(R.id.iv_no_more_data);
		// The picture for the no-more-data footer is a file name kept in preferences, loaded from
		// the app bottom-picture path with app_bottom_defalt as the fallback.
		String fileName = PreferenceUtils.getString(activity, "app_bottom_no_data");
		CommonUtils.loadLocalImageData(activity, iv_no_more_data, fileName, Constdata.getAppBottomPic(activity)+StringUtils.getFilePathPostfix(fileName), R.drawable.app_bottom_defalt);

		// INVISIBLE rather than GONE, so this row keeps its space in the footer's normal state.
		noMoreDataFooter.setVisibility(View.INVISIBLE);
		adapter.setFooterView(footerView);
	}
	/**
	 * listview 加载更多
	 * @param adapter
	 * 	recycler视图适配器
	 */
	protected void loadMore(BaseRecyclerAdapter adapter){
		/**
		 * 已经在加载更多
		 */
		if(!canLoadMore){
			// canLoadMore is false while a page request is running; handleYouHuiData or the
			// failure branch of onMessageReceived sets it back.
			return;
		}
		/**
		 * 已经显示错误页面
		 */
		if(netErrorView.isShown()){
			return;
		}
		/**
		 * 没有更多数据
		 */
		if(noMoreData){
			return;
		}
		// Without a network the page is not advanced, so the next call asks for the same page
		// again.
		if(!activity.hasNetWork()){
			activity.showShortToast("亲，网络好像走丢了(T＿T)");
			setFooterState(adapter,0);
			return;
		}
		//加载更多
		canLoadMore = false;
		setFooterState(adapter,1);
		// For example, page 1 becomes 2 and the request is built with pageindex 2; if it fails,
		// onMessageReceived moves back to page 1.
		currentPage++;
		initYouHuiListHttpHelper();
	}


	/**
	 * 初始化顶部按钮
	 * @param view
	 * 	rootView
	 */
	private void initGoUpView(View view) {
		goUpImage = (ImageView) view.findViewById(R.id.iv_go_up);
		inCountView =  view.findViewById(R.id.in_lv_count);
		visibleCountText = (TextView) view.findViewById(R.id.tv_visible_count);
		totalCountText = (TextView) view.findViewById(R.id.tv_total_count);

		goUpImage.setOnClickListener(new ScrollToTopClickListener(this));
		inCountView.setOnClickListener(new ListScrollToTopClickListener(this));
	}


	/**
	 * 切换底部加载控件状态
	 * @param adapter
	 * 	适配器
	 * @param state
	 * 	//-1 隐藏  //0 普通状态  //1:加载中状态 //2:无网络错误状态  //3:无更多数据
	 */
	protected void setFooterState(BaseRecyclerAdapter adapter,int state){
		// Before addFooterView has run there is no footer, and the call does nothing.
		View footerView = adapter.getFooterView();
		if(footerView==null){
			return;
		}
		//-1 就是none 隐藏控件
		if(-1==state){
			// Hiding the whole footer returns before its children are touched, so they keep their
			// earlier states.
			footerView.setVisibility(View.GONE);
			return;
		}else{
			footerView.setVisibility(View.VISIBLE);
		}
		//0 普通状态
		if(state==0){
			footerContainer.setVisibility(View.GONE);
			noDataFooter.setVisibility(View.GONE);
			noMoreDataFooter.setVisibility(View.INVISIBLE);
		}
		//1:加载中状态
		else if(1==state){
			footerContainer.setVisibility(View.VISIBLE);
			noDataFooter.setVisibility(View.GONE);
			noMoreDataFooter.setVisibility(View.GONE);
		}
		//2:无网络错误状态
		else if(2==state){
			footerContainer.setVisibility(View.GONE);
			noDataFooter.setVisibility(View.VISIBLE);
			noMoreDataFooter.setVisibility(View.GONE);
		}
		//3:无更多数据
		else if(3==state){
			footerContainer.setVisibility(View.GONE);
			noDataFooter.setVisibility(View.GONE);
			noMoreDataFooter.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 解析数据列表
	 */
	private void parseRows(JSONObject json, Bundle bundle) {
		try {
			// getString throws when "rows" is missing, and the catch below then marks the request
			// as failed.
			String rows = json.getString("rows");
			if (rows != null) {
				List<YouHuiListModle> rows_list = JsonUtil.jsonArrayToBeanList(new JSONArray(rows), YouHuiListModle.class);
				// Setting requset_ok here overrides whatever parseSmallNavigation put in the
				// bundle earlier.
				bundle.putSerializable("rows", (Serializable) rows_list);
				bundle.putBoolean("requset_ok", true);
			} else {
				bundle.putString("error_msg", "数据解析异常");
			}
		} catch (Exception e) {
			bundle.putBoolean("requset_ok", false);
			bundle.putString("error_msg", "数据解析异常");
		}
	}

	/**
	 * 更新向上滚动 图标显示
	 * @param y
	 * 	滚动y坐标
	 */
	void updateCountVisibility(int y) {
		// With one page or less, both the count badge and the arrow are hidden, whatever the
		// scroll direction.
		if(totalPages>1){
			// A dead zone of 5 in each direction ignores small scroll steps.
			if(y>5){
				if(!goUpImage.isShown()){
					goUpImage.setVisibility(View.VISIBLE);
				}
				// The visible count is min(totalPages, loaded items): totalPages 8 with 20 items
				// shows 8 of 20, while totalPages 30 with 20 items shows 20 of 20.
				int temp = totalPages;
				int currentTotal = listAdapter.getmDatas().size();
				if(temp>currentTotal){
					temp = currentTotal;
				}
				visibleCountText.setText(""+(temp));
				totalCountText.setText(currentTotal+"");
			}else if(y<-5&&inCountView.isShown()){
				inCountView.setVisibility(View.GONE);
			}
		}else{
			if(inCountView.isShown()){
				inCountView.setVisibility(View.GONE);
			}

			if(goUpImage.isShown()){
				goUpImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 初始化网络错误
	 * @param view rootView
	 */
	private void initNetErrorView(View view) {
		netErrorView = view.findViewById(R.id.in_net_error_page);
		tryAgainButton = (Button) view.findViewById(R.id.bt_try_again);
		tryAgainButton.setOnClickListener(new YouHuiRetryClickListener(this));
	}

	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		int id = msg.what;
		Bundle b = msg.getData();
		// A response counts as successful only when parsing set requset_ok and the server's
		// error_code is "0".
		if (b.getBoolean("requset_ok") && b.getString("error_code").equals("0")) {
			if (id == REQUEST_LIST_PAGE) {
				if (netErrorView.isShown()) {
					netErrorView.setVisibility(View.GONE);
				}
				List<BannerModle> naviList = (List<BannerModle>) b.getSerializable("small_navigation");
				if (naviList != null && naviList.size() > 0) {
					setSmallNavigation(naviList);
				}
				handleYouHuiData(b);
                // Cleared on both success and failure, so a refresh flag from the arguments
                // affects only the first request.
                isRefresh = false;
			}
		} else {
			// A failed refresh leaves the page number and views as they are and only shows the
			// toast.
			if (REQUEST_LIST_PAGE == id&&!isRefresh) {
				if(currentPage>0){
					//第一次加载失败就显示错误页面，否则回退页码
					if(1==currentPage){
						netErrorView.setVisibility(View.VISIBLE);
					}else{
						currentPage--;
						setFooterState(listAdapter,0);
					}
					// Without this, loadMore would stay blocked after a failed request.
					canLoadMore = true;
				}
			}
            isRefresh = false;
			// The toast shows whatever error_msg the parser or the helper put in the bundle.
			activity.showShortToast(b.getString("error_msg"));
		}
	}


	/**
	 * 填充横向导航
	 * @param naviList 备注为banner 数据结构;
	 */
	protected void setSmallNavigation(List<BannerModle> naviList) {

		try {
			bannerList = naviList;
			// Any exception while filling the strip hides it instead of passing the error on.
			if (naviList.size() > 0) {
				smallNavigationLayout.setVisibility(View.VISIBLE);
				// The adapter is built on the first response only, so the navigation selection is
				// kept across later pages.
				if(smallNavigationAdapter==null){
					smallNavigationAdapter = new SmallNavigationAdapter(activity);
					smallNavigationAdapter.addDatas(naviList);
					smallNavigationRecycler.setAdapter(smallNavigationAdapter);
					smallNavigationAdapter.setOnItemClickListener(new NavigationItemClickListener(this));
				}

			}else{
				smallNavigationLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			if(Constdata.QMM_DEBUG){
				e.printStackTrace();
			}
			smallNavigationLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * 构建请求地址
	 *
	 * @return 请求地址
	 */
	private String buildRequestUrl() {
		// Parameter sources in order: url_params from the arguments, then bannerModel, then the
		// selected navigation item, then fallbacks; a later source overrides keys from an earlier
		// one.
		HashMap<String, String> params = new HashMap<>();
		if(arguments!=null){

			HashMap argumentMap = (HashMap) arguments
					.getSerializable("url_params");
			if (argumentMap != null) {
				params.putAll(argumentMap);
			}

		}
		if(bannerModel!=null){
			//有上个页面传过了的参数
			params = JsonUtil.jsonObjectToMap(bannerModel.getBanner_params());
			if (!StringUtils.isEmpty(bannerModel.getArticle_id())) {
				// subcategoryno is the banner's article_id, or "0" when that is empty.
				params.put("subcategoryno", bannerModel.getArticle_id());
			} else {
				params.put("subcategoryno", "0");
			}
		}


		/**
		 * 融合小的导航栏的点击参数
		 */
		if(bannerList!=null&&bannerList.size()>0){
			BannerModle naviBanner;
			// A negative selection, meaning nothing selected yet, falls back to the first
			// navigation item.
			if(smallNavigationAdapter.getCurrentSelectedItem()<0){
				naviBanner = bannerList.get(0);
			}else{
				naviBanner = bannerList.get(smallNavigationAdapter.getCurrentSelectedItem());
			}
			HashMap<String, String> tempMap = JsonUtil.jsonObjectToMap(naviBanner.getBanner_params());
			if(tempMap!=null&&tempMap.size()>0){
				params.putAll(tempMap);
			}
		}

		// The fallback applies only when no other source gave any parameter; a missing youhuitype
		// becomes "0".
		if(params.size()==0){
			//没有其他参数时按 youhuitype 请求
			params.put("youhuitype",String.valueOf(arguments.getInt("youhuitype")));
		}

		/**
		 * 上个页面如果有带有识别参数带过来，就需要添加到参数中
		 */
		if(arguments!=null&&arguments.containsKey("identifier")){
			params.put("identifier", arguments.getString("identifier"));
		}


		// For example, page 2 with only youhuitype 3 gives youhuitype=3, pagesize=20, pageindex=2.
		params.put("pagesize", "20");
		params.put("pageindex", String.valueOf(currentPage));
		if(isPdd){
			return ApiUrls.getGetUrl(activity, ApiUrls.PDD_LIST_URL, params);
		}else{
			return ApiUrls.getGetUrl(activity, ApiUrls.QUAN_YOUHUI_URL, params);
		}

	}


	/**
	 * 处理优惠列表数据
	 * @param bundle 其中包含列表数据 rows
	 */
	private void handleYouHuiData(Bundle bundle) {
		//隐藏无数据提示信息
		if(canShowNoData){
			// noDataView exists only outside error mode, so it is touched only when canShowNoData
			// was set.
			noDataView.setVisibility(View.GONE);
		}

		List<YouHuiListModle> list = (List<YouHuiListModle>) bundle.getSerializable("rows");
		int number = list.size();
		if (number > 0) { // 如果有数据
			// Page 1 replaces the old contents, so a reload from page 1 does not duplicate rows.
			if (1==currentPage) {
				listAdapter.clear();
				dataList.clear();
			}
			listAdapter.addDatas(list);
			// From here on dataList is the adapter's own list, not a separate copy kept by this
			// class.
			dataList =  listAdapter.getmDatas();
			setFooterState(listAdapter,0);
		} else {
			// An empty later page shows the no-more-data footer, and an empty first page hides the
			// footer entirely.
			if (currentPage > 1) {
				setFooterState(listAdapter,3);
			}else{
				setFooterState(listAdapter,-1);
			}
			// Once set, loadMore returns at once; nothing in this class sets it back to false.
			noMoreData =true;
		}
		// Re-enables loadMore after both full and empty pages.
		canLoadMore = true;
	}


	/**
	 * 解析小的导航菜单
	 */
	protected void parseSmallNavigation(JSONObject json,Bundle bundle) {

		try {
			// When the key is missing, the bundle is left as it is, and onMessageReceived finds no
			// navigation list.
			if(json.has("small_navigation")){
				String small_nvigation = json.getString("small_navigation");
				if (small_nvigation != null) {
					List<BannerModle> navilist = (List<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(small_nvigation), BannerModle.class);
					bundle.putSerializable("small_navigation", (LinkedList<BannerModle>) navilist);
					bundle.putBoolean("requset_ok", true);
				} else {
					bundle.putString("error_msg", "数据解析异常");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}



	/**
	 * 解析分类数据类
	 */
	private class YouHuiJsonAnalyze extends BaseRequestHandler {

		public YouHuiJsonAnalyze() {
		}
		@Override
		public void analyzeResult(JSONObject json, Bundle b, int id) {

			// Responses with any other id are left unparsed.
			if (id == REQUEST_LIST_PAGE) {
				try {
					// Navigation is parsed first, so the requset_ok value written by parseRows
					// decides whether the response counts as successful.
					parseSmallNavigation(json, b);
					parseRows(json, b);

				} catch (Exception e) {

					b.putBoolean("requset_ok", false);
					b.putString("error_msg", "数据解析异常");
				}
			}
		}
	}

	/**
	 * Adds nothing to HttpRequest; it is always built with REQUEST_LIST_PAGE, the id that
	 * analyzeResult and onMessageReceived check.
	 */
	private class YouHuiHttpHelper extends HttpRequest {
		public YouHuiHttpHelper(BaseActivity context, String url,
                                Handler handler, int requestType) {
			super(context, url, handler, requestType);
		}
	}

}
