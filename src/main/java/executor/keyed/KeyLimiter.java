package executor.keyed;

import android.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Per-key gate. At most limit tasks are counted as running; the rest wait in FIFO order in
 * pending.
 */
public class KeyLimiter<T> {
	private volatile int count;
	// The configurable limit size
	private final int limit;
	private final KeyedExecutorService<T> owner;
	private ReentrantLock lock;
	private Queue<Pair<ReleasingRunnable, T>> pending;
	
	public KeyLimiter(KeyedExecutorService<T> owner, int size)
	{
		this.count = 0;
		this.owner = owner;
		this.limit = size;
		lock = new ReentrantLock();
		pending = new ArrayDeque<Pair<ReleasingRunnable, T>>(5);
	}
	
	public void execute(Runnable command, T tag)
	{
		lock.lock();
		try {
			// do not need to wait if the count is smaller
			if (count < limit) {
				// The slot is reserved under the lock. Dispatch happens after unlocking, so the
				// delegate's execute never runs while the lock is held.
				count++;
				/*
				 * If tasks are pending, the new task is queued behind them
				 * and the oldest pending task is dispatched instead.
				 */
				final Pair<ReleasingRunnable, T> p = pending.poll();
				// Keeps FIFO order: the oldest pending task takes the slot and the new one queues
				// behind it.
				if (p != null) {
					pending.offer(new Pair<ReleasingRunnable, T>(new ReleasingRunnable(command), tag));
					command = p.first;
					tag = p.second;
				} else {
					command = new ReleasingRunnable(command);
				}
			} else {
				// The runnable is in the pending list and will be run when needed
				pending.offer(new Pair<ReleasingRunnable, T>(new ReleasingRunnable(command), tag));
				command = null;
			}
		} finally {
			lock.unlock();
		}
		if (command != null) {
			// Every dispatched command is a ReleasingRunnable, so the count drops when it
			// finishes, even if it throws.
			dispatchHolding(command, tag);
		}
	}
	
	public int getLimitSize() {
		return limit;
	}
	
	/**
	 * Returns all pending runnables in the limiter for the owner to shut down
	 */
	public synchronized List<Runnable> shutdownNow()
	{
		final List<Runnable> list = new ArrayList<Runnable>();
		lock.lock();
		try {
			for (Pair<ReleasingRunnable, T> entry: pending) {
				// Unwrapped tasks are returned, so running them later does not touch count.
				list.add(entry.first.task);
			}
		} finally {
			lock.unlock();
		}
		// The entry needs to be removed from the map by the owner
		return list;
	}
	
	/**
	 * Each command is wrapped by a ReleasingRunnable, once run, will try to notify the 
	 * KeyLimiter to dispatch next in the list.
	 */
	private class ReleasingRunnable implements Runnable
	{
		private Runnable task;
		public ReleasingRunnable(Runnable command) 
		{
			this.task = command;
		}
		@Override
		public void run()
		{
			try {
				task.run();
			} finally {
				release();
			}
		}
	}
	
	private void release()
	{
		Pair<Runnable, T> pair = null;
		lock.lock();
		try {
			// A non-positive count here means a release with no matching increment.
			if (count <= 0) {
				throw new IllegalAccessError();
			}
			count--;
			if (count < limit) {
				final Pair<ReleasingRunnable, T> p = pending.poll();
				if (p != null) {
					pair = new Pair<Runnable, T>(p.first, p.second);
					// The freed slot passes straight to the next pending task, so the net count is
					// unchanged.
					count++;
				}
			}
		} finally {
			lock.unlock();
		}
		// Dispatch run at the owner's ExecutorService
		if (pair != null) {
			dispatchHolding(pair.first, pair.second);
		}
	}

	/** Dispatches a command that holds a slot; a refused dispatch gives the slot back. */
	private void dispatchHolding(Runnable command, T tag) {
		try {
			owner.dispatch(command, tag);
		} catch (RuntimeException e) {
			lock.lock();
			try {
				count--;
			} finally {
				lock.unlock();
			}
			throw e;
		}
	}
}
