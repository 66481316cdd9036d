package com.galmeto.firstcampro.china.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open screens built on BaseActivity; the last one added that is still open is the
 * current one.
 */
public class BaseActivityManager {

    private static final BaseActivityManager INSTANCE = new BaseActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static BaseActivityManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        removeClosed();
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Null when no screen is open.
     */
    public Activity currentActivity() {
        removeClosed();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Screens can also close without finishActivity (back key, finish()); they are dropped here.
     */
    private void removeClosed() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.isFinishing() || activity.isDestroyed()) {
                activities.remove(i);
            }
        }
    }
}
