package com.bytedance.mpaas.app

import android.app.Application
import android.content.Context

/**
 * The running application as the init tasks see it; MpaasApplication sets it while attaching.
 */
object LaunchApplication {
    @JvmStatic
    val sApplication: Application
        get() = MpaasApplication.getApplication()

    @JvmStatic
    fun getContext(): Context = MpaasApplication.getContext()
}
