package com.android.app.quanmama.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class TaoKeDetailImageTarget extends SimpleTarget<Bitmap> {
    final TaoKeDetailActivity activity;

    TaoKeDetailImageTarget(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        activity.detailLabelImage.setImageBitmap(resource);
    }
}
