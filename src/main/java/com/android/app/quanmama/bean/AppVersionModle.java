/*
 * Serializable holder for an app upgrade notice: server version, upgrade text, title, download
 * address and a forced-update flag. Every field is a String, including the forced-update flag, so
 * callers compare text rather than a boolean. Serializable lets it be put into a Bundle as one
 * extra.
 */
package com.android.app.quanmama.bean;

import java.io.Serializable;

/**
 * App 版本升级模型
 */
public class AppVersionModle implements Serializable{

	private static final long serialVersionUID = -4516126390538653083L;
	/**
	 * 服务器版本号
	 */
	private String serviceVersion;
	/**
	 * 升级内容
	 */
	private String contenet;
	/**
	 * 升级标题
	 */
	private String title;
	
	/**
	 * 更新地址
	 */
	private String url;
	/**
	 *是否是强制更新
	 */
	private String isMustUpdate;
	public String getServiceVersion() {
		return serviceVersion;
	}
	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}
	public String getContenet() {
		return contenet;
	}
	public void setContenet(String contenet) {
		this.contenet = contenet;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIsMustUpdate() {
		return isMustUpdate;
	}
	public void setIsMustUpdate(String isMustUpdate) {
		this.isMustUpdate = isMustUpdate;
	}
	public AppVersionModle() {
		super();
	}
	/**
	 * Arguments come in a different order from the field declarations (url, content, server
	 * version, title, forced flag), so callers must follow this order.
	 */
	public AppVersionModle(String url, String contenet, String serviceVersion, String title, String isMustUpdate) {
		this.url = url;
		this.contenet = contenet;
		this.serviceVersion = serviceVersion;
		this.title = title;
		this.isMustUpdate = isMustUpdate;
	}
	
	
}
