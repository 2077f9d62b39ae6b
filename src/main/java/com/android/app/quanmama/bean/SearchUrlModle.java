package com.android.app.quanmama.bean;

import java.util.LinkedList;

/**
 * A search word or search link: its type (keyword, url ...), value and shown name, with tags and an interstitial.
 */
public class SearchUrlModle extends BaseModle {

	private static final long serialVersionUID = 662152555165308230L;

	private String type;
	private String value;
	private String name;
	private String pic;
	private String extendParams;
	private LinkedList<SearchTagModle> tags;
	private BannerModle chaPingBanner;

	public SearchUrlModle() {
	}

	public SearchUrlModle(String type, String value, String name) {
		this.type = type;
		this.value = value;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public String getExtendParams() {
		return extendParams;
	}

	public void setExtendParams(String extendParams) {
		this.extendParams = extendParams;
	}

	public LinkedList<SearchTagModle> getTags() {
		return tags;
	}

	public void setTags(LinkedList<SearchTagModle> tags) {
		this.tags = tags;
	}

	public BannerModle getChaPingBanner() {
		return chaPingBanner;
	}
}
