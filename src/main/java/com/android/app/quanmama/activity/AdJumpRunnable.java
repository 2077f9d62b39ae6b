package com.android.app.quanmama.activity;

class AdJumpRunnable implements Runnable {
    final AdClickListener activity;

    AdJumpRunnable(AdClickListener owner) {
        this.activity = owner;
    }
    public void run() {
        // Uses the list and index of the AdClickListener that scheduled this task.
        BaseActivity.callShowSideAd(this.activity.activity, this.activity.list, this.activity.index);
    }
}
