/*
 * Mutable holder pairing a name and a priority with an optional HandlerThread. The thread stays
 * null until setThread is called, and nothing here creates or starts it.
 */
package app.executor.pool;

import android.os.HandlerThread;

/**
 * The thread config info, define thread priority & name
 */
public class ThreadConfig {
    private HandlerThread thread;

    private String name;
    /**
     * Stored as given and not checked against any range.
     */
    private int priority;


    public ThreadConfig(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public HandlerThread getThread() {
        return thread;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setThread(HandlerThread thread) {
        this.thread = thread;
    }
}
