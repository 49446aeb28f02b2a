/*
 * Groups the callback shapes used across the helper code. Callback reports a result or an
 * exception, with optional loading and retry hooks. The other interfaces report a plain result,
 * progress bar start and stop, item clicks, list item updates and deletes, and animation start and
 * end.
 */
package com.helper.callback;

import android.animation.Animator;
import android.view.View;

public interface Response {

    interface Callback<T> {
        void onSuccess(T response);

        void onFailure(Exception e);

        /**
         * The empty defaults let implementers ignore loading state and retries.
         */
        default void onProgressUpdate(Boolean isLoading) {
        }

        default void onRetry(NetworkListener.Retry retry) {
        }
    }

    interface Status<T> {
        void onSuccess(T response);
    }

    interface Progress {
        void onStartProgressBar();

        void onStopProgressBar();
    }

    interface OnClickListener<T> {
        void onItemClicked(View view, T item);
    }

    interface OnListClickListener<T> {
        void onItemClicked(View view, T item);

        void onUpdateListItem(View view, int position, T item);

        void onDeleteClicked(View view, int position, T item);
    }

    interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);
    }
}
