package com.android.app.quanmama.bean;

/**
 * An emoji: its code key and the text it stands for.
 */
public class EmojiModle extends BaseModle {

	private static final long serialVersionUID = 1688725555415876785L;

	private String key;
	private String value;

	public EmojiModle() {
	}

	public EmojiModle(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
