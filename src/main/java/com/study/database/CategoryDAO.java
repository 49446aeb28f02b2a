/*
 * Declares Room access to category_model rows as StudyCategoryModel objects: reads sorted by
 * ascending ranking, either all rows or those under one parent_id, plus inserts that replace the
 * stored row on a key conflict.
 */
package com.study.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * DAO for the category_model table
 */

@Dao
public interface CategoryDAO {

    @Query("SELECT * FROM category_model order by ranking asc")
    List<StudyCategoryModel> fetchAllData();

    @Query("SELECT * FROM category_model where parent_id=:parentId order by ranking asc")
    List<StudyCategoryModel> fetchAllData(int parentId);

    /**
     * Returns one row id per inserted model, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertListRecords(List<StudyCategoryModel> categoryBeans);
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertOnlySingleRecord(StudyCategoryModel categoryBean);
}
