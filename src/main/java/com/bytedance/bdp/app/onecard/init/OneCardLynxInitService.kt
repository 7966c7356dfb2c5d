/*
 * Declares a service that initializes Lynx and reports whether its native library loaded.
 */
package com.bytedance.bdp.app.onecard.init

import android.content.Context
import com.bytedance.bdp.bdpbase.service.IBdpService

interface OneCardLynxInitService : IBdpService {
    fun initLynx(context: Context)

    val isLynxInit: Boolean
}
