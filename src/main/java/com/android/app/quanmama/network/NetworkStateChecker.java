package com.android.app.quanmama.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connection state checks behind NetworkHelper. */
class NetworkStateChecker {

	static boolean isMobileDataEnable(Context context) {
		return isConnected(manager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
	}

	static boolean isNetworkAvailable(Context context) {
		return isConnected(manager(context).getActiveNetworkInfo());
	}

	static boolean isWifiDataEnable(Context context) {
		return isConnected(manager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI));
	}

	private static ConnectivityManager manager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static boolean isConnected(NetworkInfo info) {
		return info != null && info.isConnected();
	}
}
