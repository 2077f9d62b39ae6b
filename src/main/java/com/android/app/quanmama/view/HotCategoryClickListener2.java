/*
 * Click handler for a hot-category banner inside a TimeToBuyView. Each click builds a fresh Bundle
 * and lets the host activity fill it from the view's own bundle through setTrackPageName. It then
 * hands the banner and that Bundle to the activity's hotCategoryClickAction.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class HotCategoryClickListener2 implements View.OnClickListener {
    final   BannerModle banner;
    final   TimeToBuyView  timeToBuyView;
    HotCategoryClickListener2( TimeToBuyView timeToBuyView2, BannerModle bm) {
        timeToBuyView = timeToBuyView2;
        banner = bm;
    }

    @Override
    public void onClick(View v) {
        // A new Bundle per click means extras never carry over between clicks, and filling it
        // first means the action already sees them. The view's context must be a BaseActivity, or
        // the casts throw ClassCastException.
        Bundle bundle = new Bundle();
        ((BaseActivity) timeToBuyView.context).setTrackPageName(timeToBuyView.bundle, bundle);
        ((BaseActivity) timeToBuyView.context).hotCategoryClickAction(banner, bundle);
    }
}
