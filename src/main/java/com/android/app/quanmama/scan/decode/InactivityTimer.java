package com.android.app.quanmama.scan.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Finishes the scan screen after five minutes without a scan. */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public InactivityTimer(Activity activity) {
		finisher = activity::finish;
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
