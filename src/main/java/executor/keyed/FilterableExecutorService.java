/*
 * An ExecutorService with tagged and keyed execution, plus a settable ExecutorFilter.
 */
package executor.keyed;

import java.util.concurrent.ExecutorService;

public interface FilterableExecutorService<T> extends ExecutorService, TaggedExecutor<T> {
	void setExecutorFilter(ExecutorFilter<T> filter);
}
