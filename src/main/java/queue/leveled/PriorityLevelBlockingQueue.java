/*
 * Keeps Leveled elements in the inherited heap, under the inherited lock, and serves requests by
 * level. A request of level L first drains the level's handoff queue, which only offerWait fills.
 * It then takes the heap head only when the head's level is at least L. Each level has its own
 * Condition and count of waiting takers. offer and each dequeue signal the conditions of every
 * level that the new head satisfies. The methods without a level ask for level 0, which any heap
 * element satisfies, because offer rejects negative levels.
 */
package queue.leveled;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PriorityLevelBlockingQueue<E extends Leveled> extends HeapBlockingQueue<E> 
	implements LeveledBlockingQueue<E> {
	// Number of levels that the queue is managing, indexed from 0 to levelCount - 1.
	private int levelCount;
	// Number of threads waiting in take or poll for each level
	private int[] waiting;

	/**
	 * Per-level handoff queues filled by offerWait; their elements bypass the heap and reach only
	 * takers of that exact level.
	 */
	private Queue<E>[] queues;
	/**
	 * One Condition per level on the inherited lock; a taker at level L waits on conditions[L].
	 */
	private Condition[] conditions;
	
	public PriorityLevelBlockingQueue(int levels)
	{
		super();
		// With zero levels every checkLevel call throws, so nothing can be added or taken.
		initLevels(levels);
	}
	
	public PriorityLevelBlockingQueue(int levels, int initialCapacity,
			Comparator<? super E> comparator)
	{
		super(initialCapacity, comparator);
		initLevels(levels);
	}

	@Override
	public boolean offer(E e)
	{
		int level;
		if (e == null) {
			throw new NullPointerException();
		}
		level = e.getLevel();
		checkLevel(level);
		final ReentrantLock lock = this.lock;
		lock.lock();
		int n, cap;
		Object[] array;
		// Grows the inherited array until size is below its length, re-reading size and heap on
		// each pass.
		while ((n = size) >= (cap = (array = heap).length)) {
			tryGrow(array, cap);
		}
		try {
			final Comparator<? super E> cmp = comparator();
			if (cmp == null) {
				HeapBlockingQueue.siftUpComparable(n, e, array);
			} else {
				HeapBlockingQueue.siftUpUsingComparator(n, e, array, cmp);
			}
			size = n + 1;
			// signal a waiter of every level up to the element's level.
			for (int l = 0; l <= level; l++) {
				// For example, an element of level 2 wakes one waiter at each of levels 0, 1 and
				// 2, since each may take it; a level-3 waiter stays asleep.
				conditions[l].signal();
			}
		} finally {
			lock.unlock();
		}
		return true;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean offerWait(E e, int level) {
		Queue<E> queue;
		int slotCount;
		if (e == null) {
			throw new NullPointerException();
		}
		// The queue for putting object is indexed by level
		checkLevel(level);
		// Also make sure the e is in the range.
		checkLevel(e.getLevel());
		
		final ReentrantLock lock = this.lock;
		lock.lock();
		try {
			slotCount = waiting[level];
			queue = queues[level];
			// Accepts only while queued handoffs are fewer than the waiting takers. With 3 takers
			// waiting and 3 elements already queued, a fourth returns false and stays with the
			// caller.
			if (slotCount <= 0) {
				return false;
			} else if (queue.size() >= slotCount) {
				return false;
			}
			// Hand the element to the level's queue and wake up a waiter
			queue.offer(e);
			// Only a waiter of this level is signalled, because this queue is invisible to every
			// other level.
			conditions[level].signal();
		} finally {
			lock.unlock();
		}
		return true;
	}

	@Override
	public E peek(int level) {
		final ReentrantLock lock = this.lock;
		lock.lock();
		try {
			if (size == 0) {
				return null;
			}
			@SuppressWarnings("unchecked")
			final E e = (E)heap[0];
			// Unlike poll(level), this does not consult the handoff queue, so an element given by
			// offerWait is not seen here.
			if (level <= e.getLevel()) {
				return e;
			}
			return null;
		} finally {
			lock.unlock();
		}
	}
	
	@Override
	public E take() throws InterruptedException {
		return take(0);
	}
	
	@Override
	public E take(int level) throws InterruptedException {
		checkLevel(level);
		final ReentrantLock lock = this.lock;
		lock.lockInterruptibly();
		try {
			// Counting this thread before it waits lets offerWait see it; the finally block undoes
			// the count on return, interrupt or failure.
			waiting[level]++;
			E result;
			while ((result = pollLevel(level)) == null) {
				conditions[level].await();
			}
			return result;
		} finally {
			waiting[level]--;
			lock.unlock();
		}
	}
	
	@Override
	public E poll() {
		return poll(0);
	}

	@Override
	public E poll(int level) {
		checkLevel(level);
		final ReentrantLock lock = this.lock;
		lock.lock();
		try {
			return pollLevel(level);
		} finally {
			lock.unlock();
		}
	}
	
	@Override
	public E peek() {
		return peek(0);
	}
	
	@Override
	public E poll(long timeout, TimeUnit unit) throws InterruptedException {
		return poll(0, timeout, unit);
	}
	
	@Override
	public E poll(int level, long timeout, TimeUnit unit) throws InterruptedException {
		checkLevel(level);
		long nanos = unit.toNanos(timeout);
		final ReentrantLock lock = this.lock;
		lock.lockInterruptibly();
		try {
			waiting[level]++;
			E result;
			while ((result = pollLevel(level)) == null) {
				// A timeout of zero or less still tries once before returning null.
				if (nanos <= 0) {
					return null;
				}
				nanos = conditions[level].awaitNanos(nanos);
			}
			return result;
		} finally {
			waiting[level]--;
			lock.unlock();
		}
	}
	
	private void checkLevel(int level) {
		if (level < 0 || level >= levelCount) {
			throw new IllegalArgumentException("Level is " + levelCount + ", request is " + level);
		}
	}
	
	private E pollLevel(int level) {
		E e;
		// Handed-off elements come first, ahead of anything in the heap.
		e = queues[level].poll();
		// queues for this level is not empty
		if (e != null) {
			return e;
		} else if (size <= 0) {
			return null;
		}
		@SuppressWarnings("unchecked")
		final E top = (E)heap[0];
		// With the head at level 1, a level-0 or level-1 request takes it; a level-2 request gets
		// null and leaves the head in place.
		if (level <= top.getLevel()) {
			final E result = dequeue();
			if (size > 0) {
				// wake a waiter of every level that the new head satisfies.
				final int headLevel = ((Leveled)heap[0]).getLevel();
				// The head just changed, so waiters that the old head did not satisfy may now be
				// served.
				for (int l = 0; l <= headLevel; l++) {
					conditions[l].signal();
				}
			}
			return result;
		}
		return null;
	}
	
	private void initLevels(int levels) {
		// Negative counts throw; zero is accepted.
		if (levels < 0) {
			throw new IllegalArgumentException();
		}
		levelCount = levels;
		conditions = new Condition[levelCount];
		for (int i = 0; i < levelCount; i++) {
			// Conditions must come from the inherited lock that take and poll await on; the
			// superclass constructor has already run at this point.
			conditions[i] = lock.newCondition();
		}
		waiting = new int[levelCount];
		queues = new Queue[levelCount];
		for (int i = 0; i < levelCount; i++) {
			queues[i] = new ArrayDeque<E>(2);
		}
	}
}
