package com.edu.classroom.doodle.model

import android.graphics.Color
import com.edu.classroom.doodle.out.DoodleModelConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.board.ActionType

/**
 * Per-canvas drawing state plus one SingleDoodleConfig per doodle id; modelConfig only seeds
 * penType and autoSave.
 */
class DoodleSettingConfig(modelConfig: DoodleModelConfig? = null) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val singleConfigs: MutableMap<String, SingleDoodleConfig> = HashMap()

    var canvasWidth: Int = 0
        private set
    var canvasHeight: Int = 0
        private set
    var active: Boolean = false
    var paused: Boolean = false
    var locked: Boolean = false
        private set
    var hidden: Boolean = false
        private set
    var penType: Int = modelConfig?.penWidth ?: 0
        private set
    var autoSave: Boolean = modelConfig?.fillEnabled ?: DoodleConfig.instance.enableSnap

    /**
     * The handlers draw straight into the view's two bitmaps (direct draw); off (or once acceleration
     * is lost) the view draws the handler's operations itself.
     */
    var bitmapBuffer: Boolean = true
    private var hardwareAccelerated: Boolean = true
    /** Set while sends keep failing; the send manager then flushes less often. */
    var weakNetwork: Boolean = false
        private set
    var eraserMode: Boolean = false

    fun setHardwareAccelerated(accelerated: Boolean) {
        hardwareAccelerated = accelerated
    }

    fun isBitmapBufferEnabled() = bitmapBuffer && hardwareAccelerated

    fun isDirectDraw() = isBitmapBufferEnabled()

    fun setWeakNetwork(weak: Boolean) {
        weakNetwork = weak
    }

    fun isEraserMode() = eraserMode

    /** Nothing is sent while the board may not be drawn on. */
    fun isSendDisabled() = !isDrawable()

    /** The board lies over the courseware, so it shows no background of its own. */
    fun getWhiteBoardBgColor() = Color.TRANSPARENT

    fun setCanvasSize(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
    }

    /**
     * Drawing is allowed only while active and not paused; locked and hidden play no part.
     */
    fun isDrawable() = active && !paused

    /**
     * Canvas size, hidden, autoSave and the per-doodle configs are left as they are.
     */
    fun reset() {
        penType = 0
        paused = false
        locked = false
        active = false
    }

    fun getSingleConfig(doodleId: String): SingleDoodleConfig {
        val result = PatchProxy.proxy(arrayOf<Any>(doodleId), this, patchRedirect, false, 6101)
        if (result.isSupported) {
            return result.result as SingleDoodleConfig
        }
        // The lock is on the class, so every instance shares it; a repeated id returns the same
        // config.
        synchronized(DoodleSettingConfig::class.java) {
            return singleConfigs.getOrPut(doodleId) { SingleDoodleConfig(doodleId) }
        }
    }

    class SingleDoodleConfig(private val doodleId: String) {
        var actionType: ActionType = ActionType.ActionType_Stroke
            private set
    }
}
