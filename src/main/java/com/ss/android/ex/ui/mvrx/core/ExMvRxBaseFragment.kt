/*
 * Base MvRx fragment that wires an optional Epoxy controller to the layout's recycler view. A
 * subclass supplies the controller through createEpoxyController. The controller restores and
 * saves its state with the fragment and is attached in onViewCreated. It is rebuilt on each
 * invalidate and has pending builds cancelled when the view is destroyed.
 */
package com.ss.android.ex.ui.mvrx.core

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.BaseMvRxFragment
import com.ss.android.ex.mvrx.R

open class ExMvRxBaseFragment(@LayoutRes contentLayoutId: Int = R.layout.fragment_base_mvrx) : BaseMvRxFragment(contentLayoutId) {
    protected var recyclerView: EpoxyRecyclerView? = null
        private set

    /**
     * Created on first access, which is in onCreate. A null controller, the default, makes every
     * controller step in this class do nothing.
     */
    protected val epoxyController: MvRxEpoxyController? by lazy { createEpoxyController() }
    /**
     * Only created when usesVisibilityTracker returns true and a recycler view was found.
     */
    protected val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    open fun createEpoxyController(): MvRxEpoxyController? = null

    open fun usesVisibilityTracker() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxyController?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null when the layout has no view with this id. In that case neither the controller nor
        // the tracker is attached.
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.let {
            epoxyController?.let { controller -> it.setController(controller) }
        }

        if (usesVisibilityTracker()) {
            recyclerView?.let { epoxyVisibilityTracker.attach(it) }
        }
    }

    @CallSuper
    override fun invalidate() {
        // Rebuilds only when a controller exists. With no recycler view the call is skipped.
        epoxyController?.let { recyclerView?.requestModelBuild() }
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController?.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onDestroyView() {
        // Cancelled before the view goes away, so a queued asynchronous build does not run for a
        // view that no longer exists.
        epoxyController?.cancelPendingModelBuild()
        super.onDestroyView()
    }
}
