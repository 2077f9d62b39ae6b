package com.android.app.quanmama.fragment.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.adapter.SqkbBarExpandAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.BaseHomeHeadListNewFragment;
import com.android.app.quanmama.fragment.ListViewFragment;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MenuItemView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.view.TagListView;
import com.android.app.quanmama.view.VpViewPager;
import com.android.app.quanmama.view.CustomPopupWindow;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;
import com.android.app.quanmama.wedget.headerviewpager.tab.PagerSlidingTabStrip;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.chenye.image.ImageLoaderFacade;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanYouHuiFragment extends BaseHomeHeadListNewFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {

	private final static int REQUEST_MSG_CENTER = 21;
	private View mainHeadLayout;

	private ImageView headRightImage;
	private ImageView headCarImage;
	private ImageView headLeftImage;
	private ImageView headBgImage;
	TextView headMiddleText;
	ImageNetView headMiddleImage;
	private ImageNetView headAdImage;

	private View searchHeadView;
	private TextView searchTextView;
	private View searchContentView;
	private RelativeLayout quanSearchLayout;
	MenuItemView headLeftMenuItem;
	private ImageNetView headRightAdImage;
	MenuItemView msgMenuItem;
	private HttpRequest httpRequest;
	Bundle bundleArgs;
	HeaderViewPager headerPager;
	View headLayoutView;
	PagerSlidingTabStrip tabStrip;
	VpViewPager viewPager;
	private ImageView barMoreImage;
	protected PopupWindow popupWindow;//顶部标签延长窗口
	private com.nineoldandroids.animation.AnimatorSet showAnimator;//点击展开按钮的动画
	private com.nineoldandroids.animation.AnimatorSet hideAnimator;
	SuperSwipeRefreshLayout swipeRefreshLayout;
	private final static int FLAG_ONE = 1;
	private TabPagerAdapter tabAdapter;
	private boolean pendingSearchHeadAnim = false;
	private boolean isHomeTitle = false;
	private boolean isTaoKaMain = false;

	public boolean getStatusBarTran(){
		return statusBarTransparent;
	}
	boolean statusBarTransparent = true;//顶部状态栏是否透明，默认透明


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		bundleArgs = getArguments();
		//防止重复初始化布局
		if(contentView == null){
			contentView = inflater.inflate(R.layout.f_main_new, container,false);

			if(bundleArgs != null) {
				isHomeTitle = bundleArgs.getBoolean("isHomeTitle", false);
				isTaoKaMain = bundleArgs.getBoolean("isTaoKaMain", false);
			}

			bindCategoryViews(contentView);
		}
		//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
		if(contentView.getParent() != null){
			((ViewGroup)contentView.getParent()).removeView(contentView);
		}
		return contentView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A pdd page restores its own status bar color when shown again and resets it to
		// transparent when hidden, since the activity's window is shared.
		if(!hidden){
			if(isHome){
				refreshMsgRequest();
			}
			if(isPdd){
				if(!statusBarTransparent){
					BaseActivity.setWindowStatusBarColor(activity,R.color.white);
				}else {
					BaseActivity.setWindowStatusBarColor(activity,R.color.transparent);
				}
			}
		}else {
			if(isPdd){
				BaseActivity.setWindowStatusBarColor(activity,R.color.transparent);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QuanYouHuiFragment" + bundleArgs.getInt("youhuitype", 0));
	}

	@Override
	public void onPullEnableMoreAction(boolean isPullEnabledMore) {
		searchHeadView.setVisibility(View.GONE);
	}

	@Override
	public void onPushDistanceMoreAction(int pushDistance) {
		// The search head returns only when the pull is fully released, and only on the home page.
		if(pushDistance == 0){
			if (!searchHeadView.isShown() && isHome) {
				searchHeadView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("QuanYouHuiFragment" + bundleArgs.getInt("youhuitype", 0));
	}

	@Override
	public void onSwipeRefresh() {
		activity.isRefreshing = true;
		// Refreshing clears only after the 2000 ms delay in the posted runnable.
		swipeRefreshLayout.postDelayed(new QuanYouHuiSwipeRefreshRunnable(this), 2 * 1000);
	}

	public void setStatusBarTran(boolean enable){
		// Non-pdd pages ignore this call, and statusBarTransparent keeps its old value.
		if(!isPdd)return;
		statusBarTransparent = enable;
		if(statusBarTransparent){
			BaseActivity.setWindowStatusBarColor(activity,R.color.transparent);
		}else {
			BaseActivity.setWindowStatusBarColor(activity,R.color.white);
		}
	}

	@Override
	public void skipToTop() {
		if (headerPager == null) {
			return;
		}
		headerPager.scrollTo(0, 0);

		setStatusBarTran(true);
		if(tabAdapter != null) {
			// Every tab is also scrolled back, not only the visible one.
			for (BaseFragment f : tabAdapter.getFragments()) {
				f.skipToTop();
			}
		}
	}

	@Override
	public void updateData() {
		super.updateData();
		initBannerHttpHelper(urlParams);
		bannerHttpHelper.getHttpRequest();
	}

	/**
	 * 初始化网络错误的重试按钮相关布局
	 */
	private void initNetErrorViews(View rootView) {
		in_progress = rootView.findViewById(R.id.in_progress);
		in_progress.setVisibility(View.VISIBLE);
		in_no_data = rootView.findViewById(R.id.in_no_data);
		include_net_error_page = rootView.findViewById(R.id.include_net_error_page);
		include_net_error_page.setVisibility(View.GONE);
		bt_try_again = (Button) rootView.findViewById(R.id.bt_try_again);
		bt_try_again.setOnClickListener(new QuanYouHuiUpdateDataClickListener(this));
	}

	/**
	 * 初始化主要的头部部分
	 */
	private void initMainHead(View rootView) {
		mainHeadLayout = rootView.findViewById(R.id.include_main_head);
		mainHeadLayout.setVisibility(View.VISIBLE);
		headRightImage = (ImageView) rootView.findViewById(R.id.iv_head_right);
		headCarImage = (ImageView) rootView.findViewById(R.id.iv_head_my_car);
		headLeftImage = (ImageView) rootView.findViewById(R.id.iv_head_left);
		headBgImage = (ImageView) rootView.findViewById(R.id.iv_head_bg);
		headMiddleText = (TextView) rootView.findViewById(R.id.tv_head_middle);
		headMiddleImage = (ImageNetView) rootView.findViewById(R.id.inv_head_middle);
		headAdImage = (ImageNetView) rootView.findViewById(R.id.inv_head_ad);
		int statusBarHeight = 0;
		// From API 21 the content draws under the status bar, so the head grows by the status bar
		// height and is padded down by the same amount.
		if (Build.VERSION.SDK_INT >= 21) {
			statusBarHeight = ScreenUtils.getStatusHeight(activity);
		}
		int pageTopHeight =  getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)+statusBarHeight;
		mainHeadLayout.setPadding(0, statusBarHeight, 0, 0);;
		ViewGroup.LayoutParams lp = mainHeadLayout.getLayoutParams();
		lp.height = pageTopHeight;
		mainHeadLayout.setLayoutParams(lp);
		initHeadButtons();
	}

	/**
	 * 初始化搜索头部分
	 */
	private void initSearchHead(View rootView) {
		searchHeadView = rootView.findViewById(R.id.include_main_search_head);
		if (isHome) {
			searchHeadView.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 21) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)searchHeadView.getLayoutParams();
				lp.height =  getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)+ScreenUtils.getStatusHeight(activity);
				searchHeadView.setLayoutParams(lp);
				((RelativeLayout) rootView.findViewById(R.id.rl_search_head)).setPadding(0, ScreenUtils.getStatusHeight(activity), 0, 0);
			}

			initSearchViews(rootView);
			createHttpRequest();
			refreshMsgRequest();
		} else {
			searchHeadView.setVisibility(View.GONE);
		}
	}

	final void dismissPopupAnimated() {
		// A running show animation is cancelled first so the two animations do not fight over the
		// same view.
		if (showAnimator != null && showAnimator.isRunning()) {//如果展开的动画在执行中，则先将动画取消
			showAnimator.cancel();
		}
		// hideAnimator is only assigned when the picture-grid popup is built; without it the
		// window is closed at once.
		if (hideAnimator != null) {
			hideAnimator.start();
		} else {
			DialogUtils.closePopUpWindow(popupWindow);
		}
	}

	/**
	 * 初始化头部viewPager及分类部分
	 */
	private void initHeaderPager(View rootView) {
		swipeRefreshLayout = (SuperSwipeRefreshLayout) rootView.findViewById(R.id.f_main_new_swipe_container);
		swipeRefreshLayout.setOnSwipeRefreshListener(this);
		LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
		headerPager = (HeaderViewPager) rootView.findViewById(R.id.f_main_new_scrollableLayout);
		headerPager.setVisibility(View.GONE);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		viewPager = (VpViewPager) rootView.findViewById(R.id.newViewPager);
		barMoreImage = (ImageView) rootView.findViewById(R.id.f_main_new_iv_bar_more);
		if (isPdd) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) barMoreImage.getLayoutParams();
			param.width = CommonUtils.dip2px(activity, 26);
			param.height = CommonUtils.dip2px(activity, 27);
			barMoreImage.setPadding(CommonUtils.dip2px(activity, 6), 0, CommonUtils.dip2px(activity, 4), 0);
			barMoreImage.setImageResource(R.drawable.button_above_more_icon);
		}
		headLayoutView = rootView.findViewById(R.id.f_main_new_head_layout);
		// The top offset equals the height of the fixed head above, so the scrolling header stops
		// below it, not under it.
		if ( isHome) {
			if (Build.VERSION.SDK_INT >= 21) {
				headerPager.setTopOffset(activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity));
			} else {
				headerPager.setTopOffset(activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top));
			}
		}else {
			// Only pdd pages hosted in MainActivity on API 21+ reserve the status bar height.
			if (isPdd&&Build.VERSION.SDK_INT >= 21&&activity instanceof MainActivity) {
				headerPager.setTopOffset(ScreenUtils.getStatusHeight(activity) );
			}else {
				headerPager.setTopOffset(0);
			}
		}
		setupHeadView(headLayoutView);
		headerPager.setOnScrollListener(new QuanYouHuiScrollListener(this));
	}

	/**
	 * 初始化头部几个按钮状态
	 */
	private void initHeadButtons() {
		// Only reached when the main head was built, since these image fields are set in
		// initMainHead.
		headBgImage.setVisibility(View.INVISIBLE);
		headLeftImage.setVisibility(View.GONE);
		headRightImage.setVisibility(View.VISIBLE);
		headCarImage.setVisibility(View.GONE);
		headRightImage.setOnClickListener(new QuanYouHuiMessageClickListener(this));

		if(isTaoKaMain){
			headLeftImage.setVisibility(View.VISIBLE);
			headLeftImage.setImageResource(R.drawable.webview_back);
			headLeftImage.setOnClickListener(new QuanYouHuiFinishClickListener(this));
		}
	}

	/**
	 * 创建网络请求管理器
	 */
	private void createHttpRequest() {
		// The URL doubles as cache key; cached data is kept for 5 * 60.
		String msgUrl = buildMsgUrl();
		httpRequest = new BannerHttpHelper(activity, msgUrl, handler, REQUEST_MSG_CENTER);
		httpRequest.setBaseJsonAnalyze(new BannerJsonAnalyzer());
		httpRequest.setCacheKey(msgUrl);
		httpRequest.setSaveTime(5 * 60);
		httpRequest.setRefresh(false);
	}

	/**
	 * 刷新消息中心数据
	 */
	private void refreshMsgRequest() {
		// Does nothing when the request was never created (non-home pages) or there is no network.
		if (httpRequest != null && activity.hasNetWork()) {
			httpRequest.getHttpRequest();
		}
	}

	protected void bindCategoryViews(View rootView) {
		if(isHomeTitle){
			SearchTagModle slideBarSearchTag = (SearchTagModle)bundleArgs.getSerializable("modle");
			if(slideBarSearchTag != null){
				initMainHead(rootView);
				applySearchTag(slideBarSearchTag);
			}
		}

		// Order matters: the main head must exist before applySearchTag writes to it, and
		// initSearchHead builds the message views before its first request can update them.
		initNetErrorViews(rootView);
		initSearchHead(rootView);
		initHeaderPager(rootView);
	}

	protected void bindMallViews(View rootView) {
		int[] location = new int[2];
		rootView.getLocationOnScreen(location);
		// Places the popup at the root view's own screen position, so it covers the root view.
		popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, location[0], location[1]);
	}

	private void applySearchTag(SearchTagModle searchTag) {
		if (searchTag == null) {
			return;
		}

		headMiddleText.setText(searchTag.getTitle());
		String tagId = searchTag.getTag_id();
		String tagIcon = searchTag.getUrl();
		// A value of "1" shows the text only. Otherwise an icon URL wins and returns early;
		// failing that, a tagId above zero is used as a local image resource.
		if ("1".equals(searchTag.getObviously())) {//点亮
			headMiddleText.setVisibility(View.VISIBLE);
			if(headMiddleImage.isShown()){
				headMiddleImage.setVisibility(View.GONE);
			}
		} else {//点暗
			if(!StringUtils.isEmpty(tagIcon)){
				try {
					if (!headMiddleImage.isShown()) {
						headMiddleImage.setVisibility(View.VISIBLE);
					}
					headMiddleText.setVisibility(View.GONE);
					new QuanYouHuiGlideRequestListener(this);
					headMiddleImage.setImageNetUrl(tagIcon);
					return;
				} catch (Exception e) {
					headMiddleText.setVisibility(View.VISIBLE);
					headMiddleImage.setVisibility(View.GONE);
				}
			}else {
				headMiddleText.setVisibility(View.VISIBLE);
				headMiddleImage.setVisibility(View.GONE);
			}
			// A non-numeric tagId is ignored and the text stays visible.
			if(!StringUtils.isEmpty(tagId)){
				try {
					int res = Integer.parseInt(tagId);
					if(res > 0){
						headMiddleText.setVisibility(View.GONE);
						headMiddleImage.setVisibility(View.VISIBLE);
						headMiddleImage.setImageResource(res);
					}
				}catch (Exception e){
				}

			}
		}

	}

	private void initSearchViews(View rootView) {
		searchTextView = (TextView) rootView.findViewById(R.id.tv_search);
		searchContentView = rootView.findViewById(R.id.rl_head_home_search_content);
		quanSearchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_quan_search);
		headRightAdImage = (ImageNetView) rootView.findViewById(R.id.inv_head_right);
		headRightAdImage.setVisibility(View.GONE);

		msgMenuItem = (MenuItemView) rootView.findViewById(R.id.miv_msg);
		headLeftMenuItem = (MenuItemView) rootView.findViewById(R.id.miv_head_left);
		headLeftMenuItem.setVisibility(View.VISIBLE);
		// The message menu is set up before the first request, so the response can update its dot.
		initMsgMenu(getResources().getDrawable(R.drawable.message));
		BannerModle bannerModle = new BannerModle();
		bannerModle.setBanner_title("任务");
		bannerModle.setSub_type("web");
		bannerModle.setSub_value(ApiUrls.ZHUAN_BA);
		initLeftMenu(bannerModle, getResources().getDrawable(R.drawable.task));
		quanSearchLayout.setOnClickListener(new QuanYouHuiSearchBarClickListener(this));
	}


	@Override
	protected void handleDataMessage(Message msg) {
		super.handleDataMessage(msg);
		Bundle extra = msg.getData();
		if (msg.what == REQUEST_MSG_CENTER) {
			// "rows" is absent on empty or failed responses; a null list hides the dot.
			LinkedList<MsgTypeModle> msgList = (LinkedList<MsgTypeModle>) extra.getSerializable("rows");
			updateMsgFlag(msgMenuItem, activity, msgList);
		}
	}

	final void openMsgCenter() {
		msgMenuItem.setFlagVisible(View.GONE);
		Bundle bundle = new Bundle();
		bundle.putString("skip_to", "my_msg");
		bundle.putString("skip_title","消息中心");
		activity.openActivity(RefreshListActivity.class, bundle, 0);
	}

	private String buildMsgUrl() {
		//获取请求消息中心URL
		HashMap<String, String> req = new HashMap<>();
		return ApiUrls.getGetUrl(activity, ApiUrls.MSG_CENTER, req);
	}


	@Override
	protected void onHotYouhuiLoaded(LinkedList<BannerModle> bannerHistoryModles, boolean isShowError) {
		super.onHotYouhuiLoaded(bannerHistoryModles,isShowError);
		// The result can arrive after the fragment is detached; the child fragment manager and
		// resources below need it attached.
		if(!isAdded())return;
		// A fresh adapter is built on every load, and getItemPosition returns POSITION_NONE, so
		// old tab fragments are never reused.
		tabAdapter = new TabPagerAdapter(getChildFragmentManager());
		List<String> titles = new ArrayList<String>();
		List fragments = new ArrayList<Fragment>();
		if( !hasVisibleContentExcludingLittle()){
			headLayoutView.setPadding(0, 1, 0, 0);
		}
		tabStrip.setVisibility(View.VISIBLE);

		if(bannerHistoryModles != null && bannerHistoryModles.size() > 0){
			for(int i=0;i<bannerHistoryModles.size();i++){
				// Titles are deduplicated, so a repeated banner title adds no tab; titles and
				// fragments stay the same length and index-aligned.
				if(!titles.contains(bannerHistoryModles.get(i).getBanner_title())){
					hasHotYouhui = true;
					titles.add(bannerHistoryModles.get(i).getBanner_title());
					Bundle bundle = new Bundle();
					// bundleArgs is shared and written on every pass; putAll below snapshots it
					// into this tab's own bundle. Values written for one tab stay in bundleArgs
					// for later tabs and later loads.
					bundleArgs.putBoolean("isShowError", isShowError);
					Fragment f;
					if(isPdd){
						bundleArgs.putString("is_pdd", FLAG_ONE+"");
						bundleArgs.putString("子类", bannerHistoryModles.get(i).getBanner_title());
						HashMap<String, String> urlParams = JsonUtil.jsonObjectToMap(bannerHistoryModles.get(i).getBanner_params());
						bundleArgs.putSerializable("url_params", urlParams);
						f = new QuanGridOrVerticalFragment();
					}else {
						if(!StringUtils.isEmpty(identifier)){
							bundleArgs.putString("identifier", identifier);
						}
						// Written to the fresh bundle, not bundleArgs, so each list tab gets only
						// its own banner.
						bundle.putSerializable("BannerHotYouHuiModle", bannerHistoryModles.get(i));
						f = new ListViewFragment();
					}
					bundle.putAll(bundleArgs);
					f.setArguments(bundle);
					fragments.add(f);
				}
			}
		}else {
			hasHotYouhui = false;
			Fragment f;
			titles.add("none");
			f = new ListViewFragment();
			bundleArgs.putBoolean("isShowError", isShowError);
			bundleArgs.putBoolean("isRefresh", refreshing);
			bundleArgs.putBoolean("isCanShowNoData",true);
			if(isPdd){
				bundleArgs.putString("is_pdd", FLAG_ONE+"");
			}
			// The fallback tab gets bundleArgs itself, not a copy.
			f.setArguments(bundleArgs);
			fragments.add(f);
		}

		hideProgress();
		if(!headerPager.isShown()){
			headerPager.setVisibility(View.VISIBLE);
		}

		tabAdapter.setTitles(titles);
		tabAdapter.setFragments(fragments);

		// Width is estimated as characters times text size, so each glyph counts as one em; -1
		// switches the strip to unequal tabs with a fixed gap and shows the more button.
		int tabPadding = calcTabPadding(titles, tabStrip.getTextSize());
		if (-1 == tabPadding) {
			tabStrip.setNavigateBarAverage(false);
			tabPadding = PagerSlidingTabStrip.NAVIGATION_BAR_PADDING_GAP_PX;
			barMoreImage.setVisibility(View.VISIBLE);
			barMoreImage.setOnClickListener(new QuanYouHuiScrollToTopClickListener(this, bannerHistoryModles));
		} else {
			tabStrip.setNavigateBarAverage(true);
			barMoreImage.setVisibility(View.GONE);
		}
		tabStrip.setTabPaddingLeftRight(tabPadding);

		viewPager.setAdapter(tabAdapter);
		tabStrip.setViewPager(viewPager);
		if (titles.size() > 0) {
			// The first tab's fragment must implement HeaderScrollListener, or this cast throws.
			headerPager.setCurrentScrollableContainer((HeaderViewPager.HeaderScrollListener)fragments.get(0));
			viewPager.setCurrentItem(0);
		}

		// A new listener is added on every load, so old ones are cleared first; otherwise page
		// changes would fire once per earlier load.
		viewPager.clearOnPageChangeListeners();
		viewPager.addOnPageChangeListener(new QuanYouHuiHeaderPageChangeListener(this, fragments, bannerHistoryModles));

		// A single tab (including the "none" fallback) needs no tab strip.
		if (titles.size() < 2) {
			tabStrip.setVisibility(View.GONE);
		}


	}

	/**
	 * 计算tab中文字两侧应添加的padding值
	 *
	 * @param titles   tab文字
	 * @param textSize tab文字大小
	 * @return -1表示无法平均分布，其他为文字每侧的padding值
	 */
	private int calcTabPadding(List<String> titles, int textSize) {
		// The only caller always passes at least one title, so numCount below is never zero.
		// Example with 3 two-character titles, textSize 40 and a 1080 px screen: total is 240, and
		// if 240 + 15dp + 2 gaps still fits, each side gets (1080 - 240) / 6 = 140 px. The 15dp
		// and the gaps only decide whether the tabs fit; they are not subtracted from the padding.
		int titleLength = titles.size();
		int totalTitleWidth = 0;
		for (int i = 0; i < titleLength; i++) {
			totalTitleWidth = totalTitleWidth + titles.get(i).length() * textSize;
		}
		if (screenWidth > totalTitleWidth) {
			int barNeedWidth = totalTitleWidth;
			int horPadding = CommonUtils.dip2px(activity, 15);
			barNeedWidth = barNeedWidth + horPadding;
			barNeedWidth = barNeedWidth + (titleLength - 1) * PagerSlidingTabStrip.NAVIGATION_BAR_PADDING_GAP_PX;
			if (screenWidth > barNeedWidth) {
				int numCount = titleLength * 2;
				return (screenWidth - totalTitleWidth) / numCount;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * 显示头部分栏延长pop
	 *
	 * @param modles 分栏数据
	 * @return 是否已创建pop
	 */
	protected boolean showBarExpandPopup(List<BannerModle> modles) {
		// Returns false without touching popupWindow when there is nothing to show. The popup is
		// built here but shown by bindMallViews.
		if (modles != null && modles.size() > 0) {
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context
					.LAYOUT_INFLATER_SERVICE);
			View popupView;
			// The first model's picture decides the layout: a 4-column picture grid if it has one,
			// otherwise a tag list.
			if(!StringUtils.isEmpty(modles.get(0).getBanner_pic())){

				popupView = layoutInflater.inflate(R.layout.item_sqkb_bar_expand, null);
				popupView.findViewById(R.id.iv_close).setOnClickListener(new QuanYouHuiRetryClickListener(this));
				RecyclerView rlvAllKinds = (RecyclerView) popupView.findViewById(R.id.rlv_all_kinds);
				rlvAllKinds.setLayoutManager(new GridLayoutManager(activity, 4));
				SqkbBarExpandAdapter expandAdapter = SqkbBarExpandAdapter.getInstance(activity);
				expandAdapter.addAllDatas(modles);
				expandAdapter.setCurrentSelectPosition(viewPager.getCurrentItem());
				rlvAllKinds.setAdapter(expandAdapter);
				expandAdapter.setOnItemClickListener(new QuanYouHuiItemClickListener(this));

				popupView.setOnClickListener(new QuanYouHuiRefreshClickListener(this));

				popupWindow = new CustomPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
						.MATCH_PARENT);

				// Show: the panel slides down from -300 px to 0 while fading in, over 300 ms.
				// Hide: the whole content slides up 300 px and fades out over 200 ms.
				com.nineoldandroids.animation.ObjectAnimator[] animators = new com.nineoldandroids.animation.ObjectAnimator[2];
				animators[0] = com.nineoldandroids.animation.ObjectAnimator.ofFloat(popupView.findViewById(R.id.ll_expand), "translationY", -300, 0);
				animators[1] = com.nineoldandroids.animation.ObjectAnimator.ofFloat(popupView.findViewById(R.id.ll_expand), "alpha", 0, 1);
				showAnimator = new com.nineoldandroids.animation.AnimatorSet();
				showAnimator.playTogether(animators);
				showAnimator.setDuration(300);
				animators = new com.nineoldandroids.animation.ObjectAnimator[2];
				animators[0] = com.nineoldandroids.animation.ObjectAnimator.ofFloat(popupView, "translationY", 0, -300);
				animators[1] = com.nineoldandroids.animation.ObjectAnimator.ofFloat(popupView, "alpha", 1f, 0f);
				hideAnimator = new com.nineoldandroids.animation.AnimatorSet();
				hideAnimator.playTogether(animators);
				hideAnimator.setDuration(200);
				hideAnimator.addListener(new QuanYouHuiPopUpAnimatorListener(this));
			}else {
				popupView = layoutInflater.inflate(R.layout.item_bar_expand, null);
				popupView.findViewById(R.id.ll_dismiss_btn).setOnClickListener(new QuanYouHuiClosePopUpClickListener(this));
				TagListView tagListView = (TagListView) popupView.findViewById(R.id.tag_list_view);
				tagListView.setCurrentLocation(viewPager.getCurrentItem());
				tagListView.setTags(modles);
				tagListView.setOnTagClickListener(new QuanYouHuiTagClickListener(this));
				popupWindow = new CustomPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
						.WRAP_CONTENT);

			}

			// PopupWindow only dismisses on outside touch on older platforms when a background is
			// set; focusable also lets Back close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置允许在外点击消失
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			return true;
		}
		return false;
	}



	@Override
	protected void onExtraData(Bundle extraData) {
		if (extraData != null && isHome) {
			LinkedList<BannerModle> homeMeunsNew = (LinkedList<BannerModle>) extraData.getSerializable("home_head_left");
			if (homeMeunsNew != null && homeMeunsNew.size() > 0) {
				// Only the first left menu entry is used.
				initMenuItem(homeMeunsNew.get(0), null, headLeftMenuItem, "首页检索左", "left");
			}

			// Hidden first so an ad from earlier data disappears when the new data has none.
			headRightAdImage.setVisibility(View.GONE);
			LinkedList<BannerModle> adHomeTR = (LinkedList<BannerModle>) extraData.getSerializable(BaseRequestHandler.PAGE_AD_KEYS[0]);
			if (adHomeTR != null && adHomeTR.size() > 0) {
				BannerModle bannerModle = adHomeTR.getFirst();
				if (bannerModle != null) {
					headRightAdImage.setVisibility(View.VISIBLE);
					ImageLoaderFacade.getWrapper().load(activity, bannerModle.getBanner_pic(), headRightAdImage);
					headRightAdImage.setOnClickListener(new QuanYouHuiHotCategoryClickListener(this, bannerModle));
				}
			}
		}
		super.onExtraData(extraData);
	}

	@Override
	protected void onScrollingChanged(boolean isScrolling) {
	}

	void updateHeadAlpha(float alpha) {
		if (pendingSearchHeadAnim) {
			com.nineoldandroids.animation.ObjectAnimator.ofFloat(searchHeadView, "translationY", -searchHeadView.getHeight(), 0).start();
			pendingSearchHeadAnim = false;
		}
		if (searchHeadView.isShown()) {
			// Alpha above 1.1 or below 0 means the header has scrolled past the range. The "0"/"1"
			// tag records translucent mode, so the solid reset below runs once per exit, not on
			// every scroll event.
			if (!(alpha > 1.1f || alpha < 0)) {
				if (!"0".equals(searchContentView.getTag())) {//之前不为0
					searchContentView.setTag("0");
				}
				// At 0.3 or below the search box uses its own background at full opacity; above
				// that, the translucent color is faded by the scroll alpha.
				if (alpha <= 0.3f) {
					searchContentView.setBackgroundResource(R.drawable.search_bg);
					// A zero-length AlphaAnimation with fillAfter holds the view at a fixed alpha
					// without changing the view's own alpha property.
					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
					alphaAnimation.setDuration(0);
					alphaAnimation.setFillAfter(true);
					searchContentView.startAnimation(alphaAnimation);
				} else {
					searchContentView.setBackgroundColor(getResources().getColor(R.color.main_head_tran_color));
					AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
					alphaAnimation.setDuration(0);
					alphaAnimation.setFillAfter(true);
					searchContentView.startAnimation(alphaAnimation);
				}
			} else {
				if ("0".equals(searchContentView.getTag())) {//之前为0
					searchContentView.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
					alphaAnimation.setDuration(0);
					alphaAnimation.setFillAfter(true);
					searchContentView.startAnimation(alphaAnimation);
					searchContentView.setTag("1");
				}
			}
		} else {
			//如果头部是隐藏的
			if (isHome) {
				searchHeadView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onCustomAnalyze(JSONObject jsonObject, Bundle extra, int what) {
		super.onCustomAnalyze(jsonObject, extra, what);
		if (what == REQUEST_MSG_CENTER) {
			{
				try {
					// An empty object counts as success with no rows, so the handler sees a null
					// list and hides the dot. A missing "rows" key sets neither success nor error.
					if (StringUtils.isEmpty(jsonObject.toString()) || "{}".equals(jsonObject.toString())) {
						extra.putBoolean("requset_ok", true);
					} else {
						if (jsonObject.has("rows")) {
							String rowsJson = jsonObject.getString("rows");
							// An empty "rows" string is a parse error, not an empty list.
							if (!StringUtils.isEmpty(rowsJson)) {
								JSONArray array = new JSONArray(rowsJson);
								LinkedList<MsgTypeModle> msgTypes = (LinkedList<MsgTypeModle>) JsonUtil.jsonArrayToBeanList(array, MsgTypeModle.class);
								extra.putSerializable("rows", msgTypes);
								extra.putBoolean("requset_ok", true);
							} else {
								extra.putString("error_msg", "数据解析异常");
							}
						}
					}
				} catch (Exception e) {
					extra.putString("error_msg", "数据解析异常");
				}
			}
		}
	}

	/**
	 * 处理消息中心数据
	 *
	 * @param msgLayout 消息菜单
	 * @param con 上下文
	 * @param msgList 消息类型列表
	 */
	private void updateMsgFlag(MenuItemView msgLayout, Context con, List<MsgTypeModle> msgList) {
		try {
			if (msgList != null) {
				String lastLookTime = PreferenceUtils.getString(con, "msg_center_look_time", "");
				// With no stored look time, the red dot shows regardless of the list.
				if (StringUtils.isEmpty(lastLookTime)) {//没有点击过红点的时候显示红点
					msgLayout.setFlagVisible(View.VISIBLE);
				} else {
					msgLayout.setFlagVisible(View.GONE);
					boolean isLatestMessageDateMoreLastLookTime;
					for (MsgTypeModle msgType : msgList) {
						if (!StringUtils.isEmpty(msgType.getLatestMessageDate())) {
							// Times are compared as strings, which only orders correctly if both
							// use the same fixed-width format. An equal time counts as new, and an
							// empty message time never does.
							isLatestMessageDateMoreLastLookTime = lastLookTime.compareTo(msgType.getLatestMessageDate()) <= 0;
						} else {
							isLatestMessageDateMoreLastLookTime = false;
						}
						if (isLatestMessageDateMoreLastLookTime) {//有一个新消息
							msgLayout.setFlagVisible(View.VISIBLE);
							break;
						}
					}
				}
			} else {
				msgLayout.setFlagVisible(View.GONE);
			}
		} catch (Exception e) {
			msgLayout.setFlagVisible(View.GONE);
		}
	}

	private void initMsgMenu(Drawable icon) {
		msgMenuItem.setFlag("1");
		msgMenuItem.init("消息", icon, "", "#ffffffff");
		msgMenuItem.setOnClickListener(new QuanYouHuiMsgMenuClickListener(this));
	}

	private void initLeftMenu(BannerModle bannerModle, Drawable iconFromRes) {
		if(bannerModle == null || StringUtils.isEmpty(bannerModle.getBanner_title())){
			return;
		}
		headLeftMenuItem.setFlag(bannerModle.getBanner_flag());
		headLeftMenuItem.init(bannerModle.getBanner_title(), iconFromRes, bannerModle.getBanner_pic(), "#ffffffff");
		headLeftMenuItem.setOnClickListener(new QuanYouHuiLeftHotCategoryClickListener(this,bannerModle));
	}

	private void initMenuItem(final BannerModle bannerModle, Drawable iconFromRes, MenuItemView menuItemView, final String type, final String tag) {
		if(bannerModle != null){
			menuItemView.setFlag(bannerModle.getBanner_flag());
			menuItemView.init(bannerModle.getBanner_title(), iconFromRes, bannerModle.getBanner_pic(), "#ffffffff");
			menuItemView.setOnClickListener(new QuanYouHuiMenuItemClickListener(this,menuItemView,bannerModle,tag,type));
		}
	}

	private class TabPagerAdapter extends FragmentStatePagerAdapter {
		private List<String> titles = new ArrayList<String>();
		private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		public List<BaseFragment> getFragments(){
			return fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		public void setFragments(List<BaseFragment> fragments) {
			this.fragments = fragments;
		}

		public void setTitles(List<String> titles) {
			this.titles = titles;
		}

		@Override
		public int getItemPosition(Object object) {

			// POSITION_NONE makes the pager drop and recreate every page whenever the data set
			// changes.
			return POSITION_NONE;
		}
	}

}
