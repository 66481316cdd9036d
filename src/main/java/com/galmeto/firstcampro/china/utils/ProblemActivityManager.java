package com.galmeto.firstcampro.china.utils;

/**
 * Keeps the common-problem screens (list and detail) so they can be closed together. It is a
 * BaseActivityManager with a list of its own: screens that have closed are dropped as others are
 * added.
 */
public class ProblemActivityManager extends BaseActivityManager {

    private static final ProblemActivityManager INSTANCE = new ProblemActivityManager();

    public static ProblemActivityManager getAppManager() {
        return INSTANCE;
    }
}
