package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;

/**
 * Acts on the banner the fragment holds at click time, not on the text of the clicked view.
 */
class HomeBulletinClickListener implements View.OnClickListener {
    final BannerViewFactory factory;

    HomeBulletinClickListener(BannerViewFactory viewFactory) {
        this.factory = viewFactory;
    }

    @Override
    public void onClick(View view) {
        // Until a current banner is set, a click does nothing.
        if (this.factory.fragment.currentBanner != null) {
            Bundle bundle = new Bundle();
            BaseHomeHeadListNewFragment baseHomeHeadListNewFragment = this.factory.fragment;
            // The tracking page name is written into the bundle before that same bundle goes to
            // the click action.
            baseHomeHeadListNewFragment.activity.setTrackPageName(baseHomeHeadListNewFragment.arguments, bundle);
            BaseHomeHeadListNewFragment baseHomeHeadListNewFragment2 = this.factory.fragment;
            baseHomeHeadListNewFragment2.activity.hotCategoryClickAction(baseHomeHeadListNewFragment2.currentBanner, bundle);
            BaseHomeHeadListNewFragment baseHomeHeadListNewFragment3 = this.factory.fragment;
            BaseActivity baseActivity = baseHomeHeadListNewFragment3.activity;
            baseActivity.addUmengEventTrack(baseActivity, "home_welfare_bulletin", "优惠快报", "position", baseHomeHeadListNewFragment3.currentBanner.getBanner_title());
        }
    }
}
