package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.view.ImageNetView;

/**
 * Always runs the banner action. The bar is removed and its countdown cancelled only when
 * imageView is null or GONE.
 */
class PromoteBarClickListener implements View.OnClickListener {
    final BaseActivity hostActivity;
    final BannerModle banner;
    final ImageNetView imageView;
    final FrameLayout container;
    final BaseActivity activity;

    /**
     * owner is the activity whose promoteBarView and promoteCountdown are cleared; base runs the
     * click action and is the context for the one-day record.
     */
    PromoteBarClickListener(BaseActivity owner, BaseActivity base, BannerModle modle, ImageNetView netView, FrameLayout frameLayout) {
        this.activity = owner;
        this.hostActivity = base;
        this.banner = modle;
        this.imageView = netView;
        this.container = frameLayout;
    }
    public void onClick(View view) {
        hostActivity.hotCategoryClickAction(banner);
        if ((this.imageView == null || this.imageView.getVisibility() == View.GONE)) {
            this.container.removeView(view);
            this.activity.promoteBarView = null;
            if (this.activity.promoteCountdown != null) {
                this.activity.promoteCountdown.cancel();
            }
            // Records the article id under "save_gwhb_bar_flag" for one day.
            TimedRecordUtils.saveDataForOneDay(this.hostActivity, "save_gwhb_bar_flag", this.banner.getArticle_id());
        }
    }
}
