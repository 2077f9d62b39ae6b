/*
 * Runnable that makes the emoji container visible, reaching the activity through the
 * FaceClickListener it was created with.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final FaceClickListener holder;

    ShowViewRunnable(FaceClickListener host) {
        this.holder = host;
    }

    public void run() {
        holder.activity.emojiContainer.setVisibility(View.VISIBLE);
    }
}
