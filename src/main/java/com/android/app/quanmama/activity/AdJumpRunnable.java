/*
 * Posted with a delay by the side-ad click listener; it shows the side ad again for that
 * listener's list and index.
 */
package com.android.app.quanmama.activity;

class AdJumpRunnable implements Runnable {
    final AdClickListener listener;

    AdJumpRunnable(AdClickListener owner) {
        this.listener = owner;
    }
    public void run() {
        BaseActivity.callShowSideAd(this.listener.activity, this.listener.list, this.listener.index);
    }
}
