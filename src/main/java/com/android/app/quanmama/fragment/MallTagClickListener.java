/*
 * Handles taps in the mall detail tag bar. Online, and only for a tag other than the current one,
 * it shows the guide for the matching hotYouhuiList entry and scrolls the bar to that tag. It then
 * puts list item 1 just below the sticky layout and closes the bar's popup window. Offline it
 * shows a toast.
 */
package com.android.app.quanmama.fragment;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class MallTagClickListener implements TagListView.TagClickListener {

    final MallDetailNewFragment fragment;

    MallTagClickListener(MallDetailNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TextView textView, BaseModle baseModle, int position) {
        if(fragment.activity.hasNetWork()) {
            // Tapping the tag that is already selected does nothing, not even closing the popup.
            if(fragment.barCurrentPosition != position) {
                // The tag position indexes hotYouhuiList directly, so the tags and that list must
                // be in the same order.
                fragment.showYouhuiGuide(fragment.hotYouhuiList.get(position));
                fragment.scrollToBarPosition(position, true, true);
                // The offset equals the sticky layout's height, so item 1 starts right below that
                // layout instead of under it.
                fragment.layoutManager.scrollToPositionWithOffset(1, fragment.stickyLayout.getHeight());
                DialogUtils.closePopUpWindow(fragment.barPopupWindow);
            }
        } else {
            fragment.activity.showShortToast(fragment.activity.getString(R.string.not_network));
        }
    }
}
