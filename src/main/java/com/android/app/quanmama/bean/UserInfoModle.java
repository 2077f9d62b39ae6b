package com.android.app.quanmama.bean;

import android.content.Context;

import com.android.app.quanmama.utils.PreferenceUtils;

/**
 * The signed-in user. The server's login and user-info answers fill the fields; the third-party
 * sign-in data and the user's choices (sex, age, work) are kept in the preferences.
 */
public class UserInfoModle extends BaseModle {

	private static final long serialVersionUID = 3160318218626418560L;

	private String id;
	private String mid;
	private String openid;
	private String head;
	private String name;
	private String type;
	private String email;
	private String isHasPhone;
	private String canInputInviteCode;
	private String kbxIcon;
	private String kbxTime;
	private String kbxTitle;
	private String kbxTColor;
	private String kbxUrl;

	public UserInfoModle() {
	}

	public UserInfoModle(String id, String mid, String head, String name, String type) {
		this(id, mid, mid, head, name, type);
	}

	public UserInfoModle(String id, String mid, String openid, String head, String name, String type) {
		this.id = id;
		this.mid = mid;
		this.openid = openid;
		this.head = head;
		this.name = name;
		this.type = type;
	}

	/** Keeps the third-party sign-in data for the login request. */
	public void save(Context context) {
		PreferenceUtils.putString(context, "login_mid", mid);
		PreferenceUtils.putString(context, "openid", openid);
		PreferenceUtils.putString(context, "uer_logo_url", head);
		PreferenceUtils.putString(context, "uer_nick_name", name);
		PreferenceUtils.putString(context, "login_type", type);
	}

	/** The server accepted the login: its id is the user token. */
	public void successLogin(Context context) {
		PreferenceUtils.putString(context, "usertoken", id);
		PreferenceUtils.putString(context, "email", email);
		PreferenceUtils.putInt(context, "uer_login_flaSg", 1);
	}

	public static void exitLogin(Context context) {
		for (String key : new String[]{"usertoken", "s", "email", "login_mid", "openid", "uer_logo_url", "uer_nick_name", "login_type"}) {
			PreferenceUtils.remove(context, key);
		}
		PreferenceUtils.putInt(context, "uer_login_flaSg", 0);
	}

	public static boolean isLogin(Context context) {
		return getLoginStatus(context) == 1;
	}

	public static int getLoginStatus(Context context) {
		return PreferenceUtils.getInt(context, "uer_login_flaSg", 0);
	}

	public static String getMid(Context context) {
		return PreferenceUtils.getString(context, "login_mid", "");
	}

	public static String getOpenid(Context context) {
		return PreferenceUtils.getString(context, "openid", "");
	}

	public static String getHeadUrl(Context context) {
		return PreferenceUtils.getString(context, "uer_logo_url", "");
	}

	public static String getNickName(Context context) {
		return PreferenceUtils.getString(context, "uer_nick_name", "");
	}

	public static String getLoginType(Context context) {
		return PreferenceUtils.getString(context, "login_type", "");
	}

	public static String getUserEmail(Context context) {
		return PreferenceUtils.getString(context, "email", "");
	}

	/** "0" not chosen, "1" male, "2" female, "3" other. */
	public static String getUserSexType(Context context) {
		return PreferenceUtils.getString(context, "user_sex_type", "0");
	}

	public static void setUserSextype(Context context, String sexType) {
		PreferenceUtils.putString(context, "user_sex_type", sexType);
	}

	public static String getUserAge(Context context) {
		return PreferenceUtils.getString(context, "user_age", "0");
	}

	public static void setUserAge(Context context, String age) {
		PreferenceUtils.putString(context, "user_age", age);
	}

	public static String getUserWork(Context context) {
		return PreferenceUtils.getString(context, "user_work", "0");
	}

	public static void setUserWork(Context context, String work) {
		PreferenceUtils.putString(context, "user_work", work);
	}

	/** First start of the app, yyyyMMdd. */
	public static String getUserRegisterDate(Context context) {
		return PreferenceUtils.getString(context, "reg-date", "");
	}

	/** First start of the app, yyyyMMddHHmmss. */
	public static String getUserRegisterTimestamp(Context context) {
		return PreferenceUtils.getString(context, "is_first_load_quanmama_date", "");
	}

	public String getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public String getIsHasPhone() {
		return isHasPhone;
	}

	public String getCanInputInviteCode() {
		return canInputInviteCode;
	}

	public String getKbxIcon() {
		return kbxIcon;
	}

	public String getKbxTime() {
		return kbxTime;
	}

	public String getKbxTitle() {
		return kbxTitle;
	}

	public String getKbxTColor() {
		return kbxTColor;
	}

	public String getKbxUrl() {
		return kbxUrl;
	}
}
