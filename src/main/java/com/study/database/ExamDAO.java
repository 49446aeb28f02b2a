/*
 * Declares Room access to exam_model rows as ExamModel objects: reads sorted by ascending ranking,
 * either all rows or those under one parent_id, inserts that replace on a key conflict, and a
 * delete of every row under one parent.
 */
package com.study.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * DAO for exam records
 */

@Dao
public interface ExamDAO {

    @Query("SELECT * FROM exam_model order by ranking asc")
    List<ExamModel> fetchAllData();

    @Query("SELECT * FROM exam_model where parent_id=:parentId order by ranking asc ")
    List<ExamModel> fetchAllData(int parentId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertListRecords(List<ExamModel> userExamBeens);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertOnlySingleRecord(ExamModel userExamBeen);

    /**
     * Removes every row with this parent_id; nothing happens when none match.
     */
    @Query("DELETE FROM exam_model WHERE parent_id = :parentId")
    void deleteByParentId(long parentId);

}
