package com.android.chenye.image;

/**
 * 图片加载回调
 */
public interface LoadCallback<T> {
    void onFinish(T result);

    void onError(Throwable e);
}
