/*
 * When a wheel stops flinging, copies its selected position into the quiet-hours start or end
 * field of the push settings activity, depending on which of the two wheels sent the event.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.wedget.wheelview.TosGallery;

class GalleryEndFlingListener implements TosGallery.OnEndFlingListener {

	final SettingPushActivity activity;

	GalleryEndFlingListener(final SettingPushActivity settingPushActivity) {
		this.activity = settingPushActivity;
	}

	@Override
	public void onEndFling(TosGallery tosGallery) {
		int selectedID = tosGallery.getSelectedItemPosition();
		// Wheels are compared by reference; any other gallery changes nothing.
		if (tosGallery == activity.fromTimeWheel) {
			activity.quietFromHour = selectedID;
		} else if (tosGallery == activity.toTimeWheel) {
			activity.quietToHour = selectedID;
		}

	}

}
