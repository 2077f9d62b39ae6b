/*
 * Rebate store page. onCreate reads sid and webview_url from the intent, builds the header and web
 * view, then requests store data for the sid. When the MSG_LOAD_DATA reply reaches
 * handleOtherMessage, the title and bottom tip are set and only then is the page loaded through
 * loadPageUrl, which may detour through LoginActivity first. A Timer started in onResume and
 * cancelled in onPause runs a TimerMessageTask. MSG_SCROLL_HEAD messages re-post themselves
 * through messageHandler to slide the header in small steps. The popup menu is built on first use.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.android.app.quanmama.view.MyWebView;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FanLiWebActivity extends SwipeBackActivity {

	/**
	 * Created in initViews and added at index 0 of webContainer, so it sits beneath the
	 * container's other children; onDestroy nulls it, which is why onKeyDown checks for null.
	 */
	WebView webView;

	private View headView;
	RelativeLayout progressBar;
	View netErrorView;
	private Button tryAgainButton;
	private ImageView headBackView;
	private TextView titleView;
	ImageView headFinishView;
	ImageView moreActionView;

	private Bundle intentBundle;
	private String sid;
	/**
	 * loadPageUrl may overwrite this with the result of dealWithUrlContainsNumberSign before
	 * loading, and MSG_KEPLER_CHECK tests the stored value.
	 */
	String url;

	private FrameLayout webContainer;
	private FrameLayout bottomLayout;
	private ImageView tipImage;

	private Dialog shareDialog;

	/**
	 * Built on the first startTipAnimation call and reused after that, so each tip message replays
	 * the same 2-second spin.
	 */
	private com.nineoldandroids.animation.ObjectAnimator rotateAnimator;
	Dialog promptDialog;

	/**
	 * Set by checkNeedShare before initViews and read only when initPopupMenu builds the menu, so
	 * a change after the menu exists has no effect until the menu is rebuilt.
	 */
	boolean needShare = false;

	private Timer scrollTimer;
	private TimerTask scrollTask;

	/**
	 * 京东App跳转状态，为 2 时表示已跳转过京东，不再拦截
	 */
	private int jdJumpState;

	/**
	 * Pixels the header moves per MSG_SCROLL_HEAD step, computed in onCreate as dip2px(50) /
	 * scaleFactor with integer division, for example 100 px / 25 = 4 px.
	 */
	int scrollThreshold = 0;
	boolean bottomShown = false;

	/**
	 * Step count: scrollThreshold * scaleFactor is roughly the 50 dp travel used as the stop bound
	 * for upward header scrolling.
	 */
	int scaleFactor = 25;

	KelperTask kelperTask;
	KeplerAttachParameter keplerParam = new KeplerAttachParameter();
	OpenAppAction openAppAction = new FanLiOpenAppListener(this);

	private void startTipAnimation() {
		if (rotateAnimator == null) {
			rotateAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipImage, "rotationY", 0, 360);
			rotateAnimator.setDuration(2000);
		}
		rotateAnimator.start();
	}

	private WebViewClient webViewClient;

	private WebChromeClient webChromeClient;

	private HttpRequest request;

	private static final int MSG_KEPLER_CHECK = 1;

	/**
	 * Also passed to FanLiRequest as its task tag and checked in JsonResultAnalyzer, so the
	 * request, the analyzer and the handler all match on this one value.
	 */
	private static final int MSG_LOAD_DATA = 2;

	static final int MSG_ANIMATE_TIP = 3;

	static final int MSG_SCROLL_HEAD = 4;

	/**
	 * Request code for LoginActivity; onActivityResult reloads the page on success and finishes on
	 * cancel.
	 */
	private static final int REQUEST_LOGIN = 6;

	PopupWindow popupMenu;

	/**
	 * Header views are bound first because later steps and listeners use them; the web view is
	 * created in code rather than inflated, then configured, and the bottom tip starts hidden.
	 */
	private void initViews() {
		initHeadViews();

		webContainer = findViewById(R.id.fl_webview);
		webView = new MyWebView(this);
		webContainer.addView(webView, 0);

		progressBar = findViewById(R.id.rl_progressBar);
		netErrorView = findViewById(R.id.include_net_error_page);
		tryAgainButton = findViewById(R.id.bt_try_again);
		tryAgainButton.setOnClickListener(new CloseTipClickListener(this));
		((MyWebView) webView).setOnScrollChangedCallback(new FanLiWebScrollListener(this));
		initWebView();

		initBottomTip();
	}

	/**
	 * Which menu entries show depends on needShare at the moment of building; without sharing, the
	 * share, open-in-browser and divider views are hidden.
	 */
	private void initPopupMenu() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(R.layout.item_menu_web, null);
		popupMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 点击其他地方消失
		popupMenu.setBackgroundDrawable(new BitmapDrawable());
		popupMenu.setOutsideTouchable(true);
		popupMenu.setFocusable(true);
		// 设置菜单的点击监听事件
		menuView.findViewById(R.id.v_space).setOnClickListener(new FanLiWebPopupCloseListener(this));
		menuView.findViewById(R.id.tv_refresh).setOnClickListener(new FanLiWebReloadClickListener(this));
		if (needShare) {
			menuView.findViewById(R.id.tv_share).setOnClickListener(new FanLiShareClickListener(this));
			menuView.findViewById(R.id.v_web_open).setVisibility(View.VISIBLE);
			menuView.findViewById(R.id.tv_web_open).setOnClickListener(new FanLiOpenBrowserClickListener(this));
		} else {
			menuView.findViewById(R.id.tv_share).setVisibility(View.GONE);
			menuView.findViewById(R.id.tv_web_open).setVisibility(View.GONE);
			menuView.findViewById(R.id.v_web_open).setVisibility(View.GONE);
		}
		menuView.findViewById(R.id.tv_one).setOnClickListener(new FanLiSearchClickListener(this));
		menuView.findViewById(R.id.tv_two).setOnClickListener(new FanLiSkipMainListener(this));
		menuView.findViewById(R.id.tv_five).setOnClickListener(new MyCenterListener(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettingsUtils.getSettingInstance(webView, JsBridge.class, this);
		webViewClient = new FanLiWebViewClient(this);
		webChromeClient = new FanLiWebChromeClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
	}

	/**
	 * Creates the request lazily, so repeated calls reuse one HttpRequest whose URL was built from
	 * sid at creation.
	 */
	final void requestData() {
		if (request == null) {
			createRequest();
		}
		request.getHttpRequest();
	}

	/**
	 * A cancelled Timer cannot be scheduled again, so startScrollTimer always makes a new one
	 * after calling this.
	 */
	private void cancelScrollTimer() {
		if (scrollTask != null) {
			scrollTask.cancel();
		}
		if (scrollTimer != null) {
			scrollTimer.cancel();
		}
	}

	@Override
	public void getTbAtFailAction() {
		super.getTbAtFailAction();

		setH5CallBack(-9999, "获取失败", new JSONObject());
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void getTbAtSuccessAction(String data) {
		super.getTbAtSuccessAction(data);

		setH5CallBack(0, data, new JSONObject());
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void loginTbAction(String authType) {
		super.loginTbAction(authType);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_LOGIN:
				loadPageUrl();
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (requestCode == REQUEST_LOGIN) {
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_fanli_webview);
		setImmerseLayout(findViewById(R.id.include_detail_head), findViewById(R.id.rl_head_content));
		intentBundle = getIntent().getExtras();
		if (intentBundle != null) {
			sid = intentBundle.getString("sid", "");
			if (StringUtils.isEmpty(sid)) {
				showShortToast(getString(R.string.E_MSG_05));
				return;
			}
			url = intentBundle.getString("webview_url");
			if (StringUtils.isEmpty(url)) {
				showShortToast(getString(R.string.E_MSG_05));
				return;
			}

			// checkNeedShare must run before initViews so needShare is set before any menu is
			// built.
			checkNeedShare(url);

			initViews();

			requestData();

			scrollThreshold = CommonUtils.dip2px(this, 50) / scaleFactor;
		} else {
			showShortToast(getString(R.string.E_MSG_05));
		}

	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			webView.onPause();
			webView.destroy();
			webView = null;
		}
		if (webContainer != null) {
			webContainer.removeAllViews();
		}
		System.gc();

		DialogUtils.closeDialog(shareDialog);
		DialogUtils.closePopUpWindow(popupMenu);
		DialogUtils.closeDialog(promptDialog);
		DialogUtils.closeDialog(fanLiTipDialog);

		super.onDestroy();
	}

	/**
	 * 处理返回键，如果webView可以返回，则webView自己返回；
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it walks the web history first and finishes only when there is
		// none.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			} else {
				finish();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onPause() {
		// Stops the timer before pausing. The page-end name comes from the "currentpage" extra,
		// the same key onResume uses, so start and end events pair up.
		cancelScrollTimer();
		super.onPause();
		if (intentBundle != null) {
			MobclickAgent.onPageEnd(intentBundle.getString("currentpage", FanLiWebActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageEnd(FanLiWebActivity.class.getSimpleName());
		}
	}

	@Override
	public void onResume() {
		// First TimerMessageTask run after 2000 ms, then every 4000 ms while the activity is
		// resumed.
		startScrollTimer(2000, 4000);
		super.onResume();
		if (intentBundle != null) {
			MobclickAgent.onPageStart(intentBundle.getString("currentpage", FanLiWebActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageStart(FanLiWebActivity.class.getSimpleName());
		}

	}

	@Override
	protected void onStop() {
		DialogUtils.closeDialog(shareDialog);
		super.onStop();
	}

	/**
	 * Drops the cached popup so the next showPopupMenu call rebuilds it through initPopupMenu.
	 */
	public void setWebNoShare() {
		if (popupMenu != null) {
			popupMenu = null;
		}
	}

	/**
	 * Empty text shows nothing. The dialog width is 80% of the window, for example 1080 px gives
	 * 864 px. The dialog is stored in shareDialog, which onStop and MSG_KEPLER_CHECK close.
	 */
	public void showHolidayDialog(String title, String text) {
		if (StringUtils.isEmpty(text)) {
			return;
		}
		int windowWith = (int) (ScreenUtils.getWindowsWidth(this) * 0.80);
		shareDialog = DialogUtils.creatSuperQuanTipDialog(this, title, text, windowWith, 1, messageHandler);
		WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
		lp.width = windowWith;
		shareDialog.getWindow().setAttributes(lp);
		DialogUtils.showDialog(shareDialog);
	}

	/**
	 * Any occurrence of "hasShare" in the URL forces sharing on; otherwise the isNeedShare extra
	 * decides, defaulting to false. intentBundle is non-null here because only onCreate's non-null
	 * branch calls this.
	 */
	private void checkNeedShare(String url) {
		needShare = false;
		if (url.contains("hasShare")) {
			needShare = true;
		} else {
			needShare = intentBundle.getBoolean("isNeedShare", false);
		}
	}

	/**
	 * Empty JSON builds a default model from the web view's title and the current url with a local
	 * icon. JSON without "url" yields null, and so does a parse error, so callers must handle
	 * null. A missing or empty "img" falls back to share_icon.
	 */
	final ShareModle buildShareModel(String jsonString) {
		ShareModle shareModel = new ShareModle();

		if (StringUtils.isEmpty(jsonString)) {
			String text = "优惠尽在省钱宝";
			if (!StringUtils.isEmpty(webView.getTitle())) {
				text = webView.getTitle();
			}
			String pageUrl = url;
			shareModel.setTitle(getString(R.string.app_name));
			shareModel.setText(text);
			shareModel.setUrl(pageUrl);
			shareModel.setLocalImg(R.drawable.ijk);

			return shareModel;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.has("url")) {
					shareModel.setUrl(jsonObject.getString("url"));
				} else {
					return null;
				}
				if (jsonObject.has("text")) {
					shareModel.setText(jsonObject.getString("text"));
				} else {
					shareModel.setText("优惠尽在省钱宝");
				}
				if (jsonObject.has("title")) {
					shareModel.setTitle(jsonObject.getString("title"));
				} else {
					shareModel.setTitle(getString(R.string.app_name));
				}
				if (!jsonObject.has("img") || StringUtils.isEmpty(jsonObject.getString("img"))) {
					shareModel.setLocalImg(R.drawable.share_icon);
				} else {
					shareModel.setImg(jsonObject.getString("img"));
				}
				return shareModel;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Once jdJumpState is 2 every call returns false. URLs containing //a.app.qq.com return true
	 * without launching anything. A JD URL launches the external app only if package
	 * com.jingdong.app.mall is installed, passing needOpenWeb=1 and the incoming url_params.
	 */
	final boolean shouldOpenJd(String url) {
		if (jdJumpState == 2) {
			return false;
		}
		if (url.contains("//a.app.qq.com")) { // 应用宝链接
			return true;
		}
		boolean openJD = false;
		if (isJDUrl(url)) {
			openJD = DeviceInfoUtils.checkApkExist(this, "com.jingdong.app.mall");
			if (openJD) {
				jdJumpState = 2;
			}
		}
		if (openJD) {// 跳转京东App
			Bundle bundle = new Bundle();
			bundle.putString("needOpenWeb", "1");
			bundle.putSerializable("url_params", intentBundle.getSerializable("url_params"));
			// When isPush is set, finish runs before skipToWebPage; otherwise it runs after.
			if (isPush) {
				finish();
				skipToWebPage(url, bundle);
			} else {
				skipToWebPage(url, bundle);
				finish();
			}
		}
		return openJD;
	}

	/**
	 * The analyzer attached here turns the MSG_LOAD_DATA reply into a YouHuiListModle before
	 * messageHandler sees it.
	 */
	private void createRequest() {
		request = new FanLiRequest(this, buildDataUrl(), messageHandler, MSG_LOAD_DATA);
		request.setBaseJsonAnalyze(new JsonResultAnalyzer());
	}

	/**
	 * Only sid is sent; the LinkedHashMap keeps parameters in insertion order.
	 */
	private String buildDataUrl() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("sid", sid);

		return ApiUrls.getGetUrl(this, ApiUrls.STORE_FANLI, params);
	}

	/**
	 * needMobileInfo URLs are rewritten directly. needUserToken URLs without &usertoken= need a
	 * login: if logged out, LoginActivity is opened and this returns without loading, and
	 * onActivityResult calls back here. With no network, the error page is shown instead.
	 */
	private void loadPageUrl() {
		if (hasNetWork() && webView != null) {
			if (url.contains("needMobileInfo=")) {
				url = ApiUrls.dealWithUrlContainsNumberSign(this, url);
			} else if (url.contains("needUserToken=") && !url.contains("&usertoken=")) {
				// url需要用户token时，未登录则先登录
				boolean isLogin = UserInfoModle.isLogin(this);
				if (!isLogin) {
					openActivity(LoginActivity.class, null, REQUEST_LOGIN);
					return;
				} else {
					url = ApiUrls.dealWithUrlContainsNumberSign(this, url);
				}
			}
			webView.loadUrl(url);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			showShortToast(getString(R.string.not_network));
			progressBar.setVisibility(View.GONE);
			netErrorView.setVisibility(View.VISIBLE);
		}

	}

	private Dialog fanLiTipDialog;

	private void initBottomTip() {
		bottomLayout = findViewById(R.id.fl_bottom);
		bottomLayout.setVisibility(View.GONE);

		tipImage = findViewById(R.id.iv_tip);
	}

	private void initHeadViews() {
		headView = findViewById(R.id.include_detail_head);
		findViewById(R.id.iv_quan_bg).setVisibility(View.INVISIBLE);
		headBackView = findViewById(R.id.iv_quan_head_back);
		titleView = findViewById(R.id.tv_title_recent);
		headFinishView = findViewById(R.id.iv_quan_head_finish);
		moreActionView = findViewById(R.id.iv_web_more_action);
		headBackView.setOnClickListener(new FanLiWebBackClickListener(this));
		headFinishView.setOnClickListener(new FinishClickListener(this));
		moreActionView.setOnClickListener(new WebClickListener(this));
	}

	/**
	 * On success, stores the parsed model under "data" and sets "requset_ok". On failure, only
	 * "error_msg" is set, so handleOtherMessage treats the reply as failed.
	 */
	class JsonResultAnalyzer extends BaseRequestHandler {

		@Override
		public void analyzeResult(JSONObject result, Bundle bundle, int tag) {
			switch (tag) {
			case MSG_LOAD_DATA:
				try {
					bundle.putSerializable("data", JsonUtil.jsonObjectToBean(result, YouHuiListModle.class));
					bundle.putBoolean("requset_ok", true);
				} catch (Exception e) {
					bundle.putString("error_msg", "数据解析异常");
				}
				break;
			}

		}
	}

	private void showTip(YouHuiListModle resultData) {
		TextView tipText = findViewById(R.id.tv_tip);
		tipText.setText(resultData.getArticle_title());
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLayout.setOnClickListener(new FanLiShopRuleClickListener(this, resultData));
	}

	/**
	 * The page loads only after the store data arrives. The tip dialog appears at most once per
	 * day per sid, and the day record is saved only when the dialog was actually shown; any
	 * exception discards the dialog.
	 */
	private void showYouHuiInfo(YouHuiListModle resultData) {
		titleView.setText(resultData.getArticle_mall());
		showTip(resultData);
		loadPageUrl();

		try {
			boolean isContain = TimedRecordUtils.isContainValueForOneDay(this, "save_fan_li_tip_flag", sid);
			if (!isContain) {
				fanLiTipDialog = DialogUtils.createFanLiTipDialog(this, resultData);
				if (fanLiTipDialog != null && !this.isFinishing()) {
					DialogUtils.showDialog(fanLiTipDialog);
					TimedRecordUtils.saveDataForOneDay(this, "save_fan_li_tip_flag", sid);
				}
			}
		} catch (Exception e) {
			fanLiTipDialog = null;
		}
	}

	@Override
	protected void handleOtherMessage(Message msg) {
		super.handleOtherMessage(msg);
		Bundle data = msg.getData();
		boolean resultok = false;
		if (msg.what != MSG_LOAD_DATA || (data.getBoolean("requset_ok") && data.getString("error_code").equals("0"))) {
			resultok = true;
		}

		if (!resultok) {
			showShortToast(data.getString("error_msg"));
			progressBar.setVisibility(View.GONE);
			if (msg.arg1 == 404) {
				netErrorView.setVisibility(View.VISIBLE);
			}
		} else {
			switch (msg.what) {
			case MSG_LOAD_DATA:
				YouHuiListModle resultData = (YouHuiListModle) data.getSerializable("data");
				if (resultData != null) {
					netErrorView.setVisibility(View.GONE);
					showYouHuiInfo(resultData);
				} else {
					netErrorView.setVisibility(View.VISIBLE);
				}
				break;
			case MSG_ANIMATE_TIP:
				if (tipImage != null) {
					startTipAnimation();
				}
				break;
			// arg1 carries the accumulated offset and arg2 the direction. Moving up, each step
			// raises the header by scrollThreshold and re-posts with arg1 reduced by the same
			// amount, stopping once arg1 < -scrollThreshold * scaleFactor. With threshold 4 and a
			// start of 0, arg1 goes 0, -4, … -100 and the message at -104 stops, after 26 moves
			// (104 px).
			case MSG_SCROLL_HEAD:
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headView.getLayoutParams();
				int scrollDirection = msg.arg2;
				if (scrollDirection == 1) { // 向上滑动
					if (msg.arg1 < -scrollThreshold * scaleFactor) {
						titleView.setVisibility(View.GONE);
						headBackView.setVisibility(View.GONE);

						bottomShown = false;
						com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight()).start();
						bottomLayout.setVisibility(View.GONE);
						return;
					}
					params.topMargin -= scrollThreshold;
					headView.setLayoutParams(params);
					Message message = messageHandler.obtainMessage();
					message.what = MSG_SCROLL_HEAD;
					message.arg1 = -scrollThreshold + msg.arg1;
					message.arg2 = 1;
					messageHandler.sendMessage(message);
				} else if (scrollDirection == 2) { // 向下滑动
					if (msg.arg1 > 0) {
						titleView.setVisibility(View.VISIBLE);
						headBackView.setVisibility(View.VISIBLE);

						com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight(), 0).start();
						bottomLayout.setVisibility(View.VISIBLE);

						bottomShown = false;
						return;
					}
					params.topMargin += scrollThreshold;
					headView.setLayoutParams(params);
					Message message = messageHandler.obtainMessage();
					message.what = MSG_SCROLL_HEAD;
					message.arg1 = msg.arg1 + scrollThreshold;
					message.arg2 = 2;
					messageHandler.sendMessage(message);
				}
				break;
			// Acts only while shareDialog is still showing. It closes the dialog and, for URLs
			// tagged zfyfqmmtag_jd=, starts getKelperTask with the shared parameter and
			// OpenAppAction.
			case MSG_KEPLER_CHECK:
				if (shareDialog != null && shareDialog.isShowing()) {
					DialogUtils.closeDialog(shareDialog);
					if (url.contains("zfyfqmmtag_jd=")) {
						kelperTask = getKelperTask(this, url, keplerParam, openAppAction);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void startScrollTimer(long interval, long periodTime) {
		// Cancelling first keeps repeated onResume calls from leaving several timers running.
		cancelScrollTimer();
		scrollTimer = new Timer();
		scrollTask = new TimerMessageTask(this);
		scrollTimer.schedule(scrollTask, interval, periodTime);
	}

	/**
	 * Adds nothing to HttpRequest; it only binds the activity, URL, handler and task tag.
	 */
	class FanLiRequest extends HttpRequest {
		public FanLiRequest(BaseActivity activity, String url, Handler messageHandler, int task) {
			super(activity, url, messageHandler, task);
		}
	}

	/**
	 * 显示popupwindow下拉菜单
	 *
	 * @param parent
	 */
	void showPopupMenu(View parent) {
		// Builds the menu on first use and places it at the parent's left edge, just below its
		// bottom.
		if (popupMenu == null) {
			initPopupMenu();
		}
		int[] parentLocation = new int[2];
		parent.getLocationOnScreen(parentLocation);
		popupMenu.showAtLocation(parent, Gravity.NO_GRAVITY, parentLocation[0], parentLocation[1] + parent.getHeight());
	}
}
