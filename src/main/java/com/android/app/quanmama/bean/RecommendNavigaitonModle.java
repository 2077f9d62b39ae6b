package com.android.app.quanmama.bean;

/**
 * A recommended navigation word.
 */
public class RecommendNavigaitonModle extends BaseModle {

	private static final long serialVersionUID = 1335016905641428369L;

	private String name;
	private String value;

	public String getValue() {
		return value;
	}
}
