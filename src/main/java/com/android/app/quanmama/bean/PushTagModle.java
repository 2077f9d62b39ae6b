package com.android.app.quanmama.bean;

/**
 * A user tag or track entry the server sends for push subscription and event reporting.
 */
public class PushTagModle extends BaseModle {

	private static final long serialVersionUID = 392004014054484959L;

	private String tagName;
	private String keyword;
	private String tagAction;
	private String tagProperty;
	private String trackEventName;
	private String trackContent;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getTagAction() {
		return tagAction;
	}

	public String getTagProperty() {
		return tagProperty;
	}

	public String getTrackEventName() {
		return trackEventName;
	}

	public String getTrackContent() {
		return trackContent;
	}
}
