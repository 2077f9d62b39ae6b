/*
 * Static shortcuts onto the shared executors held by ExecutorPools, which creates them lazily on
 * the first call. Every execute variant submits to the default keyed service, optionally with a
 * Priority, a key and a concurrency count. The executeSerial forms always pass a concurrency of 1.
 */
package app.executor;

import app.executor.pool.ExecutorPools;

import java.util.concurrent.Executor;

public class TaskExecutor {
    public static final String DEFAULT = "default";

    public static Executor getCacheExecutor() {
        return ExecutorPools.getCacheExecutor();
    }

    public static Executor getDefaultExecutor() {
        return ExecutorPools.getDefaultExecutor();
    }

    public static void execute(Runnable runnable) {
        ExecutorPools.getDefaultExecutor().execute(runnable);
    }

    public static void execute(Runnable runnable, Priority priority) {
        ExecutorPools.getDefaultExecutor().execute(runnable, priority);
    }

    public static void execute(Runnable runnable, String key, int concurrency) {
        ExecutorPools.getDefaultExecutor().execute(runnable, key, concurrency);
    }

    public static void execute(
            Runnable runnable, Priority priority, String key, int concurrency) {
        // The argument order differs from this method's because the keyed service takes the
        // priority last.
        ExecutorPools.getDefaultExecutor().execute(runnable, key, concurrency, priority);
    }

    /**
     * Uses the shared DEFAULT key, so every keyless serial call shares one key with limit 1.
     */
    public static void executeSerial(Runnable runnable) {
        ExecutorPools.getDefaultExecutor().execute(runnable, DEFAULT, 1);
    }

    public static void executeSerial(Runnable runnable, String key, Priority priority) {
        ExecutorPools.getDefaultExecutor().execute(runnable, key, 1, priority);
    }

    public static void executeSerial(Runnable runnable, String key) {
        ExecutorPools.getDefaultExecutor().execute(runnable, key, 1);
    }

}
