/*
 * Holds the doodle board's settings as a process-wide singleton. Values are copied from a Builder
 * into read-only properties when build is called, so later builder changes do not reach an
 * existing config. Only scale and color stay writable afterwards. setConfig installs the instance,
 * and every accessor goes through getConfig, which throws until setConfig has been called once.
 */
package com.edu.classroom.doodle.model

import android.app.ActivityManager
import android.content.Context
import android.graphics.Typeface
import com.edu.classroom.doodle.util.DoodleUtil

class DoodleConfig private constructor(builder: Builder) {
    val context = builder.context
    val enableSmooth = builder.enableSmooth
    val enableSnap = builder.enableSnap
    val widthScale = builder.widthScale
    val alphaScale = builder.alphaScale
    val typeface = builder.typeface
    val enableEraser = builder.enableEraser
    val fillShape = builder.fillShape
    val lineMode = builder.lineMode
    val strokeSize = builder.strokeSize
    val durationMillis = builder.durationMillis
    val doodleEnabled = builder.doodleEnabled
    val adaptiveClassicMode = builder.adaptiveClassicMode
    val adaptiveLayoutFullScreen = builder.adaptiveLayoutFullScreen
    val adjustableScale = builder.adjustableScale
    val strokeScaleWithCanvas = builder.strokeScaleWithCanvas
    val renderMode = builder.mode
    /**
     * Queried once at construction; false when the system service is missing or not an
     * ActivityManager.
     */
    val isLowDevice: Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true
    /**
     * Multiplied into line widths during stroke preprocessing; 1 leaves them unchanged.
     */
    var scale = 1f

    var color = "FD3042"

    companion object {
        private lateinit var sConfig: DoodleConfig

        fun getConfig(): DoodleConfig {
            if (!::sConfig.isInitialized) {
                throw IllegalStateException(
                    "DoodleConfig must be initialized before use it"
                )
            }
            return sConfig
        }

        /**
         * Replaces any earlier instance without a check.
         */
        fun setConfig(config: DoodleConfig) {
            sConfig = config
        }

        /**
         * Java-facing aliases for getConfig that throw the same way when nothing has been set.
         */
        @JvmStatic
        fun getInstance(): DoodleConfig {
            return getConfig()
        }

        val instance: DoodleConfig
            @JvmName("instance") get() = getConfig()
    }

    class Builder(internal val context: Context) {
        var enableSmooth = true
        var enableSnap = true
        /**
         * Non-positive values are ignored, so assigning 0 keeps the previous value, 1.1 by
         * default.
         */
        var widthScale = 1.1f
            set(value) {
                if (value > 0) field = value
            }
        var alphaScale = 1f
            set(value) {
                if (value > 0) field = value
            }
        var typeface: Typeface? = null
        var enableEraser = true
        var fillShape = false
        var strokeSize = 8f

        var durationMillis = 400

        var lineMode = 0

        /** The board's settings as the board manager hands them over (BoardConfig). */
        var doodleEnabled = true
        var adaptiveClassicMode = false
        var adaptiveLayoutFullScreen = false
        var adjustableScale = false
        var strokeScaleWithCanvas = false
        var mode = 0

        /**
         * Plain setters for the matching properties, for callers that prefer calls to assignments.
         */
        fun isDoodleEnabled(enabled: Boolean) { doodleEnabled = enabled }
        fun isAdaptiveClassicMode(enabled: Boolean) { adaptiveClassicMode = enabled }
        fun isAdaptiveLayoutFullScreen(enabled: Boolean) { adaptiveLayoutFullScreen = enabled }
        fun isDoodleAdjustableScale(enabled: Boolean) { adjustableScale = enabled }
        fun isSupportAdjustStrokeScaleWithCanvas(enabled: Boolean) { strokeScaleWithCanvas = enabled }
        fun renderMode(renderMode: Int) { mode = renderMode }

        fun build(): DoodleConfig {
            return DoodleConfig(this)
        }
    }
}
