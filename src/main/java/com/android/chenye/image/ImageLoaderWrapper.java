package com.android.chenye.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 功能描述: 图片加载接口, Glide与Fresco各有一个实现
 */
public interface ImageLoaderWrapper {
    int getImageLoaderType();

    void load(Context context, String url, SimpleDraweeView dv);

    void load(Context context, String url, int imageResId, SimpleDraweeView dv);

    void loadARGB_8888(Context context, String url, SimpleDraweeView dv);

    void loadAssets(Context context, SimpleDraweeView dv, String assetsPath);

    void loadByCallback(Context context, String url, LoadCallback<Drawable> callback);

    void loadByCallback(Context context, String url, SimpleDraweeView dv, LoadCallback<Drawable> callback);

    void loadCircle(Context context, String url, SimpleDraweeView dv);

    void loadDontAnimate(Context context, String url, SimpleDraweeView dv);

    void loadDontAnimate(Context context, String url, int imageResId, SimpleDraweeView dv);

    void loadFile(Context context, SimpleDraweeView dv, String filePath);

    void loadGif(Context context, String url, int errorResId, SimpleDraweeView dv);

    void loadResize(Context context, String url, int width, int height, SimpleDraweeView dv);

    void loadResizeDontAnimate(Context context, String url, int width, int height, int imageResId, SimpleDraweeView dv);

    void loadResource(Context context, SimpleDraweeView dv, int resId);

    void loadRound(Context context, String url, float topLeft, float topRight, float bottomLeft, float bottomRight, SimpleDraweeView dv);

    void lowMemory(Context context);

    void startRequest(Context context);

    void stopRequest(Context context);

    void trimMemory(Context context, int level);
}
