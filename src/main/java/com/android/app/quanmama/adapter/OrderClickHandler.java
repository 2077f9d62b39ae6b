package com.android.app.quanmama.adapter;

import android.os.Bundle;

import com.android.app.quanmama.bean.BannerModle;

/**
 * Ignores the passed entity and acts on bannerAdapter's current item, so the click follows
 * whichever banner is showing.
 */
class OrderClickHandler implements BannerAdapter.OrderClickListener<BannerModle> {
    final NewHomeAdapter.RecentOrderViewHolder holder;

    OrderClickHandler(NewHomeAdapter.RecentOrderViewHolder aHolder) {
        holder = aHolder;
    }

    @Override
    public void onOrderClick(BannerModle entity) {
        try {
            BannerModle modle = holder.bannerAdapter.getCurItem();
            // Returns with no current item. Any exception below also drops the click.
            if (modle == null) {
                return;
            }
            Bundle bundle = new Bundle();
            holder.adapter.activity.setTrackPageName(holder.adapter.bundle, bundle);
            holder.adapter.activity.hotCategoryClickAction(modle, bundle);
        } catch (Exception e) {
            return;
        }
    }
}
