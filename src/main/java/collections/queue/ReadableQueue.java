/*
 * Combines the countOf queue contract with RxJava's Disposable so consumers can dispose it.
 */
package collections.queue;

import io.reactivex.disposables.Disposable;

public interface ReadableQueue<T> extends IndexedQueue<T>, Disposable {}
