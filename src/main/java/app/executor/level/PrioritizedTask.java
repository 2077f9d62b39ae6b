/*
 * Wraps a Runnable with the level, priority and thread priority copied from a policy, plus a
 * sequence number set at dispatch. The natural ordering puts higher levels first, then higher
 * priorities, then lower sequences, so equal tasks run first-in first-out.
 */
package app.executor.level;

public class PrioritizedTask implements Prioritized, Runnable, Comparable<PrioritizedTask> {
    private int priority;
    private int threadPriority;
    private int level;
    private Runnable runnable;
    /**
     * Assigned by the executor's counter in dispatch, and 0 until then.
     */
    private long sequence;

    public PrioritizedTask(Runnable runnable) {
        this(runnable, null);
    }

    public PrioritizedTask(Runnable runnable, Prioritized info) {
        this.runnable = runnable;
        // A null policy leaves level, priority and thread priority at 0.
        if (info != null) {
            level = info.getLevel();
            priority = info.getPriority();
            threadPriority = info.getThreadPriority();
        }
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public long getSequence() {
        return sequence;
    }

    @Override
    public int getThreadPriority() {
        return threadPriority;
    }

    @Override
    public void run() {
        runnable.run();
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return "Runnable = " + runnable +
                ", Level = " + level +
                ", Priority = " + priority +
                ", ThreadPriority = " + threadPriority +
                ", Sequence = " + sequence;

    }

    /**
     * Compares the level, priority,
     * and sequence for ordering among the prioritized tasks.
     */
    @Override
    public int compareTo(PrioritizedTask other) {
        if (level != other.getLevel()) {
            // Negated difference: level 1 against level 0 gives -1, so the level-1 task sorts
            // ahead.
            return -(level - other.getLevel());
        }
        if (priority != other.getPriority()) {
            return -(priority - other.getPriority());
        }
        // The task dispatched earlier wins, and the long difference is narrowed to int.
        return (int) (sequence - other.getSequence());
    }
}
