/*
 * Configures the live classroom SDK at application start, feeding it app identity, account,
 * network, business, monitoring and feature-switch values read from app-wide delegates and
 * preferences. The single init method runs in a fixed order: fonts, the classroom builder blocks,
 * UiConfig, the Clivia executor setup, then LynxUIConfig. Account and id values are passed as
 * lambdas, so the SDK reads them when it needs them rather than copying them here. Both font
 * adapters read NpyFontManager state.
 */
package com.edu.npy.room.init

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import com.android.clivia.Clivia
import com.android.clivia.CliviaConfig
import com.bytedance.apm.ApmAgent
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.common.utility.UIUtils
import com.edu.classroom.base.font.IFontSupport
import com.edu.classroom.base.ui.IToast
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.core.initClassroom
import com.edu.classroom.lynx.ui.LynxUIConfig
import com.edu.npy.room.font.NpyFontManager
import com.edu.npy.room.net.EDUInterceptor
import com.edu.npy.room.project.common.SPHelper
import com.edu.npy.room.rxjava.RxjavaHelper
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.settings_api.NpySettingsDelegate
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * 直播课堂 SDK 初始化
 */
object ClassroomInitializer {

    @JvmStatic
    fun init(context: Application) {
        // Fonts are loaded first because the board config below reads
        // NpyFontManager.typefaceZ while the classroom is being set up.
        NpyFontManager.init(context)
        initClassroom(context) {
            setLogLevel(Log.DEBUG)

            applicationInfoConfig {
                setAppId(NpyApkConfigDelegate.aid)
                setDebugMode(NpyApkConfigDelegate.isDebug)
                setChannel(NpyApkConfigDelegate.channel)
                // Device and install ids are providers that turn a null from the delegate into an
                // empty string, so the SDK always receives a non-null value.
                setDeviceIdProvider { NpyApkConfigDelegate.serverDeviceId ?: "" }
                setInstallIdProvider { NpyApkConfigDelegate.installId ?: "" }

                // setAppVersion takes versionCode while setVersionCode takes updateVersionCode;
                // keep this crossed mapping when changing either.
                setAppVersion(NpyApkConfigDelegate.versionCode)
                setVersionCode(NpyApkConfigDelegate.updateVersionCode)

                // App key and FPid are fixed constants here, unlike the other values, which come
                // from the delegates.
                setAppKey("654c8f2530ebde28b6c525389893370b")
                setFPid(425)
            }

            accountInfoConfig {
                // Because each field is a lambda, a login or logout after init is seen on the next
                // read; a null name or session key becomes an empty string.
                setUserId { GlobalInfoApiDelegate.getUserId() }
                setUserName { GlobalInfoApiDelegate.getUserName() ?: "" }
                setSessionKey { GlobalInfoApiDelegate.getSessionKey() ?: "" }
                setToken { GlobalInfoApiDelegate.getXTTToken() }
                setFormalType { GlobalInfoApiDelegate.isFormalUser() }
            }

            netEngineConfig {
                // HTTPS stays on unless the app prefs store server_https as false; with no stored
                // value, the default true is used.
                val sp = SPHelper.getAppPrefs(context)
                setBoe(NpyApkConfigDelegate.isUseBoe)
                setSecure(sp.getBoolean("server_https", true))
                setInterceptors(setOf(EDUInterceptor()))
            }

            liveBusinessConfig {
                configureRoom {
                    setAutoJoin(true)
                }
                configureCourseWare {
                    setAutoNext(false)
                    setVideoEnabled(true)
                    setInteractionEnabled(true)
                }
                configureQuiz {

                }
                configureRtc {
                    setAutoSubscribe(true)
                    // Audio is the inverse of enable_reuse_rtc_for_refresh, so a setting of true
                    // gives setAudioEnabled(false).
                    setAudioEnabled(!NpySettingsDelegate.roomSettings.enable_reuse_rtc_for_refresh)
                    // The rtc_valid_stream_enable pref (default true) is consulted only in admin
                    // mode; in every other mode chat is true and the pref has no effect.
                    setChatEnabled(if (NpyApkConfigDelegate.isAdminMode) SharedPref.rtcSp(context)
                        .getBoolean("rtc_valid_stream_enable", true) else true)
                }
                configureBoard {
                    // The typeface is passed once as a value, unlike the IFontSupport getters
                    // below, which read NpyFontManager on every access.
                    setTypeface(NpyFontManager.typefaceZ)
                    setBackgroundColor(Color.WHITE)
                }
            }

            qualityConfig {
                // Both monitor lambdas pass their arguments unchanged to the app's exception and
                // APM reporters.
                setExceptionMonitor { throwable: Throwable?, title: String?, customInfo: Map<String, String>? ->
                    ExceptionMonitor.ensureNotReachHere(throwable, title, customInfo)
                }
                setEventMonitor { serviceName: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject? ->
                    ApmAgent.monitorEvent(serviceName, category, metric, extra)
                }
            }

            // Each switch is a lambda that always returns false, so video seek end, classroom
            // feedback and preload stay off.
            settingConfig {
                setVideoSeekEndEnable { false }
                setClassroomFeedbackOpen { false }
                setClassroomPreloadOpen { false }
            }
        }
        // UiConfig receives toast display and a font adapter whose getters return whatever
        // NpyFontManager holds at call time.
        UiConfig.init(
            UiConfig.Builder()
                .setToast(object : IToast {
                    override fun show(context: Context, text: String) {
                        UIUtils.displayToast(context, text)
                    }

                })
                .setFontSupport(object : IFontSupport {
                    override val regularTypeface: Typeface? get() {
                        return NpyFontManager.typefaceZ
                    }

                    override val boldTypeface: Typeface? get() {
                        return NpyFontManager.typefaceB
                    }

                    // Italic requests are served by typefaceDin; the Lynx adapter below repeats
                    // the same four mappings, so change both together.
                    override val italicTypeface: Typeface? get() {
                        return NpyFontManager.typefaceDin
                    }

                    override val mediumTypeface: Typeface? get() {
                        return NpyFontManager.typefaceM
                    }

                }).build()
        )
        // When an executor is available it is handed to the Clivia builder; otherwise the case is
        // reported through ExceptionMonitor and the builder is built without one.
        val executor: Executor = RxjavaHelper.getExecutor()
        val builder = CliviaConfig.Builder()
        if (executor != null) {
            builder.setExecutor(executor)
        } else {
            ExceptionMonitor.ensureNotReachHere( "RxjavaHelper.getIoExecutor() == null")
        }
        Clivia.init(
            builder.build()
        )
        // Lynx UI gets its own IFontSupport with the same regular, bold, italic and medium
        // mappings as UiConfig.
        LynxUIConfig.init(LynxUIConfig.Builder().setFontSupport(object: IFontSupport{
            override val regularTypeface: Typeface? get() {
                return NpyFontManager.typefaceZ
            }

            override val boldTypeface: Typeface? get() {
                return NpyFontManager.typefaceB
            }

            override val italicTypeface: Typeface? get() {
                return NpyFontManager.typefaceDin
            }

            override val mediumTypeface: Typeface? get() {
                return NpyFontManager.typefaceM
            }

        }).build())
    }
}
