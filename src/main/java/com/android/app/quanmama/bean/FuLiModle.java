/*
 * Groups a list of YouHuiListModle items under one type code and its display name, built either by
 * the all-argument constructor or by the empty one followed by setters.
 */
package com.android.app.quanmama.bean;

import java.util.List;

/**
 * 福利页面
 */
public class FuLiModle extends BaseModle {

    /**
     * 优惠List
     */
    private List<YouHuiListModle> items;

    /**
     * 优惠类型
     */
    private String youhuitype;

    /**
     * 优惠名字
     */
    private String youhuitypename;


    /**
     * Keeps the list that was passed in without copying it, so the caller and this model share the
     * same list.
     */
    public FuLiModle(List<YouHuiListModle> items, String youhuitype,
                     String youhuitypename) {
        this.items = items;
        this.youhuitype = youhuitype;
        this.youhuitypename = youhuitypename;
    }

    public List<YouHuiListModle> getItems() {
        return items;
    }

    public String getYouhuitype() {
        return youhuitype;
    }

    public String getYouhuitypename() {
        return youhuitypename;
    }

    public void setItems(List<YouHuiListModle> items) {
        this.items = items;
    }

    public void setYouhuitype(String youhuitype) {
        this.youhuitype = youhuitype;
    }

    public void setYouhuitypename(String youhuitypename) {
        this.youhuitypename = youhuitypename;
    }

    public FuLiModle() {

    }


}
