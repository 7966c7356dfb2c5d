/*
 * Starts the Gecko resource client once per process from ClassroomConfig. It registers one update
 * listener per configured group, and those callbacks log through GeckoLog and report through
 * GeckoMonitor. initialize validates the device id and the Gecko config, then checks the global
 * availability switch before building the client. After that it sets up WebOfflineManager and, in
 * debug builds, the debug tool. The shared enabled flag is turned on at the start of each attempt
 * and turned off by invalid config or by check and update failures, so isGeckoAvailable reflects
 * the latest outcome.
 */
package com.edu.classroom.base.gecko

import android.os.Bundle
import android.util.Pair
import com.edu.classroom.base.config.GeckoConfig
import com.bytedance.geckox.GeckoClient
import com.bytedance.geckox.listener.UpdateListener
import com.bytedance.geckox.model.UpdatePackage
import com.edu.classroom.base.config.ClassroomConfig
import java.io.File

object GeckoManager {
    /**
     * Set once initialization got far enough not to be retried; nothing here resets it, so later
     * initialize calls return at once.
     */
    private var initialized = false

    /**
     * The first call triggers initialization with the current config and returns false even if
     * setup succeeds; a later call returns true only if initialized got set.
     */
    fun isReady(): Boolean {
        if (!initialized) {
            initialize(ClassroomConfig.CURRENT)
            return false
        }

        return true
    }

    fun initialize(config: ClassroomConfig) {
        if (initialized) {
            return
        }
        // Optimistically enables Gecko for this attempt; the failure branches below turn it back
        // off.
        setEnabled(true)

        if (!isConfigValid(config)) {
            // A nonempty device id means only the Gecko config is invalid, so the attempt is
            // marked done and never retried. An empty id leaves initialized false, so a later
            // isReady retries once the id is available.
            if (config.envConfig.deviceIdProvider().isNotEmpty()) {
                initialized = true
            }
            setEnabled(false)
            // Init result codes sent from this object: 0 success, 1 invalid config, 2 disabled by
            // switch, 3 server check failure, 4 update failure.
            GeckoMonitor.reportInitResult(1)
            return
        }
        initialized = true

        //降级
        if (!isGeckoAvailable()) {
            // Config is valid but settings, config or the switch disable Gecko; initialized stays
            // true, so no client is created for the rest of the process.
            GeckoMonitor.reportInitResult(2)
            return
        }

        val geckoConfig = config.geckoConfig
        val builder = com.bytedance.geckox.GeckoConfig.Builder(config.context).timeout(geckoConfig.timeout)
            .deviceId(config.envConfig.deviceIdProvider())
            .accessKey(geckoConfig.accessKey)
            .channels(*geckoConfig.channels.toTypedArray())
            .allLocalAccessKeys(*arrayOf(geckoConfig.name))
            .resRootDir(File(WebOfflineManager.getOfflineDir()))
        // The host is passed to the builder only when one is configured.
        geckoConfig.host?.let { builder.host(it) }
        val gecko = GeckoClient.create(builder.build())
        // Each group gets its own listener, so every log and report from it carries the group
        // name.
        for (group in geckoConfig.groupTypeList) { //注册
            gecko.checkUpdate(group, buildGeckoUpdateListener(group))
        }
        WebOfflineManager.initialize(config)
        if (config.envConfig.isDebug) {
            GeckoDebugManager.initDebugTool(config)
        }
    }

    /**
     * Requires a nonempty device id and a Gecko config whose isValid() passes.
     */
    private fun isConfigValid(config: ClassroomConfig): Boolean {
        if (config.envConfig.deviceIdProvider().isEmpty()) {
            return false
        }
        if (!config.geckoConfig.isValid()) {
            return false
        }
        return true
    }

    private fun buildGeckoUpdateListener(group: String): UpdateListener {
        return object : UpdateListener() {
            /**
             * A failed server check disables Gecko globally, so isGeckoAvailable turns false.
             */
            override fun onCheckFail(channelVersions: Map<String, List<Pair<String, Long>>>?, e: Throwable?) {
                setEnabled(false)
                GeckoLog.error("geckoUpdateListener-onCheckServerVersionFail", e, Bundle().apply { putString("group", group) })
                GeckoMonitor.reportInitResult(3)
            }

            override fun onCheckSuccess(channelVersions: Map<String, List<Pair<String, Long>>>?, updatePackages: Map<String, List<UpdatePackage>>?) {
                GeckoLog.info("geckoUpdateListener-onCheckServerVersionSuccess", Bundle().apply {
                    putString("group", group)
                })
                // A successful check with no channel versions counts as init success 0; otherwise
                // success is reported per channel from onUpdateSuccess.
                if (channelVersions == null || channelVersions.isEmpty()) {
                    GeckoMonitor.reportInitResult(0)
                }
            }

            override fun onUpdateStart(up: UpdatePackage?) {
                GeckoLog.info("geckoUpdateListener-onUpdateStart", Bundle().apply {
                    putString("group", group)
                    if (up != null) {
                        putPackageInfo(up, this)
                    }
                })
            }

            /**
             * An update failure disables Gecko and reports both init code 4 and update result 0
             * with version 0.
             */
            override fun onUpdateFail(channel: String?, e: Throwable?) {
                setEnabled(false)
                GeckoLog.error("geckoUpdateListener-onUpdateFailed", e, Bundle().apply {
                    putString("group", group)
                    putString("chanel", channel ?: "")
                })
                GeckoMonitor.reportInitResult(4)
                GeckoMonitor.reportUpdateResult(0, group, channel, 0L)
            }

            override fun onUpdateFinish() {
                GeckoLog.info("geckoUpdateListener-onUpdateFinish", Bundle().apply {
                    putString("group", group)
                })
            }

            override fun onActivateSuccess(up: UpdatePackage?) {
                GeckoLog.info("geckoUpdateListener-onActivateSuccess", Bundle().apply {
                    putString("group", group)
                    if (up != null) {
                        putPackageInfo(up, this)
                    }
                })
            }

            override fun onUpdating(channel: String?) {
                GeckoLog.info("geckoUpdateListener-onUpdating", Bundle().apply {
                    putString("group", group)
                    putString("chanel", channel ?: "")
                })
            }

            override fun onClean(channel: String?) {
                GeckoLog.info("geckoUpdateListener-onClean", Bundle().apply {
                    putString("group", group)
                    putString("chanel", channel ?: "")
                })
            }

            override fun onDownloadSuccess(up: UpdatePackage?) {
                GeckoLog.info("geckoUpdateListener-onDownloadSuccess", Bundle().apply {
                    putString("group", group)
                    if (up != null) {
                        putPackageInfo(up, this)
                    }
                })
            }

            /**
             * Download and activate failures are only logged; they neither disable Gecko nor send
             * a monitor event.
             */
            override fun onDownloadFail(up: UpdatePackage?, e: Throwable?) {
                GeckoLog.error("geckoUpdateListener-onDownloadFail", e, Bundle().apply {
                    putString("group", group)
                    if (up != null) putPackageInfo(up, this)
                })
            }

            override fun onActivateFail(up: UpdatePackage?, e: Throwable?) {
                GeckoLog.error("geckoUpdateListener-onActivateFail", e, Bundle().apply {
                    putString("group", group)
                    if (up != null) putPackageInfo(up, this)
                })
            }

            /**
             * Reports init success 0 and update result 1 with the new version; it does not turn
             * the enabled switch back on after an earlier failure.
             */
            override fun onUpdateSuccess(channel: String?, version: Long) {
                GeckoLog.info("geckoUpdateListener-onUpdateSuccess", Bundle().apply {
                    putString("group", group)
                    putString("chanel", channel ?: "")
                    putLong("version", version)
                })
                GeckoMonitor.reportInitResult(0)
                GeckoMonitor.reportUpdateResult(1, group, channel, version)
            }
        }
    }

    /**
     * Adds channel, version and accessKey to the log bundle; the channel key is spelled "chanel",
     * matching the other callbacks, so log queries must use that spelling.
     */
    private fun putPackageInfo(up: UpdatePackage, bundle: Bundle) {
        bundle.putString("chanel", up.channel ?: "")
        bundle.putLong("version", up.version)
        bundle.putString("accessKey", up.accessKey ?: "")
    }
}
