package com.android.app.quanmama.bean;

/**
 * A picture of the pull-to-refresh or list-bottom set.
 */
public class RefreshPicModle extends BaseModle {

	private static final long serialVersionUID = 677659612182401535L;

	private String img;

	public String getImg() {
		return img;
	}
}
