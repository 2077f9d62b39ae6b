package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

 class BannerClickListener implements BannerThreeImages.BannerClickListener {
    /**
     * 对应的fragment对象
     */
    final BaseHomeHeadListNewFragment fragment;
    /**
     * 友盟进行统计的参数 id
     */
    final String eventId;
    /**
     * 友盟进行统计的参数 name
     */
    final String eventName;
    /**
     * 友盟进行统计的参数 label
     */
    final String eventLabel;

    BannerClickListener(BaseHomeHeadListNewFragment fragment, String eventId, String eventName, String eventLabel) {
        this.fragment = fragment;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventLabel = eventLabel;
    }

    @Override
    public void onBannerClick(View view, BannerModle banner) {
        Bundle bundle = new Bundle();
        /**
         * 记录进行跳转到新页面的识别名称代码
         */
        fragment.activity.setTrackPageName(fragment.arguments, bundle);
        fragment.activity.hotCategoryClickAction(banner, bundle);
        BaseActivity activity = fragment.activity;
        // The banner title is sent as the extra value on each click event.
        activity.addUmengEventTrack(activity, eventId, eventName, eventLabel, banner.getBanner_title());
    }
}
