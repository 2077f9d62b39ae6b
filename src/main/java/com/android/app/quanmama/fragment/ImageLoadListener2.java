/*
 * A Glide request listener for the home header's middle image. If the load fails, the header hides
 * the image view and shows the recent-title text in its place.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener2 implements RequestListener {
    final NewHomeFragment fragment;

    ImageLoadListener2(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        this.fragment.recentTitleText.setVisibility(View.VISIBLE);
        this.fragment.headMiddleImage.setVisibility(View.GONE);
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the loaded resource to the target as usual.
        return false;
    }
}
