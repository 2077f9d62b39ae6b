/*
 * Flips the store list between expanded and collapsed on each click. It sets the holder's
 * storesAdapter showUp flag and sets the label to match: 收起 while expanded, 展开全部 while collapsed.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
    final NewHomeAdapter adapter;
    final NewHomeAdapter.StoresViewHolder holder;

    ExpandToggleClickListener(NewHomeAdapter adapter, NewHomeAdapter.StoresViewHolder storeViewHolder) {
        this.adapter = adapter;
        holder=storeViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!holder.storesAdapter.isShowUp()) {
            holder.storesAdapter.setShowUp(true);
            holder.showMoreView.setText("收起");
        } else {
            holder.storesAdapter.setShowUp(false);
            holder.showMoreView.setText("展开全部");
        }
    }
}
