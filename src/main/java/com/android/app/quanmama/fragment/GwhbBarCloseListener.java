/*
 * Close button for the Gwhb promotion bar. It removes the fragment's promoteBarView from the
 * layout, nulls the reference, and stores the banner's article id for one day under the same key
 * the bar's click listener uses.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.TimedRecordUtils;

class GwhbBarCloseListener implements View.OnClickListener {

    final BaseFragment fragment;
    final RelativeLayout layout;
    final BaseActivity activity;
    final BannerModle banner;

    GwhbBarCloseListener(BaseFragment fragment, RelativeLayout layout, BaseActivity activity, BannerModle banner) {
        this.fragment = fragment;
        this.layout = layout;
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // promoteBarView is read at click time rather than captured, then nulled so the fragment
        // no longer refers to the removed bar.
        layout.removeView(fragment.promoteBarView);
        fragment.promoteBarView = null;
        TimedRecordUtils.saveDataForOneDay(activity, "save_gwhb_bar_flag", banner.getArticle_id());
    }
}
