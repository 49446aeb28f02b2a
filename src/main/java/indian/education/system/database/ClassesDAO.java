/*
 * Declares class storage: a batch insert returning row ids and a Flowable of every stored class.
 */
package indian.education.system.database;

import indian.education.system.database.model.ClassModel;

import java.util.List;

import io.reactivex.Flowable;

public interface ClassesDAO {

    List<Long> insertListRecords(List<ClassModel> classes);

    Flowable<List<ClassModel>> fetchAllData();
}
