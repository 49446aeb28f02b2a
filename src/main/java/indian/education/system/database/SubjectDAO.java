/*
 * Declares batch and single inserts for subjects, both returning row IDs, plus a stream of all
 * subjects.
 */
package indian.education.system.database;

import indian.education.system.database.model.Subject;

import java.util.List;

import io.reactivex.Flowable;

public interface SubjectDAO {
    List<Long> insertListRecords(List<Subject> subjectList);

    Long insertOnlySingleRecord(Subject subject);

    Flowable<List<Subject>> fetchAllData();
}
