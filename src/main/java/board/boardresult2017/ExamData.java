/*
 * Static tables indexed by board position: index i in every array refers to the same board, so all
 * six arrays must keep the same length and order.
 */
package board.boardresult2017;

/**
 * The boards of the exam grid. The arrays run in parallel: an empty result id hides that class.
 */
public class ExamData {

    public static final String[] names = {
            "CBSE Board",
            "UP Board",
            "Bihar Board",
            "MP Board"
    };

    public static final int[] icons = {
            R.drawable.board_icon_cbse,
            R.drawable.board_icon_up,
            R.drawable.board_icon_bihar,
            R.drawable.board_icon_mp
    };

    public static final String[] tenTitles = {
            "CBSE 10th Result",
            "UP Board 10th Result",
            "Bihar Board 10th Result",
            "MP Board 10th Result"
    };

    public static final String[] twelveTitles = {
            "CBSE 12th Result",
            "UP Board 12th Result",
            "Bihar Board 12th Result",
            "MP Board 12th Result"
    };

    /**
     * The fourth board has an empty 10th result id, so only its 12th class is offered. For
     * example, index 3 pairs names[3] with twelveResultIds[3] alone.
     */
    public static final String[] tenResultIds = {"1", "3", "5", ""};

    public static final String[] twelveResultIds = {"2", "4", "6", "8"};
}
