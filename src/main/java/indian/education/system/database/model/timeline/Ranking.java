/*
 * Holds three int counters with getters and setters. Each reads 0 until set, and nothing relates
 * them to one another or keeps them non-negative.
 */
package indian.education.system.database.model.timeline;

public class Ranking {
    private int loosing;
    private int tie;
    private int winning;

    public int getLoosing() {
        return loosing;
    }

    public int getTie() {
        return tie;
    }

    public int getWinning() {
        return winning;
    }

    public void setLoosing(int loosing) {
        this.loosing = loosing;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setWinning(int winning) {
        this.winning = winning;
    }
}
