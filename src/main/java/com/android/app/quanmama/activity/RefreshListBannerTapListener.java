/*
 * Same banner handling as the click listener: unsafe banners are ignored. A safe banner gets a
 * tracking bundle, closes the list page and is passed on to hotCategoryClickAction.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class RefreshListBannerTapListener implements View.OnClickListener
{
    private final RefreshListActivity activity;
    private final BannerModle model;

    RefreshListBannerTapListener(final RefreshListActivity activity, final BannerModle model)
    {
        this.activity=activity;
        this.model=model;
    }

    @Override
    public void onClick(View v)
    {
        if(model.isSafe()) //安全
        {
            Bundle bundle = new Bundle();
            activity.setTrackPageName(activity.extras, bundle); //设置页面追踪的header
            activity.finish(); //先finish页面
            // The bundle built above carries the tracking header into the next page.
            activity.hotCategoryClickAction(model, bundle);
        }
    }
}
