/*
 * Popup tag-click handler. Online, it marks the tapped tag selected, switches the pager to its
 * position and closes popupWindow at once. Offline, it shows a no-network toast and changes
 * nothing else.
 */
package com.android.app.quanmama.fragment.main.home;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class QuanYouHuiTagClickListener implements TagListView.TagClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiTagClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onTagClick(TextView tv,BaseModle data,int position) {
			if (fragment.activity.hasNetWork()) {
				tv.setSelected(true);
				fragment.viewPager.setCurrentItem(position);
				DialogUtils.closePopUpWindow(fragment.popupWindow);
			} else {
                                 fragment.activity.showShortToast(fragment.activity.getString(R.string.not_network));
			}
		}
}
