/*
 * Opens the target of the one banner given at construction. On click it fills a fresh Bundle with
 * tracking page info from the fragment arguments and passes both to the activity's
 * hotCategoryClickAction.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener4 implements View.OnClickListener {

    final BaseSearchHeadListFragment fragment;
    final BannerModle banner;

    BannerClickListener4(BaseSearchHeadListFragment fragment, BannerModle banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // A click while the fragment has no activity is ignored.
        if (fragment.activity != null) {
            Bundle bundle = new Bundle();
            fragment.activity.setTrackPageName(fragment.arguments,bundle);
            fragment.activity.hotCategoryClickAction(banner,bundle);
        }
    }
}
