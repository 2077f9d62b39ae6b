/*
 * Groups a task's progress rewards as a list of HomeTaskProgressListModel entries together with
 * one title string.
 */
package com.android.app.quanmama.bean;

import java.util.List;

/**
 * 任务进度
 */
public class HomeTaskProgressModel extends BaseModle {
	
	private String RedirectTitle;
	private List<HomeTaskProgressListModel> Rewards;
	
	/**
	 * The btnTitle getter and setter read and write the RedirectTitle field; there is no field
	 * named btnTitle.
	 */
	public String getBtnTitle() {
		return RedirectTitle;
	}
	public List<HomeTaskProgressListModel> getRewards() {
		return Rewards;
	}
	public void setBtnTitle(String btnTitle) {
		this.RedirectTitle = btnTitle;
	}
	public void setRewards(List<HomeTaskProgressListModel> rewards) {
		Rewards = rewards;
	}

	
}
