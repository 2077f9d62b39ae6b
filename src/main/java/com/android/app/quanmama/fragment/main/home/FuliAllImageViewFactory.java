/*
 * ViewSwitcher factory that builds each switched view as an ImageNetView that fills the parent's
 * width, is 30 dp tall and is scaled to fit inside without cropping.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.view.ImageNetView;

class FuliAllImageViewFactory implements ViewSwitcher.ViewFactory {
	final FuliAllFragment fragment;

	FuliAllImageViewFactory(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public View makeView() {
			ImageNetView iv = new ImageNetView(fragment.activity);
			iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(fragment.activity, 30.0F)));
			iv.setAdjustViewBounds(true);
			// CENTER_INSIDE keeps the aspect ratio and only shrinks an image, never enlarging it
			// within the 30 dp box.
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			return iv;
		}
}
