/*
 * Static helpers that show images in Fresco SimpleDraweeViews. Most of them hand the URL and the
 * view to the wrapper from ImageLoaderFacade, while others build a Fresco controller or image
 * request directly. Most entry points simply return, or return false, on an empty URL or a null
 * context instead of throwing. loadOriginalImage fetches a decoded image through the Fresco
 * pipeline and passes it to BackgroundImageSubscriber, which sets it as the background of a view.
 */
package com.android.app.quanmama.utils.c;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.app.quanmama.bean.ImageLoadModel;
import com.android.app.quanmama.utils.StringUtils;
import com.android.chenye.image.ImageLoaderFacade;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.Executor;

/**
 * image using tool
 * 
 *
 */
public class ImageLoader {
	public static void loadNetImg(SimpleDraweeView cdvImg, String url, Context context) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		if (context == null) {
			return;
		}
		ImageLoaderFacade.getWrapper().load(context, url, cdvImg);
	}

	/**
	 * The corner radii go to the wrapper in the order received: top-left, top-right, bottom-left,
	 * bottom-right.
	 */
	public static void loadNetImg(SimpleDraweeView cdvImg, String url, Context context, float topLeft, float topRight, float bottomLeft, float bottomRight) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		if (context == null) {
			return;
		}
		ImageLoaderFacade.getWrapper().loadRound(context, url, topLeft, topRight, bottomLeft, bottomRight, cdvImg);
	}

	public static void loadNetImg(SimpleDraweeView cdvImg, String url, Context context, int width, int height) {
		// Unlike the other overloads, this one checks neither url nor context. Any exception from
		// the wrapper is swallowed, and the view is left unchanged.
		try {
			ImageLoaderFacade.getWrapper().loadResize(context, url, width, height, cdvImg);
		} catch (Exception e) {
		}
	}

	public static boolean loadNetImg(SimpleDraweeView cdvImg, String url, Context context, ControllerListener controllerListener) {
		if (StringUtils.isEmpty(url)) {
			return false;
		}
		if (context == null) {
			return false;
		}
		// This skips the facade so that the caller's ControllerListener receives the load events.
		// Animated images start playing automatically, and the return value tells whether a
		// controller was set.
		DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).setControllerListener(controllerListener).build();
		cdvImg.setController(draweeController);
		return true;
	}

	public static boolean loadFile(SimpleDraweeView cdvImg, String url) {
		if (StringUtils.isEmpty(url)) {
			return false;
		}
		try {
			// The string is used as a path under the file scheme, so it must be a local file path
			// and not a URL.
			Uri uri = new Uri.Builder().scheme("file").path(url).build();
			DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
			cdvImg.setController(draweeController);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void loadNetImg(SimpleDraweeView simpleDraweeView, Context context, ImageLoadModel imageLoadModel) {
		if (imageLoadModel==null) {
			return;
		}
		if (context==null) {
			return;
		}
		if (imageLoadModel.getUrl()==null) {
			return;
		}
		// A non-zero resource id takes precedence over the URL, although the URL must still be
		// non-null to reach this point.
		if (imageLoadModel.getResId()!=0) {
			loadDrawable(simpleDraweeView, imageLoadModel.getResId());
			return;
		}
		RoundingParams roundingParams=new RoundingParams();
		if (imageLoadModel.getBottomLeft()>0||imageLoadModel.getBottomRight()>0||imageLoadModel.getTopLeft()>0||imageLoadModel.getTopRight()>0) {
			//四边圆角
			roundingParams.setCornersRadii(imageLoadModel.getTopLeft(), imageLoadModel.getTopRight(), imageLoadModel.getBottomRight(), imageLoadModel.getBottomLeft());
		}
		GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder=new GenericDraweeHierarchyBuilder(context.getResources());
	}

	public static void loadDrawable(SimpleDraweeView simpleDraweeView, int drawableId) {
		if (drawableId==0||simpleDraweeView==null) {
			return;
		}
		// The view's own context is used, so the caller does not pass a Context.
		ImageLoaderFacade.getWrapper().loadResource(simpleDraweeView.getContext(),simpleDraweeView,drawableId);
	}

	public static ImageRequest getImageRequest(Uri uri, int reqWidth, int reqHeight) {
		ImageRequest imageRequest = null;

		try {
			// ResizeOptions let the pipeline decode a smaller bitmap close to reqWidth by
			// reqHeight. Progressive rendering and EXIF auto-rotation are turned on.
			imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(reqWidth, reqHeight)).setProgressiveRenderingEnabled(true).setAutoRotateEnabled(true).build();
		} catch (Exception e) {

		}

		// The result is null when the builder throws, so callers must check for null.
		return imageRequest;
	}

	public static void loadOriginalImage(Context context, String url, final View targetView, Executor backgroundExecutor) {
		if (StringUtils.isEmpty(url)) {
			return;
		}


		Uri uri = Uri.parse(url);
		// No resize options are set, so the image is decoded at full size.
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
		DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
		// The subscriber's callbacks run on backgroundExecutor.
		dataSource.subscribe(new BackgroundImageSubscriber(targetView), backgroundExecutor);
	}
	public static void trimMemory(int level) {
	}

	public static void clearAllMemoryCaches() {
	}

}
