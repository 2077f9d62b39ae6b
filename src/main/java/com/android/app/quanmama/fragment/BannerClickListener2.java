/*
 * Click handler for one banner: when the fragment still has an activity, it fills a fresh Bundle
 * with the page's tracking name via setTrackPageName and passes it with the banner to
 * hotCategoryClickAction.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener2 implements View.OnClickListener {

    final BaseHomeHeadListNewFragment fragment;
    final BannerModle banner;

    BannerClickListener2(BaseHomeHeadListNewFragment fragment, BannerModle modle) {
        this.fragment = fragment;
        this.banner = modle;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, so the click is dropped.
        if (fragment.activity != null) {
            Bundle bundle = new Bundle();
            fragment.activity.setTrackPageName(fragment.arguments, bundle);
            fragment.activity.hotCategoryClickAction(banner, bundle);
        }
    }

}
