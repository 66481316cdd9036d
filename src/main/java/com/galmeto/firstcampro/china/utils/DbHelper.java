package com.galmeto.firstcampro.china.utils;

import android.content.Context;

import com.galmeto.base.DbManager;

/**
 * The local database of the older screens (download records, system notifications).
 */
public class DbHelper {

    // not "FileInfo", the file of the Room database of NewUlianCloudApplication
    private static final String DB_NAME = "firstcampro.db";

    /**
     * The database is opened through UovBaseUtils with the running application, so the context
     * given here (the old application, which may not be running) is not needed.
     */
    public static DbManager getInstance(Context context) {
        return UovBaseUtils.getDb(DB_NAME);
    }
}
