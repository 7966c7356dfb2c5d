/*
 * Configures Godzilla with ANR plugins, sysopt hooks and crash hooks, builds it and enables
 * REGISTER_EXCEPTION. The three register helpers only add plugins to the shared builder, so
 * plugins are added in call order: ANR, then sysopt, then crash. CrashRecorder gets version data
 * through GodzillaCrashCallback.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.MpaasApplication
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.app.AppInfo
import com.bytedance.platform.godzilla.Godzilla
import com.bytedance.platform.godzilla.anr.AnrDetector
import com.bytedance.platform.godzilla.anr.AnrLogger
import com.bytedance.platform.godzilla.plugin.GodzillaFeature
import com.bytedance.platform.godzilla.crash.CrashPortrait
import com.bytedance.platform.godzilla.crash.CrashLogHook
import com.bytedance.platform.godzilla.crash.JavaCrashHook
import com.bytedance.platform.godzilla.crash.NativeCrashHook
import com.bytedance.platform.godzilla.crash.recorder.CrashRecorder
import com.bytedance.platform.godzilla.sysopt.MemorySysoptHook
import com.bytedance.platform.godzilla.sysopt.ThreadSysoptHook

class GodzillaInitTask : InitTask() {

    override fun run() {
        MpaasLog.info("", "begin godzilla_init")
        val builder = Godzilla.Builder(MpaasApplication.mainApplication)
        registerAnrMonitors(builder)
        registerSysoptHooks(builder)
        registerCrashHooks(builder)
        // Built after all three helpers have run; REGISTER_EXCEPTION is enabled on the created
        // instance, not on the builder.
        Godzilla.create(builder.build())
            .enable(GodzillaFeature.REGISTER_EXCEPTION)
        MpaasLog.info("", "end godzilla_init")
    }


    private fun registerAnrMonitors(builder: Godzilla.Builder) {
        builder.addPlugin(AnrDetector())
        builder.addPlugin(AnrLogger())
    }

    private fun registerSysoptHooks(builder: Godzilla.Builder) {
        builder.addPlugin(ThreadSysoptHook())
        builder.addPlugin(MemorySysoptHook())
    }

    private fun registerCrashHooks(builder: Godzilla.Builder) {
        builder.addPlugin(CrashLogHook())
        builder.addPlugin(JavaCrashHook())
        builder.addPlugin(NativeCrashHook())
        // CrashRecorder receives the context from MpaasApplication.getContext(), whereas the
        // builder was created with mainApplication.
        builder.addPlugin(
            CrashRecorder(
                GodzillaCrashCallback(),
                MpaasApplication.getContext()
            )
        )
    }

    class GodzillaCrashCallback : CrashRecorder.Callback {
        override fun getUpdateVersionCode(): Int {
            // The update version code is read as a string and parsed. For example, 1234 yields
            // 1234, while 12a or a number above Int.MAX_VALUE yields 0.
            return AppInfo.getInstatnce().getUpdateVersionCode().toIntOrNull() ?: 0
        }

        override fun getVersionName(): String {
            return AppInfo.getInstatnce().getVersionName()
        }

        override fun getCrashPortraits(): MutableList<CrashPortrait>? {
            return null
        }

        override fun onCrashPortrait(portrait: CrashPortrait?) {

        }
    }
}
