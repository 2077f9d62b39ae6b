/*
 * Shows a horizontal category bar above a ViewPager of list pages, both built from banner items
 * fetched from the head-guide endpoint. On its first call, onCreateView runs loadData, which binds
 * the views, builds the URL with the "site" argument and sends the request. BarJsonAnalyzer turns
 * the response into a Bundle, which arrives at onMessageReceived as MSG_LOAD_DATA. That message
 * builds one KdjListFragment per banner and sets up the bar, and for fewer than four banners it
 * sends MSG_APPEND_PAGES to fill the pager and apply the preselected page. selectedIndex is shared
 * between the bar adapter, the pager listener and that preselection. A failed response falls back
 * to the locally cached copy for the same URL.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BarAdapter;
import com.android.app.quanmama.adapter.NewsFragmentPagerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.TagListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KdjBarFragment extends BaseFragment {

	/**
	 * Message codes go through the inherited handler to onMessageReceived; MSG_LOAD_DATA is also
	 * the code the HTTP request and the cache loader report with.
	 */
	private static final int MSG_LOAD_DATA = 1;
	static final int MSG_SELECT_VIEW = 2;
	static final int MSG_APPEND_PAGES = 3;

	private NewsFragmentPagerAdapter pagerAdapter;
	private String site;

	BaseActivity activity;

	RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	BarAdapter barAdapter;
	LinearLayout moreLayout;

	ViewPager viewPager;

	PopupWindow popupWindow;
	private HttpRequest httpHelper;
	private HashMap<String, String> urlParams;
	boolean loaded = false;
	private View rootView;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private Bundle arguments;

	private View spaceView;

	/**
	 * Index of the selected page and tab; buildFragments presets it from a matching youhuitype and
	 * pageListener keeps it current.
	 */
	int selectedIndex;

	private int screenWidth;

	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			selectedIndex = position;
			barAdapter.selectedPosition = position;
			barAdapter.notifyDataSetChanged();
			// Positions 0–3 leave the bar where it is; from position 4 on, the bar scrolls to
			// bring the selected tab into view.
			if (position >= 4) {
				layoutManager.scrollToPosition(position);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	/**
	 * Removing its own pending posts before sending MSG_SELECT_VIEW keeps repeated posts from
	 * queuing duplicate messages.
	 */
	Runnable scrollRunnable = new Runnable() {

		@Override
		public void run() {
			handler.removeCallbacks(this);
			handler.sendEmptyMessage(MSG_SELECT_VIEW);
		}

	};

	/**
	 * The site-augmented URL is also the cache key, so the fallback in onMessageReceived can read
	 * the same entry back by rebuilding that URL.
	 */
	public void initDaoHangHttpHelper(HashMap<String, String> urlParams) {
		String url = buildUrl(urlParams);
		httpHelper = new HttpRequest(activity, url, handler, MSG_LOAD_DATA);
		httpHelper.setCacheKey(url);
		httpHelper.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
		httpHelper.setRefresh(false);
		BarJsonAnalyzer jsonAnalyze = new BarJsonAnalyzer();
		httpHelper.setBaseJsonAnalyze(jsonAnalyze);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates and loads only on the first call, so a recreated view reuses the cached one and
		// does not request the data again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.a_bar, container, false);
			activity = getMyActivity();
			screenWidth = CommonUtils.getWinWidth(activity);
			loadData();
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误
		if (rootView.getParent() != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Without arguments, nothing is bound or requested. bindViews must run before the request
	 * because the response handling uses recyclerView, spaceView and pagerAdapter.
	 */
	private void loadData() {
		arguments = getArguments();
		if (arguments != null) {
			this.site = arguments.getString("site");
			this.urlParams = (HashMap<String, String>) arguments.getSerializable("url_params");
			bindViews(rootView);
			if (activity.hasNetWork()) {
				initDaoHangHttpHelper(urlParams);
				httpHelper.getHttpRequest();
			} else {
				activity.showShortToast(activity.getString(R.string.not_network));
			}
		}
	}

	/**
	 * A null list, for example from an empty "{}" response, is treated as empty, which builds one
	 * fragment with empty params and hides the bar.
	 */
	private void refreshBanners(List<BannerModle> bannerModles) {
		if (bannerModles == null) {
			bannerModles = new LinkedList<BannerModle>();
		}
		setBannerData(bannerModles);
		setupBanner(bannerModles);
	}

	/**
	 * Rebuilds the page list from scratch. The preselected type comes from the
	 * "selectedyouhuitype" argument, or from the same key in urlParams when that is empty. Each
	 * banner whose youhuitype equals it sets selectedIndex, so with duplicates the last match
	 * wins: types [a, b, c] with b selected give 1.
	 */
	private void buildFragments(List<BannerModle> bannerModles) {
		fragments.clear();
		int len = bannerModles.size();
		Fragment fragment;
		if (len == 0) {
			HashMap<String, String> params = new HashMap<String, String>();
			fragment = createFragment(params);
			fragments.add(fragment);
		} else {
			
			String curositeyouhuitype = arguments.getString("selectedyouhuitype");
			if (StringUtils.isEmpty(curositeyouhuitype)) {
				if (urlParams != null) {
					curositeyouhuitype = urlParams.get("selectedyouhuitype");
				}
			}
			for (int i = 0; i < len; i++) {
				BannerModle bannerModle = bannerModles.get(i);
				HashMap<String, String> params = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
				if (!StringUtils.isEmpty(curositeyouhuitype) && params != null) {
					String youhuitype = params.get("youhuitype");
					if(!StringUtils.isEmpty(youhuitype)){
						if (curositeyouhuitype.equals(youhuitype)) {
							selectedIndex = i;
						}
					}
				}
				// Every page gets the bar's site, plus the banner's sub_value as its category, on
				// top of its own banner params.
				params.put("site", site);
				String bannerCategory = bannerModle.getSub_value();
				params.put("category", bannerCategory);
				fragment = createFragment(params);
				fragments.add(fragment);
			}
		}
	}

	/**
	 * Works on the adapter's view at selectedIndex; a missing view is skipped.
	 */
	final void deselectCurrent() {
		View targetView = barAdapter.viewGroup.get(selectedIndex);
		if (targetView != null) {
			targetView.setSelected(false);
		}
	}

	final void selectCurrent() {
		View targetView = barAdapter.viewGroup.get(selectedIndex);
		if (targetView != null) {
			targetView.setSelected(true);
		}
	}

	/**
	 * The pager starts with an empty adapter; MSG_APPEND_PAGES adds the pages later. One offscreen
	 * page is kept on each side.
	 */
	private void initPager() {
		pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager());
		this.viewPager.setOffscreenPageLimit(1);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setOnPageChangeListener(pageListener);
	}

	private void setBannerData(List<BannerModle> bannerModles) {
		buildFragments(bannerModles);
	}

	/**
	 * Index 0 only marks the bar, since the pager already shows page 0; any other index moves the
	 * pager, and pageListener then updates the bar.
	 */
	private void applySelection(){
		if (selectedIndex == 0) {
			barAdapter.selectedPosition = selectedIndex;
		} else {
			viewPager.setCurrentItem(selectedIndex);
		}
	}

	/**
	 * A non-null map, including the urlParams field, gets "site" written into it; a null map is
	 * replaced by a new local one that is not stored.
	 */
	private String buildUrl(HashMap<String, String> urlParams) {
		if (urlParams == null) {
			urlParams = new LinkedHashMap<String, String>();
		}
		urlParams.put("site", site);
		return ApiUrls.getGetUrl(activity, ApiUrls.KDJ_QUAN_HEAD_GUIDE_URL, urlParams);
	}

	/**
	 * No items hide the bar, the more button and the spacer. One to three items split the screen
	 * width evenly and append pages at once: three items on a 1080px screen pass 360 to the
	 * adapter. Four or more use the default adapter and register a global-layout listener on the
	 * bar.
	 */
	private void setupBanner(List<BannerModle> items) {
		int size = items.size();
		if (size == 0) {
			recyclerView.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			spaceView.setVisibility(View.GONE);
		} else if (size < 4) {
			setupBarAdapter(items, size);
			handler.sendEmptyMessage(MSG_APPEND_PAGES);
			moreLayout.setVisibility(View.GONE);
		} else {
			setupBarAdapter(items, -1);
			recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new KdjBarLayoutListener(this, items));
		}
		
	}

	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		Bundle b = msg.getData();
		// Only a MSG_LOAD_DATA that failed, or whose error_code is not "0", takes the else branch;
		// other message codes are always handled.
		if (!((msg.what == MSG_LOAD_DATA) && (!b.getBoolean("requset_ok") || !b.getString("error_code").equals("0")))) {
			switch (msg.what) {
			case MSG_LOAD_DATA: 
				refreshBanners((LinkedList<BannerModle>) b.getSerializable("hot_youhui"));
				break; 
			case MSG_SELECT_VIEW: 
				View targetView = (View) msg.obj;
				if (targetView != null) {
					targetView.setSelected(true);
				}
				break; 
			case MSG_APPEND_PAGES: 
				// Must run after setupBarAdapter, because applySelection writes to barAdapter.
				pagerAdapter.appendList(fragments);
				applySelection();
				break; 
			}
		} else {
			activity.showShortToast(b.getString("error_msg"));
			// Shows the error, then reloads the cached response for the same URL under
			// MSG_LOAD_DATA.
			CacheRequestLoader.getLocalData(MSG_LOAD_DATA, new BarJsonAnalyzer(), activity, buildUrl(urlParams),
					handler);
		}

	}

	private void bindViews(View parent) {
		this.spaceView = parent.findViewById(R.id.v_space);
		// hide titlebar
		View topView = parent.findViewById(R.id.login_head);
		topView.setVisibility(View.GONE);
		recyclerView = (RecyclerView) parent.findViewById(R.id.recyclerView);
		layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		moreLayout = (LinearLayout) parent.findViewById(R.id.ll_bar_more);
		moreLayout.setVisibility(View.GONE);
		viewPager = (ViewPager) parent.findViewById(R.id.mViewPager);
		initPager();
	}

	/**
	 * A childWidth of 0 or less picks the scrolling layout: the spacer keeps its space as
	 * INVISIBLE and the more button gets a click listener holding the items. A positive value
	 * gives the adapter screenWidth / childWidth and removes the spacer.
	 */
	void setupBarAdapter(List<BannerModle> items, int childWidth) {
		barAdapter = null;
		if (childWidth <= 0) {
			spaceView.setVisibility(View.INVISIBLE);
			barAdapter = BarAdapter.getInstance(activity);
			moreLayout.setOnClickListener(new KdjBarClickListener(this, items));
		} else {
			spaceView.setVisibility(View.GONE);
			barAdapter = BarAdapter.getInstance(activity, screenWidth / childWidth);
		}
		recyclerView.removeAllViews();
		// Index 0 is marked here directly; other indexes are marked once applySelection moves the
		// pager.
		if (selectedIndex == 0) {
			barAdapter.selectedPosition = selectedIndex;
		}
		barAdapter.addAllDatas(items);
		// 设置adapter
		recyclerView.setAdapter(barAdapter);
		barAdapter.setOnItemClickListener(new KdjBarItemClickListener(this));
	}

	/**
	 * The category is also copied out of params into its own argument; for the empty-bar case it
	 * is null.
	 */
	private Fragment createFragment(HashMap<String, String> params) {
		Bundle args = new Bundle();
		Fragment fragment = new KdjListFragment();
		args.putString("site", site);
		args.putString("category", params.get("category"));
		args.putSerializable("url_params", params);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns false and builds nothing for null or empty items, so showPopup must only be called
	 * after a true result, or popupWindow is null or stale.
	 */
	protected boolean createExpandPopup(List<BannerModle> items) {
		if (items == null || items.size() <= 0) {
			return false;
		}
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(R.layout.item_bar_expand, null);

		popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background set together with outside-touchable and focusable lets taps outside the
		// popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		View dismissBtn = menuView.findViewById(R.id.ll_dismiss_btn);
		dismissBtn.setOnClickListener(new KdjBarCloseClickListener(this));
		TagListView tagListView = (TagListView) menuView.findViewById(R.id.tag_list_view);
		// The tag list is told which pager item is current.
		tagListView.setCurrentLocation(viewPager.getCurrentItem());
		tagListView.setTags(items);
		tagListView.setOnTagClickListener(new KdjTagClickListener(this));
		return true;
	}

	/**
	 * Puts the popup's top-left corner at the anchor's screen position, so the popup covers the
	 * anchor instead of dropping below it.
	 */
	protected void showPopup(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
	}

	/**
	 * Fills the Bundle that onMessageReceived reads. An empty object counts as success with no
	 * list. A response without "hot_youhui" leaves requset_ok unset, which reads as false. A parse
	 * exception sets it false with an error message.
	 */
	protected class BarJsonAnalyzer extends BaseRequestHandler {
		public BarJsonAnalyzer() {
		}

		@Override
		public void analyzeResult(JSONObject jsonObject, Bundle data, int msgWhat) {
			if (msgWhat == MSG_LOAD_DATA) {
				try {
					if (StringUtils.isEmpty(jsonObject.toString()) || "{}".equals(jsonObject.toString())) {
						data.putBoolean("requset_ok", true);
					} else {
						if (jsonObject.has("hot_youhui")) {
							String child = jsonObject.getString("hot_youhui");
							if (child != null) {
								LinkedList<BannerModle> item = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(child),
										BannerModle.class);
								data.putSerializable("hot_youhui", item);
								data.putBoolean("requset_ok", true);
							} else {
								data.putString("error_msg", "数据解析异常");
							}
						}
					}
				} catch (Exception e) {
					data.putBoolean("requset_ok", false);
					data.putString("error_msg", "数据解析异常");
				}
			}
		}
	}
}
