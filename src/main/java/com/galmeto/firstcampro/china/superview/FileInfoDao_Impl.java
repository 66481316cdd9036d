/*
 * Stores, updates, deletes and queries FileInfoModel rows through the Room database held in __db.
 * Each write method opens a transaction, runs one prepared statement through an adapter built in
 * the constructor, and marks the transaction successful. It always ends the transaction in a
 * finally block, so an exception skips the success mark and the write is rolled back. The two read
 * methods bind their argument into a pooled query and map each cursor row onto a new FileInfoModel
 * column by column. They close the cursor and release the query whether or not the mapping
 * succeeds.
 */
package com.galmeto.firstcampro.china.superview;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galmeto.firstcampro.china.model.FileInfoModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileInfoDao_Impl implements FileInfoDao {
  // Database that every adapter and query runs against; each adapter reuses one compiled statement
  // on it across calls.
  private final RoomDatabase __db;

  // Insert adapter used by insertFileInfo and insertMultiFileInfo; its OR REPLACE conflict rule
  // makes a clashing id overwrite the stored row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfFileInfoModel;

  private final EntityInsertionAdapter __insertionAdapterOfFileInfoModelAbort_1;

  // Deletes by key alone: only getId is bound, so every other field of the passed model is
  // ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFileInfoModel;

  // Update adapter that rewrites all ten columns of the row whose id matches the model.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFileInfoModel;

  public FileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileInfoModel = new EntityInsertionAdapter<FileInfoModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so when id is an integer primary key a model
        // with id 0 gets a key chosen by SQLite. A model with id 7 is written as 7 and replaces
        // any row already holding 7.
        return "INSERT OR REPLACE INTO `FileInfoModel`(`id`,`userid`,`downSize`,`totalSize`,`progress`,`thuml`,`type`,`url`,`state`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfoModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getDownSize());
        stmt.bindLong(4, value.getTotalSize());
        stmt.bindLong(5, value.getProgress());
        // bindString rejects null, so nullable text columns go through bindNull; thuml, url and
        // fileSize follow this pattern, while numeric getters are bound directly.
        if (value.getThuml() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThuml());
        }
        stmt.bindLong(7, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getState());
        if (value.getFileSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileSize());
        }
      }
    };
    this.__insertionAdapterOfFileInfoModelAbort_1 = new EntityInsertionAdapter<FileInfoModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FileInfoModel`(`id`,`userid`,`downSize`,`totalSize`,`progress`,`thuml`,`type`,`url`,`state`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfoModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getDownSize());
        stmt.bindLong(4, value.getTotalSize());
        stmt.bindLong(5, value.getProgress());
        if (value.getThuml() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThuml());
        }
        stmt.bindLong(7, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getState());
        if (value.getFileSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileSize());
        }
      }
    };
    this.__deletionAdapterOfFileInfoModel = new EntityDeletionOrUpdateAdapter<FileInfoModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FileInfoModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfoModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFileInfoModel = new EntityDeletionOrUpdateAdapter<FileInfoModel>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 sets it and placeholder 11 selects the row, both
        // from getId, so this update never changes a row's key. OR REPLACE removes any other row
        // that clashes on a unique column instead of aborting.
        return "UPDATE OR REPLACE `FileInfoModel` SET `id` = ?,`userid` = ?,`downSize` = ?,`totalSize` = ?,`progress` = ?,`thuml` = ?,`type` = ?,`url` = ?,`state` = ?,`fileSize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfoModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getDownSize());
        stmt.bindLong(4, value.getTotalSize());
        stmt.bindLong(5, value.getProgress());
        if (value.getThuml() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThuml());
        }
        stmt.bindLong(7, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getState());
        if (value.getFileSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileSize());
        }
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public void insertFileInfo(FileInfoModel fileInfo) {
    __db.beginTransaction();
    try {
      // One statement execution; a model whose id already exists overwrites that row rather than
      // raising a constraint error.
      __insertionAdapterOfFileInfoModel.insert(fileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // As the interface declares, an element whose id is already stored replaces that row.
  @Override
  public void insertMultiFileInfo(FileInfoModel... fileInfos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileInfoModel.insert(fileInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFileInfo(FileInfoModel fileInfo) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE once; a model whose id matches no row leaves the table unchanged
      // and raises no error.
      __deletionAdapterOfFileInfoModel.handle(fileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateFileInfo(FileInfoModel fileInfo) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so the result is 1 when a row with this id
      // exists and 0 when none does. The return inside try still lets endTransaction in finally
      // run first.
      _total +=__updateAdapterOfFileInfoModel.handle(fileInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileInfoModel> loadFileInfoByUserid(int userid) {
    final String _sql = "SELECT * FROM FileInfoModel WHERE userid = ?";
    // acquire takes a pooled query sized for one argument; it must go back through release, which
    // the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfDownSize = _cursor.getColumnIndexOrThrow("downSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfThuml = _cursor.getColumnIndexOrThrow("thuml");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      // Presized to the row count; a user with no rows gets an empty list, never null.
      final List<FileInfoModel> _result = new ArrayList<FileInfoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileInfoModel _item;
        _item = new FileInfoModel();
        // A NULL in a numeric column reads back as 0 through these getters, so the model cannot
        // tell NULL from zero.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserid(_cursor.getInt(_cursorIndexOfUserid));
        _item.setDownSize(_cursor.getLong(_cursorIndexOfDownSize));
        _item.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
        _item.setProgress(_cursor.getLong(_cursorIndexOfProgress));
        _item.setThuml(_cursor.getString(_cursorIndexOfThuml));
        _item.setType(_cursor.getShort(_cursorIndexOfType));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setFileSize(_cursor.getString(_cursorIndexOfFileSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileInfoModel loadFileInfoBythuml(String thuml) {
    final String _sql = "SELECT * FROM FileInfoModel WHERE thuml = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null thuml binds SQL NULL, and thuml = NULL is never true in SQL, so a null argument
    // always yields a null result.
    if (thuml == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thuml);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfDownSize = _cursor.getColumnIndexOrThrow("downSize");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfThuml = _cursor.getColumnIndexOrThrow("thuml");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final FileInfoModel _result;
      // With no ORDER BY, when several rows share a thuml only the first row the cursor yields is
      // mapped and the rest are ignored; no matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new FileInfoModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserid(_cursor.getInt(_cursorIndexOfUserid));
        _result.setDownSize(_cursor.getLong(_cursorIndexOfDownSize));
        _result.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
        _result.setProgress(_cursor.getLong(_cursorIndexOfProgress));
        _result.setThuml(_cursor.getString(_cursorIndexOfThuml));
        _result.setType(_cursor.getShort(_cursorIndexOfType));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
        _result.setFileSize(_cursor.getString(_cursorIndexOfFileSize));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
