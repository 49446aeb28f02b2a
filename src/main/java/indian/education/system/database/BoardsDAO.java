package indian.education.system.database;

import indian.education.system.database.model.BoardsModel;

import java.util.List;

import io.reactivex.Flowable;

public interface BoardsDAO {

    List<Long> insertListRecords(List<BoardsModel> boards);

    Flowable<List<BoardsModel>> fetchAllData();

    /**
     * Runs on the calling thread: the boards under one parent, by ranking.
     */
    List<BoardsModel> fetchAllData(int parentId);

    int fetchClassParentId(int classId);

    BoardsModel fetchResultBoardIdByClassParentId(int parentId);
}
