/*
 * RxJava FlowableSubscriber that can also remove a given value.
 */
package collections.queue;

import io.reactivex.FlowableSubscriber;

public interface SearchableQueue<T> extends FlowableSubscriber<T> {
  boolean remove(T value);
}
