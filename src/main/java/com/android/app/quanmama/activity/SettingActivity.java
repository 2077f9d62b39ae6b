/*
 * Settings screen. onCreate inflates the layout, reads the saved login status, wires every row's
 * click handler and starts an update check in initViews, then refreshTitleAndButtons sets the
 * title, the exit button and the sex label. onClick routes each tap to a dialog, another activity,
 * a web page, cache or history clearing, sharing or logout. The update-check callback decides
 * which click listener the version row gets. onResume and onPause report matching page start and
 * end events to MobclickAgent.
 */
package com.android.app.quanmama.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.AppUpdateInfo;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.callback.UpdateCheckListener;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.AppUpdateHelper;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

import app.executor.TaskExecutor;

/**
 * 设置页面.
 * 
 */
public class SettingActivity extends SwipeBackActivity implements View.OnClickListener
{
	/** 用来标记登录状态 */
	private int loginStatus = 0;
	
	/** 用来标记版本更新状态 */
	private boolean hasNewVersion = false;
	
	/**
	 * Assigned last in initViews, so refreshTitleAndButtons and logout may only run after
	 * initViews has finished.
	 */
	private Button exitButton;
	/**
	 * Stays null until the sex row is first tapped, so onDestroy may pass null to
	 * DialogUtils.closeDialog.
	 */
	private Dialog sexDialog;
	private TextView sexText;

	private TextView newVersionText;
	private RelativeLayout versionLayout;
	
	/**
	 * Handed to each sex-choice dialog built in onClick.
	 */
	DialogInterface.OnDismissListener dismissListener = new SettingDialogDismissListener(this);

	/**
	 * 清空缓存
	 * @param isNeedToast 是否展示成功提示
	 */
	private void clearCache(boolean isNeedToast)	{
		// The toast below is shown right after the task is handed to TaskExecutor, without waiting
		// for the cleanup.
		TaskExecutor.execute(new SettingCacheCleanTask(this));
		if (isNeedToast) {
			showShortToast(getString(R.string.clear_success));
		}
	}

	/**
	 * 使用UnionId进行登录
	 * @param unionId
	 */
	private void loginWithUnionId(String unionId) {
		String[] unionIds;
		int position = 0;
		if (TextUtils.isEmpty(unionId)) {
			// With no id given, the checked radio button's tag is parsed as an index into this
			// list, so tag "2" selects the third entry.
			unionIds = new String[] {"UNION_ID_PLACEHOLDER_01", "UNION_ID_PLACEHOLDER_02", 
					"UNION_ID_PLACEHOLDER_03", "UNION_ID_PLACEHOLDER_04", "UNION_ID_PLACEHOLDER_05",
					"UNION_ID_PLACEHOLDER_06", "UNION_ID_PLACEHOLDER_07", "UNION_ID_PLACEHOLDER_08", 
					"UNION_ID_PLACEHOLDER_09", "UNION_ID_PLACEHOLDER_10", "UNION_ID_PLACEHOLDER_11", 
					"UNION_ID_PLACEHOLDER_12", "UNION_ID_PLACEHOLDER_13"};
			RadioGroup rg = (RadioGroup) findViewById(R.id.rg_users);
			int id = rg.getCheckedRadioButtonId();
			View rb = findViewById(id);
			String tag = (String) rb.getTag();
			position = Integer.parseInt(tag);
		}
		else {
			// A supplied id becomes a one-element list, and position stays 0 to select it.
			unionIds = new String[] {unionId};
		}
		
		// Only an index inside the list starts LoginActivity. Anything else leaves this screen
		// open and does nothing.
		if (position > -1 && position < unionIds.length) {
			HashMap<String, String> loginInfoMap = new HashMap<String, String>() ;
			loginInfoMap.put("unionid", unionIds[position]);
			
			Bundle dataBundle = new Bundle();
			Intent loginIntent = new Intent(this, LoginActivity.class);
			// LoginActivity receives the map under this exact key, with the id stored as
			// "unionid".
			dataBundle.putSerializable("LoginInfo123", loginInfoMap);
			loginIntent.putExtras(dataBundle);
			startActivity(loginIntent);
			finish();
		}
	}

	/**
	 * 清空搜索历史
	 */
	private void clearSearchHistory() {
		// History is cleared by overwriting the stored value with an empty string, not by removing
		// the key.
		PreferenceUtils.putString(SettingActivity.this, "search_history", "");
		showShortToast(getString(R.string.clear_success));
	}
	
	/**
	 * 有返回值退出
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		// The caller receives RESULT_OK with no extras.
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * 推出登录
	 */
	private void logout()	{
		// The in-memory flag is reset before the stored session is cleared, so the UI and the
		// saved state both read as logged out.
		loginStatus = 0;
		UserInfoModle.exitLogin(SettingActivity.this);
		showShortToast("退出成功");
		exitButton.setVisibility(View.GONE);
		finishWithResult();
	}
	
	/**
	 * 刷新标题和退出按钮
	 */
	private void refreshTitleAndButtons() {
		((TextView)findViewById(R.id.tv_title_recent)).setText("设置");

		// 登录状态下显示退出按钮
		if (loginStatus == 0) {
			// Only 0 and 1 are handled. Any other status leaves the button as the layout set it.
			exitButton.setVisibility(View.GONE);
		} else if (1 == loginStatus) {
			exitButton.setVisibility(View.VISIBLE);
		}
		updateSexText(); // 更新性别文本
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		// 设置性别
		findViewById(R.id.bt_set_sex).setOnClickListener(this);
		sexText = (TextView) findViewById(R.id.tv_sex);
	
		// 消息推送
		findViewById(R.id.bt_set_push).setOnClickListener(this);
		
		// 清空缓存
		findViewById(R.id.bt_clear_cache).setOnClickListener(this);
		
		// 清空搜索历史
		findViewById(R.id.bt_clear_search_history).setOnClickListener(this);
		
		// 推荐给朋友
		findViewById(R.id.bt_recommend_to_friends).setOnClickListener(this);
		
		// 关于我们
		findViewById(R.id.bt_about_us).setOnClickListener(this);
		
		// 帮助中心
		findViewById(R.id.bt_help_center).setOnClickListener(this);
		
		// 用户协议
		findViewById(R.id.bt_user_agree).setOnClickListener(this);
		
		// 隐私权政策
		findViewById(R.id.bt_private_policy).setOnClickListener(this);
		
		// 个人信息
		Button infoButton = (Button) findViewById(R.id.bt_user_info);
		infoButton.setOnClickListener(this);

		// 外部登录页面
		Button logoutButton = (Button) findViewById(R.id.bt_login_out);
		logoutButton.setOnClickListener(this);

		// Profile and external-login rows appear only when UserInfoModle reports a logged-in user.
		if (UserInfoModle.isLogin(this)) {
			infoButton.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			infoButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.GONE);
		}
		
		// 检查版本更新
		versionLayout = (RelativeLayout) findViewById(R.id.rl_version_info);
		newVersionText = (TextView) findViewById(R.id.tv_new_version);
		TextView versionText = (TextView) findViewById(R.id.tv_app_version); 
		// Shows the version name prefixed with "v", so "3.1" displays as "v3.1".
		versionText.setText("v" + CommonUtils.getVersionName(this));
		
		// 隐藏开发者设置入口和测试用户选择
		findViewById(R.id.bt_q_i_setting).setVisibility(View.GONE);
		// The test-user picker that loginWithUnionId reads from is hidden along with the developer
		// entry.
		findViewById(R.id.rg_users).setVisibility(View.GONE);
		findViewById(R.id.tv_user).setVisibility(View.GONE);
		findViewById(R.id.ll_user).setVisibility(View.GONE);
		
		// Must run after versionLayout and newVersionText are found, because the callback writes
		// to both.
		checkUpdate(this);
		
		exitButton = (Button) findViewById(R.id.bt_user_exit);
		exitButton.setOnClickListener(this);
	}

	/**
	 * 构建分享内容
	 */
	private ShareModle buildShareModel() {
		ShareModle share = new ShareModle();
		// The share image is set through the drawable id on the next lines.
		UMImage shareImage = new UMImage(SettingActivity.this, R.drawable.share_icon);
		share.setText(getString(R.string.share_content));
		share.setTitle(getString(R.string.app_name));
		// An empty URL is shared if no download page has been stored.
		share.setUrl(PreferenceUtils.getString(SettingActivity.this, "app_download_page_url", ""));
		share.setLocalImg(R.drawable.share_icon);
		return share;
	}
	
	/**
	 * 更新性别文本
	 */
	final void updateSexText() {
		// Maps the stored code "0" to "3" to a display label.
		String se = UserInfoModle.getUserSexType(SettingActivity.this);
		if ("0".equals(se)) {
			sexText.setText("未设置");
		} else if ("1".equals(se)) {
			sexText.setText("帅哥");
		} else if ("2".equals(se)) {
			sexText.setText("美女");
		} else if ("3".equals(se)) {
			sexText.setText("宝妈");
		} else {
			// Any value other than "0" to "3", including null, is shown as not set.
			sexText.setText("未设置");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())	{
		case R.id.bt_set_sex: // 设置性别
			// 弹出选择性别对话框
			sexDialog = DialogUtils.createSexChooseDialog(SettingActivity.this,dismissListener);
			// Reassigning sexDialog means only the latest dialog is closed in onDestroy.
			DialogUtils.showDialog(sexDialog);
			break;
			
		case R.id.bt_set_push:  // 消息推送
			startActivity(new Intent(SettingActivity.this, SettingPushActivity.class));
			break;
			
		case R.id.bt_clear_cache: // 清空缓存
			clearCache(true);
			break;

		case R.id.bt_clear_search_history: // 清空搜索历史	
			clearSearchHistory();
			break;

		case R.id.bt_recommend_to_friends: // 推荐给朋友	
			startShare(buildShareModel());
			break;

		case R.id.bt_about_us:	// 关于我们
			skipToWebPage(ApiUrls.ABOUT_US_URL, null);
			break;
			
		case R.id.bt_help_center: // 帮助中心
			skipToWebPage(ApiUrls.HELP_CENTER_URL, null);
			break;
			
		case R.id.bt_user_agree: // 用户协议
			skipToWebPage(ApiUrls.getUserAgreementUrl(this), null);
			break;
			
		case R.id.bt_private_policy: // 隐私权政策
			skipToWebPage(ApiUrls.getPrivatePolicyUrl(this), null);
			break;
		
		case R.id.bt_user_info: // 个人信息
			skipToWebPage(ApiUrls.USER_INFO_PAGE, null);
			break;
			
		case R.id.bt_q_i_setting:// 开发者设置
			// Reachable only if the developer row is made visible again, since initViews hides it.
			openActivity(DeveloperActivity.class, null, 0);
			break;
			
		case R.id.bt_login_out: // 外部登录页面
			skipToWebPage(ApiUrls.OUTER_LOGIN_PAGE, null);
			break;
			
		case R.id.bt_user_exit: // 退出登录
			logout();
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_setting);
		// Header views are found after setContentView, so they exist here.
		setImmerseLayout(findViewById(R.id.head_layout), findViewById(R.id.rl_head_content));
		// Read before initViews and refreshTitleAndButtons, which decides exit-button visibility
		// from it.
		loginStatus = UserInfoModle.getLoginStatus(SettingActivity.this);
		initViews();
		refreshTitleAndButtons();
	}

	@Override
	public void onDestroy() {
		// 取消对话框
		DialogUtils.closeDialog(sexDialog);
		super.onDestroy();
		// Releases the share API after the activity is torn down.
		UMShareAPI.get(this).release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the caller's "currentpage" extra as the page name, else "SettingActivity". onResume
		// uses the same rule so start and end events pair up.
		if (intentExtras != null) {
			MobclickAgent.onPageEnd(intentExtras.getString("currentpage", SettingActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageEnd(SettingActivity.class.getSimpleName());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (intentExtras != null) {
			MobclickAgent.onPageStart(intentExtras.getString("currentpage", SettingActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageStart(SettingActivity.class.getSimpleName());
		}
	}

	private void checkUpdate(Context context) {
		// The int sum is computed before string concatenation: version code 25 becomes "26", so
		// only a build newer than the installed one is requested.
		AppUpdateHelper.cpUpdateCheck(this, new CheckUpdateListener(), CommonUtils.getVersionCode(context) + 1 + "");
	}

	class CheckUpdateListener implements UpdateCheckListener{
		/**
		 * Holds the outer activity for the click listeners built in the callback.
		 */
		final SettingActivity activity = SettingActivity.this;

		private CheckUpdateListener() {}
		
		@Override
		public void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo) {

			// A null result means no newer version, so the badge is hidden and the row gets the
			// plain version listener.
			if (appUpdateInfo == null) {
				newVersionText.setVisibility(View.GONE);
				versionLayout.setOnClickListener(new SettingVersionClickListener(this));
			} else {
				newVersionText.setVisibility(View.VISIBLE);
				// Set to true once an update is found and never reset in this class.
				hasNewVersion  = true;
				// The found update info is passed to the click listener, so tapping the row acts
				// on that specific update.
				versionLayout.setOnClickListener(new AutoUpdateClickListener(this, appUpdateInfo));
			}
		}
	}
}
