/*
 * Hands the owning click listener's banners to its fragment's applyBannerList when run.
 */
package com.android.app.quanmama.fragment.main.home;

class PostDelayRunnable implements Runnable {
    final HeadAdClickListener owner;

    PostDelayRunnable(HeadAdClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.applyBannerList(owner.banners);
    }
}
