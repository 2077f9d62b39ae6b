/*
 * Shows store results from a search, limited to the first two items while collapsed and showing
 * all of them once expanded. setShowUp changes the state and calls notifyDataSetChanged, so the
 * new count takes effect at once. Each row is either a store row or, when the item has no site, a
 * text row showing the item's name.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

// 未展开时只显示前2条，展开后显示所有条
public class StoresAdapter extends BaseRecyclerAdapter<SearchMallModle> {
	private Context context;

	@Override
	public int getItemCount() {
		// Example: with five items the count is 2 while collapsed and 5 once expanded; with two or
		// fewer items the count is the same in both states.
		if (super.getItemCount() > 2 && !showUp) {
			return 2;
		} else {
			return super.getItemCount();
		}
	}

	public boolean isShowUp() {
		return showUp;
	}

	public StoresAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_search_store, parent, false);
		return new StoresViewHolder(view);
	}

	public void setShowUp(boolean showUp) {
		this.showUp = showUp;
		// Needed because getItemCount depends on the flag; without this notification the list
		// keeps its old length.
		notifyDataSetChanged();
	}

	private boolean showUp = false;

	class StoresViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView loadMoreView;
		ImageNetView iconView;
		RelativeLayout storeLayout;

		public StoresViewHolder(View view) {
			super(view);
			bindViews(this, view);
		}
	}

	private void bindViews(StoresViewHolder holder, View view) {
		holder.nameView = (TextView) view.findViewById(R.id.tv_store_name);
		holder.loadMoreView = (TextView) view.findViewById(R.id.tv_load_more);
		holder.iconView = (ImageNetView) view.findViewById(R.id.iv_store_icon);
		holder.storeLayout = (RelativeLayout) view.findViewById(R.id.rl_store);
	}

	private void bindData(StoresViewHolder holder, SearchMallModle data) {
		// An item with an empty site shows its name in loadMoreView in place of the store layout.
		if (StringUtils.isEmpty(data.getSite())) {
			holder.storeLayout.setVisibility(View.GONE);
			holder.loadMoreView.setText(data.getName());
			holder.loadMoreView.setVisibility(View.VISIBLE);
		} else {
			holder.loadMoreView.setVisibility(View.GONE);
			holder.storeLayout.setVisibility(View.VISIBLE);
		}
		// Name and icon are set in both cases, even when the store layout is hidden.
		holder.nameView.setText(data.getName());
		holder.iconView.setImageNetUrlWithDefaultHold(data.getImg());
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, SearchMallModle data) {
		if (holder instanceof StoresViewHolder) {
			bindData((StoresViewHolder) holder, data);
		}
	}
}
