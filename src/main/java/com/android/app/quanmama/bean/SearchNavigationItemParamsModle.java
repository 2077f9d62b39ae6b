/*
 * Carries the adParams and postParams strings that a SearchNavigationItemModle holds as its
 * params.
 */
package com.android.app.quanmama.bean;

public class SearchNavigationItemParamsModle extends BaseModle {

	private static final long serialVersionUID = -6300861076111694933L;

	/**
	 * These fields are package-private, so other classes in this package can read them without the
	 * getters.
	 */
	String adParams;
	String postParams;

	public SearchNavigationItemParamsModle() {
		super();
	}

	public String getAdParams() {
		return adParams;
	}

	public String getPostParams() {
		return postParams;
	}

	public void setAdParams(String adParams) {
		this.adParams = adParams;
	}

	public void setPostParams(String postParams) {
		this.postParams = postParams;
	}
}
