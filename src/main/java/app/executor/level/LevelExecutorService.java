package app.executor.level;

import java.util.concurrent.ExecutorService;

/**
 * The level executor service
 * Supports executing tasks with a given priority policy
 */
public interface LevelExecutorService extends ExecutorService, LevelExecutor {
}
