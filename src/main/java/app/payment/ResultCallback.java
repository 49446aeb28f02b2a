/*
 * Generic callback that receives either a typed success result or an exception.
 */
package app.payment;

public interface ResultCallback<T> {
	void onError(Exception exception);

	void onSuccess(T result);
}
