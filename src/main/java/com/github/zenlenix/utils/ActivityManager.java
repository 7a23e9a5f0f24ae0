package com.github.zenlenix.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities, newest last. BaseActivity adds itself in onCreate and
 * removes itself in onDestroy, so the current activity is the one most recently created that is
 * still alive.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    /**
     * The list is accessed under this object's lock.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first means re-adding moves the activity to the top instead of listing it
        // twice.
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public String getCurrentActivityName() {
        Activity activity = currentActivity();
        // This returns an empty string when no activity is tracked.
        return activity == null ? "" : activity.getClass().getName();
    }

    public void closeActivity(Activity activity) {
        if (activity == null) return;
        // The activity leaves the stack even if it is already finishing. finish is called only
        // when it is not.
        removeActivity(activity);
        if (!activity.isFinishing()) activity.finish();
    }
}
