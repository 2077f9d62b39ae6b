/*
 * Banner image click handler for the home page: it copies the fragment's tracking page name into a
 * fresh bundle, then passes the banner and that bundle to the activity's category navigation.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

class HomeBannerImageClickListener implements BannerThreeImages.BannerClickListener {
    final NewHomeFragment fragment;

    HomeBannerImageClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(View view, BannerModle item) {
        Bundle bundle = new Bundle();
        fragment.activity.setTrackPageName(fragment.args, bundle);
        fragment.activity.hotCategoryClickAction(item, bundle);
    }
}
