package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.InterstitialAdManager;
import com.android.app.quanmama.utils.TimedRecordUtils;

import java.util.List;

class AdClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final int index;
    final String needAnim;
    final String eventKey;
    final BannerModle banner;
    final String tagKey;
    final List list;
    final int gravity;

    /**
     * index selects the slot in both sideAdHidden and sideAdViews, so it must be valid for both
     * arrays.
     */
    AdClickListener(BaseActivity owner, int sideIndex, String needAnim, String eventKey, BannerModle modle, String tagKey, List list, int gravity) {
        this.activity = owner;
        this.index = sideIndex;
        this.needAnim = needAnim;
        this.eventKey = eventKey;
        this.banner = modle;
        this.tagKey = tagKey;
        this.list = list;
        this.gravity = gravity;
    }
    public void onClick(View view) {
        // For needAnim "1", a click while the side ad is not hidden only slides it. Otherwise the
        // click tracks the event, records the article id under tagKey for one day, runs the
        // action, marks the ad as shown, and after 1000 ms shows the side ad for the same list and
        // index.
        if (!this.activity.sideAdHidden[this.index] && "1".equals(this.needAnim)) {
            BaseActivity.callAnimateAdSlide(this.activity, this.activity.sideAdViews[this.index], this.index, this.gravity);
        } else {
            this.activity.addUmengEventTrack(this.activity, "page_ad", "页面广告", this.eventKey,this.banner.getBanner_title());
            TimedRecordUtils.saveDataForOneDay(this.activity, this.tagKey, this.banner.getArticle_id());
            this.activity.hotCategoryClickAction(this.banner);
            InterstitialAdManager.setLocalADShowedData(this.activity, this.banner);
            this.activity.sideAdViews[this.index].postDelayed(new AdJumpRunnable(this), 1000L);
        }
    }
}
