package app.executor.level;

import queue.leveled.Leveled;

/**
 * The prioritized interface
 */
public interface Prioritized extends Leveled {

    /**
     * Gets the priority for this task.
     *
     * @return the priority for this task.
     */
    public int getPriority();

    /**
     * Gets the thread priority for this task.
     *
     * @return the thread priority for this task.
     */
    public int getThreadPriority();
}
