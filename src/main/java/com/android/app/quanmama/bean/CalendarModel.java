package com.android.app.quanmama.bean;

/**
 * A calendar reminder the page or a list item asks for: title, times (yyyy-MM-dd HH:mm:ss), link, and the events to delete first.
 */
public class CalendarModel extends BaseModle {

	private static final long serialVersionUID = 4090746063919390627L;

	private String article_id;
	private String title;
	private String description;
	private String url;
	private String beginTime;
	private String endTime;
	private long beginTimeL;
	private long endTimeL;
	private String delStr;
	private String actionType;
	private String actionAlarmTitle;
	private transient CalendarActionCallBack calendarActionCallBack;

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public long getBeginTimeL() {
		return beginTimeL;
	}

	public void setBeginTimeL(long beginTimeL) {
		this.beginTimeL = beginTimeL;
	}

	public long getEndTimeL() {
		return endTimeL;
	}

	public void setEndTimeL(long endTimeL) {
		this.endTimeL = endTimeL;
	}

	public String getDelStr() {
		return delStr;
	}

	public void setDelStr(String delStr) {
		this.delStr = delStr;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getActionAlarmTitle() {
		return actionAlarmTitle;
	}

	public CalendarActionCallBack getCalendarActionCallBack() {
		return calendarActionCallBack;
	}

	public void setCalendarActionCallBack(CalendarActionCallBack calendarActionCallBack) {
		this.calendarActionCallBack = calendarActionCallBack;
	}

	/** Told the text to show once the reminder is written. */
	public interface CalendarActionCallBack {
		void calendarCallBack(String txt);
	}
}
