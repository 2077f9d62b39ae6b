package queue.leveled;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unbounded blocking queue kept as a binary min-heap (natural order or the comparator), guarded
 * by one lock. Subclasses decide how elements are offered and taken; this base keeps the heap.
 */
public abstract class HeapBlockingQueue<E> extends AbstractQueue<E> implements BlockingQueue<E> {
	private static final int DEFAULT_INITIAL_CAPACITY = 11;
	private static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

	protected final ReentrantLock lock = new ReentrantLock();
	protected Object[] heap;
	protected int size;
	private final Comparator<? super E> comparator;

	public HeapBlockingQueue() {
		this(DEFAULT_INITIAL_CAPACITY, null);
	}

	public HeapBlockingQueue(int initialCapacity, Comparator<? super E> comparator) {
		if (initialCapacity < 1) {
			throw new IllegalArgumentException();
		}
		this.heap = new Object[initialCapacity];
		this.comparator = comparator;
	}

	public Comparator<? super E> comparator() {
		return comparator;
	}

	/** Grows the heap array; called with the lock held while the array is full. */
	protected void tryGrow(Object[] array, int oldCap) {
		if (heap != array) {
			return;
		}
		int grow = oldCap < 64 ? oldCap + 2 : oldCap >> 1;
		int newCap = (int) Math.min((long) oldCap + grow, MAX_ARRAY_SIZE);
		if (newCap <= oldCap) {
			throw new OutOfMemoryError();
		}
		heap = Arrays.copyOf(array, newCap);
	}

	@SuppressWarnings("unchecked")
	protected static <T> void siftUpComparable(int k, T x, Object[] array) {
		Comparable<? super T> key = (Comparable<? super T>) x;
		while (k > 0) {
			int parent = (k - 1) >>> 1;
			Object e = array[parent];
			if (key.compareTo((T) e) >= 0) {
				break;
			}
			array[k] = e;
			k = parent;
		}
		array[k] = key;
	}

	@SuppressWarnings("unchecked")
	protected static <T> void siftUpUsingComparator(int k, T x, Object[] array, Comparator<? super T> cmp) {
		while (k > 0) {
			int parent = (k - 1) >>> 1;
			Object e = array[parent];
			if (cmp.compare(x, (T) e) >= 0) {
				break;
			}
			array[k] = e;
			k = parent;
		}
		array[k] = x;
	}

	@SuppressWarnings("unchecked")
	private void siftDown(int k, Object x, int n) {
		int half = n >>> 1;
		while (k < half) {
			int child = (k << 1) + 1;
			Object c = heap[child];
			int right = child + 1;
			if (right < n && compare(c, heap[right]) > 0) {
				c = heap[child = right];
			}
			if (compare(x, c) <= 0) {
				break;
			}
			heap[k] = c;
			k = child;
		}
		heap[k] = x;
	}

	@SuppressWarnings("unchecked")
	private int compare(Object a, Object b) {
		return comparator == null ? ((Comparable<Object>) a).compareTo(b) : comparator.compare((E) a, (E) b);
	}

	/** Removes and returns the heap's head; called with the lock held. */
	@SuppressWarnings("unchecked")
	protected E dequeue() {
		int n = size - 1;
		if (n < 0) {
			return null;
		}
		E result = (E) heap[0];
		Object last = heap[n];
		heap[n] = null;
		size = n;
		if (n > 0) {
			siftDown(0, last, n);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private void removeAt(int i) {
		int n = size - 1;
		Object moved = heap[n];
		heap[n] = null;
		size = n;
		if (i == n) {
			return;
		}
		siftDown(i, moved, n);
		if (heap[i] == moved) {
			if (comparator == null) {
				siftUpComparable(i, moved, heap);
			} else {
				siftUpUsingComparator(i, (E) moved, heap, comparator);
			}
		}
	}

	@Override
	public void put(E e) {
		offer(e);
	}

	@Override
	public boolean offer(E e, long timeout, TimeUnit unit) {
		return offer(e);
	}

	@Override
	public int size() {
		lock.lock();
		try {
			return size;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public int remainingCapacity() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean remove(Object o) {
		lock.lock();
		try {
			for (int i = 0; i < size; i++) {
				if (o != null && o.equals(heap[i])) {
					removeAt(i);
					return true;
				}
			}
			return false;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public int drainTo(Collection<? super E> c) {
		return drainTo(c, Integer.MAX_VALUE);
	}

	@Override
	public int drainTo(Collection<? super E> c, int maxElements) {
		if (c == this) {
			throw new IllegalArgumentException();
		}
		int n = 0;
		E e;
		while (n < maxElements && (e = poll()) != null) {
			c.add(e);
			n++;
		}
		return n;
	}

	@Override
	public Object[] toArray() {
		lock.lock();
		try {
			return Arrays.copyOf(heap, size);
		} finally {
			lock.unlock();
		}
	}

	/** Iterates over a snapshot; remove() takes the element out of the queue. */
	@Override
	public Iterator<E> iterator() {
		final Object[] snapshot = toArray();
		return new Iterator<E>() {
			private int cursor;
			private int last = -1;

			@Override
			public boolean hasNext() {
				return cursor < snapshot.length;
			}

			@SuppressWarnings("unchecked")
			@Override
			public E next() {
				if (cursor >= snapshot.length) {
					throw new NoSuchElementException();
				}
				last = cursor;
				return (E) snapshot[cursor++];
			}

			@Override
			public void remove() {
				if (last < 0) {
					throw new IllegalStateException();
				}
				lock.lock();
				try {
					for (int i = 0; i < size; i++) {
						if (heap[i] == snapshot[last]) {
							removeAt(i);
							break;
						}
					}
				} finally {
					lock.unlock();
				}
				last = -1;
			}
		};
	}
}
