/*
 * Handles a click on one image of a three-image banner view. It tags a new Bundle with the
 * tracking page name from the fragment's arguments and runs the activity's category click action
 * for the clicked banner. When hideAfterClick was set at construction, it also removes the whole
 * banner view.
 */
package com.android.app.quanmama.fragment.main.home;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

class BannerThreeImagesClickListener implements BannerThreeImages.BannerClickListener {
    final FuliAllFragment fragment;
    final boolean hideAfterClick;
    final BannerThreeImages bannerView;
    BannerThreeImagesClickListener(FuliAllFragment fragment, boolean hideAfterClick, BannerThreeImages bannerView) {
        this.fragment = fragment;
        this.hideAfterClick = hideAfterClick;
        this.bannerView = bannerView;
    }

    @Override
    public void onBannerClick(View view, BannerModle banner) {
        Bundle bundle = new Bundle();
        fragment.activity.setTrackPageName(fragment.arguments, bundle);
        fragment.activity.hotCategoryClickAction(banner, bundle);
        if (hideAfterClick) {
            // GONE rather than INVISIBLE, so the banner view also stops taking up layout space.
            bannerView.setVisibility(View.GONE);
        }
    }
}
