/*
 * Serializable holder for one app update record: version name and code, change title and log, a
 * path, an MD5 string, an icon URL, an update flag, a system number and a size. Each field has
 * only a plain getter and setter, and nothing is checked or converted on the way in or out.
 */
package com.android.app.quanmama.bean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so default Java serialization writes the whole object
 * without custom hooks.
 */
public class AppUpdateInfo implements Serializable{
	
	private String platformType;
	private String appVersionName;
	/**
	 * The version code is an int while the name is free text; any comparison between versions is
	 * left to callers.
	 */
	private int appVersionCode;
	private String appChangeTitle;
	private String appChangeLog;
	private String appPath;
	private String appMd5;
	private String appIconUrl;
	/**
	 * Unset ints read as 0 and unset Strings as null, so a flag that was never set looks the same
	 * as a zero one.
	 */
	private int appUpdateFlag;
	private int sysNo;
	/**
	 * Size is a long, so values past the int range fit.
	 */
	private long appSize;
	public String getAppChangeLog() {
		return appChangeLog;
	}
	public String getAppChangeTitle() {
		return appChangeTitle;
	}
	public String getAppIconUrl() {
		return appIconUrl;
	}
	public String getAppMd5() {
		return appMd5;
	}
	public String getAppPath() {
		return appPath;
	}
	public long getAppSize() {
		return appSize;
	}
	public int getAppUpdateFlag() {
		return appUpdateFlag;
	}
	public int getAppVersionCode() {
		return appVersionCode;
	}
	public String getAppVersionName() {
		return appVersionName;
	}
	public String getPlatformType() {
		return platformType;
	}
	public int getSysNo() {
		return sysNo;
	}
	public void setAppChangeLog(String appChangeLog) {
		this.appChangeLog = appChangeLog;
	}
	public void setAppChangeTitle(String appChangeTitle) {
		this.appChangeTitle = appChangeTitle;
	}
	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}
	public void setAppMd5(String appMd5) {
		this.appMd5 = appMd5;
	}
	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}
	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}
	public void setAppUpdateFlag(int appUpdateFlag) {
		this.appUpdateFlag = appUpdateFlag;
	}
	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}
	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}
	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}
	public void setSysNo(int sysNo) {
		this.sysNo = sysNo;
	}
	
	
}
