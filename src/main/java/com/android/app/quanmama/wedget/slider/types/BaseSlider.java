package com.android.app.quanmama.wedget.slider.types;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 轮播图的一页: 记下图片地址、显示尺寸和附带数据, 由SliderLayout取它的View显示
 */
public abstract class BaseSlider {
    protected final Context context;
    protected String url;
    protected int width, height;
    private final Bundle bundle = new Bundle();
    private OnSliderClickListener clickListener;

    protected BaseSlider(Context context) {
        this.context = context;
    }

    public BaseSlider image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        return this;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        clickListener = listener;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public abstract View getView();

    /**
     * Lets a click on the page view reach the listener with this slider.
     */
    protected void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onSliderClick(BaseSlider.this);
            }
        });
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSlider slider);
    }
}
