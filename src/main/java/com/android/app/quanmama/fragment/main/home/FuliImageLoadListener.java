/*
 * Glide request listener for FuliAllFragment's middle header image: when the image fails to load
 * it hides the image and shows the recent-title view in its place, and a successful load changes
 * nothing.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class FuliImageLoadListener implements RequestListener {
    final FuliAllFragment fragment;

    FuliImageLoadListener(FuliAllFragment fragmentInstance) {
        fragment = fragmentInstance;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        fragment.recentTitleView.setVisibility(View.VISIBLE);
        fragment.middleHeadImage.setVisibility(View.GONE);
        // Returning false lets Glide go on with its own failure handling, such as setting an error
        // drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
