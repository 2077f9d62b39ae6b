package app.executor.level;

import queue.leveled.LeveledBlockingQueue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One LevelPool per PoolConfig, all sharing one wait queue. A task of level n may run in any pool
 * from 0 to n.
 */
public class LevelThreadPoolExecutor extends AbstractExecutorService implements LevelExecutorService {

    /**
     * The runnable running state
     */
    public static final int RUNNING = 0x0;
    /**
     * The runnable shutdown state
     */
    public static final int SHUTDOWNED = 0x1;
    /**
     * The runnable stop state
     */
    public static final int STOP = 0x2;
    /**
     * The runnable tidying state
     */
    public static final int TIDYING = 0x3;
    /**
     * The runnable terminated state
     */
    public static final int TERMINATED = 0x4;

    public static final String TAG = "LevelThreadPoolExecutor";

    private final LevelPool[] levels;

    private final int levelCount;
    /**
     * The sequence of submitted tasks, used to order tasks
     * of equal level and priority.
     */
    private AtomicInteger sequence = new AtomicInteger();

    LevelExecutorListener detector;

    LeveledBlockingQueue<PrioritizedTask> waitQueue;

    private ThreadFactory threadFactory;

    /**
     * States only move upward; isRunning, isShutdown and the pool checks rely on their numeric
     * order.
     */
    private AtomicInteger runState = new AtomicInteger(RUNNING);

    private Prioritized defaultPolicy;

    /**
     * Constructor
     *
     * @param config       the level pool config
     * @param waitQueue    the queue to hold task can't be execute
     * @param workFactory  the work factory to product worker thread
     */
    public LevelThreadPoolExecutor(
            PoolConfig[] config,
            LeveledBlockingQueue<PrioritizedTask> waitQueue,
            ThreadFactory workFactory) {
        // Each config becomes one level; level i uses config[i].
        if (config == null || config.length <= 0x0) {
            throw new IllegalArgumentException();
        }
        if (waitQueue == null || workFactory == null) {
            throw new NullPointerException();
        }

        levelCount = config.length;
        this.waitQueue = waitQueue;
        threadFactory = workFactory;
        levels = new LevelPool[levelCount];
        for (int i = 0x0; i < config.length; i++) {
            levels[i] = new LevelPool(this, i, config[i]);
        }
    }

    /**
     * Dispatcher to dispatch the specify command to the pool
     * most suitable to execute
     *
     * @param command the task
     */
    private void dispatch(PrioritizedTask command) {
        // Set before any pool sees the task, so tasks of equal level and priority keep their
        // submit order.
        command.setSequence(sequence.incrementAndGet());
        LevelExecutorListener monitor = detector;
        if (monitor != null) {
            monitor.onExecute(command);
        }
        int start = command.getLevel();
        // Tries the lowest level first and never goes above the task's own level, so level 0 tasks
        // cannot take the higher pools.
        for (int level = 0x0; level <= start; level++) {
            if (!isRunning()) {
                break;
            }
            if (levels[level].execute(command)) {
                return;
            }
        }
        if (!isRunning()) {
            // A dropped Future is cancelled so that callers waiting on its result are released.
            if (command.getRunnable() instanceof Future) {
                ((Future<?>) command.getRunnable()).cancel(false);
            }
            return;
        }
        // Reached only when no pool accepted the task.
        waitQueue.offer(command);
        LevelExecutorListener listener = detector;
        if (listener != null) {
            listener.onOfferNormalQueue(command);
        }
    }

    @Override
    public void execute(Runnable command) {
        if (command == null) {
            throw new NullPointerException();
        }
        // No level check here, so the default policy must carry a valid level; a null default
        // gives level 0.
        PrioritizedTask task = new PrioritizedTask(command, defaultPolicy);
        dispatch(task);
    }

    /**
     * Gets the status for this thread pool.
     *
     * @return the status for this thread pool.
     */
    public int getStatus() {
        return runState.get();
    }


    public ThreadFactory getThreadFactory() {
        return threadFactory;
    }

    /**
     * Gets the running-state for this thread pool.
     *
     * @return the status for this thread pool.
     */
    public boolean isRunning() {
        return getStatus() < SHUTDOWNED;
    }

    @Override
    public boolean isShutdown() {
        return getStatus() >= SHUTDOWNED;
    }

    @Override
    public boolean isTerminated() {
        return getStatus() >= TERMINATED;
    }

    @Override
    public void setDefaultPolicy(Prioritized policy) {
        this.defaultPolicy = policy;
    }

    @Override
    public void setLevelExecutorDetector(LevelExecutorListener monitor) {
        this.detector = monitor;
    }

    /**
     * Advances the run state to the target state with a single CAS attempt,
     * unless it has already been reached.
     *
     * @param targetStatus the target run state to advance to
     */
    private void advanceStatus(int targetStatus) {
        // A single attempt: if another thread changed the state between the get and the CAS, that
        // thread's state stands.
        int c = runState.get();
        if (!reachedStatus(targetStatus, c)) {
            runState.compareAndSet(c, targetStatus);
        }
    }

    /**
     * Whether the current run state has reached the target state.
     */
    private static boolean reachedStatus(int target, int current) {
        return target <= current;
    }

    /**
     * Whether the current run state is still before the target state.
     */
    private static boolean beforeStatus(int target, int current) {
        return target > current;
    }

    @Override
    public void shutdown() {
        advanceStatus(SHUTDOWNED);
    }

    @Override
    public List<Runnable> shutdownNow() {
        return Collections.emptyList();
    }

    @Override
    public void execute(Runnable command, Prioritized policy) {
        if (command == null) {
            throw new NullPointerException();
        }
        // A null policy falls back to the default policy.
        Prioritized data = policy == null ? defaultPolicy : policy;
        PrioritizedTask task = new PrioritizedTask(command, data);
        // Checked before dispatch, which indexes levels[] with every value up to this level.
        if (task.getLevel() < 0x0 || task.getLevel() >= levelCount) {
            throw new IllegalArgumentException();
        }
        dispatch(task);
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return false;
    }
}
