/*
 * Keeps at most one RTC engine in a shared static list. It reuses that engine when appId, onLine
 * and isMulti match; otherwise it releases the provider and creates a new engine through the
 * configured engine provider. Callers bracket engine use with engineLifeStart and engineLifeEnd.
 * tryDestroyEngine does nothing while that count is above zero; otherwise it reports a destroy
 * event and releases the engine only if the config asks for it or realDestroy is true. The
 * @Synchronized entry points serialise updates to the list and the counter.
 */
package com.edu.classroom.rtc.manager.engine

import android.content.Context
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.monitor.reportEvent
import com.edu.classroom.base.rtccommon.WrappedEngine
import com.edu.classroom.rtc.api.RtcLog
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.Executors

class EngineManager {

    companion object {

        private val engines: ArrayList<WrappedEngine> = ArrayList()
        // 正在处于life期间的Engine
        @Volatile var workingEngineCount = 0

        private val excuterService by lazy {
            Executors.newSingleThreadExecutor()
        }

        @JvmStatic
        @Synchronized
        fun getEngine(context: Context, appId: String, onLine: Boolean, isMulti: Boolean = false): WrappedEngine? {
            // A match needs all three keys. For example, an engine with isMulti true is not
            // returned for a single-room request and is released below.
            var engineI = engines.firstOrNull { it.appId == appId && it.onLine == onLine && it.engine.isMulti() == isMulti }
            if (engineI != null) {
                RtcLog.info("getEngine find preloaded engine : ${engineI.engine.hashCode()}    wrap : ${engineI.hashCode()}  "
                        + "isMulti : $isMulti")
                return engineI
            }
            RtcLog.info("getEngine no preloaded engine ,now create appId = $appId ,  onLine = $onLine isMulti : $isMulti")

            // 只持有一个Engine，确保之前的Engine已被销毁
            if (engines.size > 0) {
                RtcLog.info("destroy no use Engine first")
                // This releases through the provider and clears the list, so the new engine
                // becomes the only entry.
                realDestroyEngine()
            }

            // If the provider returns null, the list stays empty and null is returned.
            createEngine(context, appId, onLine, preload = false, isMulti = isMulti)?.also {
                engines.add(it)
                engineI = it
            }
            return engineI
        }

        private fun createEngine(context: Context, appId: String, onLine: Boolean, preload: Boolean, isMulti: Boolean): WrappedEngine? {
            return ClassroomConfig.instance.rtcConfig.engineConfig.engineProvider?.createEngine(context, appId, onLine, preload, isMulti)
        }


        private fun destroyIfUnused(realDestroy: Boolean) {
            if (engines.size > 0) {

                var eventName = "rtc_engine_destroy"
                var category = "classroom"
                var label = "live"
                // The event is reported whenever an engine is held, even if the engine is then
                // kept.
                reportEvent(category, eventName, null, null, JSONObject(mapOf("scene" to label)), null)


                if (ClassroomConfig.instance.rtcConfig.engineConfig.destroyEngineWhenUnused || realDestroy) {
                    realDestroyEngine()
                }
            }
        }

        private fun realDestroyEngine() {
            RtcLog.info("real destroy Engine")
            ClassroomConfig.instance.rtcConfig.engineConfig.engineProvider.release()
            engines.clear()
        }

        @JvmStatic
        @Synchronized
        fun engineLifeStart() {
            workingEngineCount++
            RtcLog.info("engineLifeStart workingEngineCount = $workingEngineCount")
        }

        @JvmStatic
        @Synchronized
        fun engineLifeEnd() {
            // The count is not bounded below. Unbalanced calls can make it negative, and
            // tryDestroyEngine treats any value at or below zero as idle.
            workingEngineCount--
            RtcLog.info("engineLifeEnd workingEngineCount = $workingEngineCount")
        }

        @JvmStatic
        @Synchronized
        fun tryDestroyEngine(realDestroy: Boolean = false) {
            RtcLog.info("tryDestroyEngine workingEngineCount = $workingEngineCount realDestroy = $realDestroy")
            // While any engine life is open, the engine is kept whatever realDestroy says.
            if (workingEngineCount > 0) {
                return
            }
            destroyIfUnused(realDestroy)
        }
    }

}
