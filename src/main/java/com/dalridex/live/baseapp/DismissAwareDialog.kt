package com.dalridex.live.baseapp

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import com.meituan.robust.PatchProxy

/**
 * A Dialog subclass that supports adding multiple OnDismissListeners.
 * Android's Dialog.setOnDismissListener() only allows one listener,
 * so this class provides addOnDismissListener() for adding additional listeners.
 * 
 * When a dialog is dismissed, all registered listeners will be called.
 */
open class DismissAwareDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    
    private var userDismissListener: DialogInterface.OnDismissListener? = null
    
    /**
     * The only listener the platform holds; it calls the setOnDismissListener listener first, then
     * added ones in insertion order.
     */
    private val dismissDispatcher = DialogInterface.OnDismissListener { di ->
        val patchProxy = PatchProxy.proxy(
            arrayOf(di),
            this,
            changeQuickRedirect,
            false,
            17460
        )
        if (patchProxy.isSupported) {
            return@OnDismissListener
        }
        userDismissListener?.onDismiss(di)
        dismissListeners.forEach { it.onDismiss(di) }
    }
    
    /**
     * Declared after dismissDispatcher, but only read inside its lambda at dismiss time, so it is
     * initialized by then.
     */
    private val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()
    
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(listener),
            this,
            changeQuickRedirect,
            false,
            17458
        )
        if (patchProxy.isSupported) {
            return
        }
        userDismissListener = listener
        // Passing null still installs the dispatcher and only clears the user listener, so added
        // listeners keep firing.
        super.setOnDismissListener(dismissDispatcher)
    }
    
    /**
     * Add additional dismiss listeners. Multiple listeners can be registered.
     */
    fun addOnDismissListener(listener: DialogInterface.OnDismissListener) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(listener),
            this,
            changeQuickRedirect,
            false,
            17459
        )
        if (patchProxy.isSupported) {
            return
        }
        // Installs the dispatcher even if setOnDismissListener was never called; adding the same
        // listener twice makes it run twice.
        super.setOnDismissListener(dismissDispatcher)
        dismissListeners.add(listener)
    }
}
