/*
 * Collects the host's classroom set-up in a Kotlin builder block and turns it into one
 * ClassroomConfig. Each section method wraps one of the scope's builders in a small scope class
 * and runs the host's block on it, so sections can come in any order and only the builders' state
 * is shared until build. build then builds the network section once and hands that same result to
 * the config, its Retrofit and the environment flags.
 */
package com.edu.classroom.base.config

import android.content.Context
import android.graphics.Typeface
import com.bytedance.retrofit2.intercept.Interceptor
import com.edu.classroom.base.account.AccountInfo
import com.edu.classroom.base.appproperty.AppProperty
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.network.ClassroomRetrofit
import com.edu.classroom.base.network.GlobalRetrofitInterceptor
import com.edu.classroom.base.network.NetworkConfig
import com.edu.classroom.base.sdkmonitor.QualityConfig
import com.edu.classroom.base.setting.ClassroomSettings
import org.json.JSONObject

/**
 * The block of the host's classroom set-up (initClassroom): each section fills one part of the
 * configuration; [build] makes the ClassroomConfig, with the classroom's Retrofit over the
 * network section.
 */
@ClassroomConfigDsl
class ClassroomInitScope(private val context: Context) {
    /**
     * These builders live as long as the scope; calling a section again runs on the same builder,
     * so a later setter of the same field replaces the earlier value.
     */
    private val app = AppProperty.Builder()
    private val account = AccountInfo.Builder()
    private val net = NetworkConfig.Builder()
    private val business = BusinessConfig.Builder()
    private val quality = QualityConfig.Builder()
    private val settings = ClassroomSettings.Builder()

    /** The level from which the classroom's logs also reach logcat. */
    fun setLogLevel(level: Int) {
        // Applied at once on the shared CommonLog rather than kept for build, so it holds even if
        // build is never called.
        CommonLog.setLogLevel(level)
    }

    fun applicationInfoConfig(block: AppInfoScope.() -> Unit) = AppInfoScope(app).block()

    fun accountInfoConfig(block: AccountInfoScope.() -> Unit) = AccountInfoScope(account).block()

    fun netEngineConfig(block: NetEngineScope.() -> Unit) = NetEngineScope(net).block()

    fun liveBusinessConfig(block: LiveBusinessScope.() -> Unit) = LiveBusinessScope(business).block()

    fun qualityConfig(block: QualityScope.() -> Unit) = QualityScope(quality).block()

    /**
     * Unlike the other sections, the block runs straight on the settings builder, with no scope
     * class around it.
     */
    fun settingConfig(block: ClassroomSettings.Builder.() -> Unit) = settings.block()

    /**
     * Does not make the result current: the host still passes it to ClassroomConfig.init. Gecko,
     * NTP, log and device configs are not set here, so the ClassroomConfig constructor's defaults
     * fill them; for example, the device config is made from the app property's score provider.
     */
    fun build(): ClassroomConfig {
        // Built once and reused, so the config's network section, the Retrofit and EnvConfig's boe
        // flag all come from the same NetworkConfig.
        val networkConfig = net.build()
        // The debug mode set in the application section becomes EnvConfig's debug flag, which the
        // config's debug, trace, quality-panel and test switches read.
        return ClassroomConfig.Builder(context)
            .appProperty(app.build())
            .accountInfo(account.build())
            .networkConfig(networkConfig)
            .retrofit(ClassroomRetrofit(GlobalRetrofitInterceptor(), networkConfig))
            .businessConfig(business.build())
            .qualityConfig(quality.build())
            .classroomSettings(settings.build())
            .envConfig(EnvConfig(networkConfig.boe, app.debugMode))
            .build()
    }
}

/**
 * Forwards each setter to the app property builder; the device and install ids are passed as
 * functions, not values.
 */
@ClassroomConfigDsl
class AppInfoScope(private val b: AppProperty.Builder) {
    fun setAppId(appId: Int) { b.appId = appId }
    fun setDebugMode(debug: Boolean) { b.debugMode = debug }
    fun setChannel(channel: String) { b.channel = channel }
    fun setDeviceIdProvider(provider: () -> String) = b.deviceId(provider)
    fun setInstallIdProvider(provider: () -> String) = b.installId(provider)
    fun setAppVersion(version: Int) { b.appVersion = version }
    fun setVersionCode(code: Int) { b.versionCode = code }
    fun setAppKey(key: String) { b.appKey = key }
    fun setFPid(fPid: Int) { b.fPid = fPid }
}

/**
 * Every account field is given as a provider function rather than a fixed value.
 */
@ClassroomConfigDsl
class AccountInfoScope(private val b: AccountInfo.Builder) {
    fun setUserId(provider: () -> String) = b.userId(provider)
    fun setUserName(provider: () -> String) = b.userName(provider)
    fun setSessionKey(provider: () -> String) = b.sessionKey(provider)
    fun setToken(provider: () -> String) = b.token(provider)
    fun setFormalType(provider: () -> Boolean) = b.formalType(provider)
}

@ClassroomConfigDsl
class NetEngineScope(private val b: NetworkConfig.Builder) {
    /**
     * The boe flag set here also reaches EnvConfig when build runs.
     */
    fun setBoe(boe: Boolean) { b.boe = boe }
    fun setSecure(secure: Boolean) { b.secure = secure }
    fun setInterceptors(interceptors: Set<Interceptor>) { b.interceptors = interceptors }
}

@ClassroomConfigDsl
class LiveBusinessScope(private val b: BusinessConfig.Builder) {
    /**
     * Each nested section runs inside the business builder's own configure call, which hands its
     * sub-builder to a fresh scope for the host's block.
     */
    fun configureRoom(block: RoomScope.() -> Unit) = b.configureRoom { RoomScope(this).block() }
    fun configureCourseWare(block: CourseWareScope.() -> Unit) = b.configureCourseWare { CourseWareScope(this).block() }
    fun configureQuiz(block: QuizConfig.Builder.() -> Unit) = b.configureQuiz(block)
    fun configureRtc(block: RtcScope.() -> Unit) = b.configureRtc { RtcScope(this).block() }
    fun configureBoard(block: BoardScope.() -> Unit) = b.configureBoard { BoardScope(this).block() }

    class RoomScope(private val b: RoomConfig.Builder) {
        fun setAutoJoin(autoJoin: Boolean) { b.autoJoin = autoJoin }
    }

    class CourseWareScope(private val b: CourseWareConfig.Builder) {
        fun setAutoNext(autoNext: Boolean) { b.autoNext = autoNext }
        fun setVideoEnabled(enabled: Boolean) { b.videoEnabled = enabled }
        fun setInteractionEnabled(enabled: Boolean) { b.interactionEnabled = enabled }
    }

    class RtcScope(private val b: RtcConfig.Builder) {
        fun setAutoSubscribe(autoSubscribe: Boolean) { b.autoSubscribe = autoSubscribe }
        fun setAudioEnabled(enabled: Boolean) { b.audioEnabled = enabled }
        fun setChatEnabled(enabled: Boolean) { b.chatEnabled = enabled }
    }

    class BoardScope(private val b: BoardConfig.Builder) {
        fun setTypeface(typeface: Typeface?) { b.typeface = typeface }
        fun setBackgroundColor(color: Int) { b.backgroundColor = color }
    }
}

/**
 * These two monitors form the QualityConfig through which the classroom hands its monitor events
 * and exceptions to the host.
 */
@ClassroomConfigDsl
class QualityScope(private val b: QualityConfig.Builder) {
    fun setExceptionMonitor(monitor: (Throwable?, String?, Map<String, String>?) -> Unit) = b.exceptionMonitor(monitor)
    fun setEventMonitor(monitor: (String, JSONObject?, JSONObject?, JSONObject?) -> Unit) = b.eventMonitor(monitor)
}
