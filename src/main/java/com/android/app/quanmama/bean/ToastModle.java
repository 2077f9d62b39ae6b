package com.android.app.quanmama.bean;

/**
 * A toast or coin-reward tip the server asks the app to show.
 */
public class ToastModle extends BaseModle {

	private static final long serialVersionUID = 4034396085627378691L;

	private String type;
	private String title;
	private String msg;
	private String description;
	private String coin_time;
	private BannerModle clickAction;

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getMsg() {
		return msg;
	}

	public String getDescription() {
		return description;
	}

	public String getCoin_time() {
		return coin_time;
	}

	public BannerModle getClickAction() {
		return clickAction;
	}

	/** True when there is nothing to show. */
	public boolean isNull() {
		return (type == null || type.isEmpty()) && (msg == null || msg.isEmpty()) && (title == null || title.isEmpty());
	}
}
