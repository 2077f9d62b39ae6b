/*
 * Glide target with no view that passes the result of a drawable load to a LoadCallback: the
 * drawable on success, a generic exception on failure.
 */
package com.android.chenye.image.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.android.chenye.image.LoadCallback;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 功能描述: 自定义图片加载Target
 */
public class CallbackTarget extends SimpleTarget<Drawable> {

    /**
     * 加载回调
     */
    private LoadCallback<Drawable> callback;

    public CallbackTarget(LoadCallback<Drawable> callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // With a null callback a failure passes silently, and the error drawable itself is never
        // handed on.
        if (null != callback) {
            callback.onError(new Exception("Glide load failed"));
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // A null resource skips onFinish, so in that case neither callback method runs.
        if ((null != callback) && (null != resource)) {
            callback.onFinish(resource);
        }
    }
}
