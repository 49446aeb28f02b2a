/*
 * Holds one leaderboard row as plain values; every field except rank is read-only here, and
 * setRank lets the caller renumber rows after they are loaded.
 */
package gk.mokerlib.paid.model;

/**
 * One leaderboard row: a user's marks out of the test's total.
 */
public class PaidLeaderBoardUserBean {

    /**
     * Boxed, so it may be null; unboxing it to an int then throws NullPointerException.
     */
    private Integer userId;
    private String name;
    private String photoUrl;
    private String totalMarks;
    private String outOfMarks;
    private int rank;

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getOutOfMarks() {
        return outOfMarks;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
