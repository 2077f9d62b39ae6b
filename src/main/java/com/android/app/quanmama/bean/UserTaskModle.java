/*
 * Holds the state and reward text of one user task as strings, with a button label and link, a
 * description and a title, plus a long time value. Three constructors cover an empty instance,
 * coins with status and message, and message with coins.
 */
package com.android.app.quanmama.bean;

public class UserTaskModle  extends BaseModle{
    private String coins;// 赠送金币
    private String coin_time;// 赠送次数
    private String is_stop;// 用户任务状态
    private String msg;// 返回提示信息
    private String btnname;//操作按钮名称
    private String btnurl;
    private String desc;
    private String title;

    /**
     * The only numeric field, and it reads 0 until setTime is called.
     */
    private long time;

    public String getBtnname() {
        return btnname;
    }

    public String getBtnurl() {
        return btnurl;
    }

    public String getCoin_time() {
        return coin_time;
    }

    public String getCoins() {
        return coins;
    }

    public String getDesc() {
        return desc;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public String getMsg() {
        return msg;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnname(String btnname) {
        this.btnname = btnname;
    }

    public void setBtnurl(String btnurl) {
        this.btnurl = btnurl;
    }

    public void setCoin_time(String coin_time) {
        this.coin_time = coin_time;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserTaskModle(){}

    public UserTaskModle(String coins,String is_stop,String msg ){
		this.coins = coins;
		this.is_stop = is_stop;
		this.msg = msg;
	}
	/**
	 * Takes msg first and coins second, the reverse of the three-argument form. Both are strings,
	 * so new UserTaskModle("ok", "10") sets msg to "ok" and coins to "10", and a swapped call
	 * compiles without error.
	 */
	public UserTaskModle(String msg , String coins ){
		this.coins = coins;
		this.msg = msg;
	}
}
