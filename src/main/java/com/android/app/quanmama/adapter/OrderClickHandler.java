package com.android.app.quanmama.adapter;

import android.os.Bundle;

import com.android.app.quanmama.bean.BannerModle;

/**
 * Ignores the passed entity and acts on the switcher's current item, so the click follows
 * whichever banner is showing.
 */
class OrderClickHandler implements BannerAdapter.OrderClickListener<BannerModle> {
    final NewHomeAdapter adapter;
    final NewHomeAdapter.RecentOrderViewHolder holder;

    OrderClickHandler(NewHomeAdapter aAdapter, NewHomeAdapter.RecentOrderViewHolder aHolder) {
        adapter = aAdapter;
        holder = aHolder;
    }

    @Override
    public void onOrderClick(BannerModle entity) {
        try {
            BannerModle modle = holder.advertSwitcher.getCurItem();
            // Returns with no current item. Any exception below also drops the click.
            if (modle == null) {
                return;
            }
            Bundle bundle = new Bundle();
            adapter.activity.setTrackPageName(adapter.bundle, bundle);
            adapter.activity.hotCategoryClickAction(modle, bundle);
        } catch (Exception e) {
            return;
        }
    }
}
