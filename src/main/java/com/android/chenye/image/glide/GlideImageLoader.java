/*
 * Implements the loader interface on Glide while taking Fresco SimpleDraweeView instances as the
 * views to fill. Each public load method builds a fresh RequestOptions, and most first return
 * early when ImageUtils reports the context's activity destroyed. Most then set a disk cache
 * policy through setDiskCacheStrategy and copy the drawee hierarchy's scale type onto the view
 * (and usually onto the options). The request is then submitted into a ScaleTypeImageTarget, a
 * CallbackTarget or the view itself. That mapping must run before the target is constructed,
 * because ScaleTypeImageTarget records the view's scale type in its constructor. An
 * OutOfMemoryError during setup or submission clears Glide's memory cache through
 * clearMemorySafely, and the memory and pause/resume hooks delegate straight to Glide.
 */
package com.android.chenye.image.glide;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView.ScaleType;

import com.android.chenye.image.ImageLoaderWrapper;
import com.android.chenye.image.LoadCallback;
import com.android.app.quanmama.R;
import com.android.chenye.image.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 功能描述: GlideImageLoader
 */
public class GlideImageLoader implements ImageLoaderWrapper {

    /**
     * GIF图片后缀
     */
    private static final String GIF_SUFFIX = ".gif";

    /**
     * 根据ViewScaleType调整ImageScaleType
     *
     * @param dv DraweeView
     */
    private void applyScaleType(SimpleDraweeView dv) {
        // A missing view, hierarchy or actual-image scale type leaves the view's current scale
        // type untouched.
        if (null == dv) {
            return;
        }

        GenericDraweeHierarchy hierarchy = dv.getHierarchy();
        if (null == hierarchy) {
            return;
        }

        ScalingUtils.ScaleType st = hierarchy.getActualImageScaleType();
        if (null == st) {
            return;
        }

        // Copies the drawee's actual-image scale type onto the ImageView scale type that Glide's
        // view target draws with: FIT_XY and CENTER_INSIDE keep their own values, and every other
        // case ends up FIT_CENTER.
        if (st == ScalingUtils.ScaleType.FIT_XY) {
            dv.setScaleType(ScaleType.FIT_XY);
        } else if (st == ScalingUtils.ScaleType.FIT_CENTER) {
            dv.setScaleType(ScaleType.FIT_CENTER);
        } else if (st == ScalingUtils.ScaleType.CENTER_CROP) {
            dv.setScaleType(ScaleType.FIT_CENTER);
        } else if (st == ScalingUtils.ScaleType.CENTER_INSIDE) {
            dv.setScaleType(ScaleType.CENTER_INSIDE);
        } else {
            dv.setScaleType(ScaleType.FIT_CENTER);
        }
    }

    /**
     * 获取RequestManager
     *
     * @param context context
     *
     * @return RequestManager
     */
    private RequestManager getRequestManager(Context context) {
        // Glide.with binds the request to the context's lifecycle, so requests made with an
        // Activity context are paused and cleared along with it.
        return Glide.with(context);
    }

    @Override
    public void load(Context context, String url, SimpleDraweeView dv) {
        // Delegates with the default drawable; the four-argument load below also routes .gif URLs
        // to loadGif.
        load(context, url, R.drawable.pic_default, dv);
    }

    @Override
    public void loadARGB_8888(Context context, String url, SimpleDraweeView dv) {
        // When the activity is already destroyed, nothing is requested and the view keeps whatever
        // it showed before.
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions();
            // PREFER_ARGB_8888 asks for 32-bit colour decoding; the fitCenter set here can be
            // replaced by centerInside in applyScaleTypeWithOptions.
            options.fitCenter().format(DecodeFormat
                    .PREFER_ARGB_8888);

            setDiskCacheStrategy(context, options);
            // Must come before the target is built, since ScaleTypeImageTarget captures the view's
            // scale type in its constructor and restores it when the image arrives.
            applyScaleTypeWithOptions(options, dv);

            getRequestManager(context).asDrawable().load(url).apply(options).into(new
                    ScaleTypeImageTarget(dv, url));
        } catch (OutOfMemoryError e) {
            // Only an OutOfMemoryError raised while building or submitting is caught; the memory
            // cache is cleared and this request is dropped, not retried.
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadAssets(Context context, SimpleDraweeView dv, String assetsPath) {
        try {
            RequestOptions options = new RequestOptions();
            options.fitCenter();
            applyScaleTypeWithOptions(options, dv);

            getRequestManager(context).asDrawable().load("file:///android_asset/" + assetsPath)
                    .apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadByCallback(Context context, String url, LoadCallback<Drawable> callback) {
        // The drawable goes only to callback through CallbackTarget; no view is touched, and if
        // the activity is destroyed the callback never fires.
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions();

            // Case-insensitive suffix test: "a.GIF" matches, but "a.gif?v=2" does not because of
            // the query string; TextUtils.isEmpty also treats null as empty, so a null url skips
            // the test.
            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }

            setDiskCacheStrategy(context, options);
            getRequestManager(context).asDrawable().load(url).apply(options).into(new CallbackTarget(callback));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadCircle(Context context, String url, SimpleDraweeView dv) {
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions();
            // The default drawable serves as both placeholder and error image, and circleCrop
            // supplies the only transformation.
            options.circleCrop().placeholder(R.drawable.pic_default).error(R.drawable.pic_default);

            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }

            setDiskCacheStrategy(context, options);
            // Uses the variant that leaves options alone, so no fitCenter or centerInside call
            // replaces the circle crop.
            applyScaleType(dv);

            getRequestManager(context).asDrawable().load(url).apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadDontAnimate(Context context, String url, SimpleDraweeView dv) {
        // Delegates with the default drawable as placeholder and error image.
        loadDontAnimate(context, url, R.drawable.pic_default, dv);
    }

    @Override
    public void loadFile(Context context, SimpleDraweeView dv, String filePath) {
        // Like loadAssets and loadResource, this skips the destroyed-activity check and goes
        // straight to Glide.
        try {
            RequestOptions options = new RequestOptions();
            options.fitCenter();

            setDiskCacheStrategy(context, options);
            applyScaleTypeWithOptions(options, dv);

            getRequestManager(context).asDrawable().load(filePath).apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadGif(Context context, String url, int errorResId, SimpleDraweeView dv) {
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions();
            // A value of -1 means no placeholder or error drawable; any other value is used for
            // both. Coming from load, 0 has already been replaced by the default drawable.
            if (-1 == errorResId) {
                options.fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
            } else {
                options.fitCenter()
                        .placeholder(errorResId)
                        .error(errorResId)
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
            }

            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }

            setDiskCacheStrategy(context, options);
            applyScaleTypeWithOptions(options, dv);

            // asGif asks Glide for an animated GIF drawable and loads it straight into the view,
            // so no ScaleTypeImageTarget swaps scale types for this request.
            getRequestManager(context).asGif().load(url).apply(options).into(dv);
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadResize(Context context, String url, int width, int height, SimpleDraweeView dv) {
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions();
            // override makes Glide decode at the given pixel size, for example 200 by 100, instead
            // of the view's measured size.
            options.fitCenter()
                    .placeholder(R.drawable.pic_default)
                    .error(R.drawable.pic_default).override(width, height);

            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }

            setDiskCacheStrategy(context, options);
            applyScaleTypeWithOptions(options, dv);

            getRequestManager(context).asDrawable().load(url).apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadResizeDontAnimate(Context context, String url, int width, int height, int imageResId, SimpleDraweeView dv) {
        // Same flow as loadResize, but the caller picks the placeholder and error drawable.
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions();
            // dontAnimate drops Glide's transition when the image is set.
            options.fitCenter()
                    .placeholder(imageResId)
                    .error(imageResId)
                    .override(width, height)
                    .dontAnimate()
                    .dontTransform();

            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }

            setDiskCacheStrategy(context, options);
            applyScaleTypeWithOptions(options, dv);

            getRequestManager(context).asDrawable().load(url).apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadResource(Context context, SimpleDraweeView dv, int resId) {
        try {
            // The drawable resource id is loaded through Glide so that it passes through the same
            // scale-type handling as remote images.
            RequestOptions options = new RequestOptions();
            options.fitCenter();
            applyScaleTypeWithOptions(options, dv);

            getRequestManager(context).asDrawable().load(resId).apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void loadRound(Context context, String url, float topLeft, float topRight, float bottomLeft, float bottomRight, SimpleDraweeView dv) {
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions();
            // The four corner radii go to RadiusTransform in the order top-left, top-right,
            // bottom-left, bottom-right.
            options.placeholder(R.drawable.pic_default)
                    .error(R.drawable.pic_default)
                    .transform(new RadiusTransform(topLeft, topRight, bottomLeft, bottomRight));

            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }
            setDiskCacheStrategy(context, options);
            // Leaves options alone so that the radius transform is not replaced by a scaling
            // transform.
            applyScaleType(dv);

            getRequestManager(context).asDrawable().load(url).apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public void lowMemory(Context context) {
        // Glide's clearMemory must run on the main thread; called from any other thread this
        // method returns without clearing anything.
        if (!ImageUtils.isOnMainThread()) {
            return;
        }

        Glide.get(context).clearMemory();
    }

    @Override
    public void startRequest(Context context) {
        // Resumes requests that stopRequest paused on the RequestManager for this context.
        RequestManager request = Glide.with(context);
        request.resumeRequests();
    }

    @Override
    public void stopRequest(Context context) {
        // Pauses in-flight and pending loads tied to this context's RequestManager until
        // startRequest resumes them.
        RequestManager request = Glide.with(context);
        request.pauseRequests();
    }

    @Override
    public void trimMemory(Context context, int level) {
        // TRIM_MEMORY_UI_HIDDEN(20) 及以上级别直接清理内存
        if (level >= 20) {
            // For example, level 40 clears the whole memory cache, and only on the main thread,
            // while level 10 goes to Glide.trimMemory(10) for a partial trim.
            lowMemory(context);
        } else {
            Glide.get(context).trimMemory(level);
        }
    }

    @Override
    public void load(Context context, String url, int imageResId, SimpleDraweeView dv) {
        // A value of 0 falls back to the default drawable; -1 is kept and means no placeholder or
        // error image.
        if (imageResId == 0) {
            imageResId = R.drawable.pic_default;
        }

        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }

        // GIF URLs go to loadGif, which applies the same placeholder rule and decodes as an
        // animation.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
            loadGif(context, url, imageResId, dv);
        } else {
            try {
                RequestOptions options = new RequestOptions();
                // With -1 no fitCenter is set here, but applyScaleTypeWithOptions may still add
                // one.
                if (-1 != imageResId) {
                    options.fitCenter()
                            .placeholder(imageResId)
                            .error(imageResId);
                }

                setDiskCacheStrategy(context, options);
                applyScaleTypeWithOptions(options, dv);

                getRequestManager(context).asDrawable().load(url).apply(options).into(new ScaleTypeImageTarget(dv,
                        url));
            } catch (OutOfMemoryError e) {
                clearMemorySafely(context);
            }
        }
    }

    @Override
    public void loadDontAnimate(Context context, String url, int imageResId, SimpleDraweeView dv) {
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions();
            options.fitCenter()
                    .placeholder(imageResId)
                    .error(imageResId)
                    .dontAnimate()
                    .dontTransform();

            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }

            setDiskCacheStrategy(context, options);
            applyScaleTypeWithOptions(options, dv);

            getRequestManager(context).asDrawable().load(url).apply(options).into(new ScaleTypeImageTarget(dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    @Override
    public int getImageLoaderType() {
        return 0;
    }

    @Override
    public void loadByCallback(Context context, String url, SimpleDraweeView dv, LoadCallback<Drawable> callback) {
        if (ImageUtils.checkActivityDestroyed(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions();
            setDiskCacheStrategy(context, options);
            options.fitCenter();

            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(GIF_SUFFIX)) {
                options.format(DecodeFormat.PREFER_ARGB_8888);
            }
            applyScaleTypeWithOptions(options, dv);

            // The target fills dv and, because callback is set, also passes it the drawable on
            // success or an exception on failure.
            getRequestManager(context).asDrawable().load(url).apply(options).into(
                    new ScaleTypeImageTarget(callback, dv));
        } catch (OutOfMemoryError e) {
            clearMemorySafely(context);
        }
    }

    /**
     * 根据ViewScaleType调整ImageScaleType
     *
     * 注意调整后要操作options
     *
     * @param options 加载选项
     * @param dv DraweeView
     */
    private void applyScaleTypeWithOptions(RequestOptions options, SimpleDraweeView dv) {
        // Same mapping as applyScaleType, but each branch also sets the Glide scaling transform
        // that matches the view, replacing an earlier fitCenter on options; that is why circle and
        // rounded loads use applyScaleType instead.
        if (null == dv) {
            return;
        }
        GenericDraweeHierarchy hierarchy = dv.getHierarchy();
        if (null == hierarchy) {
            return;
        }
        ScalingUtils.ScaleType st = hierarchy.getActualImageScaleType();
        if (null == st) {
            return;
        }

        // Only CENTER_INSIDE gets centerInside; every other scale type gets fitCenter.
        if (st == ScalingUtils.ScaleType.FIT_XY) {
            dv.setScaleType(ScaleType.FIT_XY);
            options.fitCenter();
        } else if (st == ScalingUtils.ScaleType.FIT_CENTER) {
            dv.setScaleType(ScaleType.FIT_CENTER);
            options.fitCenter();
        } else if (st == ScalingUtils.ScaleType.CENTER_CROP) {
            dv.setScaleType(ScaleType.FIT_CENTER);
            options.fitCenter();
        } else if (st == ScalingUtils.ScaleType.CENTER_INSIDE) {
            dv.setScaleType(ScaleType.CENTER_INSIDE);
            options.centerInside();
        } else {
            dv.setScaleType(ScaleType.FIT_CENTER);
            options.fitCenter();
        }
    }

    private void setDiskCacheStrategy(Context context, RequestOptions options) {
        // A null context turns disk caching off for this request.
        if (null == context) {
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            return;
        }

        // An Application context only logs a warning; the request still goes ahead, tied to the
        // application's lifetime.
        if (context instanceof Application) {
            Log.e("GlideImageLoader", "context object is application");
        }

        // RESOURCE stores the decoded, transformed result on disk rather than the original
        // download, so one URL shown at two sizes is cached twice.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * 安全清理内存
     *
     * 不要因为清理内存还出现Crash
     *
     * @param context context
     */
    private void clearMemorySafely(Context context) {
        // Every Throwable from lowMemory is swallowed, so the catch blocks that call this always
        // complete normally.
        try {
            lowMemory(context);
        } catch (Throwable e) {
        }
    }
}
