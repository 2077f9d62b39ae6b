/*
 * Holds a recommendation reason as a reason string, a reason text and a URL, each a plain field
 * with a getter and setter.
 */
package com.android.app.quanmama.bean;

public class RecommendReasonModle extends BaseModle {

	private String reason;
	private String reason_text;
	private String url;

	public String getReason() {
		return reason;
	}

	public String getReason_text() {
		return reason_text;
	}

	public String getUrl() {
		return url;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReason_text(String reason_text) {
		this.reason_text = reason_text;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
