package com.galmeto.base.db;

import com.galmeto.base.ex.DbException;

import java.util.Arrays;
import java.util.List;

/**
 * A query on one table, made by DbManager.selector. where keeps one condition; the value is bound
 * as a parameter.
 */
public final class Selector<T> {

    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final DbManagerImpl db;
    private final TableInfo<T> table;
    private String whereClause;
    private String[] whereArgs;
    private String invalidWhere;

    Selector(DbManagerImpl db, TableInfo<T> table) {
        this.db = db;
        this.table = table;
    }

    /**
     * columnName must be a column of the table, op one of = != <> < <= > >= LIKE, value not
     * null; an unknown column or operator fails in findAll/findFirst.
     */
    public Selector<T> where(String columnName, String op, Object value) {
        if (table.column(columnName) == null || op == null || !OPERATORS.contains(op.trim().toUpperCase()) || value == null) {
            whereClause = null;
            whereArgs = null;
            invalidWhere = columnName + " " + op + " " + value;
            return this;
        }
        invalidWhere = null;
        whereClause = TableInfo.quote(columnName) + " " + op.trim() + " ?";
        whereArgs = new String[]{value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value)};
        return this;
    }

    /**
     * All matching rows in row order; an empty list when none match.
     */
    public List<T> findAll() throws DbException {
        checkWhere();
        return db.query(table, whereClause, whereArgs, null);
    }

    /**
     * The first matching row, or null.
     */
    public T findFirst() throws DbException {
        checkWhere();
        List<T> list = db.query(table, whereClause, whereArgs, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private void checkWhere() throws DbException {
        if (invalidWhere != null) {
            throw new DbException("invalid condition on " + table.name + ": " + invalidWhere);
        }
    }
}
