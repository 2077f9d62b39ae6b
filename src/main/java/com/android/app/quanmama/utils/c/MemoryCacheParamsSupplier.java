/*
 * Supplies the limits for Fresco's bitmap memory cache. The cache size in bytes comes from the
 * app's memory class, and the entry limits depend on the Android release.
 */
package com.android.app.quanmama.utils.c;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

@SuppressWarnings("all")
public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams>{

	private static final int MAX_CACHE_ITEMS_LEGACY = 128;
	private static final int MAX_EVICTION_QUEUE_SIZE = 5;
    private static final int MAX_EVICTION_QUEUE_ITEMS = 5;
    private static final int MAX_CACHE_ITEMS = 56;
    private final ActivityManager activityManager;
    
    public MemoryCacheParamsSupplier(ActivityManager activityManager){
    	this.activityManager = activityManager;
    }
    
	private int calculateMaxCacheSize(){
		final int MIN_CACHE_SIZE = 4194304;
		final int LOW_MEM_SIZE = 6291456;
		
		// The memory class is in megabytes. For example, 128 gives 134217728 bytes, which is not
		// under 64 MiB, so the cache gets a quarter of it, 32 MiB. Classes under 32 MiB get 4 MiB,
		// and classes under 64 MiB get 6 MiB.
		int maxMemory = Math.min(activityManager.getMemoryClass() * 1024 * 1024,Integer.MAX_VALUE);
		
		if(maxMemory < 32 * 1024 * 1024){
			return MIN_CACHE_SIZE;
		}else if(maxMemory < 64 * 1024 * 1024){
			return LOW_MEM_SIZE;
		}else{
			return maxMemory / 4;
		}
	}

	
	@Override
	public MemoryCacheParams get()  {
		MemoryCacheParams params = null;
		// Lollipop and later cap the cache at 56 entries and the eviction queue at 5 entries.
		// Older releases cap only the entry count at 128 and leave the other limits unbounded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The arguments are, in order: total bytes, entry count, eviction queue bytes,
			// eviction queue entries and the size of the largest single entry. The byte size is
			// recomputed on every call to get.
			params =  new MemoryCacheParams(calculateMaxCacheSize(),   
		              MAX_CACHE_ITEMS,                       
		              Integer.MAX_VALUE,                 
		              MAX_EVICTION_QUEUE_ITEMS,                
		              Integer.MAX_VALUE);                      
		}else{
		    params = new MemoryCacheParams(calculateMaxCacheSize(),     
		            MAX_CACHE_ITEMS_LEGACY,                         
		            Integer.MAX_VALUE,                             
		            Integer.MAX_VALUE,                             
		            Integer.MAX_VALUE);                            
		}
	    return params;
	}
}
