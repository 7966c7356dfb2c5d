/*
 * Builds MvRxEpoxyController instances for a BaseMvRxFragment2 host that stop building models once
 * the host is finishing. One overload hands the controller straight to buildModels. The other also
 * subscribes to a view model, so each state change invalidates the host, and it builds models from
 * that view model's current state. Each function and lambda first asks PatchProxy, with the
 * top-level patchRedirect, whether a patch takes over the call.
 */
package com.dalridex.live.baseapp.inputcontrol

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.withState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * Redirect checked by every guard in this file; these calls pass null as the instance because the
 * functions are top-level.
 */
@JvmField
var patchRedirect: ChangeQuickRedirect? = null

/*
 * MvRxEpoxyController 简化方法，在 build model 前加入了 isFinishing 的判断
 */
fun BaseMvRxFragment2.simpleController(buildModels: (controller: EpoxyController) -> Unit): MvRxEpoxyController {
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(this, buildModels),
        null,
        patchRedirect,
        true,
        17551
    )
    return if (result.isSupported) {
        result.result as MvRxEpoxyController
    } else {
        MvRxEpoxyController {
            if (PatchProxy.proxy(
                    arrayOf<Any>(this),
                    null,
                    patchRedirect,
                    false,
                    17556
                ).isSupported
            ) {
                return@MvRxEpoxyController
            }
            // A finishing host skips buildModels entirely, so the controller gets no new models.
            if (this@simpleController.isFinishing) {
                return@MvRxEpoxyController
            }
            buildModels(this)
        }
    }
}

/**
 * buildModels runs with the controller as receiver and the view model's state as its argument.
 */
fun <S : MvRxState, A : BaseMvRxViewModel<S>> BaseMvRxFragment2.simpleController(viewModel: A,
                                                               buildModels: EpoxyController.(state: S) -> Unit): MvRxEpoxyController {
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(this, viewModel, buildModels),
        null,
        patchRedirect,
        true,
        17552
    )
    return if (result.isSupported) {
        result.result as MvRxEpoxyController
    } else {
        // An activity's MvRx view model does not invalidate its host by itself (only fragment
        // view models do): the list is rebuilt on each state change of the view model.
        viewModel.subscribe(this) { invalidate() }
        MvRxEpoxyController {
            if (PatchProxy.proxy(
                    arrayOf<Any>(this),
                    null,
                    patchRedirect,
                    false,
                    17557
                ).isSupported
            ) {
                return@MvRxEpoxyController
            }
            if (this@simpleController.isFinishing) {
                return@MvRxEpoxyController
            }
            // withState reads the state when the build runs, so each rebuild uses the latest state
            // rather than the one that triggered invalidate.
            withState(viewModel) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(it),
                        null,
                        patchRedirect,
                        false,
                        17558
                    ).isSupported
                ) {
                    return@withState
                }
                buildModels(it)
            }
        }
    }
}
