/*
 * Holds only an int id; the field is package-private, so classes in the same package can also read
 * it directly.
 */
package in.fastresult.android.model;

public class ModelWithOnlyId {

    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
