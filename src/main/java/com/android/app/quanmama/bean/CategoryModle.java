package com.android.app.quanmama.bean;

/**
 * A shop of a category group.
 */
public class CategoryModle extends BaseModle {

	private static final long serialVersionUID = 3798001668523764728L;


}
