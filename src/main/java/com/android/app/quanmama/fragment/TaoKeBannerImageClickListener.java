/*
 * Banner image click handler for the mall page: it copies the page's tracking name from the
 * fragment arguments into a fresh bundle, then sends the banner with that bundle to the activity's
 * category navigation.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

class TaoKeBannerImageClickListener implements BannerThreeImages.BannerClickListener {
    final TaoKeMallsFragment fragment;

    TaoKeBannerImageClickListener(TaoKeMallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(View view, BannerModle item) {
        Bundle bundle = new Bundle();
        fragment.activity.setTrackPageName(fragment.arguments, bundle);
        fragment.activity.hotCategoryClickAction(item, bundle);
    }
}
