/*
 * Image load callback that hides the target image view when loading fails and does nothing when
 * loading succeeds.
 */
package com.android.app.quanmama.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.LoadCallback;

class ImageLoadErrorListener implements LoadCallback<Drawable> {
    final BaseHomeHeadListFragment fragment;
    final ImageNetView imageView;

    ImageLoadErrorListener(BaseHomeHeadListFragment fragment, ImageNetView imageNetView) {
        this.fragment = fragment;
        imageView = imageNetView;
    }

    @Override
    public void onFinish(Drawable resource) {

    }

    @Override
    public void onError(Throwable e) {
        // GONE rather than INVISIBLE, so the failed image also gives up its space in the layout.
        imageView.setVisibility(View.GONE);
    }
}
