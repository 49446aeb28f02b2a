/*
 * Pairs a list of boards with a list of classes; both start null and stay null until their setters
 * run, so readers must check for null.
 */
package indian.education.system.database.model;

import java.util.List;

public class BoardClassModel {

    private List<BoardsModel> boards = null;
    private List<ClassModel> classes = null;

    public List<BoardsModel> getBoards() {
        return boards;
    }

    public List<ClassModel> getClasses() {
        return classes;
    }

    public void setBoards(List<BoardsModel> boards) {
        this.boards = boards;
    }

    public void setClasses(List<ClassModel> classes) {
        this.classes = classes;
    }

}
