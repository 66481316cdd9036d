/*
 * Keeps log records in a SQLite table until they are sent. insert stores a record and hands back
 * its row id, queryForFirst picks one record by a column value and an order, and deleteById
 * removes it afterwards. The single instance owns one SQLiteOpenHelper, which opens the file on
 * the first database call and creates the table at that point.
 */
package cn.velvivel.log.collector.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Pending log records in the app database "log_collector.db", table "log". One instance per
 * process; SQLite serialises the callers' threads.
 */
public class LogDao {

    private static final String DB_NAME = "log_collector.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "log";

    /**
     * Known column names; queryForFirst checks against this list because column names are joined
     * into the SQL text rather than bound as parameters.
     */
    private static final List<String> COLUMNS = Arrays.asList(
            "id", "tag", "message", "level", "thread", "timestamp", "deviceInfo", "userId", "uploaded");

    private static LogDao sInstance;

    private final SQLiteOpenHelper helper;

    /**
     * Synchronized so that two threads calling first cannot each build a helper; using the
     * application context keeps the singleton from holding an Activity.
     */
    public static synchronized LogDao getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogDao(context.getApplicationContext());
        }
        return sInstance;
    }

    private LogDao(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, message TEXT, "
                        + "level INTEGER, thread TEXT, timestamp INTEGER, deviceInfo TEXT, userId TEXT, uploaded INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Stores the record and sets its generated id.
     */
    public void insert(LogBean logBean) {
        ContentValues values = new ContentValues();
        values.put("tag", logBean.getTag());
        values.put("message", logBean.getMessage());
        values.put("level", logBean.getLevel());
        values.put("thread", logBean.getThread());
        values.put("timestamp", logBean.getTimestamp());
        values.put("deviceInfo", logBean.getDeviceInfo());
        values.put("userId", logBean.getUserId());
        values.put("uploaded", logBean.isUploaded() ? 1 : 0);
        // insertOrThrow throws SQLException instead of returning -1, so the id is set only for a
        // row that was stored.
        logBean.setId(helper.getWritableDatabase().insertOrThrow(TABLE, null, values));
    }

    /**
     * The first record whose whereColumn equals whereValue, ordered by orderColumn; null when none
     * matches. Column names must be columns of the table.
     */
    public LogBean queryForFirst(String whereColumn, Object whereValue, String orderColumn, boolean ascending) {
        if (!COLUMNS.contains(whereColumn) || !COLUMNS.contains(orderColumn)) {
            throw new IllegalArgumentException("unknown column: " + whereColumn + ", " + orderColumn);
        }
        // Booleans are stored as 1 or 0, so true is bound as "1"; other values are bound as their
        // string form.
        String arg = whereValue instanceof Boolean ? (((Boolean) whereValue) ? "1" : "0") : String.valueOf(whereValue);
        // Ties in orderColumn are broken by ascending id, and the limit is one row; for example
        // ("uploaded", false, "timestamp", true) binds "0" and yields the oldest record not yet
        // uploaded.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, whereColumn + " = ?", new String[]{arg},
                null, null, orderColumn + (ascending ? " ASC" : " DESC") + ", id ASC", "1");
        try {
            // An empty result returns null; the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            LogBean logBean = new LogBean();
            logBean.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            logBean.setTag(cursor.getString(cursor.getColumnIndexOrThrow("tag")));
            logBean.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
            logBean.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
            logBean.setThread(cursor.getString(cursor.getColumnIndexOrThrow("thread")));
            logBean.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
            logBean.setDeviceInfo(cursor.getString(cursor.getColumnIndexOrThrow("deviceInfo")));
            logBean.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
            logBean.setUploaded(cursor.getInt(cursor.getColumnIndexOrThrow("uploaded")) != 0);
            return logBean;
        } finally {
            cursor.close();
        }
    }

    public void deleteById(long id) {
        // An id with no matching row deletes nothing and raises no error.
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
