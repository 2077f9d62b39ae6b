package com.android.app.quanmama.bean;

/**
 * The body of a push message: what to do after it is opened and its target.
 */
public class UmengPushBodyModel extends BaseModle {

	private static final long serialVersionUID = 4277729822402926635L;

	private String after_open;
	private String url;
	private String activity;
	private String custom;

	public String getAfter_open() {
		return after_open;
	}

	public String getUrl() {
		return url;
	}

	public String getActivity() {
		return activity;
	}

	public String getCustom() {
		return custom;
	}
}
