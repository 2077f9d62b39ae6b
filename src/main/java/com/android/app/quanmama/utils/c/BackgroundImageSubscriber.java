/*
 * Receives the result of a Fresco decoded-image fetch and sets a copy of its bitmap as the
 * background of a view. Failures are only logged, and only when Constdata.QMM_SHOW_LOG is set.
 */
package com.android.app.quanmama.utils.c;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.android.app.quanmama.bean.Constdata;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

class BackgroundImageSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    final View view;

    BackgroundImageSubscriber(View view) {
        this.view = view;
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        Throwable failure = dataSource.getFailureCause();
        if (failure != null && Constdata.QMM_SHOW_LOG) {
            Log.e("ImageLoader", "onFailureImpl = " + failure.toString());
        }
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Intermediate results of a progressive fetch are skipped, so only the final image is
        // applied.
        if (!dataSource.isFinished()) {
            return;
        }
        CloseableReference<CloseableImage> imageReference = dataSource.getResult();
        if (imageReference != null) {
            // The clone gives this method its own reference. It and the reference from getResult
            // are both closed in finally, so the pipeline can release the image.
            CloseableReference<CloseableImage> closeableReference = imageReference.clone();
            try {
                CloseableImage closeableImage = closeableReference.get();
                // Images that are not a CloseableBitmap are ignored, and the view is left
                // unchanged.
                if (closeableImage instanceof CloseableBitmap) {
                    CloseableBitmap closeableStaticBitmap = (CloseableBitmap) closeableImage;
                    Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The copy lets the background keep its pixels after both references are
                        // closed below.
                        Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), false);
                        if (view != null) {
                            Drawable backgroundDrawable = new BitmapDrawable(bitmapCopy);
                            view.setBackgroundDrawable(backgroundDrawable);
                        }
                    }
                }
            } finally {
                imageReference.close();
                closeableReference.close();
            }
        }
    }
}
