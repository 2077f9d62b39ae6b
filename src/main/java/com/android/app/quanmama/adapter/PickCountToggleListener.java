/*
 * Expand/collapse toggle for a task list, where position is the number of rows shown when
 * collapsed. If the inner adapter holds exactly that many rows, it loads the full banner list,
 * animates sliding down and shows the "out" icon. Otherwise it reloads the first position banners,
 * animates sliding up and shows the "in" icon.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.HomeModle;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

class PickCountToggleListener implements View.OnClickListener {
    final NewHomeAdapter adapter;
    final NewHomeAdapter.TaskListViewHolder holder;
    final int position;
    final HomeModle modle;

    PickCountToggleListener(NewHomeAdapter aAdapter, NewHomeAdapter.TaskListViewHolder aHolder, int aPosition, HomeModle aModle) {
        adapter = aAdapter;
        holder = aHolder;
        position = aPosition;
        modle = aModle;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.getmDatas().size() == position) {
            holder.listView.setItemAnimator(new SlideInDownAnimator());
            holder.showMore.setImageResource(R.mipmap.icon_mall_pick_out);
            holder.adapter.addAllDatas(modle.getBannerList());
            // With position 3 and eight banners, the inserted range starts at index 3 and has a
            // count of 5.
            holder.adapter.notifyItemRangeInserted(position, modle.getBannerList().size() - position);
        } else {
            holder.listView.setItemAnimator(new SlideInUpAnimator());
            holder.showMore.setImageResource(R.mipmap.icon_mall_pick_in);
            // Collapsing announces the same range as removed, for example five rows from index 3,
            // and the banner list must hold at least position items for subList to succeed.
            holder.adapter.addAllDatas(modle.getBannerList().subList(0, position));
            holder.adapter.notifyItemRangeRemoved(position, modle.getBannerList().size() - position);
        }
    }
}
