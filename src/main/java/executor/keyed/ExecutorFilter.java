package executor.keyed;

import java.util.concurrent.Executor;

/**
 * An object which can marshall the executing tasks.
 */
public interface ExecutorFilter<T> {
	/**
	 * Decides how worker reaches executor; tag may be null.
	 */
	public void execute(Executor executor, Runnable worker, T tag);
}
