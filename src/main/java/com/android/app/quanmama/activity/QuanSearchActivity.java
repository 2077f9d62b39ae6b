/*
 * Runs the search screen: it reads the launch extras, builds the search header and a horizontal
 * category bar, and swaps a search-content fragment and a keyword-suggestion fragment in the same
 * container. requestSearchTips is called with the input text. It either queues a background
 * request to an external suggestion URL or issues a cached HttpRequest whose SearchTipAnalyzer
 * fills a Bundle. Results arrive as MSG_SEARCH_TIP messages in handleOtherMessage, which picks the
 * fragment to show. selectedBarIndex, hasSelectedBanner and isNonDefaultSearchType are shared by
 * bar setup, banner selection, suggestions and submission. So the bar state decides both the
 * suggestion source and the select_params sent with a search.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.TaskExecutor;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.SearchBarAdapter;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.fragment.SearchTipFragment;
import com.android.app.quanmama.fragment.main.SearchFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.EqualityUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.view.TagListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanSearchActivity extends ShareElementActivity {

	/**
	 * Record key that saveTipLoadFailure writes through TimedRecordUtils.saveDataForOneDay when a
	 * suggestion load fails.
	 */
	private static final String SEARCH_TIP_ERROR_KEY = "taobaosearchtiperror";
	
	/**
	 * When true, searches carry the isVertical and is_dynamic_search extras and the hint uses
	 * dynamic_search_tip; onNewIntent reads it again.
	 */
	boolean dynamicSearch = false;
	/**
	 * Model from the "search_key" extra; setupSearchListeners prefills the input with its value.
	 */
	private SearchUrlModle initialSearch; // 传入的搜索词

	/**
	 * History adapter; performSearch saves each submitted keyword into it.
	 */
	public SearchHistoryAdapter adapter;

	// 顶部搜索输入框
	EditText searchInput;
	ImageView deleteButton;
	private TextView searchButton;
	private ImageView searchIcon;
	/**
	 * Horizontal list for the category bar, configured in initHotBar and given an adapter by
	 * setupBannerBar.
	 */
	RecyclerView barRecyclerView;

	// 搜索内容
	SearchFragment searchFragment;

	// 输入搜索关键词提示列表
	private SearchTipFragment searchTipFragment;

	// 搜索热门推荐
	private View hotYouhuiContainer;
	/**
	 * INVISIBLE for a scrolling bar (itemCount <= 0) and GONE when items get a fixed width.
	 */
	private View spaceView;
	/**
	 * Hidden at start and for fewer than four banners; with a scrolling bar it gets a
	 * QuanSearchClickListener.
	 */
	LinearLayout barMoreLayout;
	LinearLayoutManager barLayoutManager;
	/**
	 * Category banners; the entry at selectedBarIndex supplies getSelectParams. initBarData
	 * replaces the whole list and may set it to null.
	 */
	private List<BannerModle> bannerList = new ArrayList<BannerModle>();
	/**
	 * Banner from the "searchTip" extra: its title becomes the hint, and submitting empty input
	 * opens this banner instead of searching.
	 */
	private BannerModle searchTipBanner; // 通过跳转参数传递过来的搜索提示

	// PopupWindow
	PopupWindow tagPopupWindow;

	/**
	 * Rebuilt by setupBannerBar; its selectedPosition mirrors selectedBarIndex, and its viewGroup
	 * maps positions to item views for highlighting.
	 */
	public SearchBarAdapter barAdapter;
	/**
	 * Defaults to 0, which getSelectParams treats as no selection unless hasSelectedBanner is also
	 * set.
	 */
	int selectedBarIndex = 0;
	private boolean hasSelectedBanner = false; // 标记是否已选择了tab
	private boolean isPdd = false;
	/**
	 * Derived from the chosen banner's params: true when "searchtype" is present and not "1".
	 * requestSearchTips then tries the external URL first. saveTipLoadFailure clears it.
	 */
	private boolean isNonDefaultSearchType = false; // 是否是非默认的搜索类型，非默认类型使用淘宝的搜索提示
	/**
	 * Used as the message what, as the request type that SearchTipAnalyzer checks, and in
	 * removeMessages so a queued older result is dropped.
	 */
	static final int MSG_SEARCH_TIP = 1;
	/**
	 * overridePendingTransition zeroes both animations unless doBack has set this.
	 */
	private boolean backNavigation = false; // 记录是否通过返回退出，否则不使用页面切换动画

	/**
	 * Every launch from this screen carries the bar selection and data through putShareExtras. It
	 * starts with a scene transition sharing the header and the category bar under the names
	 * SEARCH_TRANSITION and SEARCH_TRANSITION_CATEGORY.
	 */
	@Override
	public void startActivity(Intent intent) {
		// Read into a local once, so the null check and the use see the same reference.
		SearchBarAdapter barAdapter = this.barAdapter;
		if (barAdapter != null) {
			putShareExtras(intent, barAdapter.selectedPosition, barAdapter.getmDatas());
		}
		super.startActivity(intent,
				ActivityOptionsCompat.makeSceneTransitionAnimation(this,
						new Pair<View, String>(searchHeadView, "SEARCH_TRANSITION"),
						new Pair<View, String>(findViewById(R.id.include_hot_youhui_recyclerview),
								"SEARCH_TRANSITION_CATEGORY")).toBundle());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_search);
		setImmerseLayout(findViewById(R.id.include_search_head),
				findViewById(R.id.rl_head_content));
		// Stored before any view is built, because updateSearchHint and showSearchFragment read
		// intentExtras.
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			dynamicSearch = intentExtras.getBoolean("is_dynamic_search", false);
			if (intentExtras.containsKey("search_key")) {
				initialSearch = (SearchUrlModle) intentExtras.getSerializable("search_key");
			}
			// Only the exact string "1" turns on isPdd, which later adds is_pdd=1 to the search
			// extras.
			if ("1".equals(intentExtras.getString("is_pdd"))) {
				isPdd = true;
			}
			searchTipBanner = (BannerModle) intentExtras.getSerializable("searchTip");
		}

		// Order matters: setupSearchListeners uses the input, delete and search views that
		// initSearchViews looks up. initBarData later relies on views created by initHotBar.
		initShareElement();
		initSearchViews(findViewById(R.id.include_search_head));
		setupSearchListeners();
		initHotBar(findViewById(R.id.include_hot_youhui_recyclerview));

		// The content area starts with the search fragment; the suggestion fragment replaces it
		// only when tips arrive.
		showSearchFragment();
	}

	/**
	 * 返回当前选中的类目Tab的参数，没有选择时返回空串
	 */
	public String getSelectParams() {
		// A banner flagged "1" at index 0 sets hasSelectedBanner, so its params are returned. With
		// no flag and index 0, or with a null list or an out-of-range index, the result is "".
		if (hasSelectedBanner || selectedBarIndex != 0) {
			if (bannerList != null && selectedBarIndex < bannerList.size()) {
				BannerModle banner = bannerList.get(selectedBarIndex);
				return banner.getBanner_params();
			}
		}
		return "";
	}

	/**
	 * viewGroup may hold no view for an unbound position, hence the null check.
	 */
	final void clearBarSelection() {
		View view = barAdapter.viewGroup.get(selectedBarIndex);
		if (view != null) {
			view.setSelected(false);
		}
	}

	/**
	 * Picks the bar layout by count. 0 hides the container. 1 hides it but still builds the bar. 2
	 * or 3 give fixed-width items with "more" hidden. 4 or more build a scrolling bar watched by
	 * LastVisibleLayoutListener. Null stores null and stops.
	 */
	public void initBarData(List<BannerModle> modles) {
		bannerList = modles;
		if (modles == null) {
			return;
		}
		int count = modles.size();
		if (count == 0) {
			hotYouhuiContainer.setVisibility(View.GONE);
			return;
		} else {
			hotYouhuiContainer.setVisibility(View.VISIBLE);
		}
		if (count < 4) {
			if (1 == count) {
				hotYouhuiContainer.setVisibility(View.GONE);
			}
			setupBannerBar(modles, count);
			barMoreLayout.setVisibility(View.GONE);
		} else {
			// -1 selects the scrolling branch of setupBannerBar (itemCount <= 0).
			setupBannerBar(modles, -1);
			barRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LastVisibleLayoutListener(QuanSearchActivity.this, modles));
		}
	}

	@Override
	public void doBack(View view) {
		CommonUtils.hideSoftInput(searchInput, this);
		backNavigation = true;
		QuanSearchActivity.this.finish();
	}
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		if (!backNavigation) {
			enterAnim = 0;
			exitAnim = 0;
		}
		super.overridePendingTransition(enterAnim, exitAnim);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.intentExtras = intent.getExtras();
		if (intentExtras != null) {

			// 根据传入的参数选中对应的类目Tab
			if (intentExtras.containsKey("selectPosition")
					&& barRecyclerView != null
					&& barAdapter != null) {
				String selectPosition = intentExtras.getString("selectPosition");
				if (!StringUtils.isEmpty(selectPosition)) {
					// Linear scan where the first match wins. selectBanner returns early if
					// findViewByPosition finds no laid-out view, yet searchFragment has already
					// received initBannerData.
					for (int i = 0; i < bannerList.size(); i++) {
						if (selectPosition.equals(bannerList.get(i).getBanner_params())) {
							int currentPage = i;
							if (searchFragment != null) {
								searchFragment.initBannerData(currentPage);
							}
							selectBanner(currentPage, barLayoutManager.findViewByPosition(currentPage), bannerList.get(currentPage));
							break;
						}
					}
				}
			}

			dynamicSearch = intentExtras.getBoolean("is_dynamic_search", false);
			SearchUrlModle key = (SearchUrlModle) intentExtras.getSerializable("search_key");
			if (key != null) {
				String name = key.getName();
				if (name != null && name.length() > 0) {
					searchInput.setText(name);
					searchInput.setFocusable(true);
					searchInput.setFocusableInTouchMode(true);
					searchInput.requestFocus();
					searchInput.setSelection(name.length());
				}
			}
		}
	}

	/**
	 * The cursor moves to the end; text must be non-null because its length is read.
	 */
	public void setSearchText(String text) {
		searchInput.setText(text);
		searchInput.setSelection(text.length());
	}

	@Override
	public void onDestroy() {
		CommonUtils.hideSoftInput(searchInput, this);
		messageHandler.removeMessages(MSG_SEARCH_TIP);
		super.onDestroy();
	}

	/**
	 * The delete button starts invisible. The posted runnable runs once the input is attached to
	 * the window.
	 */
	private void initSearchViews(View view) {

		searchInput = (EditText) view.findViewById(R.id.et_search);
		updateSearchHint();
		deleteButton = (ImageView) view.findViewById(R.id.iv_delete);

		searchButton = (TextView) view.findViewById(R.id.tv_search);
		searchIcon = (ImageView) view.findViewById(R.id.iv_search);
		searchButton.setVisibility(View.VISIBLE);
		searchIcon.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.INVISIBLE);
		searchInput.post(new SearchShowInputRunnable(QuanSearchActivity.this));
	}

	/**
	 * Turns the app's suggestion response into the Bundle sent as MSG_SEARCH_TIP. Both "tips" and
	 * "keyword" must be present. The final requset_ok depends only on whether "keyword" equals the
	 * current input. A parse error sets error_msg instead.
	 */
	class SearchTipAnalyzer extends BaseRequestHandler {
		@Override
		public void analyzeResult(JSONObject json, Bundle bundle, int requestType) {
			try {
				if (requestType == MSG_SEARCH_TIP) {
					if (json.has("tips") && json.has("keyword")) {
						String content = json.getString("tips");
						if (content != null) {
							List<SearchUrlModle> modles = JsonUtil.jsonArrayToBeanList(new JSONArray(content),
									SearchUrlModle.class);
							bundle.putSerializable("tips", (LinkedList<SearchUrlModle>) modles);
							bundle.putBoolean("requset_ok", true);
						}

						// 如果搜索词和传回来的keyword不一样，提示框不显示
						String keyword = json.getString("keyword");
						// Example: the input is now "ab" but the response keyword is "a", so
						// requset_ok is false and handleOtherMessage shows the search fragment.
						if (searchInput.getText().toString().equals(keyword)) {
							bundle.putBoolean("requset_ok", true);
						} else {
							bundle.putBoolean("requset_ok", false);
						}
					}
				}
			} catch (Exception e) {
				bundle.putString("error_msg", "数据解析异常");
			}
		}
	}

	/**
	 * 后面参数需要进行UTF-8编码
	 *
	 * @param param 搜索词
	 */
	private String buildSearchTipUrl(String param) {
		// The keyword is UTF-8 encoded before ApiUrls.getGetUrl builds the URL with searchtype 1.
		// Any exception leaves "", which requestSearchTips treats as no request.
		String urlm = "";
		try {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("searchtype", "1");
			params.put("keyword", URLEncoder.encode(param, "UTF-8"));
			urlm = ApiUrls.getGetUrl(QuanSearchActivity.this, ApiUrls.SEARCH_TIP_URL, params);
		} catch (Exception e) {
		}
		return urlm;
	}

	/**
	 * 淘宝的搜索提示接口，在后台线程请求
	 * @param param 搜索词
	 */
	private boolean fetchSuggestions(String param) {
		// Builds the external URL with the UTF-8 encoded query and hands a SearchRequestRunnable
		// to TaskExecutor. Returns true once queued, or false if building throws, so the caller
		// falls back to the default endpoint. The response is handled by that runnable, not here.
		try {
			String searchUrl = "https://suggest.taobao.com/sug?area=wireless&q=";
			String queryEncoded = URLEncoder.encode(param, "UTF-8");
			StringBuilder url = new StringBuilder(searchUrl);
			url.append(queryEncoded);
			url.append("&code=utf-8");
			TaskExecutor.execute(new SearchRequestRunnable(QuanSearchActivity.this, url));
			return true;
		} catch (Exception e) {}
		return false;
	}

	/**
	 * 判断TextView的text是默认的占位文字
	 */
	private boolean isPlaceholderText(String text) {
		// True for empty text or any of the five stock hint strings. So onSearchSubmit refuses a
		// stock hint but accepts a hint taken from search_hint_key, a banner title or a vicetitle.
		return StringUtils.isEmpty(text)
				|| text.equals(getResources().getString(R.string.search_tip))
				|| text.equals(getResources().getString(R.string.common_search_tip))
				|| text.equals(getResources().getString(R.string.dynamic_search_tip))
				|| text.equals(getResources().getString(R.string.pdd_search_tip))
				|| text.equals(getResources().getString(R.string.tao_ka_search_tip));
	}

	/**
	 * Created once with the launch extras; later calls only switch back to it, so extras from
	 * onNewIntent do not reach it.
	 */
	private void showSearchFragment() {
		if (searchFragment == null) {
			searchFragment = new SearchFragment();
			searchFragment.setArguments(this.intentExtras);
		}
		switchFragment(R.id.f_content, searchFragment);
	}

	/**
	 * The history adapter's dynamic flag is fixed from dynamicSearch as read in onCreate.
	 */
	private void setupSearchListeners() {
		adapter = new SearchHistoryAdapter(QuanSearchActivity.this);
		adapter.setDynamic(dynamicSearch);

		if (initialSearch != null && initialSearch.getValue() != null && initialSearch.getValue().length() > 0) {
			searchInput.setText(initialSearch.getValue());
			searchInput.setSelection(initialSearch.getValue().length());
		}

		// The delete button is shown only when the prefill left text in the input.
		if (searchInput.getText() != null && searchInput.getText().toString().length() > 0) {
			deleteButton.setVisibility(View.VISIBLE);
		}

		// Listeners are attached after the prefill, so setText above does not reach the text
		// watcher.
		searchInput.addTextChangedListener(new QuanSearchTextWatcher(QuanSearchActivity.this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(QuanSearchActivity.this));
		deleteButton.setOnClickListener(new SearchClearClickListener(QuanSearchActivity.this));
		SearchRefreshListener refreshListener = new SearchRefreshListener(QuanSearchActivity.this);
		// The search text and the icon share one listener.
		searchButton.setOnClickListener(refreshListener);
		searchIcon.setOnClickListener(refreshListener);
	}

	private void updateSearchHint() {
		// Priority: a non-empty search_hint_key, then dynamic_search_tip when dynamicSearch is
		// set, then searchTipBanner's title, then search_tip.
		String searchHintKey = null;
		if (intentExtras != null && intentExtras.containsKey("search_hint_key")) {
			searchHintKey = intentExtras.getString("search_hint_key", "");
		}
		if (StringUtils.isEmpty(searchHintKey)) {
			if (dynamicSearch) {
				searchHintKey = getResources().getString(R.string.dynamic_search_tip);
			} else {
				if (searchTipBanner != null && !StringUtils.isEmpty(searchTipBanner.getBanner_title())) {
					searchHintKey = searchTipBanner.getBanner_title();
				} else {
					searchHintKey = getResources().getString(R.string.search_tip);
				}
			}
		}
		EqualityUtils.setTextViewHintStr(searchInput, searchHintKey, 12);
	}

	/**
	 * Records the failure under SEARCH_TIP_ERROR_KEY and switches back to the default endpoint. It
	 * posts MSG_SEARCH_TIP with requset_ok false, so handleOtherMessage shows the search fragment.
	 */
	final void saveTipLoadFailure() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("requset_ok", false);
		TimedRecordUtils.saveDataForOneDay(QuanSearchActivity.this, "data_save_for_one_day", SEARCH_TIP_ERROR_KEY);

		isNonDefaultSearchType = false; // 淘宝提示失败后改用默认的提示接口
		Message msg = messageHandler.obtainMessage();
		msg.setData(bundle);
		msg.what = MSG_SEARCH_TIP;
		messageHandler.sendMessage(msg);
	}

	final void onSearchSubmit() {
		String keyword = searchInput.getText().toString();
		// Empty input with a searchTipBanner tracks the click with select_params and currentpage,
		// then opens that banner instead of searching.
		if (StringUtils.isEmpty(keyword) && searchTipBanner != null) {
			Bundle extras = new Bundle();
			if (!StringUtils.isEmpty(getSelectParams())) {
				extras.putString("select_params", getSelectParams());
			}
			extras.putString("currentpage", "搜索页面");
			TrackUtils.sendTrack(QuanSearchActivity.this, "click", "search", searchTipBanner, extras, null, true);

			hotCategoryClickAction(searchTipBanner, extras);
			return;
		}
		// Otherwise empty input falls back to the hint text; a stock placeholder hint is rejected
		// with a toast.
		if (StringUtils.isEmpty(keyword)) {
			keyword = searchInput.getHint().toString();
			if (isPlaceholderText(keyword)) {
				showShortToast("搜索关键字不能为空");
				return;
			}
		}
		SearchUrlModle modle = new SearchUrlModle("keyword", keyword, keyword);
		performSearch(modle, keyword, dynamicSearch);
	}

	private void initHotBar(View include) {
		// The "more" control starts hidden until setupBannerBar decides the layout.
		hotYouhuiContainer = include.findViewById(R.id.include_hot_youhui_recyclerview);
		spaceView = include.findViewById(R.id.v_space);

		View bottomDivider = include.findViewById(R.id.v_bottom_divider_line);
		bottomDivider.setVisibility(View.VISIBLE);
		barRecyclerView = (RecyclerView) include.findViewById(R.id.recyclerView);
		barLayoutManager = new LinearLayoutManager(this);
		barLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		barRecyclerView.setLayoutManager(barLayoutManager);
		barMoreLayout = (LinearLayout) include.findViewById(R.id.ll_bar_more);
		barMoreLayout.setVisibility(View.GONE);
	}

	/**
	 * 执行搜索
	 */
	private void performSearch(SearchUrlModle searchUrl, String value, boolean isDynamic) {
		// Tracking is sent for any non-empty value, before the network check. A whitespace-only
		// value is tracked but never searched, since trim() leaves it empty.
		if (!StringUtils.isEmpty(value)) {
			sendSearchClickTrack();
		}
		if (CommonUtils.hasNetwork(QuanSearchActivity.this)) {
			if (value.trim().length() > 0) {
				adapter.save(value);// 保存搜索记录
				CommonUtils.hideSoftInput(searchInput, QuanSearchActivity.this);
				Bundle ex = new Bundle();
				if (!StringUtils.isEmpty(getSelectParams())) {
					ex.putString("select_params", getSelectParams());
				}
				// Page name defaults: nextpage falls back to "搜索页面" and currentpage to "".
				setTrackPageName(intentExtras != null ? intentExtras.getString("nextpage", "搜索页面") : "搜索页面",
						intentExtras != null ? intentExtras.getString("currentpage", "") : "", ex);
				if (isDynamic) {
					ex.putBoolean("isVertical", true);
					ex.putBoolean("is_dynamic_search", true);
					ex.putSerializable("search_key", searchUrl);
				} else {
					// url_params maps the model's type to its UTF-8 encoded value; an encoding
					// failure leaves the map empty.
					HashMap<String, String> urlParams = new HashMap<String, String>();
					try {
						urlParams.put(searchUrl.getType(), URLEncoder.encode(searchUrl.getValue(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
					}
					ex.putSerializable("url_params", urlParams);
					ex.putSerializable("search_key", searchUrl);
				}
				if (isPdd) {
					ex.putString("is_pdd", "1");
				}
				skipToSearch(null, ex);
			}
		} else {
			showShortToast("网络异常");
		}
	}

	/**
	 * 显示搜索提示列表，没有提示时显示搜索页
	 */
	private void showSearchTips(LinkedList<SearchUrlModle> modles) {
		// The first non-empty result creates the fragment through showTipList, and later ones
		// refresh it with the current input. Null or empty switches back to the search fragment.
		if (modles != null && modles.size() > 0) {
			if (searchTipFragment == null) {
				showTipList(modles);
			} else {
				searchTipFragment.refreshData(modles, searchInput.getText().toString());
			}
			switchFragment(R.id.f_content, searchTipFragment);
		} else {
			showSearchFragment();
		}
	}

	/**
	 * 淘宝搜索提示词的解析，添加了部分对标签的处理 {
	 * 	"magic":[],
	 * 	"keyword":"",
	 * 	"result":[["cd"],["cdma"]],
	 * 	"request_id":"XXX"
	 * }
	 */
	final LinkedList<SearchUrlModle> parseSearchTips(String result) {
		try {
			if (!StringUtils.isEmpty(result)) {
				LinkedList<SearchUrlModle> crawlTips = new LinkedList<SearchUrlModle>();
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("result")) {
					JSONArray resultArray = jsonObject.getJSONArray("result");
					int size = resultArray.length();
					if (size > 0) {
						for (int i = 0; i < size; i++) {
							JSONArray itemArray = resultArray.getJSONArray(i);
							if (itemArray.length() > 0) {
								SearchUrlModle urlModle = new SearchUrlModle();
								String value = itemArray.getString(0);
								urlModle.setValue(value);
								crawlTips.add(urlModle);
							}
						}

						if (jsonObject.has("magic")) {
							JSONArray magicArray = jsonObject.getJSONArray("magic");
							int tagSize = magicArray.length();
							if (tagSize > 0) {
								for (int i = 0; i < tagSize; i++) {
									JSONObject tagObject = magicArray.getJSONObject(i);
									if (tagObject.has("type") && "tag".equals(tagObject.getString("type"))
											&& tagObject.has("index")) {
										int index = tagObject.getInt("index") ;
										// With the decrement below, valid indexes are 1..size:
										// index 1 tags the first tip, and index 0 becomes -1 and
										// is skipped.
										if (index <= crawlTips.size() && tagObject.has("data")) {
											JSONArray tagArray = tagObject.getJSONArray("data");
											if (tagArray != null && tagArray.length() > 0) {
												LinkedList<SearchTagModle> tagList = new LinkedList<>();
												for (int k = 0; k < tagArray.length(); k++) {
													SearchTagModle tagModle = new SearchTagModle();
													tagModle.setDisplay_title(tagArray.getString(k));
													tagList.add(tagModle);
												}
												index--;
												if (index >= 0) {
													crawlTips.get(index).setTags(tagList);
												}
											}
										}
									}

								}
							}
						}

					}
					return crawlTips;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Called only while searchTipFragment is null; the fragment's arguments snapshot the current
	 * input as its keyword.
	 */
	private void showTipList(LinkedList<SearchUrlModle> crawlTips) {
		searchTipFragment = new SearchTipFragment();
		Bundle exs = new Bundle();
		exs.putString("shwo_type", "0");
		exs.putSerializable("modle", crawlTips);
		exs.putSerializable("keyword", searchInput.getText().toString());
		searchTipFragment.setArguments(exs);
	}

	@Override
	protected void handleOtherMessage(Message msg) {
		super.handleOtherMessage(msg);
		Bundle data = msg.getData();
		switch (msg.what) {
			case MSG_SEARCH_TIP:
				boolean requset_ok = data.getBoolean("requset_ok");
				if (requset_ok && "0".equals(data.getString("error_code"))) {
					showSearchTips((LinkedList<SearchUrlModle>) data.getSerializable("tips"));
				} else {
					showSearchFragment();// 隐藏输入提示
				}
				break;
		}
	}

	/**
	 * 选中banner，并根据入参判断是否使用淘宝搜索提示
	 *
	 * @param index 序号
	 */
	void selectBanner(int index, View view, BannerModle modle) {
		// A null view changes nothing. Otherwise it moves the highlight and stores the index in
		// the field and in the adapter. It recomputes the suggestion source and re-requests tips
		// for any existing text, so they come from the new source. Finally it sets the hint to the
		// banner's vicetitle.
		if (view == null) {
			return;
		}
		clearBarSelection();
		hasSelectedBanner = true;
		selectedBarIndex = index;
		barAdapter.selectedPosition = selectedBarIndex;
		view.setSelected(true);
		HashMap<String, String> params = JsonUtil.jsonObjectToMap(modle.getBanner_params());
		// Example: {"searchtype":"2"} gives true; {"searchtype":"1"} or no key gives false.
		if (params.containsKey("searchtype") && !"1".equals(params.get("searchtype"))) {
			isNonDefaultSearchType = true;
		} else {
			isNonDefaultSearchType = false;
		}
		if (searchInput.getText() != null && !StringUtils.isEmpty(searchInput.getText().toString())) {
			requestSearchTips(searchInput.getText().toString());
		}
		// 更新提示文字
		EqualityUtils.setTextViewHintStr(searchInput, modle.getBanner_vicetitle(), 12);
	}

	final void highlightCurrentBar() {
		// Reapplies the highlight to the view at selectedBarIndex if that position is bound.
		View view = barAdapter.viewGroup.get(selectedBarIndex);
		if (view != null) {
			view.setSelected(true);
		}
	}

	/**
	 * itemCount <= 0 gives a scrolling adapter. A positive count splits the screen width by
	 * integer division, e.g. 1000 px and 3 items give 333 px each.
	 */
	final void setupBannerBar(List<BannerModle> modles, int itemCount) {
		barAdapter = null;
		if (itemCount <= 0) {
			spaceView.setVisibility(View.INVISIBLE);
			barAdapter = SearchBarAdapter.getInstance(this);
			barMoreLayout.setOnClickListener(new QuanSearchClickListener(this, modles));
		} else {
			spaceView.setVisibility(View.GONE);
			int itemWidth = ScreenUtils.getScreenWidth(this) / itemCount;
			barAdapter = SearchBarAdapter.getInstance(this, itemWidth);
		}
		barRecyclerView.removeAllViews();

		// 查找第一个被选中的项
		for (int i = 0; i < modles.size(); i++) {
			if ("1".equals(modles.get(i).getBanner_flag())) {
				hasSelectedBanner = true;
				selectedBarIndex = i;
				break;
			}
		}
		barAdapter.selectedPosition = selectedBarIndex;
		if (searchFragment != null) {
			searchFragment.initBannerData(selectedBarIndex);
		}
		// 检测入参的搜索类型
		BannerModle bannerModle = modles.get(selectedBarIndex);
		HashMap<String, String> params = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
		// Same searchtype rule as selectBanner, applied to the initially selected banner before
		// data is bound.
		if (params.containsKey("searchtype") && !"1".equals(params.get("searchtype"))) {
			isNonDefaultSearchType = true;
		} else {
			isNonDefaultSearchType = false;
		}
		if (searchInput.getText() != null && !StringUtils.isEmpty(searchInput.getText().toString())) {
			requestSearchTips(searchInput.getText().toString());
		}
		barAdapter.addAllDatas(modles);
		barRecyclerView.setAdapter(barAdapter);
		barAdapter.setOnItemClickListener(new SearchItemClickListener(this));
	}

	final void requestSearchTips(String param) {
		try {
			// Dropping a queued message first means an older result cannot replace the one for
			// this text.
			messageHandler.removeMessages(MSG_SEARCH_TIP);

			// For a non-default type the external URL is tried first; only when it could not be
			// queued does the app endpoint run.
			if (isNonDefaultSearchType && fetchSuggestions(param)) {
				return;
			}

			String url = buildSearchTipUrl(param);
			if (!StringUtils.isEmpty(url)) {
				// Cached request keyed by its URL, with save time 300 and refresh off.
				// SearchTipAnalyzer parses the result, which returns to messageHandler as
				// MSG_SEARCH_TIP.
				HttpRequest mHttpRequest = new SearchTipRequest(QuanSearchActivity.this, url, messageHandler, MSG_SEARCH_TIP);
				mHttpRequest.setCacheKey(url);
				mHttpRequest.setSaveTime(300);
				mHttpRequest.setRefresh(false);
				mHttpRequest.setBaseJsonAnalyze(new SearchTipAnalyzer());
				mHttpRequest.getHttpRequest();
			}
		} catch (Exception e) {
			// Exceptions become a toast only in debug builds; otherwise they are ignored.
			if (Constdata.QMM_DEBUG) {
				showShortToast(e.getMessage());
			}
		}
	}

	private void sendSearchClickTrack() {
		// Builds a BannerModle whose click_track is JSON of the event fields and sends it with the
		// launch extras. It records the input text, which is empty when the search used the hint.
		BannerModle modle = new BannerModle();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("eventName", "点击");
		map.put("searchkeyword", searchInput.getText().toString());
		map.put("searchaction", "点击搜索");
		map.put("行为", "点击搜索");
		modle.setClick_track(JsonUtil.mapToJSonStr(map));
		TrackUtils.sendTrack(QuanSearchActivity.this, "click", "search", modle, intentExtras, null, true);
		setUmengTrack(modle, intentExtras);
	}

	/**
	 * 展开tag的PopupWindow
	 */
	protected boolean showTagPopup(List<BannerModle> bannerList) {
		// Builds the popup without showing it; showPopupAt does that. Null or empty input returns
		// false and leaves tagPopupWindow unchanged.
		if (bannerList != null && bannerList.size() > 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.item_bar_expand, null);
			tagPopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The background drawable, together with outside-touchable and focusable, lets a touch
			// outside the window or the back key dismiss it.
			tagPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			tagPopupWindow.setOutsideTouchable(true);
			tagPopupWindow.setFocusable(true);
			view.findViewById(R.id.ll_dismiss_btn).setOnClickListener(new QuanSearchPopupCloseListener(this));

			TagListView tagListView = (TagListView) view.findViewById(R.id.tag_list_view);
			// The tag list marks selectedBarIndex as the current tag before tags are set.
			tagListView.setCurrentLocation(selectedBarIndex);
			tagListView.setTags(bannerList);
			tagListView.setOnTagClickListener(new TagClickListener(this));

			return true;
		}
		return false;
	}

	protected void showPopupAt(View anchor) {
		// Places the popup's top-left corner at the anchor's on-screen position; showTagPopup must
		// have created tagPopupWindow first.
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		tagPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
	}

	/**
	 * Pass-through subclass that forwards the context, URL, handler and message id to HttpRequest
	 * and adds nothing else.
	 */
	class SearchTipRequest extends HttpRequest {

		public SearchTipRequest(BaseActivity context, String url, Handler handler, int message_id) {
			super(context, url, handler, message_id);
		}
	}
}
