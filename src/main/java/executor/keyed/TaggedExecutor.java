package executor.keyed;

import java.util.concurrent.Executor;

/**
 * An Executor which provides optional <tt>Tag</tt> for its tasks for filtering and categorizing.
 */
public interface TaggedExecutor <T>extends Executor {
	/**
	 * Plain Executor entry point; the overloads below add a tag, a key limit, or both.
	 */
	@Override
	void execute(Runnable command);

	/**
     * Executes the given command at some time in the future.  The command
     * may execute in a new thread, in a pooled thread, or in the calling
     * thread, at the discretion of the <tt>Executor</tt> implementation.
     * 
     * Optional implementation which allows the additional Tag to pass, which may change the behavior
     * of the executor itself.
     * 
     * @param command the runnable task
     * @throws NullPointerException if command is null
     */
	void execute(Runnable command, T tag);
	
	/**
	 * Executes the given command, after the limit is reached, the task will wait in the queue
	 * until the previous tasks with same keys are completed.
	 * Default tag is null.
	 */
	void execute(Runnable command, String key, int limit);
	
	/**
	 * A combination of key and tag.
	 */
	void execute(Runnable command, String key, int limit, T tag);
}
