/*
 * Finds a class's result board with two database lookups on a background thread: first the class's
 * parent id, then the board stored for that parent id. The BoardsModel found is passed to the
 * callback through TaskRunner.
 */
package indian.education.system.task;

import com.helper.task.TaskRunner;

import indian.education.system.MyApplication;
import indian.education.system.database.model.BoardsModel;

import java.util.concurrent.Callable;

public class TaskGetResultBoardIdByClassId {

    private final int classId;


    public TaskGetResultBoardIdByClassId(int classId) {
        this.classId = classId;
    }

    public void execute(TaskRunner.Callback<BoardsModel> callback) {


        TaskRunner.getInstance().executeAsync(new Callable<BoardsModel>() {
            @Override
            public BoardsModel call() throws Exception {
                // The second query depends on this value, so the two lookups must run in this
                // order.
                int parentId = MyApplication.get().getAppDatabase().boardsDAO().fetchClassParentId(classId);
                return MyApplication.get().getAppDatabase().boardsDAO().fetchResultBoardIdByClassParentId(parentId);
            }
        }, callback);


    }
}
