/*
 * Handles a tap on a tag in QuanGridOrVerticalFragment's bar popup. With a network connection it
 * marks the tag selected and scrolls the bar to that position. It then shows the guide for the
 * matching hotYouhuiList entry, rebinds the data and closes the popup. Without a connection it
 * only shows a toast.
 */
package com.android.app.quanmama.fragment.main.home;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class QuanTagClickListener implements TagListView.TagClickListener {
    final QuanGridOrVerticalFragment fragment;

    QuanTagClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TextView tv, BaseModle baseModle, int position) {
        if (this.fragment.activity.hasNetWork()) {
            tv.setSelected(true);
            // position must be a valid index into hotYouhuiList, since the same index is read from
            // that list next.
            this.fragment.scrollToBarPosition(position, true, true);
            // The hotYouhuiList entry at this position is shown. The popup closes only
            // after rebinding.
            this.fragment.showYouhuiGuide(this.fragment.hotYouhuiList.get(position));
            this.fragment.bindData();
            DialogUtils.closePopUpWindow(this.fragment.barPopupWindow);
        } else {
            this.fragment.activity.showShortToast(this.fragment.activity.getString(R.string.not_network));
        }
    }
}
