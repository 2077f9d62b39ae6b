package com.android.app.quanmama.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

class TaoKeDetailLabelTarget extends SimpleTarget<Bitmap> {
    final TaoKeDetailActivity activity;

    TaoKeDetailLabelTarget(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.detailLabelImage.setImageBitmap(resource);
    }
}
