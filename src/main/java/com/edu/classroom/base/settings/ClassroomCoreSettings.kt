/*
 * Declares the classroom settings contract, bound by @Settings to the storage key and settings id
 * "classroom_core_settings": a nullable getter per settings group plus the Boolean isUseHardCode.
 */
package com.edu.classroom.base.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(
    storageKey = "classroom_core_settings",
    settingsId = "classroom_core_settings"
)
interface ClassroomCoreSettings : ISettings {

    /**
     * In `ClassroomCoreSettings$$Impl` these getters can return null when stored JSON parses to
     * null or when the default source itself yields null.
     */
    fun classCardSettings(): CardSetting?
    fun boardSettings(): BoardSetting?
    fun channelSettings(): ChannelSetting?
    fun classGameSettings(): GameSettings?
    fun classImSettings(): ImSettings?
    fun classMediaplayerSettings(): ClassroomMediaplayerSetting?
    fun classResourceManagerSettings(): ResourceManagerSettings?
    fun classVideoSettings(): ClassVideoSetting?
    fun getClassroomPlaybackSettings(): PlaybackSetting?
    fun coursewareSettings(): ClassroomCoursewareSettings?
    fun getDeviceDetectInterval(): DeviceDetectSetting?
    fun roomSettings(): RoomSetting?
    fun ttPlayerSettings(): ClassroomTTPlayerSettings?
    fun rtcSettings(): ClassroomRTCSettings?
    fun isUseHardCode(): Boolean

}
