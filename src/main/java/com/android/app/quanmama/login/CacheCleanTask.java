/*
 * Runnable that clears the cache for the activity of the LoginManager behind the given
 * LoginAuthListener.
 */
package com.android.app.quanmama.login;

import com.android.app.quanmama.utils.CommonUtils;

/**
 * 清理缓存
 * 
 * 
 */
class CacheCleanTask implements Runnable {

	final LoginAuthListener loginListener;

	CacheCleanTask(final LoginAuthListener loginListener) {
		this.loginListener = loginListener;
	}

	@Override
	public void run() {
		CommonUtils.cleanCache(this.loginListener.loginManager.activity);
	}
}
