/*
 * An image-load callback that puts the loaded drawable into an ImageNetView. On failure it does
 * nothing, so the view keeps whatever it showed before.
 */
package com.android.app.quanmama.view;

import android.graphics.drawable.Drawable;

import com.android.chenye.image.LoadCallback;

class TimeToBuyImageCallback implements LoadCallback<Drawable>{
    final TimeToBuyView timeToBuyView;
    final ImageNetView imageView;

    TimeToBuyImageCallback(TimeToBuyView timeToBuyView, ImageNetView imageView) {
        this.timeToBuyView = timeToBuyView;
        this.imageView = imageView;
    }


    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onFinish(Drawable result) {
        this.imageView.setImageDrawable(result);
    }
}
