/*
 * Advances a GuidePopup by one image per tap, applying the stored padding when a location is
 * known. After the last image it hides the view and dismisses the popup 10 ms later.
 */
package com.android.app.quanmama.popup;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

	final GuidePopup owner;

	GuideClickListener(GuidePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.index++;
		if (owner.index < owner.guideResIds.length) {
			// 动态布局
			if (GuidePopup.imageLocation.get(owner.index)[0] > -1
					&& GuidePopup.imageLocation.get(owner.index)[1] > -1) {
				// Example: a 1920x1080 screen, location {0, 200} and image height 573 give
				// 573*1920/1080 = 1018 in integer math, so the bottom padding is 1920-200-1018 =
				// 702.
				int scalePaddingBottom = (owner.screenHeight
						- GuidePopup.imageLocation.get(owner.index)[1]
						- GuidePopup.imageMeasurement.get(owner.index)[1]
						* owner.screenHeight
						/ (owner.screenWidth
								- GuidePopup.imageLocation.get(owner.index)[0] * 2));
				owner.imageView
						.setPadding(
								GuidePopup.imageLocation.get(owner.index)[0],
								GuidePopup.imageLocation.get(owner.index)[1],
								GuidePopup.imageLocation.get(owner.index)[0],
								scalePaddingBottom);
			}
			owner.imageView.setImageResource(owner.guideResIds[owner.index]);
		} else {
			owner.imageView.setVisibility(View.GONE);
			owner.imageView.postDelayed(new DismissRunnable(this), 10);
		}
	}
}
