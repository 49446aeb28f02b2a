/*
 * Generic one-method callback that receives a single value of type T.
 */
package app.payment;

public interface ValueCallback<T> {
    void onSuccessCallback(T value);
}
