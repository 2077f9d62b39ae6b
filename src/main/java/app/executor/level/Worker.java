/*
 * Runs tasks on one thread for one level pool. It first runs the task it was created with, then
 * keeps pulling tasks of its level from the shared wait queue. getTask decides when the thread
 * should retire and lowers the level's worker count itself. runWorker reports each run to the
 * listener and hands the exit to LevelPool.processWorkerExit.
 */
package app.executor.level;

import queue.leveled.LeveledBlockingQueue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Worker implements Runnable {

    private final Thread thread;

    private PrioritizedTask firstTask;

    private LevelThreadPoolExecutor pool;

    private LevelPool level;

    private volatile long completedTasks;

    public Worker(LevelThreadPoolExecutor pool, LevelPool level, PrioritizedTask firstTask) {
        this.pool = pool;
        this.level = level;
        this.firstTask = firstTask;
        // The factory may return null, and LevelPool.doAddition checks for that before starting
        // the thread.
        this.thread = this.pool.getThreadFactory().newThread(this);
    }

    /**
     * Takes the next task of this level from the wait queue,
     * or returns null when this worker should exit.
     */
    private PrioritizedTask getTask() {
        PoolConfig config = level.getConfig();
        AtomicInteger workCount = level.getWorkerCount();
        LeveledBlockingQueue<PrioritizedTask> waitQueue = pool.waitQueue;
        boolean timedOut = false;
        retry:
        for (;;) {
            int wc = workCount.get();
            int rs = pool.getStatus();
            // After shutdown, queued work is still drained. At STOP, or once the queue is empty,
            // the worker decrements the count and exits.
            if (rs >= LevelThreadPoolExecutor.SHUTDOWNED &&
                    (rs >= LevelThreadPoolExecutor.STOP || waitQueue.isEmpty())) {
                workCount.decrementAndGet();
                return null;
            }
            // Example: with core size 4, no core timeout and 5 workers, this is timed, so the
            // worker waits only for the keep-alive time.
            boolean timed = config.mAllowCoreThreadTimeOut || wc > config.mCorePoolSize;
            // Retire when above the maximum or after a timeout, but never as the last worker while
            // work is still queued.
            if ((wc > config.mMaximumPoolSize || (timed && timedOut))
                    && (wc > 0x1 || waitQueue.isEmpty())) {
                // The CAS stops two idle workers from both retiring on the same count; if it
                // fails, the checks run again.
                if (workCount.compareAndSet(wc, wc - 0x1)) {
                    return null;
                }
                continue retry;
            }
            try {
                PrioritizedTask task = timed ?
                        waitQueue.poll(level.getLevel(), config.mKeepAliveTime, TimeUnit.NANOSECONDS) :
                        waitQueue.take(level.getLevel());
                if (task != null) {
                    return task;
                }
                // A null from poll means the keep-alive time elapsed, and the next pass may retire
                // this worker.
                timedOut = true;
            } catch (InterruptedException retry) {
                // An interrupt discards the timeout and loops back to re-read the run state.
                timedOut = false;
            }
        }
    }

    Thread getThread() {
        return thread;
    }

    public long getCompletedTasks() {
        return completedTasks;
    }

    @Override
    public void run() {
        runWorker(this);
    }

    private void runWorker(Worker w) {
            Thread wt = Thread.currentThread();
            PrioritizedTask task = w.firstTask;
            // Cleared so the first task is not held after it runs.
            w.firstTask = null;
            // Stays true if a task throws, which tells processWorkerExit to decrement the count.
            boolean completedAbruptly = true;
            try {
                while (task != null || (task = getTask()) != null) {
                    LevelExecutorListener monitor = pool.detector;
                    try {
                        if (monitor != null) {
                            monitor.beforeExecute(task, level.getLevel(), wt);
                        }
                        Throwable thrown = null;
                        try {
                            task.run();
                        } catch (RuntimeException x) {
                            thrown = x;
                            throw x;
                        } catch (Error x) {
                            thrown = x;
                            throw x;
                        } catch (Throwable x) {
                            thrown = x;
                            // Checked throwables are wrapped so that only unchecked ones
                            // propagate.
                            throw new Error(x);
                        } finally {
                            if (monitor != null) {
                                monitor.afterExecute(task, level.getLevel(), thrown);
                            }
                        }
                    } finally {
                        // Counted even when the task threw.
                        ++completedTasks;
                        task = null;
                    }
                }
                completedAbruptly = false;
            } finally {
                level.processWorkerExit(w, completedAbruptly);
            }
    }
}
