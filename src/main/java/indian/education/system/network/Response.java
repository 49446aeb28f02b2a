/*
 * Groups the callback and listener contracts that network, list and login code use to report
 * results to their callers. They are nested in one interface, so callers refer to them as
 * Response.Callback and the like. The generic Callback is the type that the relay classes in this
 * package store and pass to NetworkManager.
 */
package indian.education.system.network;

import android.view.View;

import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.database.model.HomeDataBean;

import java.util.List;

public interface Response {
    /**
     * The relays store this raw, without a type argument, so T goes unchecked at those sites.
     */
    interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    interface Status<T> {
        void onSuccess(T data);
    }
    interface NetworkCallback<T> {
        void onSuccess(T data);

        void onFailure(Exception e);

        void onCompleted();

        void onDataLoaded();
    }

    interface OnClickListener<T> {
        void onItemClicked(View v, T data);

    }

    interface OnBoardClickListener<T> {
        void onItemClicked(View v, T data);

        void showNoDataView(@Visibility int visibility);
    }

    interface OnHomeItemClickListener {
        void onItemClicked(View v, HomeDataBean data);

        void onAnnouncementClicked(View v, AnnouncementBean data);

        void onFavouriteClicked(View v, HomeDataBean data);

        void onShareClicked(View v, HomeDataBean data);

        void onFacebookClicked(View v, HomeDataBean data);

        void onCheckAllClicked(View v, HomeDataBean data);
    }

    interface BoardSelection<T> {
        void onSuccess(T data, String categoryId ,int isboard);

        void onFailure(Exception exception);

        void onLoadList(List<T> data);

    }

    /**
     * It declares no elements and no value set, so it only labels the argument of showNoDataView,
     * and any int compiles.
     */
    @interface Visibility {

    }


    interface TabListener {

        void onTabChanged(int position);

    }
    /**
     * Because this extends Progress, implementers must also supply onStartProgressBar and
     * onStopProgressBar.
     */
    interface LoginCallback extends Progress {
        void onEmailVerificationComplete(String email);

        void onEmailFieldUpdate(boolean isConfigured);

        void showView(int viewType);

        void onVerificationCodeError(String error);

        void onFacebookLoginError(Exception e);

        void onFailure(Exception e);
    }

    interface Progress {

        void onStartProgressBar();

        void onStopProgressBar();
    }

    interface HomeData<T>{
        void onSuccess(T data,int size);
    }

}
