/*
 * A DialogFragment base whose dialog keeps the activity's system UI visibility when shown and lays
 * a full-window colour mask over its content. The mask takes the eye-shield colour when that mode
 * is on and is transparent otherwise. Each show and dismiss is reported to the dialog-visible
 * listener from UiConfig. viewCreated is true only between onViewCreated and onDestroyView or
 * onDestroy, and onDestroyView also calls the overridable clearViewCache. Every override first
 * lets a PatchProxy redirect handle the call and skips its body when it does.
 */
package com.edu.classroom.base.ui.dialog

import android.app.Dialog
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.edu.classroom.base.ui.R
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.eyeshield.EyeShieldManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

open class BaseDialogFragment : DialogFragment() {

    private var viewCreated = false

    private var viewCache: HashMap<Any, Any?>? = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 2107).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        viewCreated = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 2108)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Dialog
        }

        // activity!! throws if the fragment is not attached; theme is the fragment's style theme,
        // which subclasses set through setStyle before the dialog is built.
        return object : Dialog(activity!!, theme) {

            private var maskView: View? = null

            override fun show() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2114).isSupported) {
                    return
                }
                val window = window
                // window is the dialog's own window, while activity resolves to the enclosing
                // fragment's activity, because Dialog has no property of that name.
                val activity = activity
                // Show without focus first so the dialog keeps the activity's system UI flags
                if (window != null && activity!!.window != null) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    super.show()
                    // Once shown, the activity decor's systemUiVisibility is copied and focus is
                    // re-enabled so the dialog can take input; if the activity is finishing, the
                    // dialog stays non-focusable.
                    if (!activity.isFinishing) {
                        window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    }
                } else {
                    super.show()
                }
                if (window != null && activity != null) {
                    // The colour is chosen on every show, so turning the eye shield on or off
                    // between shows recolours the existing mask.
                    val maskColor = if (EyeShieldManager.isEyeShieldOn()) {
                        EyeShieldManager.getMaskColor()
                    } else {
                        ContextCompat.getColor(context, R.color.transparent)
                    }
                    val mask = maskView
                    // The mask is built once per dialog instance and added as a MATCH_PARENT layer
                    // above the content; later shows only recolour it.
                    if (mask == null) {
                        val newMask = View(context)
                        maskView = newMask
                        newMask.setBackgroundColor(maskColor)
                        val params = WindowManager.LayoutParams()
                        params.format = PixelFormat.RGBA_8888
                        params.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = WindowManager.LayoutParams.MATCH_PARENT
                        window.addContentView(newMask, params)
                    } else {
                        mask.setBackgroundColor(maskColor)
                    }
                }
                UiConfig.getInstance().getDialogVisibleListener().onDialogShown(this)
            }

            override fun dismiss() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2115).isSupported) {
                    return
                }
                super.dismiss()
                // This only drops the reference, so the next show builds and adds a new mask view.
                maskView.also { maskView = null }
                UiConfig.getInstance().getDialogVisibleListener().onDialogHidden(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, patchRedirect, false, 2109).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2110).isSupported) {
            return
        }
        super.onDestroyView()
        viewCreated = false
        // clearViewCache is open, so a subclass override runs here in place of the base clearing.
        clearViewCache()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2111).isSupported) {
            return
        }
        super.onDestroy()
        viewCreated = false
    }

    open fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2113).isSupported) {
            return
        }
        viewCache?.clear()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
