/*
 * Runs the red-packet rain screen. onCreate reads the BannerModle passed as "redPacket", sizes its
 * banner image and pulses the start button; separate listeners handle the start and close buttons.
 * startRedRain posts the start runnable after a delay. RedPacketCountDownTimer stores the
 * remaining time on each tick and calls showRainResult when it finishes, which stops the rain and
 * shows the result dialog. onStop cancels the timers and pauses the rain; onStart rebuilds them
 * from the stored times. Login rules come from the banner params and the stored login flag, and a
 * successful login result opens the packet's target and finishes the page.
 */
package com.android.app.quanmama.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ImageCountDownTimer;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.RedPacketView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RedPacketActivity extends SwipeBackActivity {
	RelativeLayout rainLayout;
	ImageNetView comingImage;
	RedPacketView redRainView;
	ImageView startButton;
	ImageView closeButton;
	ScaleAnimation pulseAnimation;
	
	Dialog resultDialog;
	int rainCount = 0;
	Bundle pageArgs;
	/**
	 * Pre-rain countdown timer. Its pause time lets onStart restart it where it stopped.
	 */
	com.android.app.quanmama.utils.ImageCountDownTimer pausedTimer;
	
	CountDownTimer rainTimer;
	/**
	 * Tick interval in milliseconds for both timers.
	 */
	int countdownMillis = 1000;
	/**
	 * Milliseconds of rain left, updated on every tick. A value above 0 means the rain was
	 * running, which onStart and onStop rely on. showRainResult resets it to 0.
	 */
	private long remainingTime = 0;
	BannerModle redPacket;
	@Override
	protected boolean isSwipeEnabled() {
		// Swipe-to-go-back is turned off for this page.
		return false;
	}

	/*********************************************************** 页面搭建开发区 ****************************************************************/

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_red_pocket);
		applyImmerseLayoutWithDark(null, null, false);
		pageArgs = getIntent().getExtras();
		if (pageArgs != null && pageArgs.containsKey("redPacket")) {
			redPacket = (BannerModle) pageArgs.getSerializable("redPacket");
		}

		rainLayout = (RelativeLayout) findViewById(R.id.rl_rprain);
		comingImage = (ImageNetView) findViewById(R.id.inv_rpcoming);
		// Integer division runs first. For example, a width of 1080 gives 1080 / 5 * 4 = 864, and
		// 1081 also gives 864.
		int comingWidth = ScreenUtils.getScreenWidth(this) / 5 * 4;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) comingImage.getLayoutParams();
		layoutParams.width = comingWidth;
		comingImage.setMaxWidth(ScreenUtils.getScreenWidth(this));
		comingImage.setMaxHeight(ScreenUtils.getScreenHeight(this));
		if (redPacket == null || StringUtils.isEmpty(redPacket.getBanner_pic())) {
			// INVISIBLE, not GONE, so the image still takes up its space in the layout.
			comingImage.setVisibility(View.INVISIBLE);
		} else {
			comingImage.setImageNetUrl(redPacket.getBanner_pic());
		}

		redRainView = (RedPacketView) findViewById(R.id.red_packets_view1);
		startButton = (ImageView) findViewById(R.id.iv_start_btn);

		// Scales from 0.9 to 1 about the view's centre in 500 ms, then reverses without end, so
		// one full pulse takes 1 s.
		pulseAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		pulseAnimation.setDuration(500);
		pulseAnimation.setRepeatCount(ScaleAnimation.INFINITE);
		pulseAnimation.setRepeatMode(ScaleAnimation.REVERSE);
		startButton.startAnimation(pulseAnimation);

		startButton.setOnClickListener(new RedPacketCountdownClickListener(this));
		closeButton = (ImageView) findViewById(R.id.iv_close);
		closeButton.setOnClickListener(new RedPacketCloseListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Rain and dialog are torn down after super.onDestroy; closing a null dialog is left to
		// DialogUtils.
		stopRain();
		DialogUtils.closeDialog(resultDialog);
		if (pulseAnimation != null) {
			startButton.clearAnimation();
			pulseAnimation.cancel();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (pageArgs != null) {
			// onPause and onResume build the page name the same way, so each start and end pair
			// reports the same name.
			MobclickAgent.onPageEnd(pageArgs.getString("currentpage", RedPacketActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageEnd(RedPacketActivity.class.getSimpleName());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pageArgs != null) {
			MobclickAgent.onPageStart(pageArgs.getString("currentpage", RedPacketActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageStart(RedPacketActivity.class.getSimpleName());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The pre-rain countdown takes precedence. It is recreated from its pause time; otherwise,
		// if rain time remains, a new rain timer starts from that time and the rain resumes.
		if (pausedTimer != null && pausedTimer.getPauseTime() > 0) {
			pausedTimer = new ImageCountDownTimer(this, pausedTimer.getPauseTime(), countdownMillis,
					(ImageView) findViewById(R.id.iv_downtime), 3L);
			pausedTimer.start();
		} else if (remainingTime > 0) {
			rainTimer = new RedPacketCountDownTimer(remainingTime, countdownMillis, this);
			rainTimer.start();
			redRainView.restartRain();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both timers are cancelled. The rain view is paused only when rain was running, so
		// onStart can resume it.
		cancelTimer(pausedTimer);
		if (remainingTime > 0) {
			redRainView.pauseRain();
		}
		cancelTimer(rainTimer);
	}

	/** 启动红包雨 */
	public void startRedRain(long delayMillis) {
		// messageHandler is inherited; delayMillis is in milliseconds.
		messageHandler.postDelayed(new RedPacketStartRunnable(this), delayMillis);
	}

	private void showRainResult() {
		// Clearing remainingTime first stops onStart from restarting rain after the result. No
		// dialog is built without a red packet or while finishing.
		remainingTime = 0;
		redRainView.isStart = false;
		redRainView.stopRainNow();
		if (redPacket == null || isFinishing()) {
			return;
		}
		resultDialog = DialogUtils.createRedPacketResultDialog(this, redPacket, new RedPacketItemClickListener(this));
		resultDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown through a runnable posted to the rain view rather than right away.
		redRainView.post(new RedPacketShowDialogRunnable(this));
		resultDialog.setOnDismissListener(new RedPacketDismissListener(this));
	}

	/** 停止红包雨 */
	private void stopRain() {
		redRainView.stopRainNow();
	}

	private int loginState = 0;
	private static final int REQUEST_CODE_LOGIN = 1;

	/** 确保已经登录 */
	private boolean ensureLoggedIn(int requestCode) {
		// A stored flag of 0 means not logged in. In that case LoginActivity starts for a result
		// and false is returned.
		loginState = PreferenceUtils.getInt(this, "uer_login_flaSg", 0);
		if (loginState == 0) {
			startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
			activityAnim();
			return false;
		}
		return true;
	}

	private void cancelTimer(CountDownTimer tiem) {
		if (tiem != null) {
			tiem.cancel();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for REQUEST_CODE_LOGIN acts: it marks the user as logged in,
		// runs the packet's click action if there is a packet, and closes the page.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
			loginState = 1;
			if (redPacket != null) {
				hotCategoryClickAction(redPacket);
			}
			finish();
		}
	}

	/**
	 * 检查 banner 是否需要登录
	 *
	 * @param banner
	 */

	boolean checkBannerLogin(BannerModle banner, int requestCode) {
		// The banner's JSON params are parsed into a map. An empty map means no login check and
		// returns false.
		HashMap<String, String> map = JsonUtil.jsonObjectToMap(banner.getBanner_params());
		int size = map.size();
		if (size > 0) {
			String loginType = null;
			String needlogin = null;
			if (map.containsKey("logintype")) {
				loginType = map.get("logintype");
			}
			if (map.containsKey("needlogin")) {
				needlogin = map.get("needlogin");
			}
			return checkLoginRequirement(loginType, needlogin, requestCode);
		}

		return false;

	}

	// return true 不跳转 false 跳转

	/**
	 * 查看是否满足跳转条件:如需登录，若登录者是当前产品登录者则跳转，否则跳转到登录页面
	 *
	 * @param logintype
	 * @param needLogin
	 * @return 需要登录时返回 true
	 */
	private boolean checkLoginRequirement(String logintype, String needLogin, int requestCode) {
		// Returns true when navigation must stop. With no logintype, login is required only if
		// needlogin is non-empty and nobody is logged in. With logintype "x", an empty login code
		// opens login for a result, and code "y" only shows a toast. Matching "x" returns false.
		boolean returnCode = false;
		String loginCode = getLoginType();
		if (StringUtils.isEmpty(logintype)) {
			if (!StringUtils.isEmpty(needLogin)) {
				if (StringUtils.isEmpty(loginCode)) {
					openActivity(LoginActivity.class);
					showShortToast("请先登录");
					returnCode = true;
				}
			}
		} else {
			if (StringUtils.isEmpty(loginCode)) {
				openActivity(LoginActivity.class, null, requestCode);
				showShortToast("请使用" + logintype + "登录");
				returnCode = true;
			} else {
				if (!logintype.equals(loginCode)) {
					showShortToast("请退出当前登录，使用" + logintype + "登录");
					returnCode = true;
				}
			}
		}
		return returnCode;
	}

	/**
	 * Static nested class, so it holds no implicit reference to the activity. The activity is
	 * handed to tick and onFinish as target.
	 */
	static class RedPacketCountDownTimer extends WeakCountDownTimer<RedPacketActivity> {

		public RedPacketCountDownTimer(long millisInFuture, long countDownInterval, RedPacketActivity target) {
			super(millisInFuture, countDownInterval, target);
		}

		@Override
		protected void tick(RedPacketActivity target, long millisUntilFinished) {
			// The stored value is what onStart uses to rebuild the timer after onStop.
			target.remainingTime = millisUntilFinished;
		}

		@Override
		public void onFinish(RedPacketActivity target) {
			target.showRainResult();
		}

	}
}
