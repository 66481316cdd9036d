package com.galmeto.firstcampro.china.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the photo picker screens of an upload so they can be closed together once the photos are
 * chosen.
 */
public class InquiryUploadActivityManager {

    private static final InquiryUploadActivityManager INSTANCE = new InquiryUploadActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static InquiryUploadActivityManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
