package gk.mokerlib.paid.model;

import java.util.List;

/**
 * A test's leaderboard: the top users, the users ranked around the user, and the user's rank.
 */
public class PaidLeaderBoardBean {

    private int rank;
    private List<PaidLeaderBoardUserBean> topUsers;
    private List<PaidLeaderBoardUserBean> usersRanking;

    public int getRank() {
        return rank;
    }

    public List<PaidLeaderBoardUserBean> getTopUsers() {
        return topUsers;
    }

    public List<PaidLeaderBoardUserBean> getUsersRanking() {
        return usersRanking;
    }
}
