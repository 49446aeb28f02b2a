package com.gallanor.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gallanor.model.post.Post;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Groups the listener and callback contracts that the network relays and other timeline code use.
 * Every nested type is implicitly public and static, so each one is referenced as
 * TimelineListener.X without an outer instance.
 */
public interface TimelineListener {

    interface OnClickListener<T>{
        void onItemClicked(View view, T t);
    }

    interface PostUpdate {
        void onRefreshPosts(boolean isError);
    }

    interface PostFilter {
        void onApplyFilter(int filter);
    }

    interface PostDelete {
        void onPostDeleted(int itemPosition);
    }

    /**
     * Extends PostDelete, so any implementor must also handle onPostDeleted alongside per-item
     * updates.
     */
    interface PostViewModel extends PostDelete {
        void onPostUpdate(int itemPosition, Post post);
    }

    interface PostListener {
        void openProfileActivity(Activity activity);
        void openFacebookPage(Activity activity);
        void openUrl(Context activity, String url);
        void openPrivacyPolicy(Activity activity);
        void openLeaderBoardActivity(Activity activity);
        void openLoginActivity(Activity activity);
        void reInitConfig();
    }

    /**
     * Carries both outcomes of a request, whereas Status below reports success only. The relays
     * hold this type raw.
     */
    interface Callback<T> {
        void onSuccess(T t);
        void onFailure(Exception exception);
    }

    interface Status<T> {
        void onSuccess(T t);
    }

    /**
     * SOURCE retention means the compiler discards this annotation. The annotation also declares
     * no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Visibility {}
}
