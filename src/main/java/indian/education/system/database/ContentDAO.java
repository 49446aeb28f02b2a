/*
 * Declares Content storage: insert one row or a list, clear all rows, and observe all rows or one
 * category's rows as a Flowable.
 */
package indian.education.system.database;

import indian.education.system.database.model.Content;

import java.util.List;

import io.reactivex.Flowable;

public interface ContentDAO {

    Long insertOnlySingleRecord(Content content);

    List<Long> insertListRecords(List<Content> contentResults);

    void deleteAll();

    Flowable<List<Content>> fetchAllData();

    Flowable<List<Content>> fetchDataByCategoryId(int categoryId);
}
