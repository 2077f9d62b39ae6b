package com.android.app.quanmama.bean;

/**
 * A category in the category browser's left list; selected marks the shown one.
 */
public class CategoryItemModle extends BaseModle {

	private static final long serialVersionUID = 2187163629442374156L;

	private String name;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
