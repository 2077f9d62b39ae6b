package com.android.app.quanmama.view;

import android.graphics.drawable.Drawable;

import com.android.chenye.image.LoadCallback;

class MenuIconLoadCallback implements LoadCallback<Drawable> {

    MenuIconLoadCallback(MenuItemView itemView, Drawable fallback) {
        menuItem = itemView;
        fallbackDrawable = fallback;
    }

    final MenuItemView menuItem;
    final Drawable fallbackDrawable;

    /**
     * On failure, both the photo and the sign view show the fallback drawable. Success changes
     * nothing here.
     */
    @Override
    public void onError(Throwable error) {
        menuItem.photoView.setImageDrawable(fallbackDrawable);
        menuItem.signView.setImageDrawable(fallbackDrawable);
    }

    @Override
    public void onFinish(Drawable data) {

    }
}
