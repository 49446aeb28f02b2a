package gk.mokerlib.paid.model;

import com.midanix.BaseAdModelClass;

import gk.mokerlib.paid.util.SupportUtil;

/**
 * A test series. latestTestTime ("yyyy-MM-dd HH:mm:ss") is when its newest test was added; the
 * home page tags the package NEW from it. gradientColor and paletteRgb are taken from its logo.
 */
public class Package extends BaseAdModelClass {

    private int id;
    private int categoryId;
    private String title;
    private String image;
    private String shortDescription;
    private String latestTestTime;
    private boolean newTest;
    private int[] gradientColor;
    private int paletteRgb;

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLatestTestTime() {
        return latestTestTime;
    }

    /**
     * 0 when there is no time or it does not parse.
     */
    public long getLatestTestTimeMillis() {
        if (SupportUtil.isEmptyOrNull(latestTestTime)) {
            return 0;
        }
        return SupportUtil.currentTimeMillis(latestTestTime);
    }

    public boolean isNewTest() {
        return newTest;
    }

    public void setNewTest(boolean newTest) {
        this.newTest = newTest;
    }

    public int[] getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(int[] gradientColor) {
        this.gradientColor = gradientColor;
    }

    public int getPaletteRgb() {
        return paletteRgb;
    }

    public void setPaletteRgb(int paletteRgb) {
        this.paletteRgb = paletteRgb;
    }
}
