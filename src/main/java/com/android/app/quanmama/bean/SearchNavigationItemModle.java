/*
 * Describes one search navigation cell with its type, texts, image URL, refresh type and nested
 * params, placed by a numeric order string. compareTo lets lists of these be sorted by that order,
 * and an unparsable order counts as -1, so it sorts before every non-negative order.
 */
package com.android.app.quanmama.bean;

import androidx.annotation.NonNull;

public class SearchNavigationItemModle extends BaseModle implements Comparable{
	/**
	 * A fixed serialVersionUID keeps serialized forms readable across compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -1890987976281070393L;
	private String cellType;
	private String content;
	private String order;
	private String title;
	private String imgUrl;
	private String refreshType;
	private SearchNavigationItemParamsModle params;

	public SearchNavigationItemModle() {
		super();
	}

	/**
	 * The parameter order here is cellType, order, title, content, while the six-argument
	 * constructor takes cellType, content, order, title. All of them are Strings, so swapped
	 * arguments compile silently. refreshType and imgUrl stay null.
	 */
	public SearchNavigationItemModle(String cellType, String order,
			String title, String content, SearchNavigationItemParamsModle params) {
		super();
		this.cellType = cellType;
		this.content = content;
		this.order = order;
		this.title = title;
		this.params = params;
	}



	/**
	 * Also sets refreshType; no constructor sets imgUrl.
	 */
	public SearchNavigationItemModle(String cellType, String content,
			String order, String title, String refreshType,
			SearchNavigationItemParamsModle params) {
		super();
		this.cellType = cellType;
		this.content = content;
		this.order = order;
		this.title = title;
		this.refreshType = refreshType;
		this.params = params;
	}

	public String getCellType() {
		return cellType;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getOrder() {
		return order;
	}

	public SearchNavigationItemParamsModle getParams() {
		return params;
	}

	public String getRefreshType() {
		return refreshType;
	}

	public String getTitle() {
		return title;
	}

	public void setCellType(String cellType) {
		this.cellType = cellType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setParams(SearchNavigationItemParamsModle params) {
		this.params = params;
	}

	public void setRefreshType(String refreshType) {
		this.refreshType = refreshType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sorts ascending by numeric order. For example, this "3" against other "5" returns -1, so
	 * this comes first. Equal orders return 0. A non-SearchNavigationItemModle argument
	 * throws ClassCastException.
	 */
	@Override
	public int compareTo(@NonNull Object another) {
		SearchNavigationItemModle other = (SearchNavigationItemModle) another;
		int otherOrder;
		int thisOrder;
		// an order that cannot be parsed falls back to -1
		try {
			// Integer.parseInt throws for null, empty or non-numeric text, and the stack trace is
			// printed on every such compare.
			otherOrder = Integer.parseInt(other.getOrder());
		} catch (Exception e) {
			e.printStackTrace();
			otherOrder = -1;
		}
		try {
			// For example, this order "x" against other "0" gives thisOrder -1 and otherOrder 0,
			// so the result is -1 and the unparsable item sorts first. A literal "-1" ties with
			// it.
			thisOrder = Integer.parseInt(this.getOrder());
		} catch (Exception e) {
			e.printStackTrace();
			thisOrder = -1;
		}
		// Plain comparisons are used rather than subtraction, so extreme values such as
		// Integer.MIN_VALUE cannot overflow into the wrong sign.
		int result;
		// Each unparsable order counts as -1 on its own.
		if (otherOrder > thisOrder) {
			result = -1;
		} else if (otherOrder == thisOrder) {
			result = 0;
		} else {
			result = 1;
		}
		return result;
	}
}
