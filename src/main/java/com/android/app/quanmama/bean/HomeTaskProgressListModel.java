/*
 * Holds one reward entry of a task's progress: a detail text, a reward flag kept as a String
 * rather than a boolean, an image reference and a toast string, each reached through a plain
 * getter and setter.
 */
package com.android.app.quanmama.bean;

/**
 * 任务进度列表
 */
public class HomeTaskProgressListModel extends BaseModle{
	
	private String RewardDetail;     //奖励信息
	private String RewardFlag;		 //是否奖励
	private String RewardImg;	     //奖励图片
	private String Toast;
	
	
	
	public String getRewardDetail() {
		return RewardDetail;
	}
	public String getRewardFlag() {
		return RewardFlag;
	}
	public String getRewardImg() {
		return RewardImg;
	}
	public String getToast() {
		return Toast;
	}
	public void setRewardDetail(String rewardDetail) {
		RewardDetail = rewardDetail;
	}
	public void setRewardFlag(String rewardFlag) {
		RewardFlag = rewardFlag;
	}
	public void setRewardImg(String rewardImg) {
		RewardImg = rewardImg;
	}
	public void setToast(String toast) {
		Toast = toast;
	}
	
	

}
