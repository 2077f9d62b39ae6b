/*
 * Holds a tag record whose name, latest time and count are all kept as strings.
 */
package com.android.app.quanmama.bean;

public class UserTagsModle extends BaseModle {
	private String tagName;
	private String latestTime;
	/**
	 * Text, not a number, so it must be parsed before any arithmetic.
	 */
	private String count;
	private String weight;
	private String type;

	public String getCount() {
        return count;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public String getTagName() {
        return tagName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public UserTagsModle() {
	}

    /**
     * Arguments run name, time, count. Since all are strings, a swapped pair still compiles and
     * fills the wrong fields.
     */
    public UserTagsModle(String tagName, String latestTime,String count) {
        this.tagName = tagName;
        this.latestTime = latestTime;
        this.count = count;
    }
}
