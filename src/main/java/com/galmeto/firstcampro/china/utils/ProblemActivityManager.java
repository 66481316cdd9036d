package com.galmeto.firstcampro.china.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the common-problem screens (list and detail) so they can be closed together.
 */
public class ProblemActivityManager {

    private static final ProblemActivityManager INSTANCE = new ProblemActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ProblemActivityManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }
}
