package com.android.app.quanmama.bean;

/**
 * Action data for a detail page. bannerModle is null until it is set. The other fields are
 * Strings. Start and end times are stored as given and are never parsed or checked here.
 */
public class TaoKeDetailActionModel extends BaseModle {

	private BannerModle bannerModle;
	/**
	 * Field names begin with a capital letter. The setters assign them without "this" because each
	 * parameter differs only in case. If a parameter were renamed to match its field, it would
	 * shadow the field and the assignment would be lost.
	 */
	private String LimitType;
	private String StartTitle;
	private String StartTime;
	private String EndTime;
	private String FlashTimeName;
	private String EndTitle;
	private String ActionTip;	
	private String ActionName;
	private String ActionNameNext;
	private String ActionNameCancel;
	private String ActionLogoPic;
	

	public String getActionLogoPic() {
		return ActionLogoPic;
	}

	public String getActionName() {
		return ActionName;
	}

	public String getActionNameCancel() {
		return ActionNameCancel;
	}

	public String getActionNameNext() {
		return ActionNameNext;
	}

	public String getActionTip() {
		return ActionTip;
	}

	public BannerModle getBannerModle() {
		return bannerModle;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getEndTitle() {
		return EndTitle;
	}

	public String getFlashTimeName() {
		return FlashTimeName;
	}

	public String getLimitType() {
		return LimitType;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getStartTitle() {
		return StartTitle;
	}

	public void setActionLogoPic(String actionLogoPic) {
		ActionLogoPic = actionLogoPic;
	}

	public void setActionName(String actionName) {
		ActionName = actionName;
	}

	public void setActionNameCancel(String actionNameCancel) {
		ActionNameCancel = actionNameCancel;
	}

	public void setActionNameNext(String actionNameNext) {
		ActionNameNext = actionNameNext;
	}

	public void setActionTip(String actionTip) {
		ActionTip = actionTip;
	}

	public void setBannerModle(BannerModle bannerModle) {
		this.bannerModle = bannerModle;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setEndTitle(String endTitle) {
		EndTitle = endTitle;
	}

	public void setFlashTimeName(String flashTimeName) {
		FlashTimeName = flashTimeName;
	}

	public void setLimitType(String limitType) {
		LimitType = limitType;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setStartTitle(String startTitle) {
		StartTitle = startTitle;
	}

	

}
