/*
 * Holds the host app's identity and build values, which can be created only through Builder.
 * Builder checks the required fields before it creates the object. The device id, install id and
 * score are stored as functions, so each read calls the supplied block at that time.
 */
package com.edu.classroom.base.appproperty

import com.edu.classroom.base.config.ClassroomConfigDsl
import com.edu.classroom.base.settings.ClassroomSettingsManager

class AppProperty private constructor(builder: Builder) {
    val appId: Int
    val debugMode: Boolean
    val deviceIdProvider: () -> String
    val installIdProvider: () -> String
    val appVersion: Int
    val versionCode: Int
    val appKey: String
    val fPid: Int
    val channel: String
    val scoreProvider: () -> Double

    /** The host app's id (its aid), as the RTC logs name it. */
    val hostId: Int
        get() = appId

    /** The host's update version code, given to the builder as its versionCode. */
    val updateVersionCode: Int
        get() = versionCode

    init {
        appId = builder.appId
        debugMode = builder.debugMode
        deviceIdProvider = builder._deviceId
        installIdProvider = builder._installId
        appVersion = builder.appVersion
        versionCode = builder.versionCode
        appKey = builder.appKey
        fPid = builder.fPid
        channel = builder.channel
        scoreProvider = builder._score
    }

    @ClassroomConfigDsl
    class Builder {
        var appId: Int = 0
        var debugMode: Boolean = false
        var appVersion: Int = 0
        var versionCode: Int = 0
        var appKey: String = ""
        var fPid: Int = 0
        var channel: String = ""

        /**
         * These are set through deviceId and installId. build checks only the device id, and the
         * init block throws UninitializedPropertyAccessException if _installId was never set.
         */
        internal lateinit var _deviceId: () -> String
        internal lateinit var _installId: () -> String
        internal lateinit var _score: () -> Double

        fun deviceId(block: () -> String) {
            _deviceId = block
        }

        fun installId(block: () -> String) {
            _installId = block
        }

        // The score is read from the room settings once they are available, otherwise 0.
        fun applyDeviceScore() {
            // This block runs on every scoreProvider call, not once at build. It gives 0.0 until
            // the settings manager is initialized, then gives the loaded value, or 0.0 when the
            // room settings are null.
            _score = {
                if (ClassroomSettingsManager.isInitialized()) {
                    ClassroomSettingsManager.getCoreSettings().roomSettings()?.playbackRate ?: 0.0
                } else 0.0
            }
        }

        /**
         * Throws IllegalArgumentException for the first missing value, checked in this order. For
         * example, with appId 0, build fails before appKey is looked at.
         */
        fun build(): AppProperty {
            if (appId <= 0) {
                throw IllegalArgumentException("aid is required")
            }

            if (!::_deviceId.isInitialized) {
                throw IllegalArgumentException("deviceId is required")
            }

            if (appVersion <= 0) {
                throw IllegalArgumentException("appVersion is required")
            }

            if (appKey.isBlank()) {
                throw IllegalArgumentException("appKey is required")
            }

            if (fPid <= 0) {
                throw IllegalArgumentException("fPID is required")
            }

            if (channel.isBlank()) {
                throw IllegalArgumentException("channel is required")
            }
            // This sets _score here because no other builder call sets it and the constructor
            // reads it.
            applyDeviceScore()

            return AppProperty(this)
        }
    }
}
