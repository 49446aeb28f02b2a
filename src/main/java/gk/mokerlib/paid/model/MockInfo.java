package gk.mokerlib.paid.model;

import com.midanix.BaseAdModelClass;

/**
 * One mock test row of a package. isFree tests can be taken without owning the package;
 * releaseDate ("yyyy-MM-dd HH:mm:ss") locks the test until then. position, downloaded, attempted
 * and resume are filled on the device.
 */
public class MockInfo extends BaseAdModelClass {

    private int id;
    private String title;
    private String releaseDate;
    private int viewCount;
    private boolean isFree;
    private int position;
    private boolean downloaded;
    private boolean attempted;
    private boolean resume;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isFree() {
        return isFree;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isAttempted() {
        return attempted;
    }

    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }

    public boolean isResume() {
        return resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }
}
