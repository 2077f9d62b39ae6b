/*
 * Wraps Glide image loading for ImageViews. Every load method first passes through canLoad, which
 * drops the request when the url is empty, the view or context is null, or the context is a
 * destroyed BaseActivity. The getGlideOptions builders produce RequestOptions that callers pass
 * back into the init methods. Most of those go through loadWithOptions, which switches the view to
 * CENTER_INSIDE and uses ScaleTypeRestoringListener to put the original scale type back once the
 * image arrives.
 */
package com.android.app.quanmama.utils.glide;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideLoader {

    private static boolean canLoad(Context context, String url, ImageView imageView) {
        if(StringUtils.isEmpty(url)) {
            return false;
        }
        if(imageView==null) {
            return false;
        }
        if(context==null) {
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices a destroyed activity is not
        // caught here; Glide.with refuses a destroyed activity, and this check keeps such calls
        // from reaching it.
        if(context instanceof BaseActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((BaseActivity)context).isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Uses the shared list-page empty image as both placeholder and error image. RGB_565 stores
     * two bytes per pixel instead of four, and RESOURCE disk caching keeps the decoded,
     * transformed result rather than the source data.
     */
    public static  RequestOptions getGlideOptions( boolean isCircleCrop) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.small_loadpic_empty_listpage);
        options.error(R.drawable.small_loadpic_empty_listpage);
        options = options.format(DecodeFormat.PREFER_RGB_565);
        if(isCircleCrop) {
            options = options.circleCrop();
        }else {
            options = options.fitCenter();
        }
        options = options.priority(Priority.LOW);
        options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    /**
     * Same chain as the one-argument version, with the caller's drawable id used for both
     * placeholder and error.
     */
    public static  RequestOptions getGlideOptions(boolean isCircleCrop, int place_id) {
        RequestOptions options = new RequestOptions();
        options.placeholder(place_id);
        options.error(place_id);
        options = options.format(DecodeFormat.PREFER_RGB_565);
        if(isCircleCrop) {
            options = options.circleCrop();
        }else {
            options = options.fitCenter();
        }
        options = options.priority(Priority.LOW);
        options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    public static  RequestOptions getGlideOptions(int width, int height, int placeholder, int error, boolean isCircleCrop ) {
        RequestOptions options = new RequestOptions();
        // Placeholder, error and size are each applied only when positive, so 0 keeps Glide's
        // default; width 200 with height 0 sets no override, and the size follows the view.
        if(placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if(error > 0) {
            options = options.error(error);
        }
        if(width>0 && height>0) {
            options = options.override(width, height);
        }
        options = options.format(DecodeFormat.PREFER_RGB_565);
        if(isCircleCrop) {
            options = options.circleCrop();
        }else {
            options = options.fitCenter();
        }
        options = options.priority(Priority.LOW);
        options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    public static  RequestOptions getGlideOptionsWithCenterCrop(int width, int height, int placeholder, int error, boolean isCircleCrop ) {
        RequestOptions options = new RequestOptions();
        if(placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if(error > 0) {
            options = options.error(error);
        }
        if(width>0 && height>0) {
            options = options.override(width, height);
        }
        options = options.format(DecodeFormat.PREFER_RGB_565);
        // centerCrop is set first, and circleCrop is added after it only when requested;
        // dontAnimate turns off Glide's transition when the image replaces the placeholder.
        options = options.centerCrop();
        if(isCircleCrop) {
            options = options.circleCrop();
        }
        options = options.priority(Priority.LOW);
        options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options = options.dontAnimate();
        return options;
    }

    public static  RequestOptions getGlideOptionsWithCenterCrop( boolean isCircleCrop) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.small_loadpic_empty_listpage);
        options.error(R.drawable.small_loadpic_empty_listpage);
        options = options.format(DecodeFormat.PREFER_RGB_565);
        options = options.centerCrop();
        if(isCircleCrop) {
            options = options.circleCrop();
        }
        options = options.priority(Priority.LOW);
        options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options = options.dontAnimate();
        return options;
    }

    /**
     * Delegates straight to loadWithOptions, as do initGlideForParamsCenterCrop, initHoldGlide and
     * initHoldSizeGlide; the four differ only in name.
     */
    public static void  initCircleGlide(Context context, String url, ImageView imageView, RequestOptions options) {
        loadWithOptions(context, url, options, imageView);
    }

    /**
     * Loads with Glide's defaults, with no options and no scale-type handling.
     */
    public static void initGlide(Context context, String url, ImageView imgView) {
        if(!canLoad(context, url, imgView)) {
            return;
        }
        Glide.with(context).load(url).into(imgView);
    }
    
    public static void initGlideForParamsCenterCrop(Context context, String url, ImageView imgView, RequestOptions options) {
        loadWithOptions(context, url, options, imgView);
    }

    public static void initGlideWithLoadingListening(Context context, String url, final ImageView imgView, RequestListener listener, RequestOptions options) {
        // Without a listener the call falls back to initGlide, so any options passed in are
        // ignored in that case.
        if(listener==null) {
            initGlide(context, url, imgView);
            return;
        }
        if(!canLoad(context, url, imgView)) {
            return;
        }
        // A null options object loads with Glide defaults; otherwise the options are applied after
        // the listener is attached.
        if(options==null){
            Glide.with(context).load(url).listener(listener).into(imgView);
        }else {
            Glide.with(context).load(url).listener(listener).apply(options).into(imgView);
        }
    }

    public static void initHoldGlide(Context context, String url, ImageView imgView, RequestOptions options) {
        loadWithOptions(context, url, options, imgView);
    }

    public static void initHoldSizeGlide(Context context, String url, ImageView imgView, RequestOptions options) {
        loadWithOptions(context, url, options, imgView);
    }

    // Shows the image CENTER_INSIDE while loading and restores the original scale type once it is ready.
    private static void loadWithOptions(Context context, String url, RequestOptions options, ImageView imgView) {
        if(!canLoad(context, url, imgView)) {
            return;
        }
        // The scale type is read before it is changed, so the listener restores the caller's value
        // rather than CENTER_INSIDE.
        ImageView.ScaleType originalScaleType = imgView.getScaleType();
        if(originalScaleType!= ImageView.ScaleType.CENTER_INSIDE){
            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // If the load fails the listener does nothing, so the view stays CENTER_INSIDE and shows
        // the error drawable if the options set one.
        Glide.with(context).load(url).listener(new ScaleTypeRestoringListener(imgView, originalScaleType)).apply(options).into(imgView);
    }
}
