/*
 * Owns the single IndividualManager for the classroom_core_settings id and hands out the
 * ClassroomCoreSettings obtained from it. initialize must run first: it creates the manager with a
 * config provider, then starts a refresh. The refresh asks the manager to update once the device
 * id, install id and network are all present, polling every five seconds on the main thread until
 * they are. Every getter goes through getIndividualManager and throws if no manager was set.
 */
package com.edu.classroom.base.settings

import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.news.common.settings.IndividualManager
import com.bytedance.news.common.settings.SettingsConfig
import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.api.RequestService
import com.edu.classroom.base.config.ClassroomConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.RomDetector

object ClassroomSettingsManager {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * Null until initialize obtains a manager; isInitialized and getIndividualManager both check
     * it.
     */
    private var settings: IndividualManager? = null
    /**
     * Bound to the main looper, so the delayed refresh retries run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshTask: () -> Unit = {
        refresh(this)
    }

    /** The manager itself, under the name the room screens read it by. */
    val instance: ClassroomSettingsManager
        @JvmName("instance") get() = this

    /** The core settings ([getCoreSettings]) under the names the room screens use. */
    val coreSettings: ClassroomCoreSettings
        @JvmName("coreSettings") get() = getCoreSettings()

    fun getSettings(): ClassroomCoreSettings = getCoreSettings()

    fun getInstance(): ClassroomCoreSettings = getCoreSettings()

    /** The device check's settings: its retest interval in days ([DeviceDetectSetting.value]). */
    val deviceDetectInterval: DeviceDetectSetting
        get() = getCoreSettings().getDeviceDetectInterval() ?: DeviceDetectSetting()

    fun isInitialized(): Boolean {
        return settings != null
    }

    fun getCoreSettings(): ClassroomCoreSettings {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2007)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as ClassroomCoreSettings
        }

        return getIndividualManager().obtain(ClassroomCoreSettings::class.java) as ClassroomCoreSettings
    }

    @JvmStatic
    private fun refresh(classroomSettingsManager: ClassroomSettingsManager) {
        if (PatchProxy.proxy(arrayOf<Any>(classroomSettingsManager),
                null, patchRedirect, true, 2008).isSupported) {
            return
        }

        classroomSettingsManager.doRefresh()
    }

    private fun doRefresh() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2002).isSupported) {
            // Both ids come from providers in ClassroomConfig and are invoked anew on each
            // attempt, so an id that arrives late is picked up by a retry.
            val deviceId = ClassroomConfig.Companion.getInstance().getAppInfo().deviceIdProvider.invoke()
            val installId = ClassroomConfig.Companion.getInstance().getAppInfo().installIdProvider.invoke()

            // No retry limit applies: with an empty id or no network, this re-posts itself every
            // 5000 ms. The sync happens on the first attempt where all three conditions hold.
            if (deviceId.isNotEmpty() && installId.isNotEmpty() &&
                NetworkUtils.isNetworkAvailable(ClassroomConfig.Companion.getInstance().getContext())) {
                syncSettings()
            } else {
                // Try again later until both ids are known and the network is up
                handler.postDelayed(refreshTask, 5000L)
            }
        }
    }

    private fun syncSettings() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2003).isSupported) {
            // If the context check fails, the sync is dropped and no retry is scheduled.
            if (RomDetector.isContextValid(ClassroomConfig.Companion.getInstance().getContext())) {
                val settings = settings
                if (settings != null) {
                    settings.updateSettings(true)
                }
            }
        }
    }

    fun initialize() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2004).isSupported) {
            // A second call returns at once, so the provider and refresh are set up once. If
            // getInstance gave null, a later call tries again.
            if (settings != null) return

            // The id matches the settingsId on ClassroomTestSettings and the local cache id its
            // implementation reads.
            settings = IndividualManager.getInstance("classroom_core_settings")?.apply {
                setConfigProvider(object : SettingsConfigProvider {
                    // Builds the config on request, using the application context rather than an
                    // activity's, and this module's request service.
                    override fun createConfig(): SettingsConfig? {
                        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2010)
                        if (redirectTarget.isSupported) {
                            return redirectTarget.result as SettingsConfig
                        }

                        return SettingsConfig.Builder()
                            .context(ClassroomConfig.Companion.getInstance().getContext().applicationContext)
                            .requestService(MyRequestServiceImpl() as RequestService)
                            .build()
                    }
                })
            }
            // Runs even if getInstance returned null; the later sync then finds no manager and
            // does nothing.
            doRefresh()
        }
    }

    private fun getIndividualManager(): IndividualManager {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2005)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as IndividualManager
        }

        // Every getter reaches this, so calling one before initialize throws.
        return settings ?: throw Exception("should call initialize function first")
    }
}
