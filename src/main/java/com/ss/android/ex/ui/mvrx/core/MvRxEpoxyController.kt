/*
 * Async Epoxy controller whose model building is only the callback passed in, run on the
 * controller. The default callback builds no models.
 */
package com.ss.android.ex.ui.mvrx.core

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController

open class MvRxEpoxyController(val buildModelsCallback: EpoxyController.() -> Unit = {}) : AsyncEpoxyController() {

    override fun buildModels() {
        buildModelsCallback()
    }
}
