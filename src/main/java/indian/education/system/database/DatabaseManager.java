package indian.education.system.database;

import indian.education.system.MyApplication;
import indian.education.system.utils.Logger;

import oa.s_2;

import qa.a_2;

public class DatabaseManager {
    private static final String TAG = "DatabaseManager";

    /**
     * Marks announcement id as read. Success logs the value setHasRead returns and failure logs
     * the error message; the caller gets nothing back.
     */
    public static void announcementHasRead(final int id) {
        s_2.b(() -> MyApplication.get().getAppDatabase().announcementDataDAO().setHasRead(id))
                .g(jb.a_2.b())
                .c(a_2.a())
                .e(
                        integer -> Logger.e(TAG, "setHasRead" + integer),
                        e -> Logger.e(TAG, "Error setHasRead : " + e.getMessage())
                );
    }
}
