/*
 * Receives a platform authorization result for a LoginManager and reports it through that
 * manager's LoginCallback. A non-empty data map hands a cache clean to TaskExecutor and passes the
 * map to saveLoginInfo. A null or empty map, a cancel or an error only sends a status message.
 */
package com.android.app.quanmama.login;

import app.executor.TaskExecutor;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginAuthListener implements UMAuthListener {

	final LoginManager loginManager;

	LoginAuthListener(final LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	
	@Override
	public void onStart(SHARE_MEDIA media) {

	}

	@Override
	public void onCancel(SHARE_MEDIA media, int action) {
		loginManager.callback.setLoginStateMsg("授权取消");
	}

	@Override
	public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
		if (data != null && data.size() > 0) {
			// 清理缓存
			TaskExecutor.execute(new CacheCleanTask(this));
			loginManager.callback.saveLoginInfo(data);
		} else {
			loginManager.callback.setLoginStateMsg("授权失败");
		}
	}

	@Override
	public void onError(SHARE_MEDIA media, int action, Throwable error) {
		loginManager.callback.setLoginStateMsg("授权失败：" + action + "--Msg:" + error.toString());
	}

	
}
