/*
 * Banner click that does something only when model.isSafe() is true. It puts the tracking page
 * name from the activity's extras into a new bundle, finishes the list activity and hands the
 * banner to hotCategoryClickAction.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class RefreshListBannerClickListener implements View.OnClickListener
{
    private final RefreshListActivity activity;
    private final BannerModle model;

    RefreshListBannerClickListener(final RefreshListActivity activity, final BannerModle model)
    {
        this.activity=activity;
        this.model=model;
    }

    @Override
    public void onClick(View view)
    {
        if(model.isSafe()) //安全
        {
            Bundle bundle = new Bundle();
            //设置页面追踪的header
            activity.setTrackPageName(activity.extras, bundle);
            // finish() only schedules the close, so hotCategoryClickAction on the next line still
            // runs on this activity.
            activity.finish();
            activity.hotCategoryClickAction(model, bundle);
        }
    }
}
