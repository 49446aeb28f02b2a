/*
 * Minimal queue contract: offer, poll, clear and an emptiness check, where poll may throw.
 */
package collections.queue;

public interface BasicQueue<T> {
  void clear();
  
  boolean isEmpty();
  
  boolean offer(T value);
  
  T poll() throws Exception;
}
