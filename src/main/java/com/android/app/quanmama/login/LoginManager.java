/*
 * Drives third-party login, where loginType picks Sina (1), QQ (2) or WeChat (4). loginAction
 * requests that platform's user info with a LoginAuthListener, which passes the result to the
 * callback. saveLoginInfo turns the platform's data map into a saved UserInfoModle, and
 * getLoginUrl builds the server login URL from values read through UserInfoModle. loginSuccess
 * stores the returned token, records analytics and may open registration. setLoginType must be
 * called before loginAction and saveLoginInfo, since both branch on loginType.
 */
package com.android.app.quanmama.login;

import android.os.Bundle;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.RegisterActivity;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登陆授权处理类
 * 
 * 
 */
public class LoginManager {

	/**
	 * Package-private so LoginAuthListener and CacheCleanTask can reach the activity and callback.
	 */
	final BaseActivity activity;
	final LoginCallback callback;
	private final UMAuthListener authListener = new LoginAuthListener(this);
	private final UMShareAPI shareApi;
	/**
	 * Stays 0 until setLoginType; any value other than 1, 2 or 4 makes loginAction do nothing and
	 * saveLoginInfo fail.
	 */
	private int loginType;

	public LoginManager(final BaseActivity activity, final LoginCallback callback) {
		this.activity = activity;
		this.callback = callback;
		this.shareApi = UMShareAPI.get(activity);
		UMShareConfig config = new UMShareConfig();
		// Requires authorization when fetching user info, so getPlatformInfo in loginAction also
		// performs the login.
		config.isNeedAuthOnGetUserInfo(true);
		this.shareApi.setShareConfig(config);
	}

	public int getLoginType() {
		return loginType;
	}

	/**
	 * 获取登陆URL
	 * 
	 * @return
	 */
	public String getLoginUrl() {
		try {
			LinkedHashMap<String, String> params = new LinkedHashMap<>();
			params.put("mid", UserInfoModle.getMid(activity));
			ApiUrls.getDeviceInfo(activity, params);
			params.put("openid", UserInfoModle.getOpenid(activity));
			params.put("head", UserInfoModle.getHeadUrl(activity));
			// The nickname is URL-encoded as UTF-8; any exception while building the URL makes the
			// method return null.
			params.put("name", URLEncoder.encode(UserInfoModle.getNickName(activity), "UTF-8"));
			params.put("type", UserInfoModle.getLoginType(activity));
			// The push registration id is added only when it is non-empty.
			String umengClientId = activity.mPushAgent.getRegistrationId();
			if (!StringUtils.isEmpty(umengClientId)) {
				params.put("umengClientId", umengClientId);
			}
			return ApiUrls.getGetUrl(activity, ApiUrls.LOGIN_URL, params);
		} catch (Exception e) {
		}
		return null;
	}

	public void loginAction() {
		SHARE_MEDIA platform = null;
		switch (loginType) {
		case 1:
			platform = SHARE_MEDIA.SINA;
			break;
		case 2:
			platform = SHARE_MEDIA.QQ;
			break;
		case 4:
			platform = SHARE_MEDIA.WEIXIN;
			break;
		}
		if (platform != null) {
			shareApi.getPlatformInfo(activity, platform, authListener);
			this.activity.showShortToast("授权开始");
		}
	}

	/**
	 * 登录成功后的处理
	 * 
	 * @param bundle
	 */
	public void loginSuccess(final Bundle bundle) {
		// 登录成功 保存Token到sharePre
		String token = bundle.getString("s");
		// An empty token leaves any stored "s" value unchanged.
		if (!StringUtils.isEmpty(token)) {
			PreferenceUtils.putString(activity, "s", token);
		}
		// The bundle must carry a UserInfoModle under "data", or successLogin is called on null.
		UserInfoModle modle = (UserInfoModle) bundle.getSerializable("data");
		modle.successLogin(activity);
		// 友盟分析
		trackLoginEvent(modle.getId());
		// 未绑定手机号时跳转注册页
		if ("0".equals(modle.getIsHasPhone())
				&& "1".equals(PreferenceUtils.getString(activity, "is_send_phone_invite", "1"))) {
			// Registration opens only when isHasPhone is "0" and is_send_phone_invite, which
			// defaults to "1", is "1"; the invite flag is forwarded only when non-empty.
			Bundle mb = new Bundle();
			if (!StringUtils.isEmpty(modle.getCanInputInviteCode())) {
				mb.putString("is_need_invite", modle.getCanInputInviteCode());
			}
			activity.openActivity(RegisterActivity.class, mb, 0);
		}
	}

	/**
	 * 用户信息授权成功后，保存用户信息
	 * 
	 * @param data
	 */
	public boolean saveLoginInfo(final Map<String, String> data) {

		// Returns false for an unknown loginType or when the platform-specific save throws.
		boolean saveOK = true;
		switch (loginType) {
		case 1:
			saveOK = saveLoginInfoBySina(data);
			break;
		case 2:
			saveOK = saveLoginInfoByQQ(data);
			break;
		case 4:
			saveOK = saveLoginInfoByWeiXin(data);
			break;
		default:
			saveOK = false;
			this.activity.showShortToast("授权失败");
			break;
		}
		return saveOK;
	}

	/**
	 * QQ
	 * 
	 * @param data
	 * @return
	 */
	public boolean saveLoginInfoByQQ(final Map<String, String> data) {
		boolean saveOK = false;
		try {
			String username = data.get("screen_name");
			// A missing screen_name falls back to a fixed default name; the QQ user id comes from
			// openid.
			username = StringUtils.isEmpty(username) ? "星河用户" : username;
			final UserInfoModle modle = new UserInfoModle("", data.get("openid"), data.get("profile_image_url"),
					username, String.valueOf(loginType));
			modle.save(activity);
			saveOK = true;
		} catch (Exception e) {

		}
		return saveOK;
	}

	/**
	 * 新浪
	 * 
	 * @param data
	 * @return
	 */
	public boolean saveLoginInfoBySina(final Map<String, String> data) {
		boolean saveOK = false;
		try {
			String username = data.get("screen_name");
			username = StringUtils.isEmpty(username) ? "星河用户" : username;
			// Sina supplies the user id under the "id" key.
			final UserInfoModle modle = new UserInfoModle("", data.get("id"), data.get("profile_image_url"),
					username, String.valueOf(loginType));
			modle.save(activity);
			saveOK = true;
		} catch (Exception e) {
		}
		return saveOK;
	}

	/**
	 * 微信
	 * 
	 * @param data
	 * @return
	 */
	public boolean saveLoginInfoByWeiXin(final Map<String, String> data) {
		boolean saveOK = false;
		try {
			String username = data.get("screen_name");
			username = StringUtils.isEmpty(username) ? "星河用户" : username;
			// WeChat passes both unionid and openid through a six-argument constructor.
			final UserInfoModle modle = new UserInfoModle("", data.get("unionid"), data.get("openid"),
					data.get("profile_image_url"), username, String.valueOf(loginType));
			modle.save(activity);
			saveOK = true;
		} catch (Exception e) {
		}
		return saveOK;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	private void trackLoginEvent(final String openId) {
		String nickId = openId;
		// Ids of 64 characters or more are cut to their first 63, so a 70-character id becomes 63
		// characters.
		if (nickId.length() >= 64) {
			nickId = nickId.substring(0, 63);
		}
		// 友盟分析
		String type = "";
		// For an unrecognized loginType, aPoint stays QQ_Login and type stays empty; aPoint is
		// used for both the event and onProfileSignIn.
		String aPoint = "QQ_Login";
		switch (loginType) {
		case 1:
			type = "新浪登录";
			aPoint = "Sina_Login";
			break;
		case 2:
			type = "QQ登录";
			aPoint = "QQ_Login";
			break;
		case 4:
			type = "微信登录";
			aPoint = "WeiXin_Login";
			break;
		}
		activity.addUmengEventTrack(activity, "user_login_type", "用户登录类型", "type", aPoint);
		MobclickAgent.onProfileSignIn(aPoint, nickId);
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("currentpage", "登录页面");
			map.put("行为", type);
			// Failures in this extra analytics call are ignored so they cannot break login.
			activity.addDplusEventTrack(activity, "点击", map);
		} catch (Exception e) {
		}
	}

}
