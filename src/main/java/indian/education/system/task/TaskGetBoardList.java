/*
 * Prepares lists of boards and their children for display. processList and processListAsync change
 * the given list in place: they put the base URL in front of each non-empty image of a board and
 * of its children, set each child's parent id to its board's id, and sort the top level by
 * ranking. processList then passes the list to the callback on the calling thread, while
 * processListAsync does the same work through TaskRunner. execute stores the boards passed to the
 * constructor in the database, reads back the boards under DEFAULT_PARENT_ID together with their
 * children, and reports catBeans to the listener.
 */
package indian.education.system.task;

import com.helper.task.TaskRunner;

import indian.education.system.MyApplication;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.network.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class TaskGetBoardList {

    /**
     * Parent id used by execute to look up the top-level boards in the database.
     */
    private static final int DEFAULT_PARENT_ID = 4;
    /**
     * Not final because execute swaps a null list for an empty one, so the listener never receives
     * null.
     */
    private List<BoardsModel> catBeans;
    private final Response.Status<List<BoardsModel>> listener;
    private final String imagePath;

    public TaskGetBoardList(String imagePath, List<BoardsModel> catBeans, Response.Status<List<BoardsModel>> listener) {
        this.listener = listener;
        this.imagePath = imagePath;
        this.catBeans = catBeans;
    }

    /**
     * The callback still runs when baseUrl is null or the list is null or empty, and it then gets
     * the list unchanged, which may be null.
     */
    public static void processList(String baseUrl, List<BoardsModel> boardList, TaskRunner.Callback<List<BoardsModel>> callback) {
        if (baseUrl != null && boardList != null && boardList.size() > 0) {
            for (BoardsModel board : boardList) {
                if (board.getImage() != null && !board.getImage().equals("")) {
                    // Plain concatenation, so "base/" and "a.png" give "base/a.png"; the base URL
                    // must carry its own separator.
                    board.setImage(baseUrl + board.getImage());
                }
                for (BoardsModel chidCat : board.getChildren()) {
                    if (chidCat.getImage() != null && !chidCat.getImage().equals("")) {
                        chidCat.setImage(baseUrl + chidCat.getImage());
                    }
                    // Set whether or not the child has an image, so every child points at the
                    // board it was listed under.
                    chidCat.setParent_id(board.getId());
                }

            }
            // Only the top level is reordered; each board's children keep their incoming order.
            sortByRanking(boardList);
        }
        if (callback != null) {
            callback.onComplete(boardList);
        }
    }

    /**
     * The list is changed on the worker thread, and TaskRunner hands it to the callback.
     */
    public static void processListAsync(String baseUrl, List<BoardsModel> boardList, TaskRunner.Callback<List<BoardsModel>> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<List<BoardsModel>>() {
            @Override
            public List<BoardsModel> call() throws Exception {
                if (baseUrl != null && boardList != null && boardList.size() > 0) {
                    for (BoardsModel board : boardList) {
                        if (board.getImage() != null && !board.getImage().equals("")) {
                            board.setImage(baseUrl + board.getImage());
                        }
                        for (BoardsModel chidCat : board.getChildren()) {
                            if (chidCat.getImage() != null && !chidCat.getImage().equals("")) {
                                chidCat.setImage(baseUrl + chidCat.getImage());
                            }
                            chidCat.setParent_id(board.getId());
                        }

                    }
                    TaskGetBoardList.sortByRanking(boardList);
                }
                return boardList;
            }
        }, callback);
    }

    /**
     * Sorts in place by ascending ranking, so rankings 3, 1, 2 end up as 1, 2, 3.
     */
    public static void sortByRanking(List<BoardsModel> boardList) {
        Collections.sort(boardList, new Comparator<BoardsModel>() {
            @Override
            public int compare(BoardsModel boardsModel, BoardsModel boardsModel1) {
                Integer ranking1 = boardsModel.getRanking();
                Integer ranking2 = boardsModel1.getRanking();
                if (true) {
                    return ranking1.compareTo(ranking2);
                } else {
                    // for descending order
                    return ranking2.compareTo(ranking1);
                }
            }
        });
    }

    public void execute() {


        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    // Children are stored before their parents, and nothing is stored when
                    // imagePath is null or the list is empty.
                    if (imagePath != null && catBeans != null && catBeans.size() > 0) {
                        for (BoardsModel board : catBeans) {
                            MyApplication.get().getAppDatabase().boardsDAO().insertListRecords(board.getChildren());
                        }
                        MyApplication.get().getAppDatabase().boardsDAO().insertListRecords(catBeans);
                    }
                    // The result is read back from the database, so boards stored by earlier runs
                    // are included as well.
                    List<BoardsModel> parentBoardList = MyApplication.get().getAppDatabase().boardsDAO().fetchAllData(DEFAULT_PARENT_ID);
                    sortByRanking(parentBoardList);
                    if (catBeans == null) {
                        catBeans = new ArrayList<>();
                    }
                    // If the database holds no top-level boards, catBeans keeps its incoming
                    // contents; otherwise clear and addAll refill the same list object that the
                    // caller passed in.
                    if (parentBoardList != null && parentBoardList.size() > 0) {
                        for (BoardsModel board : parentBoardList) {
                            List<BoardsModel> children = MyApplication.get().getAppDatabase().boardsDAO().fetchAllData(board.getId());
                            board.setChildren(children);
                        }
                        catBeans.clear();
                        catBeans.addAll(parentBoardList);
                    }
                } catch (Exception e) {
                    // Errors are only printed, and the listener is still called with whatever
                    // catBeans holds at that point.
                    e.printStackTrace();
                }
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                listener.onSuccess(catBeans);
            }
        });


    }
}
