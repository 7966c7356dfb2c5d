/*
 * Dialog base that ties itself to the lifecycle of the FragmentActivity behind its context, so it
 * is dismissed when that owner is destroyed and is not shown once the owner is destroyed. The
 * constructor resolves the activity and the lifecycle. onCreate registers the dialog as an
 * observer and installs one internal dismiss listener. That listener passes each dismiss to every
 * listener collected through setOnDismissListener or addDismissListener, and it detaches the
 * observer. show re-attaches the observer, so a dialog can be shown, dismissed and shown again.
 * Key presses are offered to the owning Activity before the dialog's own handling.
 */
package com.edu.room.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), LifecycleObserver {

    companion object {
        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private var featureFlags = 0
    private var backKeyBlocked = false
    private var activity: Activity? = null
    private var lifecycle: Lifecycle? = null
    /**
     * Filled by setOnDismissListener and addDismissListener and called in the order of adding; the
     * same listener added twice is called twice.
     */
    private val dismissListeners: MutableList<DialogInterface.OnDismissListener> = mutableListOf()

    // Detaches from the owner's lifecycle and forwards the dismiss to every registered listener
    private val internalDismissListener = object : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            // When PatchProxy.proxy reports the call as supported, the method returns at once;
            // most methods below begin with the same check.
            if (com.meituan.robust.PatchProxy.proxy(arrayOf(di), this, BaseDialog.patchRedirect, false, 16405).isSupported) {
                return
            }
            // With the observer removed, a dismissed dialog no longer reacts to the owner's
            // ON_DESTROY until show adds it again.
            lifecycle?.removeObserver(this@BaseDialog)
            dismissListeners.forEach {
                it.onDismiss(di)
            }
        }
    }

    init {
        // Runs before any subclass body, so activity and lifecycle are set by the time onCreate or
        // show is called.
        bindContext(context)
    }

    private fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    private fun bindContext(context: Context) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(context), this, BaseDialog.patchRedirect, false, 16394).isSupported) {
            return
        }
        // activity stays null when the context is not an Activity, for example a
        // ContextThemeWrapper, and onKeyDown then skips forwarding.
        this.activity = (context as? Activity)
        // lifecycle is null when findOwner returns null; then show never blocks and the owner's
        // destroy cannot dismiss the dialog.
        val lifecycleObserver = findOwner(context, FragmentActivity::class.java)
        setLifecycle(lifecycleObserver?.lifecycle)
    }

    fun hasFlag(flag: Int): Boolean {
        // Infix and binds tighter than ==, so every bit of flag must be set: with featureFlags 3
        // and flag 1, 3 and 1 = 1 equals 1, true; with featureFlags 0 the result is 0, false.
        return featureFlags and flag == flag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(savedInstanceState), this, BaseDialog.patchRedirect, false, 16395).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        if (hasFlag(FLAG_FULL_SCREEN)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        lifecycle?.addObserver(this)
        // Registered through super so Dialog holds only the internal listener; the overridden
        // setOnDismissListener would merely add it to the list.
        super.setOnDismissListener(internalDismissListener)
    }

    // Listeners are collected rather than replaced; they are called from internalDismissListener
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(listener), this, BaseDialog.patchRedirect, false, 16396).isSupported) {
            return
        }
        addDismissListener(listener)
    }

    fun addDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(listener), this, BaseDialog.patchRedirect, false, 16397).isSupported) {
            return
        }
        listener?.let { dismissListeners.add(it) }
    }

    override fun show() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, BaseDialog.patchRedirect, false, 16398).isSupported) {
            return
        }
        // A null lifecycle is not DESTROYED, so dialogs without a FragmentActivity owner always go
        // on to show.
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        runOnMain {
            if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, BaseDialog.patchRedirect, false, 16406).isSupported) {
                return@runOnMain
            }
            // Re-attach after an earlier dismiss removed the observer; adding it twice is a no-op.
            lifecycle?.addObserver(this@BaseDialog)
            super.show()
        }
    }

    override fun dismiss() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, BaseDialog.patchRedirect, false, 16399).isSupported) {
            return
        }
        runOnMain {
            if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, BaseDialog.patchRedirect, false, 16404).isSupported) {
                return@runOnMain
            }
            super.dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun lifeCycleToDestroy() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, BaseDialog.patchRedirect, false, 16400).isSupported) {
            return
        }
        if (isShowing) {
            // Calls Dialog.dismiss directly, skipping runOnMain and any subclass dismiss override
            // such as an exit animation; the internal dismiss listener still runs and removes the
            // observer.
            super.dismiss()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val result = com.meituan.robust.PatchProxy.proxy(arrayOf(keyCode, event), this, BaseDialog.patchRedirect, false, 16401)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returning true consumes the back key, so the dialog stays open while backKeyBlocked is
        // set.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyBlocked) {
            return true
        }
        // Other keys, and back when it is not blocked, go to the owning Activity first; only keys
        // the Activity does not consume reach Dialog's default handling, which cancels on back.
        if (activity?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

/**
 * Bit that hasFlag tests in onCreate; when it is set, the dialog window becomes full screen.
 */
const val FLAG_FULL_SCREEN = 1
