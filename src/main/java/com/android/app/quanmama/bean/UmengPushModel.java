/*
 * Holds one push message as its id, display type, random_min text, a body model and a
 * string-to-string extra map, all stored and returned without checks.
 */
package com.android.app.quanmama.bean;

import java.util.HashMap;

public class UmengPushModel  extends BaseModle{

	private String msg_id;
	private String random_min;
	private UmengPushBodyModel body;
	/**
	 * Kept by reference, so edits made to the map after setExtra show through getExtra.
	 */
	private HashMap<String,String >extra;
	private String display_type;
	public String getDisplay_type() {
		return display_type;
	}
	public void setDisplay_type(String display_type) {
		this.display_type = display_type;
	}
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getRandom_min() {
		return random_min;
	}
	public void setRandom_min(String random_min) {
		this.random_min = random_min;
	}
	public UmengPushBodyModel getBody() {
		return body;
	}
	public void setBody(UmengPushBodyModel body) {
		this.body = body;
	}
	public HashMap<String, String> getExtra() {
		return extra;
	}
	public void setExtra(HashMap<String, String> extra) {
		this.extra = extra;
	}
}
