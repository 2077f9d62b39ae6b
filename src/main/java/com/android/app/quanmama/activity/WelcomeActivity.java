/*
 * Runs the launch screen: it picks between resuming a splash ad and a full launch, then passes
 * through privacy consent, runtime permissions, a banner request and an optional ad before handing
 * off to the main screen. On a first install a non-scrolling guide pager is shown, and its last
 * page triggers the jump or the permission request. On later launches, tryStartAdWithSource waits
 * until both initDone and requestDone are set. It then shows a SplashAD when the first banner
 * carries an ad flag, shows that banner's image with a three-second timeout otherwise, or jumps at
 * once when there is no banner. Async results return through messageHandler and are handled in
 * handleOtherMessage. The canJump flag is shared by the ad callbacks and the resume/pause
 * callbacks, so the jump waits until the activity is in the foreground.
 */
package com.android.app.quanmama.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.android.app.quanmama.App;
import com.android.app.quanmama.AppSdkInitializer;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.UserTaskModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.LogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.ToastHelper;
import com.android.app.quanmama.view.CircleProgressView;
import com.android.app.quanmama.view.NoScrollViewPager;
import com.android.chenye.image.ImageLoaderFacade;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import app.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 引导页
 */
@SuppressLint("HandlerLeak") public class WelcomeActivity extends BaseActivity implements SplashADListener {

	/**
	 * Request code passed to ActivityCompat.requestPermissions; onRequestPermissionsResult acts
	 * only on results carrying it.
	 */
	private final static int REQUEST_CODE = 20;

	/**
	 * what-code for the banner HTTP request; handleOtherMessage filters the result list and then
	 * tries to start the ad.
	 */
	private final static int MSG_BANNER_REQUEST = 1;

	/**
	 * what-code dispatchNext posts when the user photo dialog should be shown instead of jumping
	 * straight to the main screen.
	 */
	private final static int MSG_USER_PHOTO = 2;

	/**
	 * what-code for the app track request; on success it sets first_request_url_ok_flag to "1", so
	 * continueAfterPermissions stops sending it.
	 */
	private final static int MSG_TRACK_REQUEST = 3;

	/**
	 * JSON key read from a banner's banner_params; any non-empty value routes that banner to a
	 * SplashAD instead of an image.
	 */
	private final static String AD_FLAG_KEY = "adFlag";

	/**
	 * Ad type passed to showSplashAd and pickAdPosId; only this type fetches a SplashAD.
	 */
	private final static int DEFAULT_TYPE = 0;

	/**
	 * what-code posted 3000 ms after an image banner starts loading; it jumps to main unless
	 * adDisplayed was set by then.
	 */
	private final static int MSG_SPLASH_TIMEOUT = 5;

	/**
	 * Permissions checked before continuing. With the empty array, the checks in hasAllPermissions
	 * and requestRuntimePermissions find nothing missing.
	 */
	private final static PermissionEntry[] PERMISSIONS = new PermissionEntry[0];

	/**
	 * Set once the launch view is ready; tryStartAdWithSource does nothing until both this and
	 * requestDone are true.
	 */
	private boolean initDone = false;

	/**
	 * Set once the banner request finishes, fails or is skipped because there is no network.
	 */
	private boolean requestDone = false;

	/**
	 * Two-step jump gate: jumpWhenReady jumps only if this is already true, otherwise it sets it.
	 * onPause clears it and onResume sets it, so an ad dismissed in the background jumps on the
	 * next resume.
	 */
	public boolean canJump = false;

	/**
	 * Latched to true by checkAdFlag and never cleared, so it stops tryStartAdWithSource from also
	 * showing the image banner.
	 */
	private boolean hasAdFlag = false;

	/**
	 * Countdown value of the first onADTick call; -1 means no tick has arrived yet.
	 */
	private long lastTickTime = -1;

	private boolean adTimeoutReported = false; // "展示有效"只上报一次

	/**
	 * Set in onStop; onResume uses it to jump straight to main when returning from the background
	 * after the consent flag is set.
	 */
	private boolean wasStopped = false;

	/**
	 * Set by checkUserUpgrade when the stored sex type is "0" and the version code went up; it
	 * makes dispatchNext show the photo dialog.
	 */
	private boolean showUserPhoto = false;

	/**
	 * Dialogs created during launch; onDestroy closes each of them along with userPhotoDialog.
	 */
	Dialog permissionTipDialog2, pendingDialog, permissionTipsDialog, spareDialog, permissionInfoDialog;

	private Dialog userPhotoDialog;

	private SplashAD splashAd;

	private ViewGroup splashContainer;

	private ImageView appLogoView, fullscreenImageView;

	boolean isFirstLaunch;

	private NoScrollViewPager guidePager;

	/** 引导图片id **/
	private int[] guideImageIds;

	/** 引导图片 **/
	private View[] guideViews;

	private List<View> shownViews;

	private int guideCount;

	CircleProgressView progressView;

	/**
	 * Initial value and maximum handed to progressView in startProgress for the countdown ring.
	 */
	int maxProgress = 240, progress = 0;

	/**
	 * resumeTaskPending marks a countdown paused by onStop so onStart can repost it.
	 * pausedFromBundle comes from the "isPause" extra, and it makes jumpToMain just finish.
	 */
	private boolean resumeTaskPending = false, pausedFromBundle = false;

	/**
	 * Cleared when an image banner starts showing; the splash timeout message jumps only while it
	 * is false.
	 */
	boolean adDisplayed = false;

	/**
	 * True only on a first install; requestRuntimePermissions then shows an explanation dialog
	 * before asking the system.
	 */
	private boolean permissionTipsNeeded = false;

	/**
	 * Countdown task; onStop removes it and onStart reposts it after 10 ms.
	 */
	Runnable delayedRunnable = new WelcomeProgressRunnable(this);

	/**
	 * Visible-time threshold in the same units as the ad tick values, read from
	 * tencentAD_visibleTime (default "3000").
	 */
	private long adVisibleTime;

	private GuidePagerAdapter pagerAdapter;

	private GuidePageChangeListener pageChangeListener;

	private HttpRequest bannerRequest;

	/** 广告列表 */
	LinkedList<BannerModle> bannerList;

	/**
	 * Entry point used by the banner, network and init paths, all with source "1".
	 */
	private void tryStartAd() {
		tryStartAdWithSource("1");
	}

	/**
	 * When launched with isPause, the activity just closes; otherwise it continues to the main
	 * screen.
	 */
	final void jumpToMain() {
		if (pausedFromBundle)
			finish();
		else
			jumpToMainWithSource("1");
	}

	/**
	 * Is the platform for first time login simple.
	 */
	public static boolean isSimpleForFirst(Context context) {

		String platform = CommonUtils.getPlatform(context);
		String[] onlyImageForFirstPlatformIds = {
				"qutoutiao20", "qutoutiao21"
		};// 首次启动走简化流程的渠道号
		// Exact, case-sensitive match of the platform string against the two listed channel ids.
		for (String platformId : onlyImageForFirstPlatformIds)
			if (platformId.equals(platform))
				return true;
		return false;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private boolean hasAllPermissions() {
		// Returns false at the first permission not granted; an empty list returns true.
		for (PermissionEntry entry : PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(this, entry.permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The first call (for example, ad dismissed while paused) only arms the gate; the next call,
	 * or onResume, performs the jump.
	 */
	private void jumpWhenReady() {
		if (canJump)
			jumpToMain();
		else
			canJump = true;
	}

	/**
	 * Marks the permission check done only on first launch, starts the banner request, and sends
	 * the track request until one has succeeded.
	 */
	final void continueAfterPermissions() {
		if (isFirstLaunch)
			markPermissionChecked();

		requestBanner();
		// "0" (the default) means no track request has succeeded yet.
		String firstRequestUrtOkFlag = PreferenceUtils.getString(this, "first_request_url_ok_flag", "0");
		if ("0".equals(firstRequestUrtOkFlag)) {
			requestAppTrack();
		}
	}

	/**
	 * show Ad from network.
	 */
	private void showFirstGuideAd() {
		// open-screen Ad
		if (bannerList != null && bannerList.size() > 0) {
			// Records the shown banner's article id for one day so filterBannerList skips it on
			// the next launch.
			TimedRecordUtils.saveDataForOneDay(this, "save_first_guide_image", bannerList.get(0).getArticle_id());
		}
		try {
			SimpleDraweeView invImage = (SimpleDraweeView) findViewById(R.id.inv_image);
			TextView tvClick = (TextView) findViewById(R.id.tv_click);
			invImage.setVisibility(View.VISIBLE);
			BannerModle banner = bannerList.get(0);
			// Cleared before loading, so the timeout can tell whether the image listener ever
			// marked the ad as shown.
			adDisplayed = false; // since show image ad
			new WelcomeBannerImageListener(WelcomeActivity.this, banner, tvClick);

			// A banner with no picture URL cannot be shown, so control goes straight to
			// jumpToMain.
			if (banner != null && !TextUtils.isEmpty(banner.getBanner_pic())) {
				// 显示图片默认加载3秒
				ImageLoaderFacade.getWrapper().loadByCallback(this, banner.getBanner_pic(), invImage,
						new WelcomeBannerCallback(this, banner, tvClick));

				// Safety timeout: if the image has not been displayed 3000 ms later,
				// MSG_SPLASH_TIMEOUT jumps to main.
				Message msg = messageHandler.obtainMessage();
				msg.what = MSG_SPLASH_TIMEOUT;
				messageHandler.sendMessageDelayed(msg, 3000L);// 超时没跳转就再次跳过
			} else {
				jumpToMain();
			}
		} catch (Exception e) {
			// Any failure here, including a null or empty bannerList reached by get(0), falls back
			// to the main screen.
			jumpToMain();
		}
	}

	/**
	 * Simple first-launch path: skips the guide, records permissions as checked, still requests
	 * banners, jumps, and marks the app as no longer first-loaded.
	 */
	final void finishFirstLaunch() {
		markPermissionChecked();
		requestBanner();
		jumpToMain();
		PreferenceUtils.putString(WelcomeActivity.this, "is_first_load_quanmama", "1");
	}

	/**
	 * Called when clicked on AD. <Br>
	 * 广告被点击的回调 *
	 */
	@Override public void onADClicked() {
		// Status "1" maps to the click action label in trackSplashAdEvent.
		trackSplashAdEvent("1");
	}

	/**
	 * Called after splashAD dismissed. <Br>
	 * 广告消失的回调,消失原因可能是倒计时结束、点击、用户主动关闭 *
	 */
	@Override public void onADDismissed() {
		// Goes through the canJump gate, so a dismiss while paused waits for onResume.
		jumpWhenReady();
	}

	/**
	 * Called when AD fetch succeeded.
	 */
	@Override public void onADLoaded(long adDuration) {
		// fetchSplashAd only fetches, so the ad is shown here once it has loaded.
		splashAd.showAd(splashContainer);
	}

	/**
	 * Called when AD is exposed.<Br>
	 * 广告曝光的回调 *
	 */
	@Override public void onADExposure() {}

	/**
	 * Called when AD is presented.<Br>
	 * 广告展示的回调 *
	 */
	@Override public void onADPresent() {
		// An empty status maps to the "shown successfully" label.
		trackSplashAdEvent("");
	}

	/**
	 * 广告倒计时的回调
	 *
	 * @param tick number remains **
	 */
	@Override public void onADTick(long tick) {
		// The first tick only records its value. Later ticks report status "2" once the elapsed
		// amount passes adVisibleTime; for example, with a first tick of 5000 and a threshold of
		// 3000, the report fires when tick drops below 2000, and only once.
		if (lastTickTime > 0) {
			if (!adTimeoutReported) {
				if (lastTickTime - tick > adVisibleTime) {
					trackSplashAdEvent("2");
					adTimeoutReported = true;
				}
			}
		} else {
			lastTickTime = tick;
		}
	}

	/**
	 * Results from open the settings.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode 123 is the settings return path: continue if every listed permission is now
		// granted, otherwise show a toast and close.
		if (requestCode == 123) {
			if (hasAllPermissions()) {
				continueAfterPermissions();
			} else {
				Toast.makeText(this, "部分权限被拒绝获取，退出", Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Decides between the resume-splash path and the full launch after basic setup; notification
	 * cleanup and the ad clean task run in both cases.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launcher MAIN intent on a non-root activity means the app already has a task, so this
		// duplicate instance closes instead of restarting the launch flow.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			if (intent != null) {
				String action = intent.getAction();
				if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
					// 程序是原留在其他页面内重新激活
					finish();
					return;
				}
			}
		}
		setActivityFullScreen();
		setContentView(R.layout.a_show_images);
		loadDebugConfig();
		// extras is read again in onPause and onResume for the page name reported to
		// MobclickAgent.
		extras = getIntent().getExtras();
		if (extras != null) {
			pausedFromBundle = extras.getBoolean("isPause", false);
		}
		// Only a relaunch flagged isPause, with show_tencentAD_new set to "1", shows the SplashAD
		// directly without banners or permissions.
		boolean isResume = pausedFromBundle && "1".equals(PreferenceUtils.getString(this, "show_tencentAD_new", "0"));// 是否回到后台加载开屏广告
		if (isResume) {
			showSplashAdAt(0);
		} else {
			setupLaunch();
		}
		// Also resets pauseTime and sets is_send_track to "1" before cancelling notifications.
		clearNotifications();
		// Runs on TaskExecutor, so it does not block the launch.
		TaskExecutor.execute(new WelcomeAdCleanRunnable(this));
	}

	/**
	 * Closes every dialog this screen may have opened and drops pending messages, so a delayed
	 * timeout cannot jump after destroy.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		// close dialogs:
		DialogUtils.closeDialog(permissionTipDialog2);
		DialogUtils.closeDialog(userPhotoDialog);
		DialogUtils.closeDialog(permissionTipsDialog);
		DialogUtils.closeDialog(pendingDialog);
		DialogUtils.closeDialog(spareDialog);
		DialogUtils.closeDialog(permissionInfoDialog);
		// Passing null removes all callbacks and messages, including MSG_SPLASH_TIMEOUT and the
		// countdown runnable.
		messageHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Back and home presses are consumed, so the user cannot leave the launch screen with them.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A failed ad load logs the error code and message and goes straight to the main screen
	 * without waiting for the gate.
	 */
	@Override public void onNoAD(AdError error) {
		LogUtils.e(
				"AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
						error.getErrorMsg()));
		jumpToMain();
	}

	/**
	 * Clearing canJump makes an ad dismiss during the pause only arm the gate instead of jumping.
	 */
	@Override public void onPause() {
		super.onPause();
		canJump = false;
		// MobclickAgent: end the page session started in onResume():
		if (extras != null) {
			MobclickAgent.onPageEnd(extras.getString("currentpage", WelcomeActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageEnd(WelcomeActivity.class.getSimpleName());
		}
	}

	/**
	 * Runs for every REQUEST_CODE result, whether granted or not: a refusal marker is saved for
	 * 168 hours (one week), and then the launch continues.
	 */
	@Override public void onRequestPermissionsResult(
			int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CODE) {
			TimedRecordUtils.saveDataForHours(this, "permission_refuse_time", "1", "168");
			if (isFirstLaunch && isSimpleForFirst(this)) {
				finishFirstLaunch();
			} else {
				continueAfterPermissions();
			}
		}
	}

	/**
	 * If the gate was armed while paused, the jump happens here; otherwise the gate is armed for
	 * the next dismiss.
	 */
	@Override public void onResume() {
		super.onResume();

		// Jump if we passed resume():
		if (canJump)
			jumpWhenReady();
		canJump = true;

		// MobclickAgent:
		if (extras != null) {
			MobclickAgent.onPageStart(extras.getString("currentpage", WelcomeActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageStart(WelcomeActivity.class.getSimpleName());
		}

		// Returning from the permission info dialog is not treated as coming back from the
		// background.
		if (permissionInfoDialog != null && permissionInfoDialog.isShowing()) {
			wasStopped = false;
		}
		// After a stop, with the consent flag "1" and no permission tip on screen, pending
		// messages are dropped and the app jumps directly.
		if (wasStopped &&
				"1".equals(PreferenceUtils.getString(this, "permission_tips_dialog_flag", "0"))) {
			// 从后台返回且权限提示弹窗未显示时直接跳转
			if (permissionTipDialog2 == null || !permissionTipDialog2.isShowing()) {
				messageHandler.removeCallbacksAndMessages(null);
				jumpToMain();
			}
		}
	}

	/**
	 * Resumes the countdown that onStop paused, only if one was paused while visible.
	 */
	@Override public void onStart() {
		super.onStart();
		// 当前AD位于前台 恢复进度条任务
		if (progressView != null && messageHandler != null && delayedRunnable != null) {
			if (resumeTaskPending) {
				messageHandler.postDelayed(delayedRunnable, 10);
				resumeTaskPending = false;
			}
		}
	}

	/**
	 * Pauses the countdown only while progressView is shown, and records the pause so onStart can
	 * resume it.
	 */
	@Override public void onStop() {
		super.onStop();
		// 当前AD位于后台 暂停进度条任务
		if (progressView != null && messageHandler != null && delayedRunnable != null) {
			if (progressView.isShown()) {
				resumeTaskPending = true;
				messageHandler.removeCallbacks(delayedRunnable);
			}
		}
		// Read in onResume to detect a return from the background.
		wasStopped = true;
	}

	/**
	 * Handles a click on the launch banner. A URL accepted by getAlibcShowParams, or a JD URL,
	 * goes on with the banner in the bundle. If hotCategoryClickAction takes the banner, the
	 * screen closes; otherwise it jumps normally.
	 */
	final void openBannerTarget(BannerModle bannerModle) {

		// Clicks skip the user photo dialog, so dispatchNext goes straight to skipToMain.
		showUserPhoto = false; // 因为是点击事件 所有不处理用户头像修改弹窗

		String buttonUrl = bannerModle.getSub_value();
		// 传递到webViewActivity的bundle：
		Bundle toWebBundle = new Bundle();
		toWebBundle.putString("is_push", "1");

		if (StringUtils.isEmpty(buttonUrl) || getAlibcShowParams(buttonUrl) == null) {
			// 不是淘宝——京东特殊处理：
			if (!StringUtils.isEmpty(buttonUrl) &&
					isJDUrl(buttonUrl)) {
				toWebBundle.putSerializable("other_web_modle", bannerModle);
				dispatchNext("1", toWebBundle);
			} else if (hotCategoryClickAction(bannerModle, toWebBundle)) {
				finish();
			} else {
				dispatchNext("1", null);
			}
		} else {
			toWebBundle.putSerializable("other_web_modle", bannerModle);
			dispatchNext("1", toWebBundle);
		}
	}

	/**
	 * Sets up the countdown ring from the progress fields and the banner's circleColor parameter,
	 * then queues delayedRunnable on messageHandler.
	 */
	final void startProgress(BannerModle bannerModle) {
		// 开屏广告时间计时
		progressView.setProgress(progress);
		progressView.setMaxProgress(maxProgress);
		String color = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "circleColor");
		progressView.setProgressColor(color);
		messageHandler.postAtTime(delayedRunnable, 10);
	}

	/**
	 * Gets the explain text for permission request.
	 */
	private String getPermissionExplain(String permission) {
		// Linear search by permission name; returns null when no entry matches.
		if (PERMISSIONS != null) {
			for (PermissionEntry item : PERMISSIONS) {
				if (item != null && item.permission != null && item.permission.equals(permission)) {
					return item.explain;
				}
			}
		}
		return null;
	}

	/**
	 * Only sets hasAdFlag; a banner without the flag leaves an earlier true value unchanged.
	 */
	private void checkAdFlag(BannerModle bannerModle) {
		String banner_params = bannerModle.getBanner_params();
		String adFlag = JsonUtil.getWantedValueByJsonStr(banner_params, AD_FLAG_KEY);
		if (!StringUtils.isEmpty(adFlag)) {
			hasAdFlag = true;
		}
	}

	/**
	 * Maps status "2" to the valid-display label, "1" to the click label, and anything else to the
	 * shown-successfully label, then reports the event under the ad-revenue category.
	 */
	private void trackAdAllianceEvent(String status) {
		HashMap<String, Object> trackMap = new HashMap<>();
		trackMap.put("广告投放商家", "穿山甲");
		trackMap.put("广告投放类型", "穿山甲开屏");
		String dongzuo;
		if ("2".equals(status)) {
			dongzuo = "展示有效";
		} else if ("1".equals(status)) {
			dongzuo = "点击";
		} else {
			dongzuo = "展示成功";
		}
		trackMap.put("广告投放动作", dongzuo);
		addDplusEventTrack(this, "广告联盟变现", trackMap);
	}

	/**
	 * Displays the permission tip dialog.
	 */
	private void showPermissionTip(String tip) {
		// Two-button tip: the cancel button gets PermissionDeniedClickListener and the settings
		// button gets WelcomeDialogClickListener.
		permissionTipDialog2 = DialogUtils
				.createPermissionTip(this, tip, "权限申请", "取消", "去设置", new PermissionDeniedClickListener(
						this), new WelcomeDialogClickListener(this));
		DialogUtils.showDialog(permissionTipDialog2);
	}

	/**
	 * Requests permissions.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	final void requestRuntimePermissions() {
		// Any exception in the permission flow is swallowed, and the launch does not continue from
		// here.
		try {
			// A refusal in the last 168 hours skips asking again and continues the launch.
			boolean refusedRecently = TimedRecordUtils
					.isContainValueForHours(this, "permission_refuse_time", "1", "168");
			if (refusedRecently) {
				continueAfterPermissions();
				return;
			}
			List<String> noAuthList = new ArrayList<>();// 未通过的权限列表
			String messageStr = "为了商品展示及登陆安全，请开启【设备信息】相关权限。";
			for (PermissionEntry ps : PERMISSIONS) {
				if (ContextCompat.checkSelfPermission(this, ps.permission) !=
						PackageManager.PERMISSION_GRANTED) {
					noAuthList.add(ps.permission);
				}
			}
			if (noAuthList.size() > 0) {
				// Below Android Q, storage permission is also requested and the message gains a
				// second line about storage.
				if (!CommonUtils.isUpVersionQ()) {
					// Android Q以上版本不用进行存储权限的申请
					messageStr = "为了商品展示及登陆安全，请开启【设备信息】相关权限。" +
							"\n为了商品展示及图片缓存，请开启【存储空间】相关权限。";
					noAuthList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
				// A first install shows the explanation dialog, whose listener makes the actual
				// request; later launches ask the system directly.
				if (permissionTipsNeeded) {
					showPermissionInfo(messageStr, noAuthList);// 首次安装时先给用户展示弹窗提示
				} else {
					ActivityCompat.requestPermissions(this, noAuthList.toArray(new String[0]), REQUEST_CODE);
				}
			} else {
				continueAfterPermissions();
			}
		} catch (Throwable ex) {
		}
	}

	final void jumpToMainWithSource(String source) {
		dispatchNext(source, null);
	}

	/**
	 * Builds the GET URL for the banner endpoint with identifier "kaiji" plus device info, in
	 * insertion order.
	 */
	private String buildBannerUrl() {
		final LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("identifier", "kaiji");
		ApiUrls.getDeviceInfo(this, map);
		return ApiUrls.getGetUrl(this, ApiUrls.BANNER_URL, map);
	}

	/**
	 * Returns true when the qmm: intent was handled (or is back-only), which makes setupLaunch
	 * finish this screen. The /web path with a url= query opens http URLs in the in-app web page
	 * and other schemes through ACTION_VIEW. Any other qmm path goes to callAction.
	 */
	private boolean handleSchemeIntent() {
		Intent intent = getIntent();
		String scheme = intent.getScheme();
		if (!StringUtils.isEmpty(scheme) && "qmm".equals(scheme) && !TextUtils.isEmpty(intent.getDataString())) {
			String backOnlyFlag = "onlyforback";
			if (intent.getDataString().contains(backOnlyFlag)) {
				return true;
			} else {
				Uri uri = intent.getData();
				if (uri != null) {
					String path = uri.getPath();
					if (!StringUtils.isEmpty(path)) {
						if ("/web".equals(path)) {
							String query = uri.getQuery();
							if (!StringUtils.isEmpty(query)) {
								// The limit of 2 keeps later '=' characters in the value;
								// "url=a=b" gives key "url" and value "a=b".
								String[] kv = query.split("=", 2);
								if ("url".equals(kv[0])) {
									String url = kv[1];
									if (url.startsWith("http")) {
										skipToWebPage(url, null);
									} else {
										startActivity(new Intent(
												Intent.ACTION_VIEW, Uri.parse(url)));
									}
									return true;
								}
							}
						}
					}
					return callAction(uri);
				}
			}
		}
		return false;
	}

	/**
	 * Its result arrives as MSG_TRACK_REQUEST; failures are ignored there, so a retry happens on
	 * the next launch.
	 */
	private void requestAppTrack() {
		String url = ApiUrls.getGetUrl(this, ApiUrls.APP_TRACK_MONITOR, null);
		HttpRequest request = new WelcomeRequest(this, url, messageHandler, MSG_TRACK_REQUEST);
		request.setBaseJsonAnalyze(new BannerJsonAnalyzer());
		request.getHttpRequest();
	}

	/**
	 * Counts the launch, handles deep links, and works out whether this is a first install. It
	 * then takes one of four routes: the privacy dialog, the permission request, the simple
	 * first-launch path, or straight to continueAfterPermissions.
	 */
	private void setupLaunch() {
		try {
			// An unparsable count resets to "1"; a stored "4" becomes "5".
			String stringNum = PreferenceUtils.getString(this, "user_everyday_launch_count", "0");
			int num = Integer.parseInt(stringNum);
			PreferenceUtils.putString(this, "user_everyday_launch_count", num + 1 + "");
		} catch (Exception e) {
			PreferenceUtils.putString(this, "user_everyday_launch_count", "1");
		}
		if (handleSchemeIntent()) {
			finish();
			return;
		}
		// "0" (the default) marks a first install; the launch date, the registration date and the
		// new-user flag are recorded.
		if ("0".equals(PreferenceUtils.getString(this, "is_first_load_quanmama", "0"))) {
			PreferenceUtils.putString(
					this, "is_first_load_quanmama_date", DateUtils.getCurrentTime("yyyyMMddHHmmss"));
			PreferenceUtils.putString(this, "reg-date", DateUtils.getCurrentTime("yyyyMMdd"));
			PreferenceUtils.putString(this, "new_user", "1");
			permissionTipsNeeded = true;
			isFirstLaunch = true;
			initDone = true;
			// A first install gets two guide pages; later launches keep only one id, and the pager
			// is not built for them.
			guideImageIds = new int[] { R.drawable.first_guide_0, R.drawable.firstpage };
		} else {
			isFirstLaunch = false;
			guideImageIds = new int[] { R.drawable.firstpage };
		}
		prepareLaunchView();
		// 高德隐私政策相关：首次安装 展示弹窗进行用户同意
		if ("0".equals(PreferenceUtils.getString(this, "is_first_load_quanmama", "0")) &&
				"0".equals(PreferenceUtils.getString(this, "permission_tips_dialog_flag", "0"))) {
			// 高德地图：
			AMapLocationClient.updatePrivacyShow(this, true, true);
			// The agree and prompt listeners decide what happens after the dialog, so the flow
			// pauses here.
			permissionTipsDialog = DialogUtils.createShowPermissTipsDialog(
					this, new PermissionAgreeClickListener(this), new WelcomeAgreementPromptListener(this));
		} else {
			// 申请权限 或者直接继续启动流程
			if (isFirstLaunch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestRuntimePermissions();
			} else if (isFirstLaunch && isSimpleForFirst(this)) {
				finishFirstLaunch();
			} else {
				continueAfterPermissions();
			}
		}
	}

	/**
	 * Resets pauseTime, sets the send-track flag, starts the background task, and cancels
	 * notification ids 2 through 7.
	 */
	private void clearNotifications() {
		PreferenceUtils.putLong(this, "pauseTime", 0L);
		PreferenceUtils.putString(this, "is_send_track", "1");
		startBackgroundTask();
		final NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		for (int i = 2; i < 8; i++) {
			nm.cancel(i);
		}
	}

	/**
	 * With no network the request is marked done at once, so tryStartAd can jump to main instead
	 * of waiting.
	 */
	private void requestBanner() {
		// 请求引导页数据
		if (!hasNetWork()) {
			requestDone = true;
			tryStartAd();
			return;
		}
		bannerRequest = new WelcomeRequest(this, buildBannerUrl(), messageHandler, MSG_BANNER_REQUEST);
		bannerRequest.setBaseJsonAnalyze(new BannerJsonAnalyzer());
		bannerRequest.getHttpRequest();
	}

	/**
	 * Overrides debug, track and host settings from stored preferences. The port changes only when
	 * the stored value is not the "无" default and parses as an integer.
	 */
	private void loadDebugConfig() {
		Constdata.QMM_DEBUG = PreferenceUtils.getBoolean(this, "qmm_i_is_test", Constdata.QMM_DEBUG);
		Constdata.QMM_SHOW_TRACK = PreferenceUtils.getBoolean(this, "qmm_i_show_track", Constdata.QMM_SHOW_TRACK);
		Constdata.QMM_SHOW_TB_TRACK = PreferenceUtils.getBoolean(this, "qmm_i_show_tb_track",
				Constdata.QMM_SHOW_TB_TRACK);
		ApiUrls.QUAN_HOST = PreferenceUtils.getString(this, "qmm_i_host", ApiUrls.QUAN_HOST);
		String port = PreferenceUtils.getString(this, "qmm_i_port", "无");
		if (!"无".equals(port)) {
			try {
				ApiUrls.PORT = Integer.parseInt(port);
			} catch (Exception e) {
			}
		}
	}

	/*** 标记已检查权限，并延迟初始化 * */
	private void markPermissionChecked() {
		// The flag is written before delayInit is called.
		PreferenceUtils.putString(this, "is_checked_permission", "1");
		AppSdkInitializer.getInstance(this).delayInit();
	}

	/**
	 * Scrolling is disabled, so the guide pages change only through code.
	 */
	private void initPager() {
		guidePager = (NoScrollViewPager) findViewById(R.id.imagePager);
		guidePager.setScrollable(false);
	}

	/**
	 * Prepares for the first-time or second-time view.
	 */
	private void prepareLaunchView() {
		// After a 100 ms pause, later launches set initDone and try the ad; this happens whether
		// or not the sleep is interrupted. First installs build the guide pager instead.
		checkUserUpgrade();
		if (!isFirstLaunch) {
			try {
				Thread.sleep(100);
				initDone = true;
				tryStartAd();
			} catch (InterruptedException e) {
				initDone = true;
				tryStartAd();
			}
		} else {
			initPager();

			LayoutInflater inflater = getLayoutInflater();
			initGuideViews(inflater);
		}
	}

	private void startBackgroundTask() {
		TaskExecutor.execute(new WelcomeClearTrackRunnable(this));
	}

	/**
	 * The user photo dialog is posted as a message carrying the bundle and source; otherwise the
	 * app jumps to main with the bundle.
	 */
	private void dispatchNext(String source, Bundle otherBundle) {
		Bundle toBundle = otherBundle == null ? new Bundle() : otherBundle;
		if (showUserPhoto) {
			toBundle.putString("user_photo_bg", source);
			Message msg = messageHandler.obtainMessage();
			msg.what = MSG_USER_PHOTO;
			msg.setData(toBundle);
			messageHandler.sendMessage(msg);
		} else {
			skipToMain(toBundle);
		}
	}

	/**
	 * Same status mapping as trackAdAllianceEvent, with different vendor and type labels.
	 */
	private void trackSplashAdEvent(String status) {
		HashMap<String, Object> trackMap = new HashMap<>();
		trackMap.put("广告投放商家", "广点通");
		trackMap.put("广告投放类型", "广点通开屏");
		String dongzuo;
		if ("2".equals(status)) {
			dongzuo = "展示有效";
		} else if ("1".equals(status)) {
			dongzuo = "点击";
		} else {
			dongzuo = "展示成功";
		}
		trackMap.put("广告投放动作", dongzuo);
		addDplusEventTrack(this, "广告联盟变现", trackMap);
	}

	/**
	 * A banner with the ad flag goes to SplashAD; without it, tryStartAdWithSource shows the
	 * image.
	 */
	private void handleBannerAd(final BannerModle banner) {
		checkAdFlag(banner);
		if (hasAdFlag){
			showSplashAd(banner, DEFAULT_TYPE);
		}

	}

	/**
	 * On the simple first-launch channels the sex type is forced to "2". Otherwise an unset type
	 * ("0") shows the photo dialog when the installed version code is above the stored
	 * app_version.
	 */
	private void checkUserUpgrade() {
		if (isFirstLaunch && isSimpleForFirst(this)) {
			UserInfoModle.setUserSextype(this, "2");
		} else if ("0".equals(UserInfoModle.getUserSexType(this))) {
			if (CommonUtils.getVersionCode(this) > PreferenceUtils.getInt(this, "app_version", 0)) {
				showUserPhoto = true;
			}
		}
	}

	/**
	 * The refuse listener handles a decline; PermissionRequestClickListener receives the
	 * missing-permission list to request.
	 */
	private void showPermissionInfo(String tips, final List<String> requests) {
		permissionInfoDialog = DialogUtils.createPermissionInfoDialog(
				this, "欢迎使用券妈妈优惠券", tips, new WelcomePermissionRefuseListener(this),
				new PermissionRequestClickListener(this, requests));
		permissionInfoDialog.show();
	}

	/**
	 * Handles code 508 (a user task toast), MSG_USER_PHOTO, MSG_SPLASH_TIMEOUT, and treats any
	 * other code as an HTTP result bundle.
	 */
	@Override protected void handleOtherMessage(Message msg) {
		super.handleOtherMessage(msg);
		int what = msg.what;
		// Parses result → data → UserTaskModle and shows its toast; when is_stop is "1", a one-day
		// marker keyed by "user_action508" is saved.
		if (508 == what) {
			Bundle bundle = msg.getData();
			if (bundle != null) {
				String result = bundle.getString("result");
				if (!StringUtils.isEmpty(result)) {
					try {
						JSONObject object = new JSONObject(result);
						String data = object.optString("data");
						if (!StringUtils.isEmpty(data)) {
							JSONObject dataObject = new JSONObject(data);
							UserTaskModle userTask = JsonUtil.jsonObjectToBean(
									dataObject, UserTaskModle.class);
							if (userTask != null) {
								ToastHelper.UserTaskToastShow(getApplicationContext(), null, userTask);
								if ("1".equals(userTask.getIs_stop())) {
									TimedRecordUtils.saveDataForOneDay(
											getApplicationContext(), "user_action" + msg.what, "1");
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (MSG_USER_PHOTO == what) {
			// A single photo dialog at most, never created once the activity is finishing.
			if (userPhotoDialog == null) {
				Bundle bundle = msg.getData();
				setTrackPageName("首页", "首页", "", bundle);
				if (!isFinishing()) {
					userPhotoDialog = DialogUtils.createUserPhotoDialog(this, bundle);
					DialogUtils.showDialog(userPhotoDialog);
				}
			}
		} else if (MSG_SPLASH_TIMEOUT == what) {
			// Only an image banner that never displayed triggers the jump; a shown banner jumps
			// through its own flow.
			if (!adDisplayed) {
				jumpToMain();
			}
		} else {
			Bundle bundle = msg.getData();
			// Success needs requset_ok true (set by BannerJsonAnalyzer) and error_code "0".
			boolean requestStatus = bundle.getBoolean("requset_ok");
			if (requestStatus && bundle.getString("error_code").equals("0")) {
				switch (msg.what) {
					case MSG_TRACK_REQUEST:
						PreferenceUtils.putString(this, "first_request_url_ok_flag", "1");
						break;
					case MSG_BANNER_REQUEST:
						LogUtils.e("http_dealwith", "IMAGES_REQUEST");
						try {
							// A response without rows gives null here, so filterBannerList leaves
							// an empty list and tryStartAd jumps to main.
							filterBannerList((LinkedList<BannerModle>) bundle
									.getSerializable("rows"));
						} catch (Exception e) {
							// A cast or parse failure leaves an empty list and clears the
							// seen-today record, so the next launch starts fresh; requestDone is
							// not set on this path.
							bannerList = new LinkedList<BannerModle>();
							TimedRecordUtils.clearDataForOneDay(this, "save_first_guide_image");
						}
						tryStartAd();
						break;
					default:
						break;
				}
			} else {
				// A failed track request does not affect the launch; any other failure marks the
				// request done so the flow can proceed.
				if (msg.what != MSG_TRACK_REQUEST) {
					requestDone = true;
					tryStartAd();
				}
			}
		}
	}

	/**
	 * Opens this app's system settings page for a result; returns false if the intent cannot be
	 * started.
	 */
	private boolean openAppSettings(int requestCode) {
		try {
			Uri selfPackageUri = Uri.parse("package:" + getPackageName());
			Intent appSettingIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
					selfPackageUri);
			appSettingIntent.addCategory(Intent.CATEGORY_DEFAULT);
			startActivityForResult(appSettingIntent, requestCode);
			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}

	/**
	 * All three conditions must hold: init done, request done, and not a first install. Only the
	 * first banner is considered; when it has no ad flag it is shown as an image.
	 */
	private void tryStartAdWithSource(String source) {
		if (initDone && requestDone && !isFirstLaunch) {
			if (bannerList != null && bannerList.size() > 0) {
				BannerModle ad = bannerList.get(0);
				handleBannerAd(ad);
				if (hasAdFlag) {
					return;
				}
				showFirstGuideAd();
			} else {
				jumpToMainWithSource(source);
			}
		}
	}

	/**
	 * Hides the logo, records the first banner as seen, and reads the visible-time and
	 * load-timeout preferences. An empty ad id returns without jumping; a parse failure jumps to
	 * main.
	 */
	private void showSplashAd(final BannerModle bannerModle, int type) {
		splashContainer = (ViewGroup) findViewById(R.id.splash_container);
		fullscreenImageView = (ImageView) findViewById(R.id.fullscreen_img);
		appLogoView = (ImageView) findViewById(R.id.app_logo);
		appLogoView.setVisibility(View.INVISIBLE);
		if (bannerList != null && bannerList.size() > 0) {
			TimedRecordUtils.saveDataForOneDay(this, "save_first_guide_image", bannerList.get(0).getArticle_id());
		}
		try {
			// Default "3000" when unset; a non-numeric value throws and falls to jumpToMain.
			String adaAdVisibleTime = PreferenceUtils.getString(this, "tencentAD_visibleTime", "3000");
			adVisibleTime = Long.parseLong(adaAdVisibleTime);
			// Default "0" is passed to SplashAD as the fetch timeout.
			String loadTimeoutStr = PreferenceUtils.getString(this, "tencentAD_kp_loadTime", "0");
			int loadTimeout = Integer.parseInt(loadTimeoutStr);
			String adId = pickAdPosId(bannerModle, type);
			if (StringUtils.isEmpty(adId)) {
				return;
			} else if (type == DEFAULT_TYPE) {
				fetchSplashAd(this, splashContainer, adId, this, loadTimeout);
			}
		} catch (Exception e) {
			jumpToMain();
		}
	}

	/**
	 * Initialise the guides views.
	 * @param inflater Inflater
	 */
	private void initGuideViews(LayoutInflater inflater) {
		// One inflated view per guide image id, stored by index so the adapter and listener can
		// share them; on first launch each view gets the first-load click listener.
		guideCount = guideImageIds.length;
		guideViews = new View[guideCount];
		shownViews = new LinkedList<>();

		// add view for image and init views:
		for (int i = 0; i < guideCount; i++) {
			View guideView = inflater.inflate(R.layout.item_show_image, null);
			// init one view:
			if (isFirstLaunch) {
				guideView.setOnClickListener(new WelcomeFirstLoadClickListener(this));
			}
			guideViews[i] = guideView;
		}

		pagerAdapter = new GuidePagerAdapter();
		pageChangeListener = new GuidePageChangeListener();
		guidePager.setAdapter(pagerAdapter);
		guidePager.setOnPageChangeListener(pageChangeListener);
		// Called by hand so the first image loads, since the listener is attached after page 0 is
		// already current.
		pageChangeListener.onPageSelected(0);
	}

	/**
	 * Keeps banners whose article id has not been recorded today; for rows A and B with A seen,
	 * only B remains. If every row was seen, the record is cleared and the full list is used.
	 * requestDone is set in every case.
	 */
	private void filterBannerList(LinkedList<BannerModle> bannerModles) {
		this.bannerList = new LinkedList<BannerModle>();
		if (bannerModles != null && bannerModles.size() > 0) {
			for (BannerModle ad : bannerModles) {
				if (!TimedRecordUtils.isContainValueForOneDay(
						this, "save_first_guide_image", ad.getArticle_id())) {
					this.bannerList.add(ad);
				}
			}
			if (this.bannerList.size() == 0) {
				TimedRecordUtils.clearDataForOneDay(this, "save_first_guide_image");
				this.bannerList = bannerModles;
			}
		}
		requestDone = true;
	}

	/**
	 * 展示开屏广告
	 * @param type 广告类型，0 为广点通开屏
	 */
	private void showSplashAdAt(int type) {
		// Passes a null banner, so pickAdPosId uses the default position id.
		showSplashAd(null, type);
	}

	/**
	 * Stores the SplashAD in splashAd so onADLoaded can show it in splashContainer.
	 */
	private void fetchSplashAd(Activity activity, ViewGroup adContainer, String adId,
			SplashADListener listener, int loadAdTimeOut) {
		splashAd = new SplashAD(activity, adId, listener, loadAdTimeOut);
		splashAd.fetchAdOnly();
	}

	/**
	 * Holds a permission name, its explanation text and a request code.
	 */
	public static class PermissionEntry {

		public String permission, explain;

		public int requestCode;

		public PermissionEntry(String permission, String explain, int requestCode) {
			this.permission = permission;
			this.explain = explain;
			this.requestCode = requestCode;
		}
	}

	/**
	 * Starts from the default position id for type 0. A banner whose adAndroidKeyIds is "x&y&z"
	 * yields one of the three at random, and a parse error keeps the default.
	 */
	private String pickAdPosId(BannerModle bannerModle, int loadType) {
		String adId = null;
		if (loadType == DEFAULT_TYPE) {
			adId = App.GDT_SPLASHPOSID;
		}
		if (bannerModle != null) {
			try {
				String adAndroidKeyIds = JsonUtil.getWantedValueByJsonStr(
						bannerModle.getBanner_params(), "adAndroidKeyIds");
				if (!StringUtils.isEmpty(adAndroidKeyIds)) {
					String[] adIds = adAndroidKeyIds.split("&");
					if (adIds != null && adIds.length > 0) {
						// 随机取一个广告id
						int index = new Random().nextInt(adIds.length);
						if (index < 0 || index >= adIds.length) {
							index = 0;
						}
						adId = adIds[index];
					}
				}
			} catch (Exception e) {
			}
		}
		return adId;
	}

	/**
	 * Passes the activity, URL, handler and what-code to HttpRequest; the result comes back tagged
	 * with that code.
	 */
	class WelcomeRequest extends HttpRequest {

		public WelcomeRequest(BaseActivity c, String url, Handler handler, int what) {
			super(c, url, handler, what);
		}
	}

	/**
	 * Fills the result bundle. Banner responses convert "rows" into a LinkedList of BannerModle,
	 * and a response without rows still counts as ok. Track responses are always ok.
	 */
	class BannerJsonAnalyzer extends BaseRequestHandler {

		@Override public void analyzeResult(JSONObject object, Bundle bundle, int what) {
			switch (what) {
				case MSG_BANNER_REQUEST:
					try {
						if (object.has("rows")) {
							String jstr = object.getString("rows");
							if (jstr != null) {
								bundle.putSerializable("rows", (LinkedList<?>) JsonUtil.jsonArrayToBeanList(
										new JSONArray(jstr), BannerModle.class));
								bundle.putBoolean("requset_ok", true);
							} else {
								bundle.putString("error_msg", "数据解析异常");
							}
						} else {
							// A response without rows is ok with no list; handleOtherMessage then
							// sees null rows.
							bundle.putBoolean("requset_ok", true);
						}
					} catch (Exception e) {
						bundle.putString("error_msg", "数据解析异常");
					}
					break;
				case MSG_TRACK_REQUEST:
					try {
						bundle.putBoolean("requset_ok", true);
					} catch (Exception e) {
						bundle.putString("error_msg", "数据解析异常");
					}
			}
		}
	}

	/**
	 * Serves the prebuilt guideViews by position, adding and removing the same view instances.
	 */
	class GuidePagerAdapter extends PagerAdapter {

		/**
		 * Removes the stored view for that position, not the object argument.
		 */
		@Override public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(guideViews[position]);
		}

		@Override public void finishUpdate(View container) {}

		@Override public int getCount() {
			return guideViews.length;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * The view itself is returned as the key, which is why isViewFromObject compares by
		 * identity.
		 */
		@Override public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(guideViews[position]);
			return guideViews[position];
		}

		@Override public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override public void restoreState(Parcelable state, ClassLoader loader) {}

		@Override public Parcelable saveState() {
			return null;
		}

		@Override public void startUpdate(View container) {}

	}

	/**
	 * Loads each page's image on first selection only and runs the finish logic on the last page.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override public void onPageScrollStateChanged(int state) {}

		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override public void onPageSelected(int position) {
			// shownViews makes repeat selections of a page a no-op, so the image loads and the
			// finish step run once per page.
			if (shownViews.contains(guideViews[position])) {
				return;
			}
			shownViews.add(guideViews[position]);

			SimpleDraweeView guideImage = (SimpleDraweeView) guideViews[position].findViewById(R.id.inv_image);
			ImageLoaderFacade.forceWrapper(0).loadResource(
					WelcomeActivity.this, guideImage, guideImageIds[position]);
			// On the last page, below Android M or with every permission granted, the app jumps
			// and marks the first load done; otherwise it asks for permissions and the flag is
			// left for later.
			if (position == guideCount - 1) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					// jump to main activity on version.SDK_INT < 23:
					jumpToMain();
					PreferenceUtils.putString(WelcomeActivity.this, "is_first_load_quanmama", "1");
				} else {
					if (hasAllPermissions()) {
						jumpToMain();
						PreferenceUtils.putString(WelcomeActivity.this, "is_first_load_quanmama", "1");
					} else {
						requestRuntimePermissions();
					}
				}
			}
		}
	}
}
