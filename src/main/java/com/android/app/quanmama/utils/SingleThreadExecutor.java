/*
 * Lazily created process-wide wrapper around a one-thread pool, so submitted tasks run one at a
 * time in submission order.
 */
package com.android.app.quanmama.utils;

import cn.weli.analytics.AnalyticsDataThreadPool;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {
    private static volatile SingleThreadExecutor instance;
    private static Executor executor;

    public static SingleThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (AnalyticsDataThreadPool.class) {
                if (instance == null) {
                    // executor is set before the volatile instance write, so a thread that sees a
                    // non-null instance also sees the pool.
                    executor = Executors.newFixedThreadPool(1);
                    instance = new SingleThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable r){
        try {
            if(r!=null&&executor!=null)
            executor.execute(r);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
