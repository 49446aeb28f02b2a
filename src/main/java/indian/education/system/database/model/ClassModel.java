package indian.education.system.database.model;

/**
 * Row of the classes table (see ClassesDAO_Impl) and class item of the get-boards-and-classes answer.
 */
public class ClassModel {

    private int id;
    private String name;
    private String alias;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
