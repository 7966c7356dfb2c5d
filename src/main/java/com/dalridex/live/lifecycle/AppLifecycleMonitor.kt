/*
 * Tracks whether the app has any started activity and tells registered AppStateListener objects
 * when the app comes to the foreground or goes to the background. Started activities are counted
 * by hash code in a set. The first start while not in the foreground fires onForeground, and the
 * stop that empties the set fires onBackground. Listeners are copied to an array under the list's
 * lock before they are called, so a listener added during a callback does not disturb the loop.
 */
package com.dalridex.live.lifecycle

import android.app.Activity
import android.os.Bundle
import com.dallaren.android.log.LogDelegator
import java.util.Stack

object AppLifecycleMonitor :
        android.app.Application.ActivityLifecycleCallbacks {

    private val activityStack = Stack<Activity?>()
    /**
     * Keyed by hashCode, so a repeated start of the same activity counts once; e.g. A started, B
     * started, A stopped leaves size 1 and sends no background call.
     */
    private val activeActivityIds = hashSetOf<Int>()
    private var isForeground = false
    private val listeners = arrayListOf<AppStateListener>()


    fun addListener(listener: AppStateListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener))
                listeners.add(listener)
        }

    }

    override fun onActivityPaused(activity: Activity?) {
        LogDelegator.d("NpyAppLifecycleMonitor", "onActivityPaused:$activity")
    }

    override fun onActivityResumed(activity: Activity?) {
        LogDelegator.d("NpyAppLifecycleMonitor", "onActivityResumed:$activity")
    }

    override fun onActivityStarted(activity: Activity?) {
        activity?.let { activeActivityIds.add(it.hashCode()) }
        LogDelegator.i("NpyAppLifecycleMonitor", "activeActivityCount is ${activeActivityIds.size} in onActivityStarted:$activity")
        if (isForeground) return
        isForeground = true
        synchronized(listeners) { listeners.toTypedArray() }.forEach {
            it.onForeground()
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        activityStack.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        LogDelegator.d("NpyAppLifecycleMonitor", "onActivitySaveInstanceState:$activity")
    }

    override fun onActivityStopped(activity: Activity?) {
        activity?.let { activeActivityIds.remove(it.hashCode()) }
        LogDelegator.i("NpyAppLifecycleMonitor", "activeActivityCount is ${activeActivityIds.size} in onActivityStopped:$activity")
        if (activeActivityIds.isNotEmpty()) return
        isForeground = false
        synchronized(listeners) { listeners.toTypedArray() }.forEach {
            it.onBackground()
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        activityStack.push(activity)
    }

}
