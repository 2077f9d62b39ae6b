package com.android.app.quanmama.bean;

/**
 * A sort order of the comment list.
 */
public class OrderModel extends BaseModle {

	private static final long serialVersionUID = 3622789477517008026L;

	private String name;
	private String sort;

	public String getName() {
		return name;
	}

	public String getSort() {
		return sort;
	}
}
