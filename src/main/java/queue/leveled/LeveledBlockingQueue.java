package queue.leveled;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * BlockingQueue with multiple levels and insersion for waiting level.
 * The queue supports Leveled objects only, the element will be dispatched
 * by its level.
 * 
 */
public interface LeveledBlockingQueue<E> extends BlockingQueue<E> {
	/**
	 * Hands the element directly to the threads waiting on the level, if there are more
	 * waiting threads than elements already handed to them.
	 * 
	 * @return true if the element was inserted, false otherwise.
	 */
	boolean offerWait(E e, int level);
	
	/**
	 * Read differently based on the level. Return the first element of the queue which
	 * has a priority greater or equal to the given level.
	 * Return null if no element is available for the given level.
	 */
	E peek(int level);

	/**
	 * Dequeues an element handed to the given level, or else the first element of the queue
	 * if its level is greater or equal to the given level.
	 * Return null if no element is available for the given level.
	 */
	E poll(int level);

	/**
	 * Like {@link #poll(int)}, waiting up to the specified time; return null if still
	 * no element is available.
	 */
	E poll(int level, long timeout, TimeUnit unit) throws InterruptedException;
	
	/**
	 * Dequeues the element for a given level, waiting for a resource for that level.
	 */
	E take(int level) throws InterruptedException;
}
