/*
 * Merchant click that records a "商家" tracking event and then hands the banner model to
 * hotCategoryClickAction with no bundle.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class TaoKeMerchantClickListener implements View.OnClickListener
{
    private final TaoKeDetailActivity activity;
    private final BannerModle model;

    TaoKeMerchantClickListener(final TaoKeDetailActivity activity, final BannerModle model)
    {
        this.activity=activity;
        this.model=model;
    }

    @Override
    public void onClick(View view)
    {
        // Tracking runs first, so the click is recorded before navigation starts.
        activity.trackClick("商家");
        activity.hotCategoryClickAction(model, null);
    }
}
