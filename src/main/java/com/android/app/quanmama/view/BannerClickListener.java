/*
 * Handles a click on one banner entry by passing its model to the hosting activity, after letting
 * the activity set up tracking data from the owning view's bundle.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener implements View.OnClickListener {

    final TimeToBuyView view;

    final BannerModle model;

    BannerClickListener(TimeToBuyView view, BannerModle model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Any context that is not a BaseActivity makes the click do nothing. One new Bundle goes
        // through the tracking call and then into the action call.
        if (view.context instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            ((BaseActivity)view.context).setTrackPageName(view.bundle, bundle);
            ((BaseActivity)view.context).hotCategoryClickAction(model, bundle);
        }
    }

}
