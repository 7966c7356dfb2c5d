/*
 * Application-wide activity callbacks that count activities started and not yet stopped. The step
 * from 0 to 1 on start tells every listener the app is in the foreground, and the step from 1 to 0
 * on stop tells them it is in the background. Listeners are kept in a copy-on-write set, so adding
 * one twice has no effect and notifying tolerates additions meanwhile.
 */
package com.edu.classroom.wschannel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Counts started activities to tell when the app comes to the foreground (first activity
 * started) or goes to the background (last activity stopped).
 */
class LifeCycleMonitor : Application.ActivityLifecycleCallbacks {

    interface AppStateListener {
        fun onAppForeground()

        fun onAppBackground()
    }

    private val listeners = CopyOnWriteArraySet<AppStateListener>()
    /**
     * A plain int, since activity lifecycle callbacks arrive on the main thread.
     */
    private var startedCount = 0

    fun addAppStateListener(listener: AppStateListener) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // The old value is compared before the increment. Example: the first start goes 0 to 1 and
        // notifies; a second start goes 1 to 2 and does not.
        if (startedCount++ == 0) {
            listeners.forEach { it.onAppForeground() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero. This covers stops of activities started
        // before this monitor was registered.
        if (startedCount > 0 && --startedCount == 0) {
            listeners.forEach { it.onAppBackground() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
