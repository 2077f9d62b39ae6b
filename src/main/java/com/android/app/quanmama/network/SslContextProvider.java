package com.android.app.quanmama.network;

import javax.net.ssl.SSLContext;

/** TLS context with the platform's default keys and trusted certificates; null where TLS is unavailable. */
class SslContextProvider {

	static SSLContext getSSLContext() {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
			return sslContext;
		} catch (Exception e) {
			return null;
		}
	}
}
