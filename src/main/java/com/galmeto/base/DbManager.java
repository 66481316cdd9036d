package com.galmeto.base;

import com.galmeto.base.db.Selector;
import com.galmeto.base.ex.DbException;

/**
 * Stores @Table objects, one table per class, creating the table on first use. An object whose
 * class has no isId column is kept as the table's only row.
 */
public interface DbManager {

    /**
     * Inserts the object, or replaces the row with its id. A 0 int id is generated and written
     * back into the object.
     */
    void saveOrUpdate(Object entity) throws DbException;

    /**
     * Takes an object (its row is deleted by id), a List of objects, or a class (all its rows
     * are deleted).
     */
    void delete(Object entity) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;
}
