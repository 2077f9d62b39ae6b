/*
 * A Fresco drawee view that loads an image from a URL in many ways, each handing off to the app's
 * ImageLoader, the ImageLoaderFacade wrapper or GlideLoader. Every constructor ends in one that
 * keeps the context for those loaders and copies the view's scale type onto the drawee hierarchy.
 * Several setters pick a loader by Android version, with Lollipop as the dividing line.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.c.ImageLoader;
import com.android.chenye.image.ImageLoaderFacade;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageNetView extends SimpleDraweeView {
    /**
     * The constructor context, passed to every loader call below.
     */
    private Context context;

    public ImageNetView(Context context){
        this(context,null);
    }

    public ImageNetView(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * The shorter constructors arrive here with attrs null and defStyleAttr 0, so the scale type
     * mapping runs exactly once per view.
     */
    public ImageNetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyScaleType();
    }

    // Maps the view's scale type onto the drawee hierarchy while it still has the default CENTER_CROP
    private void applyScaleType() {
        ImageView.ScaleType scaleType = getScaleType();
        GenericDraweeHierarchy hierarchy = getHierarchy();

        if (scaleType == null || hierarchy == null) {
            return;
        } else if (scaleType == ScaleType.FIT_CENTER) {
            return;
        }

        ScalingUtils.ScaleType imageScaleType = hierarchy.getActualImageScaleType();
        // Only a hierarchy still at CENTER_CROP is changed. Any other hierarchy type is kept.
        if (imageScaleType != ScalingUtils.ScaleType.CENTER_CROP) {
            return;
        }
        if (scaleType == ScaleType.FIT_XY) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (scaleType == ScaleType.CENTER_CROP) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        } else{
            // For example, FIT_START or CENTER on the view, with CENTER_CROP on the hierarchy,
            // ends as FIT_CENTER on the hierarchy.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }

    }

    public void setImageNetUrlWithDefaultHold(final String url) {
        // The default options come from GlideLoader.getGlideOptions(false).
        setImageNetUrlWithDefaultHold(url, GlideLoader.getGlideOptions(false));
    }
    public void setImageNetUrlWithDefaultHold(final String url,float topLeft,float topRight,float bottomLeft,float bottomRight) {
        // Lollipop and later load through ImageLoader with the four corner radii. Older versions
        // use the wrapper's rounded load with the same radii.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageLoader.loadNetImg(this, url, context,topLeft,topRight,bottomLeft,bottomRight);
        } else {
            ImageLoaderFacade.getWrapper().loadRound(context, url,topLeft,topRight,bottomLeft,bottomRight,this);
        }
    }

    public void setImageNetUrlWithDefaultHold(final String url, RequestOptions options) {
        // Lollipop and later load through ImageLoader, and older versions through the facade's
        // current wrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageLoader.loadNetImg(this, url, context);
        } else {
            ImageLoaderFacade.getWrapper().load(context, url, this);
        }
    }


    public void setImageNetUrlWithHold(final String url, RequestOptions options) {
        // Always uses wrapper 0 from the facade, whatever the Android version.
        ImageLoaderFacade.forceWrapper(0).load(context, url, this);
    }

    public void setCategoryImageNetUrlWithDefaultHold(final String url) {
        // Goes on to the WithHold variant, which makes the same GlideLoader call as the
        // two-argument overload of this method.
        setCategoryImageNetUrlWithHold(url, GlideLoader.getGlideOptions(false));
    }

    public void setCategoryImageNetUrlWithDefaultHold(final String url, RequestOptions options) {
        GlideLoader.initHoldGlide(context, url, this, options);
    }

    public void setCategoryImageNetUrlWithHold(final String url, RequestOptions options) {
        GlideLoader.initHoldGlide(context, url, this, options);
    }

    /**
     * 已确定图片大小
     */
    public void setImageNetUrlWithSize(final String url, RequestOptions options) {
        GlideLoader.initHoldSizeGlide(context, url, this, options);
    }


    public void setImageNetUrl(final String url) {
        // Wrapper 0 again, using its ARGB_8888 load.
        ImageLoaderFacade.forceWrapper(0).loadARGB_8888(context, url, this);
    }



    public void setImageNetUrlForGlide(String url,int height) {
        // The version split runs the other way from setImageNetUrlWithDefaultHold. Lollipop and
        // later use the facade wrapper with the height, and older versions use ImageLoader, which
        // takes no height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageLoaderFacade.getWrapper().load(context, url, height, this);
        } else {
            ImageLoader.loadNetImg(this, url, context);
        }
    }
    public void setImageNetUrlForGlideWithDefaultHold(String url) {
        // A height of 0 reaches the wrapper load only on Lollipop and later.
        setImageNetUrlForGlide(url,0);
    }

    public void setImageNetUrlWithDefaultHoldFroCenterCrop(String url, RequestOptions options) {
        GlideLoader.initGlideForParamsCenterCrop(context, url, this, options);
    }

    public void setImageNetUrl(String url, RequestListener listener) {
        // A null options value is passed on to GlideLoader as it is.
        setImageNetUrl(url, listener, null);
    }

    public void setImageNetUrl(String url, RequestListener listener, @Nullable RequestOptions options) {
        GlideLoader.initGlideWithLoadingListening(context, url, this, listener, options);
    }

    public void setImageNetUrl(String url,int height) {
        ImageLoaderFacade.getWrapper().load(context,url,height,this);
    }

    public void releaseImageViewResouce() {
        // Recycles the bitmap behind the current drawable but leaves that drawable set. It must be
        // replaced or cleared before the view draws again, because a recycled bitmap cannot be
        // drawn.
        final Drawable drawable = getDrawable();
        // An empty view and a drawable that is not a BitmapDrawable are left alone.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Skipping an already recycled bitmap lets this be called more than once.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void setCircleImage(String url) {
        ImageLoaderFacade.getWrapper().loadCircle(context, url, this);
    }
}
