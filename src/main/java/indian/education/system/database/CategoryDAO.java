/*
 * Declares category storage: a batch insert returning row ids, a Flowable of one parent's rows,
 * and a delete by parent id.
 */
package indian.education.system.database;

import indian.education.system.database.model.Category;

import java.util.List;

import io.reactivex.Flowable;

public interface CategoryDAO {

    List<Long> insertListRecords(List<Category> categories);

    Flowable<List<Category>> fetchDataByCategoryId(int parentId);

    void delete(int parentId);
}
