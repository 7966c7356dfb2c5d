/*
 * Declares the settings a Lynx environment setup reads: host application, resource and template
 * providers, a native library loader, behaviors, optional image loader and component fetcher, and
 * debug and image flags.
 */
package com.bytedance.bdp.app.onecard.init

import android.app.Application
import android.content.Context
import com.bytedance.bdp.bdpbase.service.IBdpService
import com.lynx.tasm.DynamicComponentFetcher
import com.lynx.tasm.INativeLibraryLoader
import com.lynx.tasm.provider.ResProvider

interface OneCardLynxInitConfigService : IBdpService {
    /**
     * A null value makes OneCardLynxInitServiceImpl abandon initialization.
     */
    val application: Application?
    fun getResProvider(context: Context): ResProvider
    fun nativeLibraryLoader(): INativeLibraryLoader
    fun templateProvider(): com.lynx.tasm.provider.AbsTemplateProvider
    fun behaviorBundle(): com.lynx.tasm.behavior.BehaviorBundle
    val backgroundImageLoader: com.lynx.tasm.behavior.ui.background.BackgroundImageLoader?
    val dynamicHandler: DynamicComponentFetcher?
    val isEnableDebug: Boolean
    fun useLynxImage(): Boolean
}
