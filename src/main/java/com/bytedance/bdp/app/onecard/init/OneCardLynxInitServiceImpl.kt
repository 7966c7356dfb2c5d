/*
 * Configures the global LynxEnv from OneCardLynxInitConfigService, guarded by an atomic flag so
 * only one initLynx call proceeds. The flag is released when no application is available, which
 * allows a later retry.
 */
package com.bytedance.bdp.app.onecard.init

import android.content.Context
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.lynx.tasm.LynxEnv
import java.util.concurrent.atomic.AtomicBoolean

@BdpServiceImpl(services = [OneCardLynxInitService::class], priority = -10)
class OneCardLynxInitServiceImpl : OneCardLynxInitService {
    /**
     * Reads LynxEnv's native-library state rather than the initialized flag.
     */
    override val isLynxInit: Boolean get() = LynxEnv.inst().isNativeLibraryLoaded()

    private val initialized = AtomicBoolean()

    override fun initLynx(context: Context) {
        // Only the first caller passes; concurrent or later calls return at once, even while that
        // first call is still running.
        if (!initialized.compareAndSet(false, true)) return
        val configService = BdpManager.getInst().getService(OneCardLynxInitConfigService::class.java)
        // Clearing the flag lets a later call try again once an application exists.
        val application = configService.application ?: run { initialized.set(false); return }
        // Devtool, debug, resource provider and background loader are set on LynxEnv before init
        // is called.
        LynxEnv.inst().apply {
            enableDevtool(configService.isEnableDebug)
            enableLynxDebug(false)
            setResProvider(configService.getResProvider(context))
            setBackgroundImageLoader(configService.backgroundImageLoader)
            init(
                    application,
                    configService.nativeLibraryLoader(),
                    configService.templateProvider(),
                    configService.behaviorBundle(),
                    configService.dynamicHandler
            )
        }
    }
}
