/*
 * Builds the process-wide executors lazily under the class lock: an unbounded cached pool, and a
 * keyed service over a two-level LevelThreadPoolExecutor. The static initializer derives the level
 * sizes from the CPU count. Both executors share one named thread factory.
 */
package app.executor.pool;

import app.executor.Priority;
import executor.keyed.ExecutorFilter;
import executor.keyed.FilterableExecutorService;
import executor.keyed.KeyedExecutorService;
import app.executor.level.LevelThreadPoolExecutor;
import app.executor.level.PoolConfig;
import app.executor.level.Prioritized;
import app.executor.level.PrioritizedTask;
import queue.leveled.PriorityLevelBlockingQueue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The simple and quickly default executor pool
 */
public class ExecutorPools {

    private static final int MIN_THREAD_NUM = 4;
    private static final int MAX_THREAD_NUM = 6;
    private static final int MIN_WORK_NUM = 10;
    private static final int MAX_WORK_NUM = 16;

    private static ExecutorService cacheExecutor;
    private static FilterableExecutorService<Prioritized> defaultExecutor;

    private static final PoolConfig[] poolConfigs = new PoolConfig[2];

    private static ThreadFactory threadFactory;

    private static ExecutorFilter<Prioritized> executeAdapter;

    private static int clamp(int val, int min, int max) {
        return Math.min(Math.max(val, min), max);
    }

    static {
        // At least 1, so the sizing below never starts from zero.
        int cpuCount = Math.max(Runtime.getRuntime().availableProcessors(), 0x1);
        // Example: 8 CPUs give 16, clamped to 6 core threads, and 24, clamped to a maximum of 16.
        // A single CPU gives 4 and 10.
        int minThreadNum = clamp(cpuCount * 0x2, MIN_THREAD_NUM, MAX_THREAD_NUM);
        int minWorkNum = clamp(cpuCount * 0x3, MIN_WORK_NUM, MAX_WORK_NUM);
        poolConfigs[0x0] = new PoolConfig(minThreadNum,
                minWorkNum, 10L, TimeUnit.SECONDS, false);
        // Level 1 uses half of level 0, rounded up, so a core of 6 and maximum of 16 become 3 and
        // 8. Its 5-second keep-alive also retires core threads.
        poolConfigs[0x1] = new PoolConfig((minThreadNum + 0x1) / 0x2,
                (minWorkNum + 0x1) / 0x2, 0x5, TimeUnit.SECONDS, true);
        threadFactory = new NamedThreadFactory("common");
        executeAdapter = new LevelExecutionPolicy();
    }

    public static ExecutorService getCacheExecutor() {
        synchronized (ExecutorPools.class) {
            if (cacheExecutor == null) {
                // With no core threads and a SynchronousQueue, each submission goes to an idle
                // thread or a new one. Idle threads end after 10 seconds.
                cacheExecutor = new ThreadPoolExecutor(
                        0, Integer
                        .MAX_VALUE, 10000L,
                        TimeUnit.MILLISECONDS,
                        new SynchronousQueue<Runnable>(),
                        threadFactory);
            }
        }
        return cacheExecutor;
    }

    public static FilterableExecutorService<Prioritized> getDefaultExecutor() {

        synchronized (ExecutorPools.class) {
            if (defaultExecutor == null) {
                // One queue level per config, matching the executor's level pools.
                PriorityLevelBlockingQueue<PrioritizedTask> waitQueue =
                        new PriorityLevelBlockingQueue<PrioritizedTask>(poolConfigs.length);
                LevelThreadPoolExecutor levelExecutor =
                        new LevelThreadPoolExecutor(poolConfigs, waitQueue, threadFactory);
                // Tasks submitted without a policy get NORMAL, so they go to level 0.
                levelExecutor.setDefaultPolicy(Priority.NORMAL);
                defaultExecutor = new KeyedExecutorService<Prioritized>(
                        levelExecutor,
                        executeAdapter);
            }
        }
        return defaultExecutor;
    }
}
