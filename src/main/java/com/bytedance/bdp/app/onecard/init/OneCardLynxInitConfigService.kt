package com.bytedance.bdp.app.onecard.init

import android.app.Application
import android.content.Context
import com.bytedance.bdp.bdpbase.service.IBdpService
import com.lynx.tasm.d_2
import com.lynx.tasm.f_2
import com.lynx.tasm.provider.e

/**
 * Supplies what initLynx passes to LynxEnv. A null application makes initLynx return without
 * configuring Lynx.
 */
interface OneCardLynxInitConfigService : IBdpService {
    val application: Application?
    fun getResProvider(context: Context): e
    fun nativeLibraryLoader(): f_2
    fun templateProvider(): com.lynx.tasm.provider.a_2
    fun behaviorBundle(): com.lynx.tasm.behavior.b_2
    val backgroundImageLoader: com.lynx.tasm.behavior.ui.a.b_2?
    val dynamicHandler: d_2?
    val isEnableDebug: Boolean
    fun useLynxImage(): Boolean
}
