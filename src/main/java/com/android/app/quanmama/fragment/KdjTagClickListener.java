/*
 * Handles a tag tap in KdjBarFragment's popup: it switches the ViewPager to that page, selects the
 * tag and closes the popup. Without network it only shows a toast.
 */
package com.android.app.quanmama.fragment;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class KdjTagClickListener implements TagListView.TagClickListener {
    final KdjBarFragment fragment;

    KdjTagClickListener(KdjBarFragment kdjBarFragment) {
        this.fragment = kdjBarFragment;
    }

    @Override
    public void onTagClick(TextView tv, BaseModle baseModle, int position) {
        if (this.fragment.activity.hasNetWork()) {
            // loaded is set only when the page actually changes, because setCurrentItem on the
            // current page does not fire onPageSelected and the flag would stay set.
            this.fragment.loaded = this.fragment.viewPager.getCurrentItem() != position;
            this.fragment.viewPager.setCurrentItem(position);
            this.fragment.selectCurrent();
            DialogUtils.closePopUpWindow(this.fragment.popupWindow);
            return;
        }
        // With no network the popup stays open.
        this.fragment.activity.showShortToast(this.fragment.activity.getString(R.string.not_network));
    }
}
