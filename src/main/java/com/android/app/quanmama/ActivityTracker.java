package com.android.app.quanmama;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.app.quanmama.utils.PreferenceUtils;

import java.util.LinkedList;

/**
 * Keeps the live activities in start order and counts the started ones, so the app knows whether
 * it is in the foreground and which screen is on top.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	private final LinkedList<Activity> activities = new LinkedList<Activity>();
	private int startedCount;

	public boolean isAppInForeground() {
		return startedCount > 0;
	}

	public boolean isExist(Class<?> activityClass) {
		for (Activity activity : activities) {
			if (activity.getClass() == activityClass) {
				return true;
			}
		}
		return false;
	}

	public boolean isTop(Class<?> activityClass) {
		return !activities.isEmpty() && activities.getLast().getClass() == activityClass;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		startedCount++;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		activities.remove(activity);
		activities.add(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Going to the background: BaseActivity.onRestart measures the time away from here.
		if (--startedCount == 0) {
			PreferenceUtils.putLong(activity, "pauseTime", System.currentTimeMillis());
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}
}
