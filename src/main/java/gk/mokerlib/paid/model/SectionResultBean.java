package gk.mokerlib.paid.model;

import java.io.Serializable;

/**
 * The user's rank in one section among all attempts of the test.
 */
public class SectionResultBean implements Serializable {

    private int sectionRank;
    private int sectionStateRank;

    public int getSectionRank() {
        return sectionRank;
    }

    public int getSectionStateRank() {
        return sectionStateRank;
    }
}
