package com.android.app.quanmama.activity;

class ShopDetailRefreshTask implements Runnable {
    final TaoKeShopDetailActivity activity;

    ShopDetailRefreshTask(TaoKeShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops the spinner before reloading, so it is not left showing.
        activity.refreshLayout.setRefreshing(false);
        activity.updateData();
    }
}
