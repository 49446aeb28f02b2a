package gk.mokerlib.paid.model;

import android.content.Context;
import android.text.format.DateFormat;

import com.midanix.BaseAdModelClass;

import gk.mokerlib.paid.util.SupportUtil;

/**
 * A test the user has submitted (get-my-mocktest-by-multiple-parent-ids). updatedAt is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class ServerMockTestList extends BaseAdModelClass {

    private int id;
    private String title;
    private int packageId;
    private String packageTitle;
    private String image;
    private String updatedAt;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getImage() {
        return image;
    }

    /**
     * The submission date in the device's date format, or the text as given when it does not
     * parse.
     */
    public String getUpdatedAt(Context context) {
        long millis = SupportUtil.isEmptyOrNull(updatedAt) ? 0 : SupportUtil.currentTimeMillis(updatedAt);
        return millis > 0 ? DateFormat.getDateFormat(context).format(millis) : updatedAt;
    }
}
