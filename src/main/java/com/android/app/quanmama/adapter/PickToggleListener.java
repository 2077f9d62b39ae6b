/*
 * Expand/collapse toggle for the shop list, which shows four stores when collapsed. If the adapter
 * holds exactly four, it loads every banner and animates the inserts. Otherwise it reloads the
 * first four and animates the removals, swapping the arrow icon each way.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.HomeModle;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

class PickToggleListener implements View.OnClickListener {
    final NewHomeAdapter adapter;
    final NewHomeAdapter.ShopViewHolder holder;
    final HomeModle modle;

    PickToggleListener(NewHomeAdapter aAdapter, NewHomeAdapter.ShopViewHolder aHolder, HomeModle aModle) {
        adapter = aAdapter;
        holder = aHolder;
        modle = aModle;
    }

    @Override
    public void onClick(View aView) {
        if (holder.shopAdapter.getmDatas().size() == 4) {
            holder.storesList.setItemAnimator(new SlideInDownAnimator());
            holder.showMore.setImageResource(R.mipmap.icon_mall_pick_out);
            holder.shopAdapter.addAllDatas(modle.getBannerList());
            // With ten stores, the inserted range starts at index 4 with a count of 6.
            holder.shopAdapter.notifyItemRangeInserted(4, modle.getBannerList().size() - 4);
        } else {
            holder.storesList.setItemAnimator(new SlideInUpAnimator());
            holder.showMore.setImageResource(R.mipmap.icon_mall_pick_in);
            // subList(0, 4) needs at least four banners, otherwise it throws
            // IndexOutOfBoundsException.
            holder.shopAdapter.addAllDatas(modle.getBannerList().subList(0, 4));
            holder.shopAdapter.notifyItemRangeRemoved(4, modle.getBannerList().size() - 4);
        }
    }
}
