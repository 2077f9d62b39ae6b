/*
 * Supplies Fresco's bitmap memory-cache limits. The byte cap scales with the memory class reported
 * by ActivityManager, and the entry and eviction-queue limits depend on whether the platform is
 * below API 21. Each get call recomputes the values.
 */
package com.android.chenye.image.fresco;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class FrescoMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private static final int MAX_CACHE_ENTRIES = 56;
    private static final int LEGACY_MAX_CACHE_ENTRIES = 128;
    private static final int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;
    private static final int MAX_EVICTION_QUEUE_ENTRIES = 5;

    private final ActivityManager activityManager;

    public FrescoMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }
    private int computeMaxCacheSize() {
        // The memory class is in megabytes, so a class of 128 becomes 128 times ByteConstants.MB
        // bytes.
        final int maxMemory = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        // For example, a memory class of 24 gives 4 MB, 48 gives 6 MB, and 256 gives a quarter, 64
        // MB.
        if (maxMemory < 32 * ByteConstants.MB) {
            return 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else {
            return maxMemory / 4;
        }
    }

    /**
     * @return the MemoryCacheParams to use
     */
    @Override
    public MemoryCacheParams get() {
        // The arguments are, in order, max cache bytes, max entries, max eviction-queue bytes, max
        // eviction-queue entries and max single-entry bytes. Below API 21, only the byte cap and
        // 128 entries limit the cache.
        if (Build.VERSION.SDK_INT < 21) {
            return new MemoryCacheParams(
                    computeMaxCacheSize(),
                    LEGACY_MAX_CACHE_ENTRIES,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE
            );
        } else {
            // From API 21 on, the cache holds at most 56 entries and the eviction queue at most 5
            // entries, with no byte limit on the queue or on single entries.
            return new MemoryCacheParams(
                    computeMaxCacheSize(),
                    MAX_CACHE_ENTRIES,
                    MAX_EVICTION_QUEUE_SIZE,
                    MAX_EVICTION_QUEUE_ENTRIES,
                    Integer.MAX_VALUE
            );
        }
    }

}
