/*
 * Declares the insert operations for Subject rows, which SubjectDAO_Impl carries out inside
 * database transactions.
 */
package com.gallanor.database;

import com.gallanor.database.model.Subject;

import java.util.List;

public interface SubjectDAO {

    /**
     * Insert Multiple records
     */
    public List<Long> insertListRecords(List<Subject> listSubject);

    /**
     * Insert single record
     */
    public Long insertOnlySingleRecord(Subject listSubject);

}
