package com.android.chenye.image;

import android.content.Context;

import com.android.chenye.image.glide.GlideImageLoader;

/**
 * 功能描述: 图片加载入口, 加载交给Glide实现(类型0)
 */
public class ImageLoaderFacade {
    private static final ImageLoaderWrapper GLIDE = new GlideImageLoader();

    public static ImageLoaderWrapper getWrapper() {
        return GLIDE;
    }

    /**
     * Type 0 is Glide, the only loader registered; FrescoImageLoader asks for it with sizes Fresco
     * cannot resize to.
     */
    public static ImageLoaderWrapper forceWrapper(int type) {
        return GLIDE;
    }

    public static void onLowMemory(Context context) {
        GLIDE.lowMemory(context);
    }
}
