/*
 * Turns raw touch actions into variable-width calligraphy strokes, rewriting each action in place.
 * A down action resets the pen to a base width. Each move derives a speed from pixel distance over
 * elapsed milliseconds, limits how fast that speed value may change, and maps it through a
 * piecewise curve where slower means wider. The result is then blended with the previous width.
 * Raw coordinates are saved before each action is normalised to a 0–10000 range of the canvas
 * size. Position, time, width and speed value persist across calls, so a stroke's actions must
 * arrive in order, starting with a down.
 */
package com.edu.classroom.doodle.controller

import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.senderaction.SendActionType
import com.edu.classroom.doodle.model.senderaction.SendBaseAction
import com.edu.classroom.doodle.model.senderaction.SendDownAction
import com.edu.classroom.doodle.model.senderaction.SendLineAction
import com.edu.classroom.doodle.model.senderaction.SendMoveAction
import com.edu.classroom.doodle.model.senderaction.SendUpAction
import com.edu.classroom.doodle.util.DoodleLoggerHost
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class MagicCalligraphy {
    /**
     * Holds the unscaled width; the config scale applied at the end of each action changes only
     * the action, not this field.
     */
    private var lastWidth: Float = 0f
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var lastTimestamp: Long = 0
    /**
     * -1 only before the first down; every down resets it to 5, the lowest value calcAngle
     * returns.
     */
    private var lastAngle = -1

    fun preprocessActions(actions: List<SendBaseAction>, curWidth: Int, curHeight: Int) {
        actions.forEach action@{ action ->
            if (action.type == SendActionType.SEND_ACTION_DOWN) {
                // If the type flag and the class disagree, the whole action is skipped, including
                // the width scaling at the end.
                val downAction = action as? SendDownAction ?: return@action
                lastWidth = baseWidth()
                // Raw pixel values are kept for the next distance calculation before the action
                // itself is normalised.
                lastX = downAction.x
                lastY = downAction.y
                lastTimestamp = downAction.timestamp

                // For example x = 540 on a 1080-wide canvas becomes 5000.
                downAction.x = downAction.x / curWidth * 10000f
                downAction.y = downAction.y / curHeight * 10000f
                downAction.width = lastWidth
                lastAngle = 5
            } else if (action.type == SendActionType.SEND_ACTION_MOVE) {
                val moveAction = action as? SendMoveAction ?: return@action
                val s = distance(moveAction.x, moveAction.y, lastX, lastY)
                val tsInterval = moveAction.timestamp - lastTimestamp
                val v = s / (moveAction.timestamp - lastTimestamp)
                val maxChangeV = calcMaxChange(s)
                // Example: moving 3 px in 6 ms gives v = 0.5, a raw value of 50; with lastAngle 5
                // and maxChangeV 6 it is held to 11, the curve gives about 2.758, and smoothing
                // against 1.46 yields about 2.16.
                val realV = calcAngle(v, maxChangeV)
                val realPressure = pressureCurve(realV)
                lastWidth = smoothPressure(realPressure)
                lastX = moveAction.x
                lastY = moveAction.y
                lastTimestamp = moveAction.timestamp

                moveAction.x = moveAction.x / curWidth * 10000f
                moveAction.y = moveAction.y / curHeight * 10000f
                moveAction.width = lastWidth
                lastAngle = realV
                DoodleLoggerHost.instance.logMessage(
                    "doodle_MagicCalligraphy",
                    "preprocessAction: pressure = ${moveAction.pressure}" +
                            " maxChangeV $maxChangeV" +
                            " tsInterval  $tsInterval v = $v" +
                            " realV = $realV" +
                            " realS = $s" +
                            " result = $lastWidth"
                )
            } else if (action.type == SendActionType.SEND_ACTION_UP) {
                val upAction = action as? SendUpAction ?: return@action

                upAction.width = lastWidth
                upAction.x = upAction.x / curWidth * 10000f
                upAction.y = upAction.y / curHeight * 10000f
            }
            (action as? SendLineAction)?.run {
                this.width = this.width * DoodleConfig.getConfig().scale
            }
        }
    }

    private fun distance(curX: Float, curY: Float, lastX: Float, lastY: Float): Float {
        return sqrt((curX - lastX).toDouble().pow(2.0) + (curY - lastY).toDouble().pow(2.0)).toFloat()
    }

    /**
     * Caps the per-move change of the speed value at twice the distance moved and never more than
     * 10, e.g. 3 px allows 6 and 8 px allows 10.
     */
    private fun calcMaxChange(s: Float): Float {
        return min(2f * s, 10f)
    }

    private fun calcAngle(v: Float, maxChangeV: Float): Int {
        var angle = (v * 100).toInt()
        // A negative value, from a timestamp earlier than the last one, falls back to the previous
        // value.
        if (angle < 0) {
            angle = lastAngle
        }
        angle = angle.coerceAtMost(180)//角度不超过180
        if (lastAngle == -1) {
            //第一个点直接赋值
            lastAngle = angle
        } else if (angle > lastAngle && (angle - lastAngle) > maxChangeV) {//增大超过变化范围
            angle = (lastAngle + maxChangeV).toInt()
        } else if (angle < lastAngle && (lastAngle - angle) > maxChangeV) {//减小
            angle = (lastAngle - maxChangeV).toInt()
        }
        // The result always lies between 5 and 179, so the widest output comes from 5 and the last
        // curve piece sees at most 179.
        if (angle >= 180) angle = 179//180度处理
        else {
            if (angle < 5) angle = 5
        }
        return angle
    }


    /**
     * Width falls as the speed value rises; each piece starts where the previous formula ends
     * (2.78 at 10, 2.34 at 30, 1.24 at 60, 0.91 at 90), and the 0.8 floor is reached near 179.
     */
    private fun pressureCurve(angle: Int): Float {
        return when {
            angle < 10 -> {
                3f - 0.22000001f * angle / 10
            }
            10 <= angle && 29 >= angle -> {
                2.78f - 0.44000003f * (angle - 10) / 20
            }
            30 <= angle && 59 >= angle -> {
                2.34f - 1.1f * (angle - 30) / 30
            }
            60 <= angle && 89 >= angle -> {
                1.2399999f - 0.33f * (angle - 60) / 30
            }
            else -> {
                0.90999985f - 0.11000001f * (angle - 90) / 90
            }
        }.coerceAtLeast(0.8f)
    }

    private fun smoothPressure(wi: Float): Float {
        // Weighted average with 0.85 on the previous width: from 1.46, a new 3.0 gives (3.0 +
        // 1.241) / 1.85 ≈ 2.29. Before any down lastWidth is 0, and the raw value passes through
        // unchanged.
        return if (lastWidth > 0) (wi + lastWidth * 0.85f) / 1.85f
        else wi
    }

    private fun baseWidth(): Float {
        return 1.46f
    }

    companion object
}
