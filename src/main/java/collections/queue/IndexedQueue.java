/*
 * Extends the basic queue contract with a countOf query taking an int mode.
 */
package collections.queue;

public interface IndexedQueue<T> extends BasicQueue<T> {
  int countOf(int mode);
}
