/*
 * onExecute fires at dispatch, followed by one placement callback for the outcome. Workers call
 * beforeExecute and afterExecute around each run, and afterExecute also receives any throwable.
 */
package app.executor.level;

public interface LevelExecutorListener {

    void onAddCoreWorker(PrioritizedTask command, int level);

    void onExecute(PrioritizedTask command);

    void onAddExtraWorker(PrioritizedTask command, int level);

    void onOfferNormalQueue(PrioritizedTask command);

    void onOfferWaitQueue(PrioritizedTask command, int level);

    void beforeExecute(PrioritizedTask command, int level, Thread thread);

    void afterExecute(PrioritizedTask command, int level, Throwable throwable);
}
