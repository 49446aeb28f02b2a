package com.landelio.listeners;

import android.view.View;

import com.helper.callback.NetworkListener;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQResultDataBean;

import java.util.List;

/**
 * Answer of a database or network call, on the main thread.
 */
public interface MCQCallback<T> {

    void onCallback(T t);

    interface DownloadListener<T> {
        void onDownloadComplete(T data);

        void onError(Exception e);
    }

    interface OnMcqDownload {
        /**
         * @param uek    the query that selects the saved questions
         * @param length how many questions were saved
         */
        void onResult(boolean isSuccess, String uek, int length);

        default void onRetry(NetworkListener.Retry retry) {
        }
    }

    interface OnDownload {
        /**
         * The downloaded questions, to be taken now (they are saved too).
         */
        void onDownload(List<MCQBaseMockTestBean> list, MCQResultDataBean data);

        /**
         * Saved questions are there (offline): open them with the query.
         */
        void openMCQ(boolean isOffline, String query);

        void onError(Exception e);

        default void onRetry(NetworkListener.Retry retry) {
        }
    }

    interface OnClick {
        void onCustomItemClick(int position, int type);
    }

    interface OnCustomClick {
        void onCustomItemClick(int position);
    }

    interface OnLoadMore {
        void onCustomLoadMore();
    }

    interface OnItemClickListener<T> {
        void onItemClicked(View view, T item);

        void onRetakeClicked(View view, T item);

        void onSolutionClicked(View view, T item);
    }
}
