package com.galmeto.base.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.galmeto.base.db.annotation.Column;
import com.galmeto.base.db.annotation.Table;
import com.galmeto.base.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The table of one @Table class: its @Column fields (of the class and its superclasses) with
 * their SQLite types. Numbers and booleans are INTEGER or REAL, strings TEXT.
 */
final class TableInfo<T> {

    final Class<T> type;
    final String name;
    final List<ColumnInfo> columns;
    final ColumnInfo id;
    private final Constructor<T> constructor;

    TableInfo(Class<T> type) throws DbException {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(type.getName() + " has no @Table");
        }
        this.type = type;
        this.name = table.name();
        List<ColumnInfo> list = new ArrayList<>();
        ColumnInfo idColumn = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                ColumnInfo info = new ColumnInfo(column.name(), field, column.isId());
                if (info.isId) {
                    idColumn = info;
                }
                list.add(info);
            }
        }
        this.columns = Collections.unmodifiableList(list);
        this.id = idColumn;
        try {
            constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException(type.getName() + " has no no-arg constructor");
        }
    }

    String quotedName() {
        return quote(name);
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    ColumnInfo column(String columnName) {
        for (ColumnInfo c : columns) {
            if (c.name.equals(columnName)) {
                return c;
            }
        }
        return null;
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName()).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnInfo c = columns.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(quote(c.name)).append(' ').append(c.sqlType);
            if (c.isId) {
                sb.append(c.isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return sb.append(')').toString();
    }

    /**
     * The values of every column, the id column only when withId is set.
     */
    ContentValues values(Object entity, boolean withId) throws DbException {
        ContentValues cv = new ContentValues();
        for (ColumnInfo c : columns) {
            if (!c.isId || withId) {
                c.putInto(cv, entity);
            }
        }
        return cv;
    }

    T fromCursor(Cursor cursor) throws DbException {
        T entity;
        try {
            entity = constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
        for (ColumnInfo c : columns) {
            int index = cursor.getColumnIndex(c.name);
            if (index >= 0) {
                c.setFromCursor(entity, cursor, index);
            }
        }
        return entity;
    }

    static final class ColumnInfo {

        final String name;
        final Field field;
        final boolean isId;
        final String sqlType;
        private final Class<?> fieldType;

        ColumnInfo(String name, Field field, boolean isId) throws DbException {
            this.name = name;
            this.field = field;
            this.isId = isId;
            this.fieldType = field.getType();
            field.setAccessible(true);
            if (fieldType == int.class || fieldType == Integer.class || fieldType == long.class || fieldType == Long.class
                    || fieldType == short.class || fieldType == Short.class || fieldType == byte.class || fieldType == Byte.class
                    || fieldType == boolean.class || fieldType == Boolean.class) {
                sqlType = "INTEGER";
            } else if (fieldType == double.class || fieldType == Double.class || fieldType == float.class || fieldType == Float.class) {
                sqlType = "REAL";
            } else if (fieldType == String.class) {
                sqlType = "TEXT";
            } else {
                throw new DbException("unsupported column type " + fieldType.getName() + " of " + field);
            }
        }

        /**
         * An int or long id is generated by the database.
         */
        boolean isAutoId() {
            return fieldType == int.class || fieldType == Integer.class || fieldType == long.class || fieldType == Long.class;
        }

        Object get(Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void setGeneratedId(Object entity, long value) throws DbException {
            try {
                if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(entity, (int) value);
                } else {
                    field.set(entity, value);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void putInto(ContentValues cv, Object entity) throws DbException {
            Object value = get(entity);
            if (value == null) {
                cv.putNull(name);
            } else if (value instanceof Boolean) {
                cv.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                cv.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                cv.put(name, ((Number) value).longValue());
            } else {
                cv.put(name, (String) value);
            }
        }

        void setFromCursor(Object entity, Cursor cursor, int index) throws DbException {
            if (cursor.isNull(index)) {
                if (!fieldType.isPrimitive()) {
                    set(entity, null);
                }
                return;
            }
            Object value;
            if (fieldType == int.class || fieldType == Integer.class) {
                value = cursor.getInt(index);
            } else if (fieldType == long.class || fieldType == Long.class) {
                value = cursor.getLong(index);
            } else if (fieldType == short.class || fieldType == Short.class) {
                value = cursor.getShort(index);
            } else if (fieldType == byte.class || fieldType == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (fieldType == double.class || fieldType == Double.class) {
                value = cursor.getDouble(index);
            } else if (fieldType == float.class || fieldType == Float.class) {
                value = cursor.getFloat(index);
            } else {
                value = cursor.getString(index);
            }
            set(entity, value);
        }

        private void set(Object entity, Object value) throws DbException {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
