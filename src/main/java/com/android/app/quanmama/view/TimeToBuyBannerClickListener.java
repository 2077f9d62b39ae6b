/*
 * A click handler for a banner. When the owning view's context is a BaseActivity, it creates a new
 * Bundle, passes the view's bundle and the new one to setTrackPageName, then hands the banner and
 * the new Bundle to hotCategoryClickAction. In any other context, a click does nothing.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class TimeToBuyBannerClickListener implements View.OnClickListener{
    final TimeToBuyView timeToBuyView;
    final BannerModle banner;

    TimeToBuyBannerClickListener(TimeToBuyView timeToBuyView, BannerModle banner) {
        this.timeToBuyView = timeToBuyView;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (this.timeToBuyView.context instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            ((BaseActivity) this.timeToBuyView.context).setTrackPageName(this.timeToBuyView.bundle, bundle);
            ((BaseActivity) this.timeToBuyView.context).hotCategoryClickAction(this.banner, bundle);
        }
    }
}
