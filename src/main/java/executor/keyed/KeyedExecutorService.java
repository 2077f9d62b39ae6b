package executor.keyed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keyed ExecutorService, which provides the ability to restrict running tasks on a given key.
 * Only a limited number of tasks can be running with the same keys, and the rest of the 
 * tasks are put in the pending queue. Once the running task is completed, the first task in the 
 * corresponding pending queue is pulled from and run immediately. 
 * 
 * <p>Calling {@link #shutdownNow()} can stop queued tasks and clear the limiter entries.
 */
public class KeyedExecutorService<T> extends DelegatingExecutorService implements FilterableExecutorService<T> {
	
	private ExecutorFilter<T> filter;
	private Map<String, KeyLimiter<T>> limiters;
	private ReadWriteLock lock;
	
	public KeyedExecutorService(ExecutorService delegate) {
		this(delegate, null);
	}
	
	public KeyedExecutorService(ExecutorService delegate, ExecutorFilter<T> filter) {
		super(delegate);
		limiters = new HashMap<String, KeyLimiter<T>>();
		lock = new ReentrantReadWriteLock();
		setExecutorFilter(filter);
	}
	
	/**
	 * Dispatches command to the underlying pool to run.
	 */
	@Override
	public void execute(Runnable command)
	{
		checkNotNull(command);
		dispatch(command, null);
	}
	
	@Override
	public void execute(Runnable command, T tag) {
		checkNotNull(command);
		dispatch(command, tag);
	}
	
	@Override
	public void execute(Runnable command, String key, int limit) {
		execute(command, key, limit, null);
	}

	@Override
	public void execute(Runnable command, String key, int limit, T tag) {
		checkNotNull(command);
		// Tasks submitted after shutdown are silently dropped, not rejected.
		if (isShutdown()) {
			return;
		}
		// A null or empty key skips limiting entirely.
		if (key != null && !key.isEmpty()) {
			// The limiter is registered even when limit <= 0, so every later call on this key must
			// pass that same limit. For example, a key first used with limit 2 throws
			// IllegalArgumentException when called with limit 3.
			final KeyLimiter<T> limiter = getLimiter(key, limit);
			if (limit <= 0) {
				dispatch(command, tag);
			} else {
				limiter.execute(command, tag);
			}
		} else {
			dispatch(command, tag);
		}
	}
	
	/**
	 * Binds an execute filter.
	 */
	@Override
	public void setExecutorFilter(ExecutorFilter<T> filter) {
		this.filter = filter;
	}
	
	/**
	 * Shuts down the delegate and clears the keyed limiters.
	 */
	@Override
	public void shutdown()
	{
		delegate.shutdown();
		// Clearing drops the limiters; tasks still pending inside them are not returned or run.
		final Lock lock = this.lock.writeLock();
		lock.lock();
		try {
			limiters.clear();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Shuts down the delegate and returns its tasks together with the pending tasks of each limiter.
	 */
	@Override
	public List<Runnable> shutdownNow()
	{
		final List<Runnable> result = delegate.shutdownNow();
		final Lock lock = this.lock.writeLock();
		lock.lock();
		try {
			for (KeyLimiter<T> limiter: limiters.values()) {
				result.addAll(limiter.shutdownNow());
			}
			limiters.clear();
		} finally {
			lock.unlock();
		}
		return result;
	}
	
	/** 
	 * Gets the KeyLimiter of the key, creating it if absent.
	 */
	private KeyLimiter<T> getLimiter(String key, int limit)
	{
		KeyLimiter<T> limiter;
		// Most calls hit an existing limiter under the shared read lock. On a miss the map is
		// checked again under the write lock, because another thread may have inserted one between
		// the two locks.
		final Lock readLock = this.lock.readLock();
		readLock.lock();
		try {
			limiter = limiters.get(key);
		} finally {
			readLock.unlock();
		}
		if (limiter != null) {
			checkLimitSize(limiter, limit);
			return limiter;
		}
		
		final Lock writeLock = this.lock.writeLock();
		writeLock.lock();
		try {
			limiter = limiters.get(key);
			if (limiter != null) {
				checkLimitSize(limiter, limit);
			} else {
				limiter = new KeyLimiter<T>(this, limit);
				limiters.put(key, limiter);
			}
			return limiter;
		} finally {
			writeLock.unlock();
		}
	}
	
	private void checkNotNull(Runnable command)
	{
		if (command == null) {
			throw new NullPointerException();
		}
	}
	
	private void checkLimitSize(KeyLimiter<T> limiter, int limit) {
		if (limiter == null) {
			return;
		}
		if (limit != limiter.getLimitSize()) {
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Package-private so that KeyLimiter releases go through the same shutdown check and filter.
	 */
	void dispatch(Runnable command, T tag)
	{
		// After shutdown, commands are dropped here, including pending tasks a limiter releases.
		// A dropped Future is cancelled so that callers waiting on its result are released.
		if (isShutdown()) {
			if (command instanceof Future) {
				((Future<?>) command).cancel(false);
			}
			return;
		}
		// Read once so that a concurrent setExecutorFilter cannot swap the filter between the null
		// check and the call.
		final ExecutorFilter<T> filter = this.filter;
		if (filter != null) {
			filter.execute(delegate, command, tag);
		} else {
			delegate.execute(command);
		}
	}
}
