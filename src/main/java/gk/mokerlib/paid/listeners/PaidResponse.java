/*
 * A callback for results that arrive later: success, error, and an optional loading signal that
 * does nothing unless overridden.
 */
package gk.mokerlib.paid.listeners;

public interface PaidResponse {

    interface Callback<T> {
        void onSuccess(T result);

        void onError(Exception e);

        default void onProgressUpdate(Boolean isLoading) {
        }
    }
}
