package com.android.app.quanmama.bean;

/**
 * A channel tab of the home channel pager.
 */
public class ChannelItem extends BaseModle {

	private static final long serialVersionUID = 2428197816837464100L;

	private int id;
	private String name;
	private int orderId;
	private int selected;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
