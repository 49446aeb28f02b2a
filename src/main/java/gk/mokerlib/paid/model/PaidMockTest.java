/*
 * Carries one downloaded test as read-only data: header values, language data, display settings,
 * and ten fixed section slots read through separate getters rather than a list. Being
 * Serializable, the test and its nested settings class can be written out whole; each non-null
 * field must also refer to a Serializable type, or writing throws NotSerializableException. A test
 * with fewer than ten sections leaves the unused slots at their default of null.
 */
package gk.mokerlib.paid.model;

import java.io.Serializable;

/**
 * A downloaded paid mock test: up to ten sections (cat1..cat10), each with its questions.
 * testTime is in minutes.
 */
public class PaidMockTest implements Serializable {

    private int id;
    private String title;
    private int testTime;
    private int noOfQuestions;
    private String description;
    /**
     * Write-only here, since the class has a setter for it but no getter.
     */
    private String hasUserAttempted;
    private LanguageData languageData;
    private OtherPropertySettings otherPropertySettings;
    /**
     * Callers walking cat1..cat10 in order must skip null slots.
     */
    private PaidTestCat cat1;
    private PaidTestCat cat2;
    private PaidTestCat cat3;
    private PaidTestCat cat4;
    private PaidTestCat cat5;
    private PaidTestCat cat6;
    private PaidTestCat cat7;
    private PaidTestCat cat8;
    private PaidTestCat cat9;
    private PaidTestCat cat10;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTestTime() {
        return testTime;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public String getDescription() {
        return description;
    }

    public void setHasUserAttempted(String hasUserAttempted) {
        this.hasUserAttempted = hasUserAttempted;
    }

    public LanguageData getLanguageData() {
        return languageData;
    }

    public OtherPropertySettings getOtherPropertySettings() {
        return otherPropertySettings;
    }

    public PaidTestCat getCat1() {
        return cat1;
    }

    public PaidTestCat getCat2() {
        return cat2;
    }

    public PaidTestCat getCat3() {
        return cat3;
    }

    public PaidTestCat getCat4() {
        return cat4;
    }

    public PaidTestCat getCat5() {
        return cat5;
    }

    public PaidTestCat getCat6() {
        return cat6;
    }

    public PaidTestCat getCat7() {
        return cat7;
    }

    public PaidTestCat getCat8() {
        return cat8;
    }

    public PaidTestCat getCat9() {
        return cat9;
    }

    public PaidTestCat getCat10() {
        return cat10;
    }

    /**
     * Nested and Serializable, so it is written along with the test; isSectionTimeLock defaults to
     * false when never set.
     */
    public static class OtherPropertySettings implements Serializable {
        private boolean isSectionTimeLock;

        public boolean isSectionTimeLock() {
            return isSectionTimeLock;
        }
    }
}
