/*
 * Adapter for a row of navigation tabs built from BannerModle titles, with one tab marked
 * selected. The two-argument factory's width picks both the layout (item_search_bar_navigation
 * instead of item_search_bar_navigation1) and a fixed width for each tab's content area. The
 * one-argument factory leaves columnWidth at -1, so neither applies. onBind sets the selected
 * state from selectedPosition and records each bound item view in viewGroup by position.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;

import java.util.HashMap;

public class SearchBarAdapter extends BaseRecyclerAdapter<BannerModle> {

	/**
	 * -1 matches no position, so no tab is selected until a caller sets this public field; a
	 * change shows only on items bound afterwards.
	 */
	public int selectedPosition = -1;
	private int columnWidth = -1;
	/**
	 * Maps a position to the item view last bound there. Old keys are never removed, so a recycled
	 * view bound to a new position also stays under its previous key.
	 */
	public HashMap<Integer, View> viewGroup = new HashMap<>();
	private Context context;

	private SearchBarAdapter(Context context) {
		this.context = context;
	}

	public static SearchBarAdapter getInstance(Context context) {
		return new SearchBarAdapter(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreate(final ViewGroup parent, final int viewType) {
		View view = null;
		if (columnWidth > 0) {
			// Inflated without a parent, so the layout_ attributes on the item's root are not
			// applied from the RecyclerView.
			view = LayoutInflater.from(context).inflate(R.layout.item_search_bar_navigation, null);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_search_bar_navigation1, null);
		}
		return new NavHolder(view);
	}

	class NavHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		RelativeLayout contentLayout;

		public NavHolder(View view) {
			super(view);
			bindViews(this, view);
		}
	}

	private void bindViews(NavHolder holder, View view) {
		holder.titleView = (TextView) view.findViewById(R.id.tv);
		holder.contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
		// Only the two-argument factory can set columnWidth above zero; passing 0 or less there
		// still leaves the inflated width untouched.
		if (columnWidth > 0) {
			android.view.ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
			layoutParams.width = columnWidth;
			holder.contentLayout.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int position, BannerModle modle) {
		if (selectedPosition == position) {
            viewHolder.itemView.setSelected(true);
			Log.e("columnSelectIndex","adapter_"+position);
        }else{
            viewHolder.itemView.setSelected(false);
        }
        // The cast holds because onCreate only ever builds NavHolder.
        bindTitle((NavHolder) viewHolder, modle);
		viewGroup.put(position, viewHolder.itemView);
    }

	public static SearchBarAdapter getInstance(Context context, int width) {
		return new SearchBarAdapter(context, width);
	}

	private SearchBarAdapter(Context context, int width) {
		this.context = context;
		this.columnWidth = width;
	}

	private void bindTitle(NavHolder holder, BannerModle modle) {
		holder.titleView.setText(modle.getBanner_title());
	}
}
