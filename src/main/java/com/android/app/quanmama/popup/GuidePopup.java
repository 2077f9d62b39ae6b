/*
 * Shows guide images in a supplied ImageView: show pads the current image and installs a
 * GuideClickListener that steps through guideResIds, using static maps of each image's location
 * and size. Each construction replaces both shared maps, dropping any locations set earlier. The
 * version is saved under app_version whether show succeeds or fails.
 */
package com.android.app.quanmama.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;

import java.util.HashMap;

/**
 * 指引（ImageView实例）
 */
public class GuidePopup extends AbstractPopup {
	/**
	 * The two guide drawables; the step index selects both an entry here and the matching keys in
	 * the static maps.
	 */
	int[] guideResIds = { R.drawable.guide_0, R.drawable.guide_1 };
	int screenWidth;
	int screenHeight;
	int index;
	
	ImageView imageView;
	private int appVersion;

	public GuidePopup(Context context, @NonNull ImageView imageView, int appVersion) {
		super(context);
		this.imageView = imageView;
		this.appVersion = appVersion;
		
		screenWidth = ScreenUtils.getScreenWidth(context);
		screenHeight = ScreenUtils.getScreenHeight(context);
		imageLocation = new HashMap<Integer, int[]>();
		imageLocation.put(0, new int[] { -1, -1 });
		imageLocation.put(1, new int[] { -1, -1 });
		// 图片宽高：1080 490 /720 573
		imageMeasurement = new HashMap<Integer, int[]>();
		imageMeasurement.put(0, new int[] { 1080, 490 });
		imageMeasurement.put(1, new int[] { 720, 573 });
	}

	/**
	 * 设置指引图片坐标位置
	 */
	public static void setImageLocation(int index, int[] location) {
		// Stores the caller's own array and sets its first element to 0, so the caller's array
		// changes and the left and right padding become 0.
		imageLocation.put(index, location);
		imageLocation.get(index)[0] = 0;
	}

	/**
	 * 指引图片坐标位置
	 */
	public static HashMap<Integer, int[]> imageLocation = new HashMap<Integer, int[]>();

	/**
	 * 图片大小存储
	 */
	public static HashMap<Integer, int[]> imageMeasurement = new HashMap<Integer, int[]>();
	

	@Override
	public int getLevel() {
		return priorityGuide;
	}

	@Override
	public void onDestroy() {
		imageView.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		try {
			// 动态布局
			if (imageLocation.get(index)[0] > -1
					&& imageLocation.get(index)[1] > -1) {
				int scalePaddingBottom = (screenHeight
						- imageLocation.get(index)[1]
						- imageMeasurement.get(0)[1]
						* screenHeight
						/ (screenWidth
								- imageLocation.get(index)[0] * 2));
				imageView
						.setPadding(
								imageLocation.get(index)[0],
								imageLocation.get(index)[1],
								imageLocation.get(index)[0],
								scalePaddingBottom);
			}
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new GuideClickListener(this));

			PreferenceUtils.putInt(context,
					"app_version", appVersion);
		} catch (Exception e) {
			dismiss();
			imageView.setVisibility(View.GONE);
			PreferenceUtils.putInt(context,
					"app_version", appVersion);
		}
	}
}
