/*
 * Room data-access interface for FileInfoModel rows: inserts replace rows with the same primary
 * key, and reads select by user id or by thuml.
 */
package com.galmeto.firstcampro.china.superview;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galmeto.firstcampro.china.model.FileInfoModel;

import java.util.List;

@Dao
public interface FileInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultiFileInfo(FileInfoModel... fileInfoModels);

    @Query("select * from FileInfoModel where userid=:Userid")
    List<FileInfoModel> loadFileInfoByUserid(int Userid);

    /**
     * Gives null when no row matches.
     */
    @Query("select * from FileInfoModel where thuml=:thuml")
    FileInfoModel loadFileInfoBythuml(String thuml);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFileInfo(FileInfoModel fileInfoModel);


    /**
     * Returns how many rows were updated, matched by primary key; 0 means no such row.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    int updateFileInfo(FileInfoModel fileInfoModel);

    @Delete()
    void deleteFileInfo(FileInfoModel fileInfoModel);
}
