/*
 * RecyclerView decoration that spaces items by a fixed 5dp gap after each one, below items in
 * vertical lists and to the right in horizontal lists. The constructor fixes the orientation and
 * loads a drawable from a resource id; getItemOffsets only sets offsets.
 */
package com.android.app.quanmama.dao;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.utils.CommonUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;
	private Context context;
	private static final int VERTICAL = LinearLayoutManager.VERTICAL;

	private int orientation;

	/**
	 * Any orientation other than HORIZONTAL or VERTICAL falls back to VERTICAL, so getItemOffsets
	 * always picks one of its two branches.
	 */
	public DividerItemDecoration(Context context, int orientation, int drawableId) {
		if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
			this.orientation = LinearLayoutManager.VERTICAL;
		} else {
			this.orientation = orientation;
		}
		divider = context.getResources().getDrawable(drawableId);
		this.context = context;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		// The super call has already filled outRect; set() overwrites it fully, so only the 5dp
		// gap remains.
		if (orientation == VERTICAL) {
			outRect.set(0, 0, 0, CommonUtils.dip2px(context, 5)); 
		} else {
			outRect.set(0, 0, CommonUtils.dip2px(context, 5), 0);
		}

	}

}
