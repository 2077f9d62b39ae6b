/*
 * Executor that also takes a per-task policy, an event listener and a fallback policy.
 */
package app.executor.level;

import java.util.concurrent.Executor;

public interface LevelExecutor extends Executor {

    void execute(Runnable command, Prioritized policy);


    void setLevelExecutorDetector(LevelExecutorListener detector);


    void setDefaultPolicy(Prioritized policy);
}
