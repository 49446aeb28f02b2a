/*
 * Marks an announcement read without blocking the caller: setHasRead(id) runs on the RxJava io
 * scheduler, the method returns at once, and the resulting integer or error message is logged on
 * the Android main thread.
 */
package indian.education.system.database;

import indian.education.system.MyApplication;
import indian.education.system.utils.Logger;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DatabaseManager {
    private static final String TAG = "DatabaseManager";

    public static void announcementHasRead(final int id) {
        Single.fromCallable(() -> MyApplication.get().getAppDatabase().announcementDataDAO().setHasRead(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> Logger.e(TAG, "setHasRead" + integer),
                        e -> Logger.e(TAG, "Error setHasRead : " + e.getMessage())
                );
    }
}
