/*
 * Forwards execute, shutdown, termination and status calls to a wrapped ExecutorService. The
 * submit and invoke methods inherited from AbstractExecutorService wrap each task and pass it to
 * execute, so a subclass that overrides execute also sees submitted tasks.
 */
package executor.keyed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Delegating ExecutorService
 */
public class DelegatingExecutorService extends AbstractExecutorService {
	/**
	 * Subclasses use this field to reach the wrapped executor directly, bypassing their own
	 * overrides.
	 */
	protected ExecutorService delegate;
	
	public DelegatingExecutorService(ExecutorService executor) {
		this.delegate = executor;
	}
	
	@Override
	public boolean awaitTermination(long timeout, TimeUnit unit)
			throws InterruptedException {
		return delegate.awaitTermination(timeout, unit);
	}

	@Override
	public void execute(Runnable command) {
		delegate.execute(command);
	}

	@Override
	public boolean isShutdown() {
		return delegate.isShutdown();
	}

	@Override
	public boolean isTerminated() {
		return delegate.isTerminated();
	}

	@Override
	public void shutdown() {
		delegate.shutdown();
	}

	@Override
	public List<Runnable> shutdownNow() {
		return delegate.shutdownNow();
	}

}
