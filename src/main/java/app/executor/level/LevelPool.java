package app.executor.level;

import queue.leveled.LeveledBlockingQueue;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Workers for a single level; they take only tasks of this level from the shared wait queue.
 */
public class LevelPool {

    private final LevelThreadPoolExecutor executor;

    private final PoolConfig config;

    private final AtomicInteger workerCount;

    private final HashSet<Worker> workers;

    private final ReentrantLock lock;

    private final int level;

    /**
     * Counter for largest thread pool size, accessed only under
     * lock.
     */
    private int largestPoolSize;

    /**
     * Counter for completed tasks, accessed only under
     * lock.
     */
    private long completedTaskCount;

    public LevelPool(LevelThreadPoolExecutor executor, int level, PoolConfig config) {
        this.executor = executor;
        this.level = level;
        this.config = config;
        this.workerCount = new AtomicInteger();
        this.workers = new HashSet<Worker>();
        this.lock = new ReentrantLock();
    }

    PoolConfig getConfig() {
        return config;
    }

    int getLevel() {
        return level;
    }

    AtomicInteger getWorkerCount() {
        return workerCount;
    }

    /**
     * Executes the given task.
     *
     * @param command the task to execute
     * @return whether this level accepted the task
     */
    public boolean execute(PrioritizedTask command) {
        // Order: a new core worker runs the task directly; otherwise the task goes to the wait
        // queue; otherwise it is queued and an extra worker is added. A false result lets the
        // dispatcher try the next level.
        LevelExecutorListener monitor = executor.detector;
        int c = workerCount.get();
        if (c < config.mCorePoolSize) {
            if (doAddition(command, true)) {
                if (monitor != null) {
                    monitor.onAddCoreWorker(command, level);
                }
                return true;
            }
        }
        LeveledBlockingQueue<PrioritizedTask> waitQueue = executor.waitQueue;
        // Skipped after shutdown so that no task is queued on a closed executor.
        if (executor.isRunning() && waitQueue.offerWait(command, level)) {
            if (monitor != null) {
                monitor.onOfferWaitQueue(command, level);
            }
            return true;
        }
        if (c < config.mMaximumPoolSize) {
            if (executor.isRunning()) {
                waitQueue.offer(command);
            }
            doAddition(null, false);
            if (monitor != null) {
                monitor.onAddExtraWorker(command, level);
            }
            return true;
        }
        return false;
    }

    /**
     * Addition to pool according to different task params & corePool/maximumPool mode
     */
    boolean doAddition(PrioritizedTask firstTask, boolean isCoreMode) {
        // A worker slot is reserved by CAS before the worker exists; any later failure gives the
        // slot back in removeWorker.
        retry:
        for (; ; ) {
            int c = workerCount.get();
            int runState = executor.getStatus();
            // After shutdown, a worker may be added only without a first task and only while
            // queued tasks remain to drain; from STOP on, never.
            if (runState >= LevelThreadPoolExecutor.SHUTDOWNED &&
                    (runState != LevelThreadPoolExecutor.SHUTDOWNED || firstTask != null ||
                            executor.waitQueue.isEmpty())) {
                return false;
            }
            for (; ; ) {
                if (c >= (isCoreMode ? config.mCorePoolSize :
                        config.mMaximumPoolSize)) {
                    return false;
                }
                if (workerCount.compareAndSet(c, c + 1)) {
                    break retry;
                }
                c = workerCount.get();  // Re-read worker count
                // A state change restarts the outer loop so the shutdown check runs again.
                if (executor.getStatus() != runState) {
                    continue retry;
                }
                // Else CAS failed due to workerCount change; retry inner loop
            }
        }
        boolean workerStarted = false;
        boolean workerAdded = false;
        Worker w = null;
        try {
            w = new Worker(executor, LevelPool.this, firstTask);
            final Thread t = w.getThread();
            if (t != null) {
                lock.lock();
                try {
                    // Recheck while holding lock.
                    // Back out on ThreadFactory failure or if
                    // shut down before lock acquired.
                    int rs = executor.getStatus();
                    // Checked again under the lock, since shutdown may have happened after the
                    // CAS.
                    if (rs < LevelThreadPoolExecutor.SHUTDOWNED ||
                            (rs == LevelThreadPoolExecutor.SHUTDOWNED && firstTask == null)) {
                        if (t.isAlive()) // precheck that t is startable
                            throw new IllegalThreadStateException();
                        workers.add(w);
                        int s = workers.size();
                        if (s > largestPoolSize)
                            largestPoolSize = s;
                        workerAdded = true;
                    }
                } finally {
                    lock.unlock();
                }
                if (workerAdded) {
                    t.start();
                    workerStarted = true;
                }
            }
        } finally {
            if (!workerStarted)
                removeWorker(w);
        }
        return workerStarted;
    }

    /**
     * remove worker from pool
     */
    private void removeWorker(Worker w) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // w is null when the Worker constructor threw; the count still drops, to release the
            // slot taken by the CAS.
            if (w != null)
                workers.remove(w);
            workerCount.decrementAndGet();
        } finally {
            lock.unlock();
        }
    }

    void processWorkerExit(Worker w, boolean completedAbruptly) {
        // On a normal exit, getTask has already lowered the count.
        if (completedAbruptly) // If abrupt, then workerCount wasn't adjusted
            workerCount.decrementAndGet();

        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            completedTaskCount += w.getCompletedTasks();
            workers.remove(w);
        } finally {
            lock.unlock();
        }
        if (!completedAbruptly) {
            // Keeps at least the core size alive, or one worker when timeouts are allowed and this
            // level still has queued tasks; below that, a replacement is started. A worker killed
            // by its task is replaced without that check.
            int min = config.mAllowCoreThreadTimeOut ? 0x0 : config.mCorePoolSize;
            if (min == 0x0 && executor.waitQueue.peek(level) != null)
                min = 0x1;
            if (workerCount.get() >= min) {
                return;
            }
        }
        doAddition(null, false);
    }
}
