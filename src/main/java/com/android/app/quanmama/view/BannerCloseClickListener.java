/*
 * Hides a banner when its close button is tapped and records a per-article hide flag whose
 * lifetime depends on the "showCloseBtn" extra: with no expiry, for one day, or for a number of
 * hours.
 */
package com.android.app.quanmama.view;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;

import java.util.HashMap;

class BannerCloseClickListener implements View.OnClickListener {
    BannerCloseClickListener(BannerThreeImages images, HashMap extra, BannerModle bannerByIndex) {
        banner = images;
        extras = extra;
        model = bannerByIndex;
    }

    final BannerThreeImages banner;
    final HashMap extras;
    final BannerModle model;

    @Override
    public void onClick(View view) {
        // The banner is hidden before the switch, so an unrecognised value still hides it but
        // records no flag.
        banner.setVisibility(View.GONE);
        String showCloseBtn = (String) extras.get("showCloseBtn");
        switch (showCloseBtn) {
            // "1" stores the flag in preferences with no expiry under "banner_hide_id" plus the
            // article id; for example, article 42 gives "banner_hide_id42".
            case "1":
                PreferenceUtils.putString(banner.context, "banner_hide_id" + model.getArticle_id(), "1");
                break;
            case "2":
                TimedRecordUtils.saveDataForOneDay(banner.context, "banner_hide_id" + model.getArticle_id(), "1");
                break;
            // "3" takes the interval from the "closeInterval" extra when that key exists,
            // otherwise from the "ad_close_interval" preference, defaulting to "1".
            case "3":
                String intervalHours;
                if (extras.containsKey("closeInterval")) {
                    intervalHours = (String) extras.get("closeInterval");
                } else {
                    intervalHours = PreferenceUtils.getString(banner.context, "ad_close_interval", "1");
                }
                TimedRecordUtils.saveDataForHours(banner.context, "banner_hide_id" + model.getArticle_id(), "1", intervalHours);
                break;
            default:
                break;
        }
    }
}
