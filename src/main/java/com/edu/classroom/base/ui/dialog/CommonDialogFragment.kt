/*
 * An abstract dialog fragment that inflates a layout with root, content and mask views, inflates
 * the subclass's layout into the content frame and starts a show animation through
 * DialogAnimController. Dismiss requests run the controller's hide animation, and the real
 * dismissal happens only in its completion callback. Subclasses supply getContentLayoutRes and
 * initContentView. The window's dim and background are cleared so that only the layout's own mask
 * shows.
 */
package com.edu.classroom.base.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.edu.classroom.base.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

abstract class CommonDialogFragment : BaseDialogFragment() {

    protected lateinit var rootLayout: FrameLayout

    protected lateinit var vContentLayout: FrameLayout

    protected lateinit var vMaskView: View

    private var animController: DialogAnimController? = null

    private var viewCache: HashMap<Any, Any?>? = HashMap<Any, Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect5, false, 2122).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before BaseDialogFragment.onCreateDialog builds the Dialog
        // with this theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.teach_dialog_comment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect5, false, 2123).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setDimAmount(0.0f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, patchRedirect5, false, 2124)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as View?
        }
        // Inflating with a null parent and attachToRoot false means the root takes no layout
        // params from a container.
        val rootView = inflater.inflate(R.layout.common_center_view_dialog, null, false)
        vContentLayout = rootView.findViewById(R.id.content)
        rootLayout = rootView.findViewById(R.id.root)
        vMaskView = rootView.findViewById(R.id.mask)
        // With a parent given, inflate attaches the inflated layout and returns the parent, so
        // initContentView receives vContentLayout itself rather than the inflated child.
        val contentView = inflater.inflate(getContentLayoutRes(), vContentLayout)
        initContentView(contentView)
        animController = DialogAnimController(vContentLayout, vMaskView).also {
            it.startShow()
        }
        return rootView
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect5, false, 2125).isSupported) {
            return
        }
        val controller = animController
        // A null controller means onCreateView has not run and there is nothing to animate, so the
        // dismissal happens at once.
        if (controller == null) {
            super.dismiss()
        } else if (!controller.hidden) {
            animController?.startHide {
                super.dismiss()
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect5, false, 2126).isSupported) {
            return
        }
        val controller = animController
        // Same guard as dismiss: dismiss at once before the view exists, and do nothing once the
        // controller reports hidden.
        if (controller == null) {
            super.dismissAllowingStateLoss()
        } else if (!controller.hidden) {
            animController?.startHide {
                super.dismissAllowingStateLoss()
            }
        }
    }

    abstract fun getContentLayoutRes(): Int

    abstract fun initContentView(contentView: View)

    /**
     * Replaces the base clearing, so BaseDialogFragment.onDestroyView() dispatches here and clears
     * only this class's viewCache, not the base class's.
     */
    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect5, false, 2130).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect5, false, 2131).isSupported) {
            return
        }
        // super.onDestroyView already dispatches to the clearViewCache override, so this second
        // call clears a map that is already empty.
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        @JvmField
        var patchRedirect5: ChangeQuickRedirect? = null
    }
}
