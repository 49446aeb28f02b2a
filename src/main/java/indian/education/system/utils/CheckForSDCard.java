package indian.education.system.utils;

import android.os.Environment;

/**
 * Class to check if the external storage is present.
 */
public class CheckForSDCard {

    /**
     * Checks if external storage is available for read and write
     *
     * @return true if external storage is present
     */
    public boolean isSDCardPresent() {
        // True only for MEDIA_MOUNTED. A read-only mount, MEDIA_MOUNTED_READ_ONLY, returns false.
        return Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED);

    }
}
