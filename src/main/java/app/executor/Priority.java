/*
 * Fixed task policies, each with a priority, a thread-priority value and a level. IMMEDIATE alone
 * has level 1, so the dispatcher tries level pools 0 and then 1 for it. Within a level, a higher
 * priority sorts earlier.
 */
package app.executor;

import app.executor.level.Prioritized;

public enum Priority implements Prioritized {
    IMMEDIATE(0x2, 0, 1),
    HIGH(0x1, 0, 0),
    NORMAL(0x0, 0, 0),
    LOW(-0x1, 10, 0),
    LOWEST(-0x2, 10, 0);

    private int priority;
    private int threadPriority;
    private int level;

    Priority(int priority, int threadPriority, int level) {
        this.level = level;
        this.priority = priority;
        this.threadPriority = threadPriority;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getThreadPriority() {
        return threadPriority;
    }
}
