package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.TimedRecordUtils;

class PromoteBarCloseListener implements View.OnClickListener {
        final BaseActivity hostActivity;
        final FrameLayout bannerLayout;
        final BaseActivity contextActivity;
        final BannerModle banner;

        PromoteBarCloseListener(BaseActivity hostActivity, FrameLayout bannerLayout, BaseActivity contextActivity, BannerModle banner) {
            this.hostActivity = hostActivity;
            this.bannerLayout = bannerLayout;
            this.contextActivity = contextActivity;
            this.banner = banner;
        }

        @Override
        public void onClick(View view) {
            bannerLayout.removeView(hostActivity.promoteBarView);
            hostActivity.promoteBarView = null;
            if (hostActivity.promoteCountdown != null)
                hostActivity.promoteCountdown.cancel();
            TimedRecordUtils.saveDataForOneDay(contextActivity, "save_gwhb_bar_flag", banner.getArticle_id());
        }
    }
