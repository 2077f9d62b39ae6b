/*
 * Glide ImageView target that shows placeholders and error drawables with CENTER_INSIDE, then
 * gives the loaded image the scale type the view had when the target was created. That scale type
 * is read once in the constructor, so callers set the view's scale type first. An optional
 * LoadCallback also gets the drawable on success or an exception on failure.
 */
package com.android.chenye.image.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.annotation.Nullable;

import com.android.chenye.image.LoadCallback;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * 功能描述: 自定义图片加载Target
 */
public class ScaleTypeImageTarget extends DrawableImageViewTarget {

    /**
     * 需处理的图片URL
     */
    private String url;

    /**
     * 原始的scaleType
     */
    private ScaleType originalScaleType;

    /**
     * 加载回调
     */
    private LoadCallback<Drawable> callback;

    /**
     * The scale type is saved here, so a change made to the view later is overwritten when the
     * image arrives.
     */
    public ScaleTypeImageTarget(ImageView view) {
        super(view);
        originalScaleType = view.getScaleType();
    }

    public ScaleTypeImageTarget(ImageView view, String url) {
        super(view);
        originalScaleType = view.getScaleType();
        this.url = url;
    }

    /**
     * Chains to the one-argument constructor, so the scale type is captured the same way.
     */
    public ScaleTypeImageTarget(LoadCallback<Drawable> callback, ImageView view) {
        this(view);
        this.callback = callback;
    }

    public ScaleTypeImageTarget(LoadCallback<Drawable> callback, ImageView view, String url) {
        this(view);
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (null != callback) {
            callback.onError(new Exception("Glide load failed"));
        }
        // Error drawables are centered too, and the saved scale type is not restored after a
        // failure.
        getView().setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Set after the super call, so the placeholder is shown centered and never scaled up.
        getView().setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        super.setResource(resource);

        // A null resource skips the callback but still restores the saved scale type.
        if ((null != callback) && (null != resource)) {
            callback.onFinish(resource);
        }

        if (null != originalScaleType) {
            getView().setScaleType(originalScaleType);
        }
    }
}
