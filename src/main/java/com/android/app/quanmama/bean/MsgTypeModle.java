/*
 * Describes one message category for a message list, with its display texts, icon link, time,
 * unread count and flags. The no-argument constructor leaves every field at its default, while the
 * other two constructors fill different subsets; the remaining fields are set later through
 * setters.
 */
package com.android.app.quanmama.bean;

public class MsgTypeModle extends BaseModle {
	private String Type;    // 消息类型
	private String Action;
	private String Summary; // 需要显示的消息
	private String LatestMessageDate; // 消息发送的时间
	private String Icon; // 消息类型对应的图标链接
	private String Name; // 消息名称
	private String Tag;
	/**
	 * Starts at 0 and changes only through setNotReadCount; no constructor takes it.
	 */
	private int NotReadCount = 0;
	/**
	 * An int, unlike most fields here; only the no-argument constructor leaves it at 0.
	 */
	private int ShowType; //消息类型可显示时间
	/**
	 * Kept as a String rather than a boolean; only the nine-argument constructor sets it.
	 */
	private String IsPublish;
	/**
	 * The three sub-summary fields have no constructor parameter and are filled only by their
	 * setters.
	 */
	private String SubSummary1;
	private String SubSummary2;
	private String SubSummaryAmount;
	
	public MsgTypeModle() {
		super();
	}
	
	/**
	 * Sets six fields; Action, Tag, IsPublish, NotReadCount and the sub-summaries keep their
	 * defaults.
	 */
	public MsgTypeModle(String icon, String latestMessageDate, String name,
			int showType, String summary, String type) {
		super();
		Icon = icon;
		LatestMessageDate = latestMessageDate;
		Name = name;
		ShowType = showType;
		Summary = summary;
		Type = type;
	}
	
	
	/**
	 * Adds action, tag and isPublish to the six-field set, but the positions shift: action comes
	 * first, tag sits before type and isPublish is last. Since most parameters are Strings, a
	 * misplaced argument still compiles, so callers must match by meaning.
	 */
	public MsgTypeModle(String action, String icon, String latestMessageDate,
			String name, int showType, String summary, String tag, String type,
			String isPublish) {
		super();
		Action = action;
		Icon = icon;
		LatestMessageDate = latestMessageDate;
		Name = name;
		ShowType = showType;
		Summary = summary;
		Tag = tag;
		Type = type;
		IsPublish = isPublish;
	}

	public String getAction() {
		return Action;
	}

	public String getIcon() {
		return Icon;
	}

	public String getIsPublish() {
		return IsPublish;
	}

	public String getLatestMessageDate() {
		return LatestMessageDate;
	}

	public String getName() {
		return Name;
	}

	public int getNotReadCount() {
		return NotReadCount;
	}

	public int getShowType() {
		return ShowType;
	}

	public String getSubSummary1() {
		return SubSummary1;
	}

	public String getSubSummary2() {
		return SubSummary2;
	}

	public String getSubSummaryAmount() {
		return SubSummaryAmount;
	}

	public String getSummary() {
		return Summary;
	}

	public String getTag() {
		return Tag;
	}

	public String getType() {
		return Type;
	}

	public void setAction(String action) {
		Action = action;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public void setIsPublish(String isPublish) {
		IsPublish = isPublish;
	}

	public void setLatestMessageDate(String latestMessageDate) {
		LatestMessageDate = latestMessageDate;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setNotReadCount(int notReadCount) {
		NotReadCount = notReadCount;
	}

	public void setShowType(int showType) {
		ShowType = showType;
	}

	public void setSubSummary1(String subSummary1) {
		SubSummary1 = subSummary1;
	}

	public void setSubSummary2(String subSummary2) {
		SubSummary2 = subSummary2;
	}

	public void setSubSummaryAmount(String subSummaryAmount) {
		SubSummaryAmount = subSummaryAmount;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

	public void setType(String type) {
		Type = type;
	}
	
	
	
	
	
}
