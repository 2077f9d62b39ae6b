/*
 * Handles a tap on the Gwhb promotion bar by navigating to its banner. When the image view is null
 * or gone, it also removes the tapped view from the layout, clears the fragment's promoteBarView,
 * and stores the banner's article id under "save_gwhb_bar_flag" through saveDataForOneDay.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.view.ImageNetView;

class GwhbBannerClickListener implements View.OnClickListener {

    final BaseFragment fragment;
    final BaseActivity activity;
    final BannerModle banner;
    final ImageNetView imageView;
    final RelativeLayout layout;

    GwhbBannerClickListener(BaseFragment fragment, BaseActivity activity, BannerModle banner, ImageNetView imageView, RelativeLayout layout) {
        this.fragment = fragment;
        this.activity = activity;
        this.banner = banner;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        activity.hotCategoryClickAction(banner);
        // While the image is still visible, the bar stays in place after navigation and nothing is
        // stored.
        if (imageView == null || imageView.getVisibility() == View.GONE) {
            layout.removeView(v);
            fragment.promoteBarView = null;
            // GwhbBarCloseListener uses the same key, so tapping and closing record the same
            // entry.
            TimedRecordUtils.saveDataForOneDay(activity, "save_gwhb_bar_flag", banner.getArticle_id());
        }
    }
}
