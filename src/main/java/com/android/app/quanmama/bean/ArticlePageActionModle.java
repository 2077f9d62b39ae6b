/*
 * Holds one page action: its display name, its action string, separate parameter strings for iOS
 * and Android, and an optional banner model, set through plain setters or the four-argument
 * constructor.
 */
package com.android.app.quanmama.bean;

public class ArticlePageActionModle extends BaseModle {

	/**
	 * Field names start with capitals, so the setters assign them directly, with parameters that
	 * differ from the fields only in case.
	 */
	private String ActionName;
	private String Action;
	private String ActionParamsForIOS;
	private String ActionParamsForAndroid;
	private BannerModle ActionModel;

	public ArticlePageActionModle() {
		super();
	}

	public String getAction() {
		return Action;
	}

	public BannerModle getActionModel() {
		return ActionModel;
	}

	public String getActionName() {
		return ActionName;
	}

	public String getActionParamsForAndroid() {
		return ActionParamsForAndroid;
	}

	public String getActionParamsForIOS() {
		return ActionParamsForIOS;
	}

	public void setAction(String action) {
		Action = action;
	}

	public void setActionModel(BannerModle actionModel) {
		ActionModel = actionModel;
	}

	public void setActionName(String actionName) {
		ActionName = actionName;
	}

	public void setActionParamsForAndroid(String actionParamsForAndroid) {
		ActionParamsForAndroid = actionParamsForAndroid;
	}

	public void setActionParamsForIOS(String actionParamsForIOS) {
		ActionParamsForIOS = actionParamsForIOS;
	}

	/**
	 * Arguments come action first, then name, the reverse of the field order; the banner model is
	 * not set here and stays null.
	 */
	public ArticlePageActionModle(String action, String actionName,
			String actionParamsForIOS, String actionParamsForAndroid) {
		super();
		Action = action;
		ActionName = actionName;
		ActionParamsForIOS = actionParamsForIOS;
		ActionParamsForAndroid = actionParamsForAndroid;
	}

}
