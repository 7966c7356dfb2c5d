package com.ss.android.ex.ui.mvrx.core

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.withState

/**
 * Builds a controller that renders the view model's current state, but only while the fragment's view exists.
 */
fun <S : MvRxState, A : BaseMvRxViewModel<S>> ExMvRxBaseFragment.simpleController(
    viewModel: A,
    buildModels: EpoxyController.(state: S) -> Unit
): MvRxEpoxyController {
    return MvRxEpoxyController {
        // A build can still be requested after the view is gone or while the fragment is being
        // removed; it then produces no models.
        if(view != null && !isRemoving) withState(viewModel) { state -> buildModels(state) }
    }
}
