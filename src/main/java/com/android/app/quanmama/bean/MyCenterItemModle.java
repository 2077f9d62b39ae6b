/*
 * Plain holder for one item's display data: an int icon, tip and login strings, a share flag and
 * an attached BannerModle. All String fields and the BannerModle start null and the icon starts at
 * 0.
 */
package com.android.app.quanmama.bean;

public class MyCenterItemModle extends BaseModle {

	/**
	 * An int, unlike the String text fields; it stays 0 until set.
	 */
	private int icon;
	/**
	 * Kept as a String, so any numeric use must parse it first.
	 */
	private String tip_number;
	private String tip_note;
	private String login_type;
	private String login_type_name;
	private String shareFlag;
	
	/**
	 * Stored by reference; setModle keeps the very object it is given.
	 */
	private BannerModle modle;

	public int getIcon() {
		return icon;
	}

	public String getLogin_type() {
		return login_type;
	}

	public String getLogin_type_name() {
		return login_type_name;
	}

	public BannerModle getModle() {
		return modle;
	}

	public String getShareFlag() {
		return shareFlag;
	}

	public String getTip_note() {
		return tip_note;
	}

	public String getTip_number() {
		return tip_number;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setLogin_type(String login_type) {
		this.login_type = login_type;
	}

	public void setLogin_type_name(String login_type_name) {
		this.login_type_name = login_type_name;
	}

	public void setModle(BannerModle modle) {
		this.modle = modle;
	}

	public void setShareFlag(String shareFlag) {
		this.shareFlag = shareFlag;
	}

	public void setTip_note(String tip_note) {
		this.tip_note = tip_note;
	}

	public void setTip_number(String tip_number) {
		this.tip_number = tip_number;
	}

	
	
}
