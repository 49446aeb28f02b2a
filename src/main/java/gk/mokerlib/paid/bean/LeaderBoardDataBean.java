package gk.mokerlib.paid.bean;

import java.util.List;

/**
 * The overall mock leaderboard: the top three, the rows around the user, the user's rank and the
 * number of ranked users.
 */
public class LeaderBoardDataBean {

    private List<UserLeaderBoardBean> top_three_users;
    private List<UserLeaderBoardBean> topper;
    private int rank;
    private int total_count;

    public List<UserLeaderBoardBean> getTop_three_users() {
        return top_three_users;
    }

    public List<UserLeaderBoardBean> getTopper() {
        return topper;
    }

    public int getRank() {
        return rank;
    }

    public int getTotal_count() {
        return total_count;
    }
}
