/*
 * Joins the countOf queue contract with the Reactive Streams Subscription request and cancel
 * calls.
 */
package collections.queue;

import org.reactivestreams.Subscription;

public interface TimedQueue<T> extends IndexedQueue<T>, Subscription {}
