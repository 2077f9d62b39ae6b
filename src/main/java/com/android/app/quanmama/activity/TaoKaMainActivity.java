/*
 * Runs a five-tab home screen. Each tab's fragment, header style and popup banner icon come from a
 * bottom-menu definition fetched from the server and cached in preferences. onCreate sends two
 * banner requests. BannerJsonAnalyzer parses each response according to its message type, and the
 * result arrives in handleOtherMessage under that same type. The menu response is saved by
 * saveMenuCache, read back by onMenuLoaded, and then drives initBottomMenu and the first
 * selectMenu call. The index selectedIndex is shared by menuViews, fragments, searchTags,
 * popupBanners and both drawable arrays, so all five arrays must keep the same tab order. The
 * public callback field links a web page's login and share requests to their results.
 */
package com.android.app.quanmama.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.HomeBottomMenuItemModel;
import com.android.app.quanmama.bean.HomeBottomMenuModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.main.home.FuliAllFragment;
import com.android.app.quanmama.fragment.main.home.QuanYouHuiFragment;
import com.android.app.quanmama.fragment.main.home.WebFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.bridge.JsCallback;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.ShareUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MenuItemView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited intentExtras, loadingDialog and messageHandler members, and hands every
 * network result to handleOtherMessage.
 */
public class TaoKaMainActivity extends BaseActivity {

	/**
	 * Must equal the literal 1 passed by loadBannerData, because the analyzer and this handler
	 * both switch on that one value.
	 */
	private final static int MSG_LOAD_MENU = 0x01;
	private final static int MSG_HOLIDAY_DIALOG_TYPE = 0x02;
	/**
	 * Shows the holiday dialog that was built earlier under MSG_HOLIDAY_DIALOG_TYPE; msg.obj must
	 * be a BannerModle for the tracking call.
	 */
	private final static int MSG_CHAPING_SHOW = 0x03;
	/**
	 * Sent with a 2000 ms delay once the popup banner image has loaded, and triggers the shake
	 * animation.
	 */
	private static final int MSG_HIDE_POPUP_BANNER = 0x06;
	/**
	 * Request code for LoginActivity; when it returns RESULT_OK the login state is checked again.
	 */
	private static final int REQUEST_LOGIN_CODE = 4;

	private MenuItemView menuOne;
	private MenuItemView menuTwo;
	private MenuItemView menuThree;
	private MenuItemView menuFour;
	private MenuItemView menuFive;

	/**
	 * Sizes fragments and popupBanners, and is the loop bound wherever menuItems is read, so the
	 * server list must hold at least this many items.
	 */
	private static int MENU_COUNT = 5;

	/**
	 * Lazily filled cache of one fragment per tab position, so returning to a tab reuses its
	 * fragment instead of rebuilding it.
	 */
	private BaseFragment[] fragments;
	private MenuItemView[] menuViews;
	/**
	 * Per-tab header settings: the show-title flag and header image URL set in initBottomMenu,
	 * read by updateHeadMiddle and handed to some fragments as "modle".
	 */
	private SearchTagModle[] searchTags;

	// header views
	private View headLayout;
	private TextView headMiddleText;
	private ImageView headRightImage;
	private ImageView headCarImage;
	private ImageView headLeftImage;
	private ImageView headBgImage;
	/**
	 * Shown by setMainHeadAd and hidden again if its image fails to load.
	 */
	private ImageNetView headAdImage;
	private ImageNetView headMiddleImage;
	/**
	 * Center-crop Glide options shared by header image loads.
	 */
	private RequestOptions glideOptions;
	private Drawable[] normalDrawables;
	private Drawable[] checkedDrawables;
	/**
	 * Null until onMenuLoaded runs, and it stays null if no menu JSON was ever cached or the
	 * cached JSON fails to parse.
	 */
	private HomeBottomMenuModle bottomMenuModle;
	/**
	 * Items from the cached menu; loops index it from 0 to MENU_COUNT - 1 without checking its
	 * size.
	 */
	private List<HomeBottomMenuItemModel> menuItems;

	/**
	 * Replaced on each startShare after the previous dialog is dismissed, and closed in onDestroy.
	 */
	private Dialog shareDialog;
	// 菜单图片是否已缓存到本地，已缓存时使用本地路径
	private boolean menuImagesCached = false;
	/**
	 * selectMenu ignores every call until this is true, so taps that arrive before the menu
	 * response do nothing.
	 */
	private boolean menuLoaded = false;
	// 弹窗
	private ImageNetView dialogIcon;
	private boolean hasHeadUrl;
	/**
	 * Stays -1 until the first tab is selected; updateMenuBackground and setActivityTipDialog
	 * check it before indexing arrays.
	 */
	private int selectedIndex = -1;
	/**
	 * Remembers each tab's popup banner so it reappears when the user returns to that tab; a slot
	 * is cleared when its banner is clicked.
	 */
	private BannerModle[] popupBanners;
	/**
	 * True while the popup icon is fully visible. After the shake it is false and the icon sits
	 * half hidden, and the next tap slides it back in instead of opening the banner.
	 */
	private boolean bannerOpen = true;

	/**
	 * One-shot JS callback: invokeCallback applies it at most once and then clears it.
	 */
	public JsCallback callback;
	/**
	 * Request code for a login started from a web page; RESULT_OK sends the login data to the JS
	 * callback and RESULT_CANCELED sends code -1.
	 */
	public static final int WEB_LOGIN_CODE = 12;

	/**
	 * Builds the views and arrays before any request goes out, because the menu response ends in
	 * selectMenu, which reads menuViews and the drawable arrays.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);
		applyImmerseLayoutWithDark(findViewById(R.id.include_main_head), findViewById(R.id.rl_head_content), false);
		intentExtras = getIntent().getExtras();
		// loadBannerData reads "identifier" from this bundle, so an empty bundle is substituted
		// when the intent carries no extras.
		if (intentExtras == null) {
			intentExtras = new Bundle();
		}
		// One popup banner slot per tab, all empty at start.
		popupBanners = new BannerModle[MENU_COUNT];
		for (int i = 0; i < MENU_COUNT; i++) {
			popupBanners[i] = null;
		}
		fragments = new BaseFragment[MENU_COUNT];
		// 初始化全局Glide请求配置
		glideOptions = GlideLoader.getGlideOptionsWithCenterCrop(-1, -1, -1, -1, false);
		initViews();
		// 获取节假日插屏数据
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("identifier", "taokechapin");
		// MSG_HOLIDAY_DIALOG_TYPE is 2, which is the analyzer case that puts a BannerModle list
		// under "rows" for handleOtherMessage to read.
		requestBanner(ApiUrls.BANNER_URL, MSG_HOLIDAY_DIALOG_TYPE, params);
		// Second request, type 1: the bottom menu that finally selects the first tab.
		loadBannerData();
	}

	private void initViews() {
		// initMenuViews must run before initMenuData, because initMenuData copies the five view
		// fields into menuViews; in the other order the array would hold nulls.
		bindHeadViews();
		dialogIcon = (ImageNetView) findViewById(R.id.inv_dialog_icon);
		initMenuViews();
		initMenuData();
	}

	private void initMenuViews() {
		menuOne = (MenuItemView) findViewById(R.id.miv_one);
		menuTwo = (MenuItemView) findViewById(R.id.miv_two);
		menuThree = (MenuItemView) findViewById(R.id.miv_three);
		menuFour = (MenuItemView) findViewById(R.id.miv_four);
		menuFive = (MenuItemView) findViewById(R.id.miv_five);
	}

	private void initMenuData() {
		// The order one to five here fixes the tab index used by every per-tab array and by the id
		// switch in selectMenu.
		menuViews = new MenuItemView[] { menuOne, menuTwo, menuThree, menuFour, menuFive };
		searchTags = new SearchTagModle[] { new SearchTagModle(), new SearchTagModle(), new SearchTagModle(), new SearchTagModle(),
				new SearchTagModle() };

		Resources resources = getResources();
		// Index i holds tab i's local icon, used when the server gives no image or as the base
		// drawable under one.
		normalDrawables = new Drawable[] { resources.getDrawable(R.drawable.icon_tab_home_day),
				resources.getDrawable(R.drawable.icon_tab_wiki_day), resources.getDrawable(R.drawable.icon_tab_fuli_day),
				resources.getDrawable(R.drawable.icon_tab_cjq_day), resources.getDrawable(R.drawable.icon_tab_usercenter_day) };
		checkedDrawables = new Drawable[] { resources.getDrawable(R.drawable.icon_tab_home_checked), resources.getDrawable(R.drawable.icon_tab_wiki_checked),
				resources.getDrawable(R.drawable.icon_tab_fuli_checked), resources.getDrawable(R.drawable.icon_tab_cjq_checked),
				resources.getDrawable(R.drawable.icon_tab_usercenter_checked) };
	}

	private void loadBannerData() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The identifier may be null when the intent did not carry one; it is added to the params
		// anyway.
		String identifier = intentExtras.getString("identifier");
		params.put("identifier", identifier);
		// Message type 1 does double duty: BannerJsonAnalyzer case 1 parses it as the bottom menu,
		// and handleOtherMessage sees it as MSG_LOAD_MENU, so both numbers have to stay equal.
		requestBanner(ApiUrls.BANNER_URL, 1, params);
	}

	private String getRequestUrl(String url, HashMap<String, String> params) {
		// A null map is swapped for an empty one, so the GET URL is built with no extra
		// parameters.
		if (null == params) {
			params = new HashMap<String, String>();
		}

		return ApiUrls.getGetUrl(this, url, params);
	}

	private void requestBanner(String url, int msgType, HashMap<String, String> params) {
		// The request is tied to messageHandler and msgType, so its result comes back to
		// handleOtherMessage under the same type.
		BannerHttpRequest bannerRequest = new BannerHttpRequest(this, getRequestUrl(url, params), messageHandler, msgType);
		bannerRequest.setBaseJsonAnalyze(new BannerJsonAnalyzer());
		bannerRequest.getHttpRequest();
	}

	class BannerHttpRequest extends HttpRequest {
		/**
		 * Adds nothing but the constructor; it only gives banner requests their own type.
		 */
		public BannerHttpRequest(BaseActivity activity, String url, Handler handler, int msgType) {
			super(activity, url, handler, msgType);
		}
	}

	class BannerJsonAnalyzer extends BaseRequestHandler {
		@Override
		public void analyzeResult(JSONObject response, Bundle data, int msgType) {
			switch (msgType) {
			case 1:
				try {
					// getString throws when "rows" is absent, which lands in the catch and is
					// reported as a parse error.
					String json = response.getString("rows");
					if (json != null) {
						JSONArray jsonArray = new JSONArray(json);
						// The cast needs JsonUtil to return a LinkedList; any other list type
						// throws here and is also reported as a parse error.
						LinkedList<HomeBottomMenuModle> menuModles = (LinkedList<HomeBottomMenuModle>) JsonUtil.jsonArrayToBeanList(jsonArray,
								HomeBottomMenuModle.class);

						// Only the first model is kept. An empty list still sets requset_ok, and
						// the previously cached menu stays in use.
						if (null != menuModles && menuModles.size() > 0) {
							// 保存菜单数据
							saveMenuCache(menuModles.getFirst());
						}
						data.putBoolean("requset_ok", true);
					} else {
						data.putString("error_msg", "数据解析异常");
					}
				} catch (Exception e) {
					data.putString("error_msg", "数据解析异常");
				}
				break;
			case 2:
				try {
					// When "rows" is missing, neither the success flag nor an error message is
					// written.
					if (response.has("rows")) {
						String json = response.getString("rows");
						data.putSerializable("rows", (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(json), BannerModle.class));
						data.putBoolean("requset_ok", true);
					}
				} catch (Exception e) {
					data.putString("error_msg", "数据解析异常");
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void handleOtherMessage(Message msg) {
		// The base class handles its own message types first; only the types below are handled
		// here.
		super.handleOtherMessage(msg);
		switch (msg.what) {
		case MSG_LOAD_MENU:
			// onMenuLoaded reads the menu back from preferences, so a menu cached earlier is still
			// used when this response saved nothing new.
			onMenuLoaded();
			break;
		case MSG_HOLIDAY_DIALOG_TYPE:
			// Only builds the dialog and stores it in loadingDialog; it is shown under
			// MSG_CHAPING_SHOW. "rows" may be null when the response lacked it.
			loadingDialog = DialogUtils.createHolidayActionDialog(this, ScreenUtils.getWindowsWidth(this), (LinkedList<BannerModle>) msg.getData().getSerializable("rows"), intentExtras);
			break;
		case MSG_CHAPING_SHOW:
			// Needs the dialog built and the activity alive. A tracking failure is swallowed so it
			// cannot stop the dialog, and without a network the dialog stays hidden.
			if (!isActivityDestroyed(this) && null != this && null != loadingDialog) {
				try {
					addUmengEventTrack(this, "cha_ping", "插屏_查看", "read", ((BannerModle) msg.obj).getBanner_title());
				} catch (Exception e) {
				}
				if (hasNetWork()) {
					loadingDialog.show();
				}
			}
			break;
		case MSG_HIDE_POPUP_BANNER:
			// By the time this delayed message arrives the icon may have been clicked away or
			// never shown, so the shake runs only while it is visible.
			if (null != dialogIcon && dialogIcon.isShown()) {
				// 抖动几下，引起注意
				shakePopupBanner();
			}
			break;
		default:
			break;
		}
	}

	private void onMenuLoaded() {
		// Must be set before selectMenu below, or that call would return without doing anything.
		menuLoaded = true;
		// 读取菜单
		bottomMenuModle = loadCachedMenu();
		initBottomMenu();
		// 默认选择Home
		selectMenu(menuOne, true);
	}

	/**
	 * 绑定Head的视图对象
	 */
	private void bindHeadViews() {
		// Caches the header views once; the header handlers below change only their visibility and
		// contents.
		headLayout = findViewById(R.id.include_main_head);
		headRightImage = (ImageView) findViewById(R.id.iv_head_right);
		headCarImage = (ImageView) findViewById(R.id.iv_head_my_car);
		headLeftImage = (ImageView) findViewById(R.id.iv_head_left);
		headBgImage = (ImageView) findViewById(R.id.iv_head_bg);
		headMiddleText = (TextView) findViewById(R.id.tv_head_middle);
		headMiddleImage = (ImageNetView) findViewById(R.id.inv_head_middle);
		headAdImage = (ImageNetView) findViewById(R.id.inv_head_ad);
	}

	/**
	 * 根据类型处理Head栏
	 */
	private void handleHeadType(int headType) {
		// Types 1, 4 and 5 hide the header, and type 2 sets up the search icons while also hiding
		// it. Any other value shows a plain title, for example headType 3 on the third tab shows
		// that tab's label. This runs after selectMenu's own setHeaderHidden call, so it decides
		// the final visibility.
		switch (headType) {
		case 1:
			hideHeader();
			break;
		case 2:
			setupSearchHeader();
			break;
		case 4:
			hideHeader();
			break;
		case 5:
			hideHeaderForCjq();
			break;
		default:
			setupTitleHeader();
			break;
		}
	}

	public void menuClick(View v) {
		// Public and taking a View so it can serve as a click handler; the clicked view must be a
		// MenuItemView or the cast throws.
		onMenuItemClick((MenuItemView) v);
	}

	/**
	 * 还原当前选中菜单的背景
	 */
	private void updateMenuBackground() {
		// Must run while selectedIndex still points at the old tab, so the previous item returns
		// to its normal drawable, server image and tint color.
		if (selectedIndex >= 0) {
			MenuItemView menu = menuViews[selectedIndex];
			Drawable drawable = normalDrawables[selectedIndex];
			String backUrl = null;
			String color = null;
			// Without server items the view gets only the local drawable, with null image and
			// color.
			if (null != menuItems && null != menuItems.get(selectedIndex)) {
				backUrl = menuItems.get(selectedIndex).getImg();
				color = bottomMenuModle.getTintColor();
			}
			menu.changeBg(drawable, backUrl, color, false);
		}
	}

	private void onMenuItemClick(MenuItemView clickMenu) {
		// false marks an ordinary tap, so the selection does not wait for the image resource
		// before animating.
		selectMenu(clickMenu, false);
	}

	private void selectMenu(MenuItemView clickMenu, boolean isSpecial) {
		if (menuLoaded) {
			// Every call is tracked, including re-taps of the current tab, before the change
			// check.
			addUmengEventTrack(this, "home_menu", "首页底部分栏", "menu", clickMenu.getText());
			// On the first selection there is no old menu, so any tab counts as a change;
			// re-tapping the current tab scrolls its fragment to the top instead.
			boolean menuChanged = isMenuChanged(clickMenu, selectedIndex >= 0 ? menuViews[selectedIndex] : null);

			if (menuChanged) {
				// 还原被选中的菜单
				updateMenuBackground();

				// An id outside the five tabs leaves selectedIndex unchanged, and the steps below
				// then work on the old tab.
				switch (clickMenu.getId()) {
				case R.id.miv_one:
					selectedIndex = 0;
					setHeaderHidden(false);
					break;
				case R.id.miv_two:
					selectedIndex = 1;
					setHeaderHidden(true);
					break;
				case R.id.miv_three:
					selectedIndex = 2;
					setHeaderHidden(true);
					break;
				case R.id.miv_four:
					selectedIndex = 3;
					setHeaderHidden(true);
					break;
				case R.id.miv_five:
					selectedIndex = 4;
					setHeaderHidden(false);
					break;
				default:
					break;
				}
				// 切换Fragment
				switchFragment();
				// 更新菜单
				updateMenuItemState(clickMenu, true, isSpecial);
				// 更新Head中间的标题或图片
				updateHeadMiddle();
			}
		}
	}

	private void switchFragment() {
		// Defaults to the tab index with headType 2, but a server item overrides both: for example
		// an item at index 1 with actionType 5 puts a web page on the second tab.
		int postion = selectedIndex;
		int headType = 2;
		HomeBottomMenuItemModel menuItemModle = null;
		if (null != menuItems) {
			menuItemModle = menuItems.get(selectedIndex);
			if (null != menuItemModle) {
				postion = menuItemModle.getActionTypeInt();
				headType = menuItemModle.getHeadTypeInt();
			}
		}
		// A negative action type from the server shows an error toast and leaves the current
		// fragment in place.
		if (postion >= 0) {
			showFragment(postion, headType, menuItemModle);
		} else {
			showShortToast("首页底部数据异常");
		}
	}

	private void showFragment(int postion, int headType, HomeBottomMenuItemModel menuItemModle) {
		// The cache is keyed by tab index, not by action type, so once a tab's fragment exists
		// later changes to its action type have no effect.
		BaseFragment fragment = fragments[selectedIndex];
		// 第一个分栏
		if (selectedIndex == 0) {
			// The first and last tabs always get header types 1 and 4, which hide the header
			// whatever the server sends.
			headType = 1;
		}
		// 最后一个分栏
		if (MENU_COUNT - 1 == selectedIndex) {
			headType = 4;
		}
		if (null != menuItemModle) {
			setTrackPageName(menuItemModle.getTitle(), menuItemModle.getTitle(), "", intentExtras);
		}
		if (fragment == null) {
			Bundle data = new Bundle();
			if (null != menuItemModle) {
				setTrackPageName(menuItemModle.getTitle(), menuItemModle.getTitle(), "", data);
			}
			String extendParame = null;
			HashMap<String, String> params = null;
			// A non-empty extendParame JSON becomes the URL parameter map and replaces each
			// creator's defaults instead of being merged with them.
			if (null != menuItemModle && !StringUtils.isEmpty(menuItemModle.getExtendParame())) {
				extendParame = menuItemModle.getExtendParame();
				// 转换
				params = JsonUtil.jsonObjectToMap(extendParame);
			}
			switch (postion) {
			// 首页
			case 0:
				fragment = createHomeFragment(data, params);
				break;
			// 优惠
			case 1:
				fragment = createYouhuiFragment(data, params);
				break;
			// 福利
			case 2:
				fragment = createFuliFragment(data, params);
				break;
			// 淘卡
			case 3:
				fragment = createTaokaFragment(data, params);
				break;
			case 4:
				fragment = createCjqFragment(data);
				break;
			// 网页
			case 5:
				// A web tab without a "url" key gets no fragment. The null is stored, addFragment
				// skips it, and the next visit tries again.
				if (null != params && params.containsKey("url")) {
					fragment = createWebFragment(params.get("url"), data);
				}
				break;
			default:
				break;
			}
			fragments[selectedIndex] = fragment;
		}
		// 切换
		addFragment(fragment, headType);
		// 弹窗Banner设置，图片显示
		showPopupBanner(popupBanners[selectedIndex]);
	}

	private void animateBounce(View target) {
		try {
			// animatorSet动画集合
			AnimatorSet bouncer = new AnimatorSet();
			// Both axes run through 1.2, 0.8, 1.1, 0.9 and settle at 1.0 over 500 ms; any
			// animation error is swallowed.
			bouncer.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1.2f, 0.8f, 1.1f, 0.9f, 1.0f),
					ObjectAnimator.ofFloat(target, "scaleY", 1.2f, 0.8f, 1.1f, 0.9f, 1.0f));
			bouncer.setDuration(500L).start();
		} catch (Exception e) {
		}
	}

	/**
	 * 判断是否选择了新的菜单，重复选择当前菜单时跳到最顶处
	 */
	private boolean isMenuChanged(MenuItemView clickMenu, MenuItemView oldMenu) {
		// Returns false for a null clickMenu and for a re-tap of the selected menu; in the re-tap
		// case the cached fragment, if any, is scrolled to the top.
		boolean result = false;
		if (clickMenu != null) {
			if (!(oldMenu != null && oldMenu.equals(clickMenu))) {
				result = true;
			} // 是当前选中的菜单，跳到最顶处
			else {
				if (null != fragments[selectedIndex]) {
					fragments[selectedIndex].skipToTop();
				}
			}
		}
		return result;
	}

	/**
	 * 设置Header是否隐藏
	 */
	private void setHeaderHidden(boolean hidden) {
		if (hidden) {
			// GONE rather than INVISIBLE, so the content area takes back the header's space.
			headLayout.setVisibility(View.GONE);
		} else {
			headLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏header栏
	 */
	private void hideHeader() {
		setHeaderHidden(true);
	}

	/**
	 * 更新HeadMiddle显示的内容
	 */
	private void updateHeadMiddle() {
		// Order of checks: show-title flag "1" shows the text; otherwise a header image URL shows
		// the image and returns early; otherwise the text is shown and a numeric tag id, if any,
		// is used as an image resource.
		SearchTagModle modle = searchTags[selectedIndex];
		if (null != modle) {
			// The tab's label is written first, so the text fallback is ready whichever branch
			// follows.
			headMiddleText.setText(menuViews[selectedIndex].getText());
			// TagId
			String tagId = modle.getTag_id();
			// 头部图片地址
			String url = modle.getUrl();
			if ("1".equals(modle.getObviously())) {
				headMiddleText.setVisibility(View.VISIBLE);
				if (headMiddleImage.isShown()) {
					headMiddleImage.setVisibility(View.GONE);
				}
			} else {
				if (!StringUtils.isEmpty(url)) {
					try {
						if (!headMiddleImage.isShown()) {
							headMiddleImage.setVisibility(View.VISIBLE);
						}
						headMiddleText.setVisibility(View.GONE);
						RequestListener requestListener = new RequestListener() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
								// If the image fails to load, the header falls back to the tab's
								// text.
								headMiddleText.setVisibility(View.VISIBLE);
								headMiddleImage.setVisibility(View.GONE);
								return false;
							}

							@Override
							public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
									boolean isFirstResource) {
								return false;
							}

						};
						GlideLoader.initGlideWithLoadingListening(this, url, headMiddleImage, requestListener, glideOptions);
						// Returns here so the tag id below is never used while a URL image is
						// loading.
						return;
					} catch (Exception e) {
						headMiddleText.setVisibility(View.VISIBLE);
						headMiddleImage.setVisibility(View.GONE);
					}
				} else {
					headMiddleText.setVisibility(View.VISIBLE);
					headMiddleImage.setVisibility(View.GONE);
				}
				if (!StringUtils.isEmpty(tagId)) {
					try {
						// Only a positive integer tag id replaces the text with a resource image;
						// a non-numeric id is ignored.
						int headImageRes = Integer.parseInt(tagId);
						if (headImageRes > 0) {
							headMiddleText.setVisibility(View.GONE);
							headMiddleImage.setVisibility(View.VISIBLE);
							headMiddleImage.setImageResource(headImageRes);
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	private void setupSearchHeader() {
		// Sets up the children for a search header with the search icon on the right, while the
		// header layout itself stays hidden.
		setHeaderHidden(true);
		headBgImage.setVisibility(View.INVISIBLE);
		headLeftImage.setVisibility(View.GONE);
		headRightImage.setVisibility(View.VISIBLE);
		headCarImage.setVisibility(View.GONE);
		headRightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipToSearchPage();
			}
		});
	}

	private void hideHeaderForCjq() {
		setHeaderHidden(true);
	}

	private void setupTitleHeader() {
		// Shows the header with only the selected tab's label; every image child is hidden.
		setHeaderHidden(false);
		headBgImage.setVisibility(View.INVISIBLE);
		String title = menuViews[selectedIndex].getText();
		headMiddleText.setText(title);
		headLeftImage.setVisibility(View.GONE);
		headMiddleText.setVisibility(View.VISIBLE);
		headRightImage.setVisibility(View.GONE);
		headCarImage.setVisibility(View.GONE);
		headMiddleImage.setVisibility(View.GONE);
	}

	// ------------------------- FRAGMENT ------------------------------//
	private BaseFragment createHomeFragment(Bundle args, HashMap<String, String> params) {
		// The default parameters are used only when the menu item sent no extendParame; a freshly
		// created fragment is never added yet, so the arguments are always set.
		BaseFragment fragment = new QuanYouHuiFragment();
		args.putBoolean("isYouHuiStyle", false);
		args.putBoolean("isHome", true);
		if (null == params) {
			params = new HashMap<String, String>();
			params.put("apphomerankindex", "1");
			params.put("sort", "1");
			params.put("identifier", "home");
			params.put("youhuitype", String.valueOf(10));
		}
		args.putSerializable("url_params", params);
		if (!fragment.isAdded())
			fragment.setArguments(args);
		return fragment;
	}

	private BaseFragment createYouhuiFragment(Bundle args, HashMap<String, String> params) {
		// Same fragment class as home, with the "youhui" defaults, title flags and the tab's
		// header settings.
		BaseFragment fragment = new QuanYouHuiFragment();
		if (null == params) {
			params = new HashMap<String, String>();
			params.put("identifier", "youhui");
			params.put("youhuitype", String.valueOf(10));
		}
		args.putBoolean("isYouHuiStyle", false);
		args.putSerializable("url_params", params);
		args.putBoolean("isHomeTitle", true);
		args.putBoolean("isTaoKaMain", true);
		args.putSerializable("modle", searchTags[selectedIndex]);
		if (!fragment.isAdded())
			fragment.setArguments(args);
		return fragment;
	}

	private BaseFragment createFuliFragment(Bundle args, HashMap<String, String> params) {
		// Same fragment class with type 30000 and the "fuli" identifier as defaults.
		BaseFragment fragment = new QuanYouHuiFragment();
		if (null == params) {
			params = new HashMap<String, String>();
			params.put("youhuitype", String.valueOf(30000));
			params.put("identifier", "fuli");
		}
		args.putSerializable("url_params", params);
		args.putBoolean("isHomeTitle", true);
		args.putBoolean("isTaoKaMain", true);
		args.putSerializable("modle", searchTags[selectedIndex]);
		if (!fragment.isAdded())
			fragment.setArguments(args);

		return fragment;
	}

	private BaseFragment createCjqFragment(Bundle args) {
		// Receives only the tracking data; server parameters are not passed to this fragment.
		BaseFragment fragment = new FuliAllFragment();
		if (!fragment.isAdded())
			fragment.setArguments(args);
		return fragment;
	}

	private BaseFragment createWebFragment(String url, Bundle args) {
		// The URL comes from the menu item's extendParame "url" key.
		BaseFragment fragment = new WebFragment();
		args.putString("webview_url", url);
		if (!fragment.isAdded())
			fragment.setArguments(args);

		return fragment;
	}

	private BaseFragment createTaokaFragment(Bundle args, HashMap<String, String> params) {
		// Unlike the other creators it has no default parameters: url_params is set only when the
		// server sent some.
		BaseFragment fragment = new FuliAllFragment();
		args.putString("selectedyouhuitype", "");
		args.putString("bar", "taokebar");

		if (null != params) {
			args.putSerializable("url_params", params);
		}
		if (!fragment.isAdded())
			fragment.setArguments(args);
		args.putBoolean("isTaoKa", true);
		args.putBoolean("isHome", true);
		args.putBoolean("isTaoKaMain", true);
		args.putSerializable("modle", searchTags[selectedIndex]);
		return fragment;
	}

	/**
	 * 替换为显示的Fragment，并根据headType显示Head
	 */
	private void addFragment(BaseFragment fragment, int headType) {
		// A null fragment also skips the header reset, so only the visibility set in selectMenu
		// applies.
		if (fragment != null) {
			switchFragmentWithAnim(R.id.f_content, fragment, false);
			// 重置header
			handleHeadType(headType);
		}
	}

	@Override
	public void onDestroy() {
		// Releases the trade SDK and closes any open share dialog before the base teardown.
		AlibcTradeSDK.destory();
		DialogUtils.closeDialog(shareDialog);
		super.onDestroy();
	}

	private void saveMenuCache(HomeBottomMenuModle homeBottomMenuModle) {
		// Writes the menu when nothing is stored or when its tabbarVersion differs, for example
		// stored "3" and new "4". The same version keeps the old copy even if the items changed,
		// and any exception such as a null version is swallowed.
		try {
			String preJson = PreferenceUtils.getString(this, "taoka_menu_data", "");
			if (StringUtils.isEmpty(preJson)) {
				PreferenceUtils.putString(this, "taoka_menu_data", JsonUtil.beanToJson(homeBottomMenuModle));
			} else {
				HomeBottomMenuModle preModle = JsonUtil.jsonObjectToBean(new JSONObject(preJson), HomeBottomMenuModle.class);
				if (!homeBottomMenuModle.getTabbarVersion().equals(preModle.getTabbarVersion())) {
					PreferenceUtils.putString(this, "taoka_menu_data", JsonUtil.beanToJson(homeBottomMenuModle));
				}
			}
		} catch (Exception e) {
		}
	}

	private HomeBottomMenuModle loadCachedMenu() {
		// Returns null when nothing is stored or the stored JSON fails to parse.
		HomeBottomMenuModle menuModle = null;
		try {
			String preJson = PreferenceUtils.getString(this, "taoka_menu_data", "");
			if (StringUtils.isEmpty(preJson)) {
				menuModle = null;
			} else {
				menuModle = JsonUtil.jsonObjectToBean(new JSONObject(preJson), HomeBottomMenuModle.class);
			}
		} catch (Exception e) {
		}
		return menuModle;
	}

	private void initBottomMenu() {
		// Local titles are used only when the server sent no items.
		String[] menuTxts = getResources().getStringArray(R.array.home_bottom_menu);
		if (null != bottomMenuModle) {
			menuItems = bottomMenuModle.getItems();
			if (null != menuItems && menuItems.size() > 0) {
				// 缓存图片
				cacheMenuImages();
				if (menuImagesCached) {
					// Cached path: each item gets its title, local-file image, tint, flag and
					// background, and an item whose show flag is "0" is hidden; then the method
					// returns.
					for (int i = 0; i < MENU_COUNT; i++) {
						menuViews[i].setFlag(bottomMenuModle.getItems().get(i).getFlag());
						menuViews[i].init(menuItems.get(i).getTitle(), normalDrawables[i], menuItems.get(i).getImg(),
								bottomMenuModle.getTintColor(), false, bottomMenuModle.getItems().get(i).getImgBg(), bottomMenuModle.getItems().get(i).getShowTitle());
						searchTags[i].setObviously(menuItems.get(i).getShowHeadTitle());
						searchTags[i].setUrl(menuItems.get(i).getHeadImg());
						// 判断是否显示
						if ("0".equals(menuItems.get(i).getItemShowFlag())) {
							menuViews[i].setVisibility(View.GONE);
						}
					}
					return;
				}
			}
		}
		// 服务端返回的Title
		if (null != menuItems && menuItems.size() > 0) {
			for (int i = 0; i < MENU_COUNT; i++) {
				HomeBottomMenuItemModel menuItem = menuItems.get(i);
				menuTxts[i] = menuItem.getTitle();
				// 判断是否显示
				if ("0".equals(menuItem.getItemShowFlag())) {
					menuViews[i].setVisibility(View.GONE);
				}
				searchTags[i].setObviously(menuItem.getShowHeadTitle());
				searchTags[i].setUrl(menuItem.getHeadImg());
				menuViews[i].init(menuTxts[i], normalDrawables[i], menuItem.getImg(), bottomMenuModle.getTintColor(), false, menuItem.getImgBg(), menuItem.getShowTitle());
			}
		} else {
			for (int i = 0; i < MENU_COUNT; i++) {
				// No server items: labels and drawables come only from resources, with titles
				// shown.
				menuViews[i].init(menuTxts[i], normalDrawables[i], "", "", false, "", "1");
			}
		}
	}

	/**
	 * 缓存菜单中的图片
	 */
	private void cacheMenuImages() {
		// Without external storage nothing is cached and the views load remote images.
		if (CommonUtils.sdCardIsAvailable()) {
			String cachedFlag = PreferenceUtils.getString(this, "save_first_taoka_bottom_menu_image_flag");
			// The flag stores "1" plus the version on success. For version "7", the value "17"
			// means the images are local; "07", written after a failed download, starts a new
			// download.
			if (!StringUtils.isEmpty(cachedFlag) && ("1" + bottomMenuModle.getTabbarVersion()).equals(cachedFlag)) {
				// 图片已经缓存，设置本地路径
				for (int i = 0; i < MENU_COUNT; i++) {
					// The stored image fields are pointed at the local cache so the views load
					// files instead of URLs.
					menuItems.get(i).setImg(Constdata.FIRST_TAOKA_BOTTOM_LOCATION + (StringUtils.getFilePathPostfix(menuItems.get(i).getImg())));
					menuItems.get(i).setsImg(Constdata.FIRST_TAOKA_BOTTOM_LOCATION + (StringUtils.getFilePathPostfix(menuItems.get(i).getsImg())));
				}
				menuImagesCached = true;
			} else {
				// Two URLs per item, normal at 2*i and selected at 2*i+1, so five items give ten
				// downloads.
				String[] urls = new String[MENU_COUNT * 2];
				for (int i = 0; i < MENU_COUNT; i++) {
					urls[i * 2] = menuItems.get(i).getImg();
					urls[i * 2 + 1] = menuItems.get(i).getsImg();
				}
				new CacheImagesTask(Constdata.FIRST_TAOKA_BOTTOM_LOCATION, "save_first_taoka_bottom_menu_image_flag", bottomMenuModle.getTabbarVersion()).execute(urls);
				// Downloads finish in the background, so this launch still uses remote URLs and
				// the cached files are used on a later launch.
				menuImagesCached = false;
			}
		} else {
			menuImagesCached = false;
		}
	}

	/**
	 * 变更菜单的选中状态
	 */
	private void updateMenuItemState(MenuItemView clickMenu, boolean selected, boolean animationOnResourceReady) {
		// Selected uses the checked drawable, the selected image and the selected color;
		// unselected uses the normal drawable, image and tint. Server values apply only when items
		// exist.
		Drawable drawable = selected ? checkedDrawables[selectedIndex] : normalDrawables[selectedIndex];
		String backUrl = null;
		String backColor = null;
		if (null != menuItems && null != menuItems.get(selectedIndex)) {
			if (selected) {
				backUrl = menuItems.get(selectedIndex).getsImg();
				backColor = bottomMenuModle.getSelectedColor();
			} else {
				backUrl = menuItems.get(selectedIndex).getImg();
				backColor = bottomMenuModle.getTintColor();
			}
		}
		clickMenu.changeBg(drawable, backUrl, backColor, selected, animationOnResourceReady);
	}

	private void updateHasHeadUrl(String image) {
		// The flag is true for any non-empty image string.
		if (StringUtils.isEmpty(image))
			hasHeadUrl = false;
		else
			hasHeadUrl = true;
	}

	private void checkLoginThenOpen() {
		// Only a stored flag of 1 together with login type "4" opens the earn page (ZHUAN_BA). Any other
		// state prompts for login.
		int isLogin = PreferenceUtils.getInt(this, "uer_login_flaSg", 0);
		if (1 == isLogin) {
			String loginType = PreferenceUtils.getString(this, "login_type", "");
			if (!StringUtils.isEmpty(loginType) && String.valueOf(4).equals(loginType)) {
				skipToWebPage(ApiUrls.ZHUAN_BA, null);
			} else {
				new AlertDialog.Builder(this).setTitle("登录提示").setMessage("亲，请先微信登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// A successful login returns through onActivityResult with
						// REQUEST_LOGIN_CODE, which calls this method again.
						openActivity(LoginActivity.class, null, REQUEST_LOGIN_CODE);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
			}
		} else {
			new AlertDialog.Builder(this).setTitle("登录提示").setMessage("亲，请先微信登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					openActivity(LoginActivity.class, null, REQUEST_LOGIN_CODE);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK or CANCELED is ignored, and a canceled app login does nothing.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_LOGIN_CODE:
				checkLoginThenOpen();
				break;
			case WEB_LOGIN_CODE:
				setH5CallBackForLogin();
				break;
			default:
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case WEB_LOGIN_CODE:
				// Tells the waiting web page the login was canceled; the callback is then cleared.
				invokeCallback(-1, "登录取消", new JSONObject());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Downloads menu images off the main thread and records the outcome, tagged with the menu
	 * version, under prefsKey.
	 */
	private class CacheImagesTask extends AsyncTask<String, Void, Boolean> {
		private String cacheDir;
		private String prefsKey;
		private String version;

		/**
		 * The version is stored with the result flag so cacheMenuImages can tell whether the files
		 * belong to the current menu.
		 */
		public CacheImagesTask(String cacheDir, String prefsKey, String version) {
			this.cacheDir = cacheDir;
			this.prefsKey = prefsKey;
			this.version = version;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean result = false;
			int size = params.length;
			if (size > 0) {
				try {
					final File dir = new File(cacheDir);
					if (!dir.exists()) {
						dir.mkdirs();
					} else {
						// An existing non-empty directory is cleared first so files from an older
						// menu version do not linger, then it is created again.
						if (dir.list().length > 0) {
							CacheUtils.cleanCustomCache(cacheDir);
							dir.mkdirs();
						}
					}
					for (int i = 0; i < size; i++) {
						if (!StringUtils.isEmpty(params[i])) {
							// The file keeps the URL's last segment: a URL ending in "/tab.png" is
							// saved as cacheDir + "/tab.png".
							CommonUtils.downloadImageAndSave(params[i], cacheDir + params[i].substring(params[i].lastIndexOf("/")));
						}
					}
					result = true;
				} catch (Exception e) {
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				PreferenceUtils.putString(TaoKaMainActivity.this, prefsKey, ("1" + version));
			} else {
				PreferenceUtils.putString(TaoKaMainActivity.this, prefsKey, ("0" + version));
			}
		}

	}

	public void setActivityTipDialog(final BannerModle banner) {
		// Only the first banner offered for a tab is kept; later ones are ignored until that
		// banner is clicked and its slot cleared.
		if (selectedIndex >= 0 && selectedIndex < 5) {
			if (null == popupBanners[selectedIndex]) {
				popupBanners[selectedIndex] = banner;
				showPopupBanner(banner);
			}
		}
	}

	private void showPopupBanner(final BannerModle banner) {
		// A null banner returns without touching the icon.
		if (null != banner) {
			dialogIcon.setVisibility(View.VISIBLE);
			RequestListener requestListener = new RequestListener() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
					dialogIcon.setVisibility(View.GONE);
					return false;
				}

				@Override
				public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
					// 稍后抖动几下，引起注意
					addUmengEventTrack(TaoKaMainActivity.this, "cha_ping", "插屏_查看", "read", banner.getBanner_title());
					// Once the image is ready, the view is tracked and the handler schedules the
					// shake 2 s later.
					messageHandler.sendEmptyMessageDelayed(MSG_HIDE_POPUP_BANNER, 2000);
					return false;
				}

			};
			dialogIcon.setImageNetUrl(banner.getBanner_pic(), requestListener);
			dialogIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 弹窗Banner点击
					if (bannerOpen) {
						addUmengEventTrack(TaoKaMainActivity.this, "cha_ping", "插屏_点击", "click", banner.getBanner_title());
						hotCategoryClickAction(banner, intentExtras);
						dialogIcon.setVisibility(View.GONE);
						popupBanners[selectedIndex] = null;
					} else {
						// Slides the icon from half its width back to 0, undoing the tuck done at
						// the end of the shake.
						ObjectAnimator anim = ObjectAnimator.ofFloat(dialogIcon, "translationX", dialogIcon.getWidth() / 2, 0f);
						anim.addListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								bannerOpen = true;
								shakePopupBanner();
							}

							@Override
							public void onAnimationCancel(Animator animation) {
							}

							@Override
							public void onAnimationRepeat(Animator animation) {
							}
						});
						anim.start();
					}
				}
			});
		}
	}

	/**
	 * 弹窗Banner抖动后收起一半
	 */
	private void shakePopupBanner() {
		// Swings from -45 to 45 degrees in 300 ms passes; repeat count 4 with reverse mode gives
		// five passes, about 1500 ms.
		ObjectAnimator anim = ObjectAnimator.ofFloat(dialogIcon, "rotation", -45f, 45f);
		anim.setRepeatCount(4);
		// 往返重复
		anim.setRepeatMode(2);
		anim.setDuration(300);
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Rotates back to 0 and slides the icon half its width to the right; bannerOpen
				// false tells the next tap to bring it back first.
				ObjectAnimator backAnim1 = ObjectAnimator.ofFloat(dialogIcon, "rotation", 45f, 0f);
				backAnim1.start();
				// 收起一半
				ObjectAnimator backAnim2 = ObjectAnimator.ofFloat(dialogIcon, "translationX", 0f, dialogIcon.getWidth() / 2);
				backAnim2.start();
				bannerOpen = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		anim.start();
	}

	public void setActivityTipDialogIsShow(boolean isshown) {
	}

	public void setMainHeadAd(final BannerModle bannerModle) {
		// A null banner does nothing; a failed image load hides the ad view again.
		if (null != bannerModle) {
			headAdImage.setVisibility(View.VISIBLE);
			RequestListener requestListener = new RequestListener() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
					headAdImage.setVisibility(View.GONE);
					return false;
				}

				@Override
				public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
					return false;
				}

			};
			headAdImage.setImageNetUrl(bannerModle.getBanner_pic(), requestListener);

		}
	}

	public void setMainChapingAd(final BannerModle bannerModle) {
		if (null != bannerModle) {
			// Builds the holiday dialog from one banner, with the window width from CommonUtils.
			DialogUtils.createHolidayActionDialog(this, CommonUtils.getWinWidth(this), bannerModle, intentExtras);
		}
	}

	public void setH5CallBackForLogin() {
		// Gathers the stored token, device and app details for the web page. Code 0 sends them
		// all, and a JSON error sends -1 with whatever was added before it.
		JSONObject data = new JSONObject();
		try {
			data.put("usertoken", PreferenceUtils.getString(this, "usertoken", ""));
			data.put("imei", CommonUtils.getIMEI(this));
			data.put("v", CommonUtils.getVersionName(this));
			data.put("f", "android");
			data.put("phonemodel", android.os.Build.MODEL);
			data.put("phoneversion", android.os.Build.VERSION.RELEASE);
			data.put("platform", CommonUtils.getPlatform(this));
			data.put("logintype", PreferenceUtils.getString(this, "login_type"));
			invokeCallback(0, "ok", data);
		} catch (Exception e) {
			invokeCallback(-1, "error", data);
		}

	}

	private void invokeCallback(int resultCode, String resultMessage, JSONObject data) {
		// Later results are dropped until a new callback is assigned, because it is cleared after
		// one use.
		if (callback != null) {
			callback.apply(JsBridge.getJSONObject(resultCode, resultMessage, data));
			callback = null;
		}
	}

	public void startShare(String json, String type, String weixinTitle, String commonTitle, String commonImgUrl, String weixinImgUrl) {
		// The previous dialog is dismissed before a new one replaces it.
		if (null != shareDialog) {
			shareDialog.dismiss();
		}

		// Only types "0" and "1" build a new dialog, and both branches pass the same content built
		// from json.
		if ("0".equals(type)) {
			if (StringUtils.isEmpty(commonImgUrl)) {
				shareDialog = ShareUtils.creatShareDialog(this, buildShareContent(json));
			} else {
				shareDialog = ShareUtils.creatShareDialog(this, buildShareContent(json));
			}
		}

		if ("1".equals(type)) {
			if (StringUtils.isEmpty(commonImgUrl)) {
				shareDialog = ShareUtils.creatShareDialog(this, buildShareContent(json));
			} else {
				shareDialog = ShareUtils.creatShareDialog(this, buildShareContent(json));
			}
		}
		showShareDialog(shareDialog, this);
	}

	private void showShareDialog(Dialog shareDialog, Activity context) {
		// Widens the dialog window to the full screen width before showing it.
		Window win = shareDialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = ScreenUtils.getWindowsWidth(context);
		win.setAttributes(params);
		shareDialog.show();
	}

	private ShareContent buildShareContent(String json) {
		// Returns null for empty json, unparsable json or json without "url". For {"url":"u"} the
		// text, title and image fall back to the default slogan, the app name and the share icon.
		ShareContent sc = new ShareContent();
		boolean isErrorJson = StringUtils.isEmpty(json);
		if (!isErrorJson) {
			try {
				JSONObject obj = new JSONObject(json);
				if (obj.has("url")) {
					sc.mTargetUrl = obj.getString("url");
				} else {
					isErrorJson = true;
				}

				if (obj.has("text")) {
					sc.mText = obj.getString("text");
				} else {
					sc.mText = "优惠尽在券妈妈";
				}

				if (obj.has("title")) {
					sc.mTitle = obj.getString("title");
				} else {
					sc.mTitle = getString(R.string.app_name);
				}

				if (obj.has("img") && !StringUtils.isEmpty(obj.getString("img"))) {
					sc.mMedia = new UMImage(this, obj.getString("img"));
				} else {
					sc.mMedia = new UMImage(this, R.drawable.share_icon);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				isErrorJson = true;
			}
		}
		if (isErrorJson) {
			sc = null;
		}
		return sc;
	}

	@Override
	public void shareAction(SHARE_MEDIA medea, boolean isSuccess, String message) {
		super.shareAction(medea, isSuccess, message);
		JSONObject data = new JSONObject();
		if (isSuccess) {
			try {
				data.put("platform", medea.name());
				invokeCallback(0, "ok", data);
			} catch (Exception e) {
				invokeCallback(-1, "error", data);
			}
		} else {
			invokeCallback(-1, "error", data);
		}
	}
}
