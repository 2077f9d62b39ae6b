package com.android.chenye.image.fresco;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

class FrescoConfigFactory {
    static ImagePipelineConfig getConfig(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(new FrescoMemoryCacheParamsSupplier(am))
                .setDownsampleEnabled(true)
                .build();
    }
}
