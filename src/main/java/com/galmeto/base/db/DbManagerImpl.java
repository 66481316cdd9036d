/*
 * Maps annotated classes to tables through TableInfo and caches one TableInfo per class after its
 * create statement has run. saveOrUpdate, delete and selector all fetch that TableInfo first, so a
 * class's table exists before any row is written or read. Selector runs its queries back through
 * query.
 */
package com.galmeto.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galmeto.base.DbManager;
import com.galmeto.base.ex.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DbManager over one SQLite database file of the app. Values always travel as parameters; table
 * and column names come from the annotations and are quoted.
 */
public class DbManagerImpl implements DbManager {

    private final SQLiteDatabase db;
    /**
     * Per-class cache, read and written only inside the synchronized table method.
     */
    private final Map<Class<?>, TableInfo<?>> tables = new HashMap<>();

    public DbManagerImpl(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /**
     * The cast holds because each entry is put under the class it was built from.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> TableInfo<T> table(Class<T> type) throws DbException {
        TableInfo<T> table = (TableInfo<T>) tables.get(type);
        if (table == null) {
            table = new TableInfo<>(type);
            try {
                // An entry is cached only after its create statement succeeds, so a failed create
                // is tried again on the next use.
                db.execSQL(table.createSql());
            } catch (SQLException e) {
                throw new DbException(e);
            }
            tables.put(type, table);
        }
        return table;
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo<?> table = table(entity.getClass());
        try {
            if (table.id == null) {
                // Without an id column the table holds this one row.
                db.beginTransaction();
                try {
                    db.delete(table.quotedName(), null, null);
                    db.insertOrThrow(table.quotedName(), null, table.values(entity, false));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return;
            }
            Object idValue = table.id.get(entity);
            // An auto id that is null or 0 means a new object. The row is inserted without the id
            // and the generated row id is written back, so saving the same object again updates
            // that row.
            if (table.id.isAutoId() && (idValue == null || ((Number) idValue).longValue() == 0)) {
                long rowId = db.insertOrThrow(table.quotedName(), null, table.values(entity, false));
                table.id.setGeneratedId(entity, rowId);
            } else {
                // Here the values include the id, and CONFLICT_REPLACE swaps out any row with the
                // same id; saving an object with id 5 when row 5 exists replaces that row.
                ContentValues values = table.values(entity, true);
                if (db.insertWithOnConflict(table.quotedName(), null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    throw new DbException("could not save into " + table.name);
                }
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void delete(Object entity) throws DbException {
        try {
            if (entity instanceof Class) {
                TableInfo<?> table = table((Class<?>) entity);
                db.delete(table.quotedName(), null, null);
            } else if (entity instanceof Iterable) {
                // One transaction covers the whole list, so a failure on any item rolls back the
                // deletions already made.
                db.beginTransaction();
                try {
                    for (Object item : (Iterable<?>) entity) {
                        deleteOne(item);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } else {
                deleteOne(entity);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void deleteOne(Object entity) throws DbException {
        TableInfo<?> table = table(entity.getClass());
        if (table.id == null) {
            db.delete(table.quotedName(), null, null);
            return;
        }
        Object idValue = table.id.get(entity);
        // An object whose id was never set has no row to delete, so nothing happens.
        if (idValue == null) {
            return;
        }
        db.delete(table.quotedName(), TableInfo.quote(table.id.name) + " = ?", new String[]{String.valueOf(idValue)});
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(this, table(entityType));
    }

    <T> List<T> query(TableInfo<T> table, String whereClause, String[] whereArgs, String limit) throws DbException {
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Ordered by rowid, so rows come back in insertion order; a null limit returns every
            // match.
            cursor = db.query(table.quotedName(), null, whereClause, whereArgs, null, null, "rowid", limit);
            while (cursor.moveToNext()) {
                result.add(table.fromCursor(cursor));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
