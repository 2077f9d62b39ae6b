package com.android.app.quanmama.utils.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide request listener that holds one ImageView and the scale type to give back to it. On a
 * successful load it reapplies that scale type, and on failure it leaves the view untouched. Both
 * callbacks return false, so Glide still delivers the image or the error drawable to the target.
 */
class ScaleTypeRestoringListener implements RequestListener<Drawable> {
    final ImageView view;
    final ImageView.ScaleType scaleType;

    ScaleTypeRestoringListener(ImageView view, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scaleType = scaleType;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
            boolean isFirstResource) {
        // Do nothing.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        view.setScaleType(scaleType);
        // Do not intercept the target from receiving the resource, it just
        // observes events.
        return false;
    }
}
