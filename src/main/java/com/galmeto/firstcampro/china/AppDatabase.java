/*
 * Declares the Room database and its one accessor for file records.
 */
package com.galmeto.firstcampro.china;

import androidx.room.RoomDatabase;

import com.galmeto.firstcampro.china.superview.FileInfoDao;

public abstract class AppDatabase extends RoomDatabase {

	public abstract FileInfoDao fileInfoDao();

}
