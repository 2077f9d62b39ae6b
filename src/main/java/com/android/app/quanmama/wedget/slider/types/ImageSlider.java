package com.android.app.quanmama.wedget.slider.types;

import android.content.Context;
import android.view.View;

import com.android.chenye.image.ImageLoaderFacade;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 只显示一张网络图片的轮播页
 */
public class ImageSlider extends BaseSlider {
    public ImageSlider(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        ImageLoaderFacade.getWrapper().loadResize(context, url, width, height, imageView);
        bindClick(imageView);
        return imageView;
    }
}
