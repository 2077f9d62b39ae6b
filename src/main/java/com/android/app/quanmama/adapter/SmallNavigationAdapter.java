/*
 * Binds BannerModle items as text-only navigation entries, each showing the banner title. One
 * position is tracked as selected, 0 by default, and drawn in the main colour while the rest use
 * the regular text colour. setCurrentSelectedItem only stores the index, so the caller must
 * refresh the list for the colours to change.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.CommonUtils;

public class SmallNavigationAdapter extends BaseRecyclerAdapter<BannerModle> {
	private Context context;
	public int getCurrentSelectedItem() {
		return currentSelectedItem;
	}
	public SmallNavigationAdapter(Context context) {
		this.context = context;
	}
	private int currentSelectedItem=0;
	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching it, so the root layout parameters from the
		// XML apply.
		View view = LayoutInflater.from(context).inflate(R.layout.item_taoka_small_navigation, parent, false);

		return new SmallNavigationViewHolder(view);
	}

	class SmallNavigationViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;

		public SmallNavigationViewHolder(View view) {
			super(view);
			bindViews(this, view);
		}
	}

	public void setCurrentSelectedItem(int currentSelectedItem) {
		this.currentSelectedItem = currentSelectedItem;
	}

	private void bindViews(SmallNavigationViewHolder holder, View view) {
		holder.titleView = (TextView) view.findViewById(R.id.tv_small_navigation);
	}

	private void bindItem(SmallNavigationViewHolder holder,BannerModle model, int position) {
		int left = CommonUtils.dip2px(context, 10);
		int top = CommonUtils.dip2px(context, 7);
        // All three branches apply the same padding: 10dp left and right, 7dp top and bottom,
        // converted to pixels on each bind.
        if (position==0){
            holder.titleView.setPadding(left,top,left,top);
        }else if (position==getItemCount()-1){
            holder.titleView.setPadding(left,top,left,top);
        }else{
            holder.titleView.setPadding(left,top,left,top);
        }
		// Compared with realPosition, the data position passed in by onBind.
		if (currentSelectedItem==position){
			holder.titleView.setTextColor(context.getResources().getColor(R.color.main_color));
		}else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.taoke_text_color));

		}
		holder.titleView.setText(model.getBanner_title());
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, BannerModle data) {
		if (holder instanceof SmallNavigationViewHolder) {
			bindItem((SmallNavigationViewHolder) holder, data, realPosition);
		}
	}



}
