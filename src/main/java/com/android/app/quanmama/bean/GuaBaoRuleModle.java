/*
 * Holds the scratch-card rules: a title, a BannerModle action, and a list of time slots. Each slot
 * is a RuleInfoModle with a time, a refresh flag and a flag marking the current slot.
 */
package com.android.app.quanmama.bean;

import java.util.LinkedList;

/**
 * 刮刮乐 规则
 */
public class GuaBaoRuleModle extends BaseModle {

    /**
     * 标题
     */
    private String Title;

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    /**
     * The action is carried as a whole BannerModle and stays null until setAction stores one.
     */
    private BannerModle Action;
    public BannerModle getAction(){
        return this.Action;
    }
    public void setAction(BannerModle value){
        this.Action=value;
    }

    /**
     * 规则详细
     */
    private LinkedList<RuleInfoModle> GuaBaoRuleInfoList;
    public LinkedList<RuleInfoModle> getGuaBaoRuleInfoList() {
        return this.GuaBaoRuleInfoList;
    }
    public void setGuaBaoRuleInfoList(LinkedList<RuleInfoModle> value) {
        this.GuaBaoRuleInfoList=value;
    }

    // 内部类
    public class RuleInfoModle extends BaseModle {

        /**
         * 时间
         */
        private String Time;

        public String getTime() {
            return this.Time;
        }

        public void setTime(String value) {
            this.Time = value;
        }


        /**
         * 是否刷新
         */
        private String Refresh;
        public String getRefresh() {
            return this.Refresh;
        }
        public void setRefresh(String value) {
            this.Refresh=value;
        }

        /**
         * 是否是当前时间
         * TRUE:是，FALSE:否
         */
        private String IsCurrent;
        /**
         * IsCurrent is the text "TRUE" or "FALSE", so finding the current slot means scanning the
         * list and comparing each value as a string.
         */
        public String getIsCurrent() {
            return this.IsCurrent;
        }
        public void setIsCurrent(String value) {
            this.IsCurrent=value;
        }


    }


}
