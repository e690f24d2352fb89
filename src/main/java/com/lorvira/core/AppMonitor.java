/*
 * Keeps a list of the activities the application creates or starts, and removes each one when it
 * is destroyed, so finishActivities can close every one still alive. Events reach it only through
 * the lifecycle callback methods, and getInstance hands out the one shared list.
 */
package com.lorvira.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the live activities once registered with the application.
 */
public class AppMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppMonitor instance;
    /**
     * track skips activities already listed, so each activity appears at most once.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppMonitor getInstance() {
        if (instance == null) {
            instance = new AppMonitor();
        }
        return instance;
    }

    public void finishActivities() {
        // Loops over a copy so that removals by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private void track(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities are tracked on start as well as on create, so one created before the
        // callbacks were registered is still added once it starts.
        track(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
