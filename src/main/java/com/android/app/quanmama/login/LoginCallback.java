package com.android.app.quanmama.login;

import java.util.Map;

/**
 * 授权完成后信息回调<br>
 * 子类需实现此接口
 * 
 * 
 */
public interface LoginCallback {

	/**
	 * 设置信息
	 * @param msg
	 */
	public void setLoginStateMsg(String msg);
	/**
	 * 用户信息授权成功后，保存用户信息
	 * @param data
	 */
	public void saveLoginInfo(Map<String, String> data);
}
