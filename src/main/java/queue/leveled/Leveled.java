package queue.leveled;

/**
 * Object implementing <tt>Leveled</tt> carries a level; an element is available to requests
 * of its own level or of any lower level.
 */
public interface Leveled {
	/**
	 * A request of level L accepts elements whose level is L or higher; level 0 accepts every
	 * element.
	 */
	int getLevel();
}
