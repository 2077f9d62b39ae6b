/*
 * Handles a tap on the head ad. It logs an analytics event, runs the banner's click action with
 * the activity's intent extras, records the article id under a fixed key for one day, and marks
 * the ad as shown.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.InterstitialAdManager;
import com.android.app.quanmama.utils.TimedRecordUtils;

import java.util.List;

class HeadAdClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final BannerModle banner;
    final FrameLayout container;
    final List items;

    HeadAdClickListener(BaseActivity owner, BannerModle modle, FrameLayout frameLayout, List list) {
        this.activity = owner;
        this.banner = modle;
        this.container = frameLayout;
        this.items = list;
    }
    public void onClick(View view) {
        this.activity.addUmengEventTrack(this.activity, "page_ad", "页面广告", "headad",this.banner.getBanner_title());
        this.activity.hotCategoryClickAction(this.banner, this.activity.intentExtras);
        TimedRecordUtils.saveDataForOneDay(this.activity, "base_head_ad_list", this.banner.getArticle_id());
        InterstitialAdManager.setLocalADShowedData(this.activity, this.banner);
        // The follow-up task runs 1000 ms after the click and receives this listener, which gives
        // it the banner, the container and the item list.
        this.activity.headAdView.postDelayed(new BaseActivityCallbackTask(this), 1000L);
    }
}
