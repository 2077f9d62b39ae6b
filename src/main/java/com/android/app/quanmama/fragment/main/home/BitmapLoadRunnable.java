/*
 * Fetches a bitmap from the given address and posts it to the fragment's handler as message code
 * 1. The handler then delivers it on its own looper, whichever thread ran the fetch.
 */
package com.android.app.quanmama.fragment.main.home;

import android.graphics.Bitmap;

import com.android.app.quanmama.utils.CommonUtils;

class BitmapLoadRunnable implements Runnable {
    final WebFragment fragment;
    final String imageUrl;

    BitmapLoadRunnable(WebFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Bitmap bitmap = CommonUtils.getbitmap(this.imageUrl);
        this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(1, bitmap));
    }
}
