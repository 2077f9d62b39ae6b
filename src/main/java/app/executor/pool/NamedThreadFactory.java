/*
 * Creates threads with numbered names that lower themselves to background priority when they
 * start.
 */
package app.executor.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that names threads with a common prefix and a counter,
 * and runs them at background priority.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private final AtomicInteger threadCounter = new AtomicInteger(0x1);

    public NamedThreadFactory(String namePrefix) {
        // Each name is a fixed lead, then the prefix, '#', and a counter starting at 1, such as
        // common#1 after the lead.
        this.namePrefix = "JaneDoe_" + namePrefix + '#';
    }

    @Override
    public Thread newThread(Runnable r) {
        PriorityRunnable pr = new PriorityRunnable(r);
        return new Thread(pr, namePrefix + threadCounter.getAndIncrement());
    }

    private static class PriorityRunnable implements Runnable {

        private Runnable runnable;

        PriorityRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Set inside run because this call changes the priority of the calling thread, which
            // must be the new thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }
    }
}
