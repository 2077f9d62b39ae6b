/*
 * Usage record for one package name: total use time, first and last use times, and a launch count.
 * It is filled either field by field through the setters or through one of the constructors.
 */
package com.android.app.quanmama.bean;

public class AppUseDataModle extends BaseModle {

	private String appPackageName;
	/**
	 * The times are boxed Long, so they stay null until set, unlike the int launch count, which
	 * starts at 0.
	 */
	private Long appUseTime;
	private Long appFirstUseTime;
	private Long appLastUseTime;
	private int appLaunchCount;

	public AppUseDataModle() {
		super();
	}

	public Long getAppFirstUseTime() {
		return appFirstUseTime;
	}

	public Long getAppLastUseTime() {
		return appLastUseTime;
	}

	public int getAppLaunchCount() {
		return appLaunchCount;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public Long getAppUseTime() {
		return appUseTime;
	}

	public void setAppFirstUseTime(Long appFirstUseTime) {
		this.appFirstUseTime = appFirstUseTime;
	}

	public void setAppLastUseTime(Long appLastUseTime) {
		this.appLastUseTime = appLastUseTime;
	}

	public void setAppLaunchCount(int appLaunchCount) {
		this.appLaunchCount = appLaunchCount;
	}

	/**
	 * The parameter is named appName, but it sets the package name field.
	 */
	public void setAppPackageName(String appName) {
		this.appPackageName = appName;
	}

	public void setAppUseTime(Long appUseTime) {
		this.appUseTime = appUseTime;
	}

	public AppUseDataModle(String appName, Long appUseTime,
			Long appFirstUseTime, Long appLastUseTime, int appLaunchCount) {
		super();
		this.appPackageName = appName;
		this.appUseTime = appUseTime;
		this.appFirstUseTime = appFirstUseTime;
		this.appLastUseTime = appLastUseTime;
		this.appLaunchCount = appLaunchCount;
	}

	/**
	 * Sets only the package name; the three time fields stay null and the launch count stays 0.
	 */
	public AppUseDataModle(String appPackageName) {
		this.appPackageName = appPackageName;
	}
}
