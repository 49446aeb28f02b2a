package gk.mokerlib.paid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The scored attempt shown on the result screen: the overall result with rank (testResultBean,
 * from the server for a test result), the marks summary, the time distribution and the sections.
 */
public class ServerTestResultBean {

    private TestResultBean testResultBean;
    private TimeDistributionBean timeDistributionBean;
    private BaseResultBean baseResultBean;
    private List<PaidSectionResult> sectionResults;

    public ServerTestResultBean(TimeDistributionBean timeDistributionBean, BaseResultBean baseResultBean, List<PaidSectionResult> sectionResults) {
        this.timeDistributionBean = timeDistributionBean;
        this.baseResultBean = baseResultBean;
        this.sectionResults = sectionResults;
    }

    public TestResultBean getTestResultBean() {
        return testResultBean;
    }

    public TimeDistributionBean getTimeDistributionBean() {
        return timeDistributionBean;
    }

    public BaseResultBean baseResultBean() {
        return baseResultBean;
    }

    public List<PaidSectionResult> getSectionResults() {
        return sectionResults;
    }

    /**
     * The marks summary, six texts: score, attempted of total, accuracy %, correct, wrong,
     * unattempted.
     */
    public static class BaseResultBean {
        private ArrayList<String> stringList;

        public BaseResultBean(ArrayList<String> stringList) {
            this.stringList = stringList;
        }

        public ArrayList<String> getStringList() {
            return stringList;
        }
    }
}
