package com.android.app.quanmama.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class SearchNavigatonNewModle extends BaseModle implements Comparable {

	private static final long serialVersionUID = 5807734993682474307L;

	private String type;
	private String selectItemIndex;// 默认选项

	private String order;

	private List<SearchNavigationItemModle> items;
	private String params;

	private String article_id;

	private boolean showMoreUp=false;


	public SearchNavigatonNewModle() {

	}

	/**
	 * Sorts by the numeric value of order, smaller first. With this at "2" and the other at "5",
	 * the result is -1 and this sorts first. Two equal orders return 0, and an order that cannot be
	 * parsed is treated as -1.
	 */
	@Override
	public int compareTo(@NonNull Object another) {
		int otherOrder = -1;
		int thisOrder = -1;
		// The argument must be a SearchNavigatonNewModle, or this cast throws ClassCastException.
		SearchNavigatonNewModle model = (SearchNavigatonNewModle) another;
		try {
			otherOrder = Integer.parseInt(model.getOrder());
		} catch (Exception e) {
			e.printStackTrace();
			otherOrder = -1;
		}
		try {
			thisOrder = Integer.parseInt(this.getOrder());
		} catch (Exception e) {
			e.printStackTrace();
			thisOrder = -1;
		}

		return Integer.compare(thisOrder, otherOrder);

	}

	public String getArticle_id() {
		return article_id;
	}

	public String getDefaultItemIndex() {
		return selectItemIndex;
	}

	public List<SearchNavigationItemModle> getItemModles() {
		return items;
	}

	public String getOrder() {
		return order;
	}

	public String getSearchUrlNewParam() {
		return params;
	}

	public String getType() {
		return type;
	}

	public boolean isShowMoreUp() {
		return showMoreUp;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setDefaultItemIndex(String selectItemIndex) {
		this.selectItemIndex = selectItemIndex;
	}

	public void setItemModles(List<SearchNavigationItemModle> items) {
		this.items = items;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setSearchUrlNewParam(String params) {
		this.params = params;
	}

	public void setShowMoreUp(boolean showMoreUp) {
		this.showMoreUp = showMoreUp;
	}

	public void setType(String type) {
		this.type = type;
	}

	public SearchNavigatonNewModle(String type, String selectItemIndex,
			String order, List<SearchNavigationItemModle> items, String params) {

		this.type = type;
		this.selectItemIndex = selectItemIndex;
		this.order = order;
		this.items = items;
		this.params = params;
	}

}
