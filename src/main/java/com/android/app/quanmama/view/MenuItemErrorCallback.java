/*
 * Hides the background view of a MenuItemView when its drawable fails to load; a successful load
 * triggers nothing, since onFinish is empty.
 */
package com.android.app.quanmama.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.chenye.image.LoadCallback;

class MenuItemErrorCallback implements LoadCallback<Drawable> {
    MenuItemErrorCallback(MenuItemView itemView) {
        menuItem = itemView;
    }

    final MenuItemView menuItem;
    @Override
    public void onError(Throwable error) {
        menuItem.bgView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(Drawable data) {

    }
}
