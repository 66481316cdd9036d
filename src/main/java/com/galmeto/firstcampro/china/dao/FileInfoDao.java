/*
 * Static helpers that store FileInfo rows through the DbManager from DbHelper.getInstance, and
 * every method returns at once when that manager is null. A Status of 3 divides the table:
 * updateComplete writes it, getAllFiles returns only rows without it, and deleteAllComplete
 * removes the rows that have it. DbException is caught and printed everywhere, and the three
 * saving methods also catch SQLiteException. A caught failure shows up as false from the boolean
 * methods, as null from getAllFiles, and not at all from the void methods.
 */
package com.galmeto.firstcampro.china.dao;

import android.database.sqlite.SQLiteException;

import com.galmeto.base.DbManager;
import com.galmeto.base.ex.DbException;
import com.galmeto.firstcampro.china.FirstcamproApplication;
import com.galmeto.firstcampro.china.bean.FileInfo;
import com.galmeto.firstcampro.china.utils.DbHelper;

import java.util.List;

public class FileInfoDao {
    public static boolean saveFileInfo(FileInfo fileInfo) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        boolean isSuccess = false;
        try {
            dbManager.saveOrUpdate(fileInfo);
            // Set only after saveOrUpdate returns, so any caught exception leaves the result
            // false.
            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static boolean updateAll(List<FileInfo> fileInfos) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        boolean isSuccess = false;
        try {
            // A null or empty list clears every FileInfo row. A non-empty list is saved entry by
            // entry and deletes nothing, so rows missing from it stay stored.
            if (fileInfos != null && fileInfos.size() != 0) {
                for (FileInfo fileInfo : fileInfos) {
                    dbManager.saveOrUpdate(fileInfo);
                }
            } else {
                dbManager.delete(FileInfo.class);
            }
            // If a later entry throws, the saveOrUpdate calls for earlier entries have already
            // run, yet the method still returns false.
            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static void deleteAllComplete() {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            if (dbManager == null) return;
            // Selects the rows whose Status equals 3, the value updateComplete writes.
            List<FileInfo> fileInfos = dbManager.selector(FileInfo.class).where("Status", "=", 3).findAll();
            // When the query yields null, the delete is skipped.
            if (fileInfos != null) {
                dbManager.delete(fileInfos);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delete(FileInfo fileInfo) {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            if (dbManager == null) return;
            dbManager.delete(fileInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<FileInfo> getAllFiles() {
        List<FileInfo> fileInfos = null;
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            if (dbManager == null) return null;
            // Excludes status-3 rows, so entries passed to updateComplete drop out of this list.
            // Callers get null when the manager is missing or the query throws.
            fileInfos = dbManager.selector(FileInfo.class).where("Status", "!=", 3).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return fileInfos;
    }

    public static boolean updateComplete(FileInfo fileInfo) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        boolean isSuccess = false;
        try {
            // The status is set on the caller's object before saving, so it stays 3 in memory even
            // when the save then fails.
            fileInfo.setStatus(3);
            dbManager.saveOrUpdate(fileInfo);
            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
