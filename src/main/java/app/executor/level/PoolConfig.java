/*
 * Immutable sizes and keep-alive time for one level pool, validated when it is constructed.
 */
package app.executor.level;

import java.util.concurrent.TimeUnit;

public class PoolConfig {
    public final int mCorePoolSize,
            mMaximumPoolSize;
    public final long
            mKeepAliveTime;
    public final boolean
            mAllowCoreThreadTimeOut;

    public PoolConfig(int corePoolSize, int maximumPoolSize,
                      long keepAliveTime, TimeUnit unit,
                      boolean allowCoreThreadTimeOut) {
        this.mCorePoolSize = corePoolSize;
        this.mMaximumPoolSize = maximumPoolSize;
        // Stored in nanoseconds because workers poll with TimeUnit.NANOSECONDS.
        this.mKeepAliveTime = unit.toNanos(keepAliveTime);
        this.mAllowCoreThreadTimeOut = allowCoreThreadTimeOut;

        // Checked after the fields are assigned, so an invalid call still throws. A core size of 4
        // with a maximum of 2, or a maximum of 0, is rejected.
        if (corePoolSize < 0 ||
                maximumPoolSize <= 0 ||
                maximumPoolSize < corePoolSize ||
                keepAliveTime < 0) {
            throw new IllegalArgumentException();
        }
    }
}
