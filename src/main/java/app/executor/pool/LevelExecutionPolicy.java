/*
 * Bridges the keyed service to the level executor by casting the candidate executor to
 * LevelExecutorService and submitting with the task's policy.
 */
package app.executor.pool;

import executor.keyed.ExecutorFilter;
import app.executor.level.LevelExecutorService;
import app.executor.level.Prioritized;

import java.util.concurrent.Executor;

class LevelExecutionPolicy implements ExecutorFilter<Prioritized> {

    @Override
    public void execute(Executor holderServiceCandidate, Runnable runnable, Prioritized data) {
        ((LevelExecutorService) holderServiceCandidate).execute(runnable, data);
    }
}
