/*
 * Application subclass that, once the platform calls onCreate, stores itself in a static field and
 * sets a created flag.
 */
package board.boardresult2017;

import android.app.Application;

public class AppApplication extends Application {
    private static AppApplication instance;

    String author = "alex";
    private boolean created = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        created = true;
    }
}
