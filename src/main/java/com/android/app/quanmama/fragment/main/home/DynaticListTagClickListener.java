/*
 * Handles a tap on a tag in the dynamic list's tag bar. Offline, it shows a no-network toast.
 * Online, and only when the tapped position differs from barCurrentPosition, it shows the guide
 * for that entry, scrolls the bar and the list, and closes the bar popup.
 */
package com.android.app.quanmama.fragment.main.home;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class DynaticListTagClickListener implements TagListView.TagClickListener {
	final DynaticListFragment fragment;

	DynaticListTagClickListener(DynaticListFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onTagClick(TextView tv,BaseModle data,int position) {
			if (fragment.activity.hasNetWork()) {
				// Tapping the tag that is already current does nothing: nothing scrolls and the
				// popup stays open.
				if (fragment.barCurrentPosition != position) {
					// The tag is looked up in hotYouhuiList by position, not taken from the data
					// argument. Every entry must be a BannerModle.
					fragment.showYouhuiGuide(fragment.hotYouhuiList.get(position));
					fragment.scrollToBarPosition(position, true, true);
					fragment.layoutManager.scrollToPositionWithOffset(1, fragment.stickyLayout.getHeight());
					DialogUtils.closePopUpWindow(fragment.barPopupWindow);
				}
			} else {
				fragment.activity.showShortToast(fragment.activity.getString(R.string.not_network));
			}
		}
}
