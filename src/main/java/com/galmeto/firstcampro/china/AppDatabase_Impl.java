/*
 * Supplies the concrete Room database for the single FileInfoModel table. createOpenHelper wires a
 * callback that creates, drops and checks that table, and createInvalidationTracker registers the
 * table so observers can watch it. The callback's onOpen stores the live database and starts
 * tracking, so queries and clearAllTables depend on the open step having run. fileInfoDao lazily
 * builds one shared DAO, and clearAllTables empties the table inside a transaction before
 * compacting the file.
 */
package com.galmeto.firstcampro.china;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galmeto.firstcampro.china.superview.FileInfoDao;
import com.galmeto.firstcampro.china.superview.FileInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked first read in fileInfoDao sees a DAO fully built by another thread.
   */
  private volatile FileInfoDao _fileInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1. The first string after it must equal the hash
    // written in createAllTables, because RoomOpenHelper compares it with the stored value when
    // the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability and types here must match the TableInfo built in validateMigration, or the
        // next validation throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileInfoModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` INTEGER NOT NULL, `downSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `thuml` TEXT, `type` INTEGER NOT NULL, `url` TEXT, `state` INTEGER NOT NULL, `fileSize` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the hash row rather than adding a duplicate when the tables
        // are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"869543b79cb0fdd32cdf47a70db93402\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `FileInfoModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Each callback loop is guarded because the callback list may be null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before tracking starts and before user callbacks run, so those
        // callbacks see it already set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of FileInfoModel. Only id has primary-key position 1 and the rest have 0;
        // the TEXT columns allow null and the INTEGER columns do not.
        final HashMap<String, TableInfo.Column> _columnsFileInfoModel = new HashMap<String, TableInfo.Column>(10);
        _columnsFileInfoModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFileInfoModel.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0));
        _columnsFileInfoModel.put("downSize", new TableInfo.Column("downSize", "INTEGER", true, 0));
        _columnsFileInfoModel.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
        _columnsFileInfoModel.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsFileInfoModel.put("thuml", new TableInfo.Column("thuml", "TEXT", false, 0));
        _columnsFileInfoModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsFileInfoModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsFileInfoModel.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsFileInfoModel.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfoModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileInfoModel = new TableInfo("FileInfoModel", _columnsFileInfoModel, _foreignKeysFileInfoModel, _indicesFileInfoModel);
        // Reads the real table from disk. A difference in columns, types, nullability, keys or
        // indices fails the equality check and throws with both shapes in the message.
        final TableInfo _existingFileInfoModel = TableInfo.read(_db, "FileInfoModel");
        if (! _infoFileInfoModel.equals(_existingFileInfoModel)) {
          throw new IllegalStateException("Migration didn't properly handle FileInfoModel(com.galmeto.firstcampro.china.model.FileInfoModel).\n"
                  + " Expected:\n" + _infoFileInfoModel + "\n"
                  + " Found:\n" + _existingFileInfoModel);
        }
      }
    }, "869543b79cb0fdd32cdf47a70db93402", "d5cc952c65cf64876fd9ea8dcb0cdf76");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory, not this class, decides how the database file is actually opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table observers may watch, so a new entity must also be named here.
    return new InvalidationTracker(this, "FileInfoModel");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the delete, the checkpoint and VACUUM all block on
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete goes through Room's transaction methods so that observers of the table are told
      // when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FileInfoModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, so the log is checkpointed even when the
      // delete throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FileInfoDao fileInfoDao() {
    // Fast path without the lock; the second null check inside the lock stops two threads from
    // each creating a DAO.
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }
}
