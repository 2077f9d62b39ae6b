/*
 * Implements ImageLoaderWrapper on top of Fresco. The constructor initializes Fresco with the
 * application context, and the load methods build a GenericDraweeHierarchy plus a Drawee
 * controller for a SimpleDraweeView. Most view-based loads first call hasInexactSize, and when it
 * returns true the call goes to the wrapper from ImageLoaderFacade.forceWrapper(0) instead of
 * Fresco. The callback and ARGB_8888 loads always go to that wrapper. An OutOfMemoryError while
 * building a request clears Fresco's memory caches, and pause, resume and trimming act on the
 * shared image pipeline rather than on one view.
 */
package com.android.chenye.image.fresco;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.android.chenye.image.ImageLoaderFacade;
import com.android.chenye.image.ImageLoaderWrapper;
import com.android.chenye.image.LoadCallback;
import com.android.app.quanmama.R;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader implements ImageLoaderWrapper {

    /**
     * Holds an application-level context rather than the one passed in, so this loader keeps no
     * reference to an Activity.
     */
    private Context appContext;

    public FrescoImageLoader(Context context) {
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
        // Fresco is initialized on every construction, using the config from FrescoConfigFactory.
        // A loader must be built before any method here uses Fresco.getImagePipeline or
        // newDraweeControllerBuilder.
        Fresco.initialize(appContext,FrescoConfigFactory.getConfig(appContext));
    }

    /**
     * 暂停请求
     */
    @Override
    public void stopRequest(Context context) {
        // Pausing affects the process-wide pipeline, not only the given context, and requests stay
        // paused until startRequest resumes it.
        Fresco.getImagePipeline().pause();
    }

    /**
     * 继续请求
     */
    @Override
    public void startRequest(Context context) {
        Fresco.getImagePipeline().resume();
    }

    @Override
    public void trimMemory(final Context context, int level) {
        // Only levels at or above TRIM_MEMORY_MODERATE clear caches. For example,
        // TRIM_MEMORY_COMPLETE clears them, while the lower TRIM_MEMORY_UI_HIDDEN leaves them
        // alone.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            try {
                lowMemory(context);
            } catch (Throwable e) {
                //ignored
            }
        }
    }

    @Override
    public void lowMemory(Context context) {
        try {
            // Clears only the memory caches, not the disk cache, and any Throwable is swallowed so
            // callers never see it.
            Fresco.getImagePipeline().clearMemoryCaches();
        } catch (Throwable e) {
            //ignored
        }
    }
    @Override
    public void load(Context context, String url, int placeHolder,SimpleDraweeView img) {
        // A null context or empty url returns without touching the view, so whatever it showed
        // before stays.
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A placeholder of zero or below falls back to pic_default. The resolved value is used as
        // both the placeholder and the failure image.
        if (placeHolder <= 0) {
            placeHolder = R.drawable.pic_default;
        }

        // When the view's size is not fixed, the whole request, including the placeholder resolved
        // above, goes to the fallback wrapper and Fresco is not used.
        if (hasInexactSize(img)) {
            getWrapper().load(context, url, placeHolder, img);
            return;
        }

        try {
            // The view's current scale type is carried into the new hierarchy, except that
            // CENTER_CROP becomes FIT_CENTER so the whole image fits the view. A view set to
            // FIT_XY, for example, keeps FIT_XY.
            ScaleType type = img.getHierarchy().getActualImageScaleType();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(placeHolder, ScaleType.CENTER_INSIDE)
                    .setFailureImage(placeHolder, ScaleType.CENTER_INSIDE)
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();

            // Passing the old controller lets Fresco reuse it where it can instead of building a
            // fresh one. Animated images start playing on their own.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .setOldController(img.getController())
                    .build();
            img.setHierarchy(hierarchy);
            img.setController(controller);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }
    @Override
    public void loadGif(Context context, String url, int placeHolder, SimpleDraweeView img) {
        // GIFs need no separate path, because load already turns on auto-play of animations.
        load(context,url,placeHolder,img);
    }
    @Override
    public void loadRound(Context context, String url, float topLeft, float topRight, float bottomRight, float bottomLeft, SimpleDraweeView img) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (hasInexactSize(img)) {
            getWrapper().loadRound(context, url, topLeft, topRight, bottomRight, bottomLeft, img);
            return;
        }
        try {
            ScaleType type = img.getHierarchy().getActualImageScaleType();
            // Unlike load, this method takes no placeholder, and pic_default is always used for
            // both the placeholder and the failure image.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(R.drawable.pic_default, ScaleType.CENTER_INSIDE)
                    .setFailureImage(R.drawable.pic_default, ScaleType.CENTER_INSIDE)
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();
            // Radii follow the parameter order top-left, top-right, bottom-right, bottom-left, so
            // 8,8,0,0 rounds only the top edge.
            RoundingParams pr = new RoundingParams();
            pr.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
            // Rounding is applied to the built hierarchy before that hierarchy is attached to the
            // view.
            hierarchy.setRoundingParams(pr);

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .setOldController(img.getController())
                    .build();
            img.setHierarchy(hierarchy);
            img.setController(controller);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }

    @Override
    public void loadCircle(Context context, String url, SimpleDraweeView imageView) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (hasInexactSize(imageView)) {
            getWrapper().loadCircle(context, url, imageView);
            return;
        }
        try {
            ScaleType type = imageView.getHierarchy().getActualImageScaleType();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(R.drawable.pic_default, ScaleType.CENTER_INSIDE)
                    .setFailureImage(R.drawable.pic_default, ScaleType.CENTER_INSIDE)
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();
            // The circle rounding takes the place of per-corner radii.
            hierarchy.setRoundingParams(RoundingParams.asCircle());

            // This controller is built without the view's old controller, unlike in load and
            // loadRound.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setHierarchy(hierarchy);
            imageView.setController(controller);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }

    @Override
    public void loadByCallback(Context context, String url, LoadCallback<Drawable> callback) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Callback loads never go through Fresco here. After the null and empty checks, the
        // fallback wrapper does the load and reports to the callback.
        getWrapper().loadByCallback(context, url, callback);
    }

    @Override
    public void loadFile(Context context, SimpleDraweeView imageView, String localPath) {
        // Unlike the url loads, the context is not checked here. The hierarchy is built from the
        // view's own resources instead.
        if (TextUtils.isEmpty(localPath) || imageView == null) {
            return;
        }

        if (hasInexactSize(imageView)) {
            getWrapper().loadFile(context, imageView, localPath);
            return;
        }
        try {
            // The local path becomes the path of a URI with Fresco's file scheme.
            Uri uri = new Uri.Builder()
                    .scheme(UriUtil.LOCAL_FILE_SCHEME)
                    .path(localPath)
                    .build();

            ScaleType type = imageView.getHierarchy().getActualImageScaleType();
            // No placeholder or failure image is set for local files, assets or resources; only
            // the scale type is carried over.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources())
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setHierarchy(hierarchy);
            imageView.setController(controller);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }

    @Override
    public void loadAssets(Context context, SimpleDraweeView imageView, String fileName) {
        if (hasInexactSize(imageView)) {
            getWrapper().loadAssets(context, imageView, fileName);
            return;
        }
        try {
            // The file name becomes the path of a URI with Fresco's asset scheme, which Fresco
            // reads from the app's assets.
            Uri uri = new Uri.Builder()
                    .scheme(UriUtil.LOCAL_ASSET_SCHEME)
                    .path(fileName)
                    .build();

            ScaleType type = imageView.getHierarchy().getActualImageScaleType();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources())
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setHierarchy(hierarchy);
            imageView.setController(controller);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }

    @Override
    public void loadResource(Context context, SimpleDraweeView imageView, int resId) {
        // A resId of 0 or a null view returns at once, before any size check.
        if (resId == 0 || imageView == null) {
            return;
        }

        if (hasInexactSize(imageView)) {
            getWrapper().loadResource(context, imageView, resId);
            return;
        }
        try {
            ScaleType type = imageView.getHierarchy().getActualImageScaleType();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources())
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();
            // The resource id is written as its decimal string and used as the path of a
            // resource-scheme URI.
            Uri uri = new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(resId))
                    .build();
            imageView.setHierarchy(hierarchy);
            // Here setImageURI lets the view build its own controller, so no auto-play flag or old
            // controller is passed.
            imageView.setImageURI(uri);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }

    @Override
    public void loadDontAnimate(Context context, String url, SimpleDraweeView img) {
        // Delegates with pic_default as the placeholder.
        loadDontAnimate(context,url, R.drawable.pic_default,img);
    }

    @Override
    public void loadDontAnimate(Context context, String url, int placeHolder, SimpleDraweeView img) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (hasInexactSize(img)) {
            getWrapper().loadDontAnimate(context, url, placeHolder, img);
            return;
        }

        try {
            ScaleType type = img.getHierarchy().getActualImageScaleType();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(placeHolder, ScaleType.CENTER_INSIDE)
                    .setFailureImage(placeHolder, ScaleType.CENTER_INSIDE)
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(false)
                    .setOldController(img.getController())
                    .build();
            img.setHierarchy(hierarchy);
            img.setController(controller);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }

    @Override
    public void loadResizeDontAnimate(Context context, String url, int width, int height, int placeHolder, SimpleDraweeView imageView) {
        // Same as loadResize, but with the caller's placeholder and with animations not
        // auto-played.
        loadInternal(context, url, width, height, placeHolder, imageView, false);
    }

    @Override
    public void loadByCallback(Context context, String url, SimpleDraweeView view,LoadCallback<Drawable> callback) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // As with the other callback load, the view and callback go straight to the fallback
        // wrapper.
        getWrapper().loadByCallback(context, url, view, callback);
    }

    @Override
    public void loadResize(Context context, String url, int targetWidth, int targetHeight, SimpleDraweeView imageView) {
        // Uses pic_default as the placeholder and turns on auto-play.
        loadInternal(context, url, targetWidth, targetHeight, R.drawable.pic_default, imageView, true);
    }



    @Override
    public void loadARGB_8888(Context context, String url, SimpleDraweeView img) {
        // Always delegated, with no null or empty checks at this level.
        getWrapper().loadARGB_8888(context, url, img);
    }


    @Override
    public void load(Context context, String url, SimpleDraweeView img) {
        // Delegates with pic_default as the placeholder.
        load(context,url, R.drawable.pic_default,img);
    }
    private void loadInternal(Context context, String url, int width, int height, int placeHolder, SimpleDraweeView imageView, boolean animate) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (hasInexactSize(imageView)) {
            // The animate flag picks the fallback method: loadResize, which takes no placeholder,
            // or loadResizeDontAnimate, which takes one.
            if (animate) {
                getWrapper().loadResize(context, url, width, height, imageView);
            } else {
                getWrapper().loadResizeDontAnimate(context, url, width, height, placeHolder, imageView);
            }
            return;
        }
        try {
            ScaleType type = imageView.getHierarchy().getActualImageScaleType();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(placeHolder, ScaleType.CENTER_INSIDE)
                    .setFailureImage(placeHolder, ScaleType.CENTER_INSIDE)
                    .setActualImageScaleType(type == ScaleType.CENTER_CROP ? ScaleType.FIT_CENTER : type)
                    .build();
            // The request asks the pipeline to downsample to about width by height, for example a
            // 1000x1000 JPEG decoded near 200x200. It renders progressive JPEGs as they arrive and
            // rotates by the image's EXIF orientation.
            ImageRequest req = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .setProgressiveRenderingEnabled(true)
                    .setRotationOptions(RotationOptions.autoRotate())
                    .build();
            // setImageRequest comes after setUri, so the resized request replaces the plain one
            // that setUri builds from the url.
            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(animate))
                    .setImageRequest(req)
                    .setOldController(imageView.getController())
                    .build();
            imageView.setHierarchy(hierarchy);
            imageView.setController(controller);
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(context);
        }
    }

    /**
     * Returns true when the view's width or height equals WRAP_CONTENT. Failing that, it returns
     * true when the layout params ask for WRAP_CONTENT in either dimension, or, when there are no
     * layout params, when either measured size is 0, as for a view not yet laid out. A true result
     * sends the load to the fallback wrapper.
     */
    private boolean hasInexactSize(SimpleDraweeView imageView) {
        boolean hasMatchedSize = (imageView.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT
                || imageView.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT);

        if (!hasMatchedSize) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp == null) {
                hasMatchedSize = imageView.getWidth() == 0 || imageView.getHeight() == 0;
            } else {
                hasMatchedSize = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT
                        || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // Every result is logged at error level under the tag ImageLoader.
        Log.e("ImageLoader", "hasInexactSize result : " + hasMatchedSize);
        return hasMatchedSize;
    }

    /**
     * 当图片加载发生OOM时，清除内存缓存
     *
     * @param context
     */
    private void handleOutOfMemory(Context context) {
        // Any Throwable from clearing the caches is swallowed, so handling an OutOfMemoryError
        // never throws from a load method.
        try {
            lowMemory(context);
        } catch (Throwable e) {
            //ignored
        }
    }
    /**
     *
     * 获取 ImageLoader 封装类型
     * @return 封装类型
     */
    @Override
    public int getImageLoaderType() {
        return 1;
    }

    /**
     * 获取 ImageLoader 封装类实例
     * @return see :{@link ImageLoaderWrapper}
     */
    private ImageLoaderWrapper getWrapper() {
        // Each call asks ImageLoaderFacade.forceWrapper(0) anew; no instance is cached in this
        // class.
        return ImageLoaderFacade.forceWrapper(0);
    }
}
