package gk.mokerlib.paid.model;

/**
 * One metric of the user's attempt against the topper and the average of all attempts.
 */
public class CompareBean {

    private float userVal;
    private float maxVal;
    private String avgVal;
    private String topperImage;

    public float getUserVal() {
        return userVal;
    }

    public float getMaxVal() {
        return maxVal;
    }

    public String getAvgVal() {
        return avgVal;
    }

    public String getTopperImage() {
        return topperImage;
    }
}
