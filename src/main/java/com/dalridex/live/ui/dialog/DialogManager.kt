/*
 * Tracks one current dialog controller for the app through a lazily created singleton. Both show
 * methods run on the activity's UI thread, hide the current controller, then attach a new
 * CommonDialog3, store its controller in currentController and show it, so a later show, hide or
 * dismiss acts on that one. The error variant is not cancelable and schedules its own dismissal
 * two seconds later, which does nothing if another call has replaced or cleared the controller by
 * then. Each method first offers its call to PatchProxy.
 */
package com.dalridex.live.ui.dialog

import android.app.Activity
import android.os.Handler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.ui.R
import com.dalridex.live.ui.dialog2.DialogBuilder
import com.dalridex.live.ui.dialog2.DialogController
import java.lang.ref.WeakReference

/**
 * The private constructor means instances come only from getInstance.
 */
class DialogManager private constructor() {

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null

        @Volatile
        private var instance: DialogManager? = null

        /**
         * Double-checked locking: the outer null check skips the lock once the manager exists, and
         * the inner check stops two threads that both saw null from creating two managers.
         */
        fun getInstance(): DialogManager {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    patchRedirect,
                    false,
                    24022
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as DialogManager
            }

            if (instance == null) {
                synchronized(DialogManager::class.java) {
                    if (instance == null) {
                        instance = DialogManager()
                    }
                }
            }
            return instance!!
        }
    }


    /**
     * Set by the show methods on the UI thread and cleared by hide and dismiss, which run on
     * whichever thread calls them.
     */
    private var currentController: DialogController? = null


    /**
     * When isPad is omitted, the is_pad_layout boolean resource is read again at each call; it is
     * passed on as isSpecialDialog, and this dialog is built cancelable.
     */
    fun showDialog(activity: Activity, content: String? = null, isPad: Boolean = NpyApkConfigDelegate.context.resources.getBoolean(R.bool.is_pad_layout)) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(activity, content, isPad),
                this,
                patchRedirect,
                false,
                24016
            )
        if (patchProxyResult.isSupported) {
            return
        }

        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise.
        val weakReference = WeakReference(activity)
        // The current controller is hidden, and the new one built and shown, on the UI thread.
        weakReference.get()?.runOnUiThread {
            hide()
            currentController = DialogBuilder.attach(CommonDialog3(activity, cancelable = true, message = content, isSpecialDialog = isPad))
            currentController?.show()
        }
    }

    /**
     * Unlike showDialog, isPad has no default and must be passed by the caller.
     */
    fun showErrorDialog(activity: Activity, content: String? = null, isPad: Boolean) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(activity, content, isPad),
                this,
                patchRedirect,
                false,
                24018
            )
        if (patchProxyResult.isSupported) {
            return
        }

        val weakReference = WeakReference(activity)
        weakReference.get()?.runOnUiThread {
            hide()
            // Built as the error type, with setCancelable(false) applied to the controller before
            // it is stored and shown.
            currentController = DialogBuilder.attach(CommonDialog3(activity,type = CommonDialog3.ShowType.SHOW_TYPE_ERROR, message = content, isSpecialDialog = isPad))
                .setCancelable(false)
            currentController?.show()
            // The error dialog closes itself after two seconds
            val errorController = currentController
            // Handler() is created inside the UI-thread block, so it binds to that thread's looper
            // and the delayed check also runs there.
            Handler().postDelayed({
                // Identity check against the controller captured at show time: if any show, hide
                // or dismiss ran within the two seconds, currentController is another controller
                // or null and this timer does nothing.
                if (currentController === errorController) {
                    dismiss()
                }
            }, 2000L)
        }
    }

    /**
     * Dismisses and forgets the current controller; with none set, both steps do nothing, so a
     * second call has no effect.
     */
    fun dismiss() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                24020
            )
        if (patchProxyResult.isSupported) {
            return
        }

        currentController?.dismiss()
        currentController = null
    }

    /**
     * Like dismiss but calls the controller's hide. The reference is cleared in both cases, so a
     * hidden dialog can no longer be reached through this manager.
     */
    fun hide() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                24021
            )
        if (patchProxyResult.isSupported) {
            return
        }

        currentController?.hide()
        currentController = null
    }
}
