package gk.mokerlib.paid.bean;

/**
 * One row of the overall mock leaderboard: a user's points and the time-weighted points used to
 * order rows.
 */
public class UserLeaderBoardBean {

    private int user_id;
    private String name;
    private String photo_url;
    private int points;
    private double pointTime;
    private int rank;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public int getPoints() {
        return points;
    }

    public double getPointTime() {
        return pointTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
