/*
 * Holds one entry of a recommended-video list: id and title, play address, cover, first-frame and
 * dynamic cover images, width and height, like, dismiss and share counts, the poster's nickname
 * and avatar, and the promotions attached to the video. Every field has a plain getter and setter,
 * and nothing is parsed or checked.
 */
package com.android.app.quanmama.bean;

import java.util.ArrayList;

/**
 * 视频推荐列表
 */
public class VideoListModle extends BaseModle {
    private String video_id;            //视频id
    private String video_title;            //视频标题
    private String video_url;            //视频播放地址
    private String first_frame;            //视频第一帧
    private String dynamic_image;        //动态封面
    /**
     * Kept as a free string, and nothing here limits it to set values.
     */
    private String dynamic_type;        //动态封面类型
    private String cover_url;            //封面图片
    /**
     * An int that reads 0 until set, so a ratio computed from height and width needs a zero check
     * first.
     */
    private int video_height;            //视频高度
    private int video_width;            //视频宽度
    /**
     * Counts are text, so changing one means parsing it, adjusting the number and setting the
     * string back.
     */
    private String like_count;            //点赞数量
    private String dismiss_count;        //踩数量
    private String share_count;            //分享数量
    private String nickname;            //发布用户昵称
    private String avatar;                //发布用户头像
    /**
     * Null until set. Once set, it is the caller's own list, not a copy.
     */
    private ArrayList<YouHuiListModle> promotions;

    public String getAvatar() {
        return avatar;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDismiss_count() {
        return dismiss_count;
    }

    public String getDynamic_image() {
        return dynamic_image;
    }

    public String getDynamic_type() {
        return dynamic_type;
    }

    public String getFirst_frame() {
        return first_frame;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it alters this model.
     */
    public ArrayList<YouHuiListModle> getPromotions() {
        return promotions;
    }

    public String getShare_count() {
        return share_count;
    }

    public int getVideo_height() {
        return video_height;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Reads 0 when the width was never set, like the height.
     */
    public int getVideo_width() {
        return video_width;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDismiss_count(String dismiss_count) {
        this.dismiss_count = dismiss_count;
    }

    public void setDynamic_image(String dynamic_image) {
        this.dynamic_image = dynamic_image;
    }

    public void setDynamic_type(String dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public void setFirst_frame(String first_frame) {
        this.first_frame = first_frame;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stores the given list by reference, so later changes by the caller show up here.
     */
    public void setPromotions(ArrayList<YouHuiListModle> promotions) {
        this.promotions = promotions;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }
}
