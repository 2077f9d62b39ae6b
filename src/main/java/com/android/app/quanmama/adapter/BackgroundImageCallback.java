/*
 * Image-load callback that, once a drawable arrives, sets it as the background of the holder's
 * list container; a failed load is ignored, so the container keeps whatever background it already
 * had.
 */
package com.android.app.quanmama.adapter;

import android.graphics.drawable.Drawable;

import com.android.chenye.image.LoadCallback;

class BackgroundImageCallback implements LoadCallback<Drawable> {
    final NewHomeAdapter.HomeListViewHolder holder;
    final NewHomeAdapter adapter;

    BackgroundImageCallback(NewHomeAdapter aAdapter, NewHomeAdapter.HomeListViewHolder aHolder) {
        adapter = aAdapter;
        holder = aHolder;
    }

    @Override
    public void onFinish(Drawable resource) {
        holder.listContainer.setBackgroundDrawable(resource);
    }

    @Override
    public void onError(Throwable e) {

    }
}
