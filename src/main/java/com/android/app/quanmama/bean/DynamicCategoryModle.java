package com.android.app.quanmama.bean;

/**
 * A post template of the forum; a group holds its templates as children.
 */
public class DynamicCategoryModle extends BaseModle {

	private static final long serialVersionUID = 397030502601088865L;

	private String name;
	private String icon;
	private String description;
	private String youhuitype;
	private java.util.LinkedList<DynamicCategoryModle> child;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public String getYouhuitype() {
		return youhuitype;
	}

	public java.util.LinkedList<DynamicCategoryModle> getChild() {
		return child;
	}
}
