/*
 * Tracks live activities in creation order by registering lifecycle callbacks on the
 * `Application`; only create and destroy events change the list. The last element is treated as
 * the top activity. `getValidTopActivity` discards finishing activities from the end before
 * answering, and `getActivities` returns an array snapshot of the list.
 */
package com.bytedance.mpaas.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Activity 栈维护
 *
 */

public final class ActivityStack {

    private static LinkedList<Activity> activities = new LinkedList<>();

    /**
     * 初始化，监听所有Activity的onCreate和onDestroy事件，维护Activity栈
     */
    public static void registerCallbacks(Application application) {
        registerCallbacksWith(application, new ActivityTracker());
    }

    public static void registerCallbacksWith(Application application, ActivityTracker tracker) {
        application.registerActivityLifecycleCallbacks(tracker);
    }

    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Removing first keeps each activity in the list at most once and moves it to the end.
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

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
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    public static synchronized Activity[] getActivities() {
        // The returned array is separate from the list, so callers can iterate it while the list
        // changes.
        Activity[] _stack = new Activity[activities.size()];
        _stack = activities.toArray(_stack);
        return _stack;
    }

    public static synchronized Activity getValidTopActivity() {
        Activity top = getTopActivity();
        // Recurses until the top is not finishing or the list is empty. For [A, B, C] with B and C
        // finishing, it removes C, then B, and returns A.
        if (top != null && top.isFinishing()) {
            activities.removeLast();
            return getValidTopActivity();
        }
        return top;
    }
}
