/*
 * Drawing operation for an Eraser shape that keeps the bridge each created clean scope is given.
 * erase builds a CleanScope from an EraserAction's last point and trace and adds it to the shape.
 * clone copies through the parent's clone. Both methods let PatchProxy answer first and skip their
 * bodies when it reports the call as supported.
 */
package com.edu.classroom.doodle.model.operations

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.actions.EraserAction
import com.edu.classroom.doodle.model.shapes.CleanScope
import com.edu.classroom.doodle.model.shapes.Eraser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @description：橡皮擦操作
 */
class EraserOperation(
    seq: Long,
    operator: String,
    shape: Eraser,
    private val doodleBridge: IBaseDoodleBridge,
    packetId: Long,
) : DrawOperation<Eraser>(seq, operator, shape, packetId) {

    companion object {
        @JvmField
        var patchRedirect31: ChangeQuickRedirect? = null
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect31, false, 6149)
        if (result.isSupported) {
            return result.result
        }
        return super.clone()
    }

    fun erase(action: EraserAction?, isPengCard: Boolean, isDeleteState: Boolean) {
        // The two flags reach the proxy as bytes, with 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any?>(action, (if (isPengCard) 1 else 0).toByte(), (if (isDeleteState) 1 else 0).toByte()),
                this, patchRedirect31, false, 6148).isSupported) {
            return
        }
        // A null action or an empty trace adds nothing to the shape.
        if (action != null && action.trace.size > 0) {
            this.shape.addScope(CleanScope(action.lastPoint, action.trace, doodleBridge), isPengCard)
        }
    }
}
