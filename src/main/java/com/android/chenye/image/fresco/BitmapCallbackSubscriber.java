/*
 * Adapts a Fresco bitmap data source to a LoadCallback of Drawable. A failure is passed on as its
 * cause through onError. Each usable bitmap is copied and wrapped in a NinePatchDrawable when it
 * carries a valid nine-patch chunk, or in a BitmapDrawable otherwise, and then handed to onFinish.
 */
package com.android.chenye.image.fresco;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.android.chenye.image.LoadCallback;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class BitmapCallbackSubscriber extends BaseBitmapDataSubscriber {

    private LoadCallback<Drawable> callback;

    public BitmapCallbackSubscriber(LoadCallback<Drawable> callback) {
        this.callback = callback;
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // With a null callback or data source, the failure is dropped without any call.
        if (callback != null && dataSource != null) {
            callback.onError(dataSource.getFailureCause());
        }
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        if (callback == null) {
            return;
        }

        // A null or recycled bitmap ends the load with neither onFinish nor onError called.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Drawable drawable;
        byte[] end = bitmap.getNinePatchChunk();
        // The pipeline releases its bitmap after this method returns, so the drawable owns a copy.
        Bitmap owned = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        // The copy keeps the source config, or uses ARGB_8888 when that is null, and is immutable.
        // If copying fails, the load also ends silently.
        if (owned == null) {
            return;
        }
        if (end != null && NinePatch.isNinePatchChunk(end)) {
            // The rect spans the whole bitmap, for example 0,0,120,40 for a 120x40 image. It
            // serves both as the nine-patch padding and as the drawable's starting bounds.
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable = new NinePatchDrawable(owned, end, rect, null);
            drawable.setBounds(rect);
            callback.onFinish(drawable);
        } else {
            drawable = new BitmapDrawable(owned);
            callback.onFinish(drawable);
        }
    }
}
