/*
 * Load callback for an ImageNetView in a BaseHomeHeadListNewFragment. A successful load needs no
 * action, and a failed load hides the view.
 */
package com.android.app.quanmama.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.LoadCallback;

class ImageLoadListener implements LoadCallback<Drawable> {
    final BaseHomeHeadListNewFragment fragment;
    final ImageNetView view;
    ImageLoadListener(BaseHomeHeadListNewFragment fragment, ImageNetView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onFinish(Drawable e) {
    }

    @Override
    public void onError(Throwable e) {
        // GONE rather than INVISIBLE, so a failed image takes up no layout space.
        view.setVisibility(View.GONE);
    }
}
