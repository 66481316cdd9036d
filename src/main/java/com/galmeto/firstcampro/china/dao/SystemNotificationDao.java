/*
 * Keeps notification counters by category in a SystemNotification row, read and written through
 * DbHelper's DbManager. Every method maps integer type codes the same way: 0 total, 1 setMessage,
 * 2 newPicture, 3 customerReply, 4 system. Any other code changes nothing. Both update overloads
 * recompute total as the sum of the other four counters before saving, whereas saveNewNotification
 * stores whatever total the messages carry. Reads use findFirst, so only the first stored row is
 * consulted.
 */
package com.galmeto.firstcampro.china.dao;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.galmeto.base.DbManager;
import com.galmeto.base.ex.DbException;
import com.galmeto.firstcampro.china.FirstcamproApplication;
import com.galmeto.firstcampro.china.bean.PushMsg;
import com.galmeto.firstcampro.china.bean.SystemNotification;
import com.galmeto.firstcampro.china.utils.DbHelper;

import java.util.List;

public class SystemNotificationDao {
    public static boolean saveNewNotification(Context context, List<PushMsg> pushMsgs) {
        DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
        if (dbManager == null) return false;
        boolean isSuccess = false;
        try {
            // A fresh object is filled instead of the stored row, so counters whose type is
            // missing from pushMsgs keep the defaults of a new SystemNotification.
            SystemNotification notification = new SystemNotification();
            for (int i = 0; i < pushMsgs.size(); i++) {
                // Type and count arrive as strings. A non-numeric value throws
                // NumberFormatException, which neither catch clause handles, so it reaches the
                // caller. When two messages share a type, the later count wins.
                int type = Integer.parseInt(pushMsgs.get(i).getType());
                int count = Integer.parseInt(pushMsgs.get(i).getCount());
                switch (type) {
                    case 0:
                        notification.setTotal(count);
                        break;
                    case 1:
                        notification.setSetMessage(count);
                        break;
                    case 2:
                        notification.setNewPicture(count);
                        break;
                    case 3:
                        notification.setCustomerReply(count);
                        break;
                    case 4:
                        notification.setSystem(count);
                        break;
                }
            }
            dbManager.saveOrUpdate(notification);
            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static void update(int type, int count) {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            // Starts from the stored row when there is one, so the other counters are kept. With
            // no row, a new object is filled and saved.
            SystemNotification notification = dbManager.selector(SystemNotification.class).findFirst();
            if (notification == null) notification = new SystemNotification();
            switch (type) {
                case 0:
                    notification.setTotal(count);
                    break;
                case 1:
                    notification.setSetMessage(count);
                    break;
                case 2:
                    notification.setNewPicture(count);
                    break;
                case 3:
                    notification.setCustomerReply(count);
                    break;
                case 4:
                    notification.setSystem(count);
                    break;
            }
            // Total is always derived here, so a count given for type 0 is overwritten. For
            // example, setMessage 2, newPicture 5, customerReply 0 and system 1 give a total of 8.
            notification.setTotal(notification.getSetMessage() + notification.getNewPicture() + notification.getCustomerReply() + notification.getSystem());
            dbManager.saveOrUpdate(notification);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void update(SystemNotification systemNotification) {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            // Uses the same derived total as the other overload, and changes the caller's object
            // before saving it.
            systemNotification.setTotal(systemNotification.getSetMessage() + systemNotification.getNewPicture() + systemNotification.getCustomerReply() + systemNotification.getSystem());
            dbManager.saveOrUpdate(systemNotification);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static int getTypeCount(int type) {
        int count = 0;
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            SystemNotification notification = dbManager.selector(SystemNotification.class).findFirst();
            // With no stored row, or with a type outside 0 to 4, the result stays 0.
            if (notification == null) return count;
            switch (type) {
                case 0:
                    count = notification.getTotal();
                    break;
                case 1:
                    count = notification.getSetMessage();
                    break;
                case 2:
                    count = notification.getNewPicture();
                    break;
                case 3:
                    count = notification.getCustomerReply();
                    break;
                case 4:
                    count = notification.getSystem();
                    break;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    public static SystemNotification getNotification() {
        try {
            DbManager dbManager = DbHelper.getInstance(FirstcamproApplication.getInstance());
            // Returns null when the table has no row, and also, through the catch below, when the
            // query throws DbException.
            return dbManager.selector(SystemNotification.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
