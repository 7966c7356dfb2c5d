package com.edu.classroom.doodle.model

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
