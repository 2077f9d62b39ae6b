/*
 * Image-load callback that sets the target view to GONE when loading fails, removing it from the
 * layout. A successful load changes nothing here.
 */
package com.android.app.quanmama.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.LoadCallback;

class ImageErrorHideCallback implements LoadCallback<Drawable> {
    final ImageNetView view;
    final NewHomeAdapter adapter;

    ImageErrorHideCallback(NewHomeAdapter aAdapter, ImageNetView aView) {
        adapter = aAdapter;
        view = aView;
    }

    @Override
    public void onError(Throwable e) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(Drawable result) {

    }
}
