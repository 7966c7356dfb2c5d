/*
 * Shows a floating identity label for each other operator who draws or erases, keyed by operation
 * type and operator id, and fades it out once updates stop. Incoming updates are filtered by the
 * enabled flag, the owner id and a per-key timestamp, then posted to the main thread, where an
 * existing label is moved or the provider creates a new one. Every show re-arms a two-second
 * delayed message whose handling fades the label out and drops its map entries. The maps, both
 * handlers' queues and the displayed views are reset together by clearIdentityViews.
 */
package com.edu.classroom.doodle.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.edu.classroom.doodle.api.IDoodleIdentityViewProvider
import com.edu.classroom.doodle.util.DoodleLoggerHost

// 身份信息浮层容器

class DoodleIdentityContainer(context: Context, private val owner: String, private val identityViewProvider: IDoodleIdentityViewProvider?) : FrameLayout(context),
    IDoodleIdentityListener {
    // 存储身份信息view，key为{绘制类型(draw/erase)}_{operatorId}
    private val identityViewMap by lazy {
        // Holds the labels currently shown; an entry is removed as soon as a fade-out starts, so a
        // later update for the same key builds a fresh view instead of reusing the fading one.
        HashMap<String, View>()
    }
    // 存储身份信息的时间戳
    private val identityTimeMap by lazy {
        // Last accepted timestamp per key; a key with no entry counts as 0, so its first update
        // passes whenever its time is not negative.
        HashMap<String, Long>()
    }
    // 存储延迟移除消息的obj
    private val removeMessageObjMap by lazy {
        // Maps each key to the same string instance that was sent as the delayed message's obj, so
        // removeMessages can find and cancel the pending removal.
        HashMap<String, String>()
    }
    // 身份信息是否展示
    private var enabled: Boolean = false
    // 动画
    private var currentAnimation: AlphaAnimation? = null

    init {
        // set translucent background
        setBackgroundColor(Color.TRANSPARENT)
        setClipChildren(false)
    }

    // 身份信息是否展示
    fun setEnable(enable: Boolean) {
        // Repeating the current value returns early, so neither visibility nor the labels change.
        if (enabled == enable) return
        enabled = enable
        visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Both enabling and disabling start from an empty container.
        clearIdentityViews()
    }

    /**
     * The checks here only drop updates while disabled, from the owner, or older than the stored
     * time, e.g. with 500 stored an incoming 480 is dropped and 500 is accepted; the view work
     * happens later on the main thread.
     */
    override fun onIdentityUpdated(type: IdentityType, operatorId: String, operatorName: String, color: Int, positionX: Int, positionY: Int, time: Long) {
        // 不允许展示身份信息
        if (!enabled) return
        // 我自己绘制不用展示
        if (operatorId == owner) return
        // 时间戳不早于已有的才更新
        val isReplaceable = canReplaceIdentity(buildIdentityKey(type, operatorId), time)
        if (!isReplaceable) return
        // post执行，修改布局
        postShowIdentity(type, operatorId, operatorName, color, positionX, positionY, time)
    }

    /**
     * Fades out the label for this key; while disabled it clears every label instead.
     */
    override fun onIdentityChanged(type: IdentityType, operatorId: String) {
        // 不允许展示身份信息
        if (!enabled) {
            clearIdentityViews()
            return
        }
        hideIdentityView(buildIdentityKey(type, operatorId))
    }

    // post显示操作名
    private fun postShowIdentity(type: IdentityType, operatorId: String, operatorName: String, color: Int, positionX: Int, positionY: Int, time: Long) {
        // Once a posted show runs it discards any other show still queued on mainHandler, so of
        // several updates queued before the main thread reaches them only the first is applied.
        mainHandler.post {
            // 移除之前的可能存在的所有消息
            mainHandler.removeCallbacksAndMessages(null)
            // 不展示，直接return
            if (!enabled) return@post
            // 1. 获取已存在的view
            val identityKey = buildIdentityKey(type, operatorId)
            // The delayed removal is rescheduled before the view is reused or created, so a label
            // stays while updates for its key keep arriving less than 2000 ms apart.
            val identityView = identityViewMap[identityKey]
            // 2. 延迟移除
            scheduleRemoveView(identityKey)
            // 3. 是否存在view，如果存在复用，不存在则创建
            if (identityView != null && indexOfChild(identityView) >= 0) {
                // 在容器中，直接更新数据，修改位置
                layoutIdentityView(identityView, type, operatorId, operatorName, color, positionX, positionY, time)
            } else {
                // 不在容器中，添加并更新数据、布局
                addIdentityView(type, operatorId, operatorName, color, positionX, positionY, time)
            }
            DoodleLoggerHost.logMessage(TAG, "onShowIdentityView: id=${identityKey}, name=${operatorName}, positionX=$positionX, position=$positionY")
        }
    }

    /**
     * Map entries are dropped immediately but the view stays a child until its fade ends, so
     * postShowIdentity cannot reuse it because the map no longer references it.
     */
    private fun hideIdentityView(identityKey: String) {
        // post回到主线程、执行主类更新
        post {
            val identityView = identityViewMap[identityKey]
            if (identityView != null) {
                // 开始淡出动画
                currentAnimation?.cancel()
                // Only one animation is tracked across all labels, so starting this fade cancels
                // whichever fade was started last, even on another label.
                val animation = createAlphaAnimation(false, onEnd = {
                    // 动画结束后，取消展示
                    removeView(identityView)
                    DoodleLoggerHost.logMessage(TAG, "onHideIdentityView: id=${identityKey}")
                })
                identityView.startAnimation(animation)
                // 清空哈希表中的view和时间戳
                identityViewMap.remove(identityKey)
                identityTimeMap.remove(identityKey)
                // 存储当前动画，用于取消操作
                currentAnimation = animation

            }
        }
    }

    // 清空所有的身份信息
    fun clearIdentityViews() {
        // post回到主线程、执行主类更新
        post {
            // 先清空所有的view
            removeAllViews()
            // 清空消息
            mainHandler.removeCallbacksAndMessages(null)
            // Both handlers are emptied so no queued show or pending removal survives the clear.
            messageHandler.removeCallbacksAndMessages(null)
            // 清空容器
            identityViewMap.clear()
            identityTimeMap.clear()
            removeMessageObjMap.clear()
        }
    }

    // 初始化主线程handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 初始化message handler，on main looper
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        // Delayed messages from scheduleRemoveView arrive here with what 0 and the key as obj;
        // anything else is ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            (msg.obj as? String)?.let { identityKey ->
                if (msg.what == 0) {
                    // 隐藏身份信息view，并移除消息记录
                    hideIdentityView(identityKey)
                    removeMessageObjMap.remove(identityKey)
                    DoodleLoggerHost.logMessage(TAG, "handleMessage: remove view, id=${id}")
                }
            }
        }
    }

    // 延时移除无效信息
    private fun scheduleRemoveView(identityKey: String) {
        // 移除之前的删除消息，保证只存在一条消息
        removeMessageObjMap[identityKey]?.let { messageObj ->
            messageHandler.removeMessages(0, messageObj)
        }
        // 获取message
        val message = Message.obtain(messageHandler, 0, identityKey)
        // 发送delay消息
        messageHandler.sendMessageDelayed(message, 2000)
        // 记录delay消息
        removeMessageObjMap[identityKey] = identityKey
        // At most one removal is pending per key: the earlier one is cancelled before a new one is
        // sent 2000 ms out, e.g. updates at 0 ms and 1500 ms fade the label at 3500 ms.
        DoodleLoggerHost.logMessage(TAG, "delayRemoveView: id=${identityKey}")
    }

    // 添加新的身份信息view
    private fun addIdentityView(type: IdentityType, operatorId: String, operatorName: String, color: Int, positionX: Int, positionY: Int, time: Long) {
        // With no provider or a null view nothing is added or recorded, so the next update for
        // this key tries to create it again.
        val newIdentityView = identityViewProvider?.createIdentityView(type, operatorId, operatorName, color)
        if (newIdentityView == null) return
        // 构建布局Params,x轴坐标为触点坐标，y轴显示在触点上方70像素处
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The label sits 70 pixels above the touch point, e.g. positionY 300 gives a top
            // margin of 230; later updates use the measured height instead.
            setMargins(positionX, positionY - 70, 0, 0)
        }
        // 添加view
        addView(newIdentityView, layoutParams)
        // 开始渐显动画
        currentAnimation?.cancel()
        val animation = createAlphaAnimation(true)
        newIdentityView.startAnimation(animation)
        // 存储当前动画，用于取消操作
        currentAnimation = animation
        // 存储view、命名为{绘制类型(draw/erase)}_{operatorId}
        val identityKey = buildIdentityKey(type, operatorId)
        // The key matches the one scheduleRemoveView already used for this show.
        identityViewMap[identityKey] = newIdentityView
        identityTimeMap[identityKey] = time
    }

    // 更新已存在view的位置与数据
    private fun layoutIdentityView(identityView: View, type: IdentityType, operatorId: String, operatorName: String, color: Int, positionX: Int, positionY: Int, time: Long) {
        var measuredHeight = identityView.measuredHeight
        // A draw label that has not been measured yet keeps its position and stored time
        // unchanged; an erase label in that state gets a zero offset, so its top margin equals
        // positionY.
        if (measuredHeight <= 0 && isDrawType(type)) return
        // 构建布局Params,x轴坐标为触点坐标，y轴显示在触点上方，距离触点一个身份view的高度
        val layoutParams = identityView.layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            // e.g. a measured height of 48 and positionY 300 give a top margin of 252, putting the
            // label's bottom edge at the touch point.
            setMargins(positionX, positionY - measuredHeight, 0, 0)
        }
        // 更新布局
        identityView.layoutParams = layoutParams
        // 更新view数据
        if (identityView is IDoodleIdentityView) {
            // Only views implementing IDoodleIdentityView get the new name and color; others are
            // only moved.
            identityView.showIdentity(operatorName, color)
        }
        // 更新时间
        val identityKey = buildIdentityKey(type, operatorId)
        identityTimeMap[identityKey] = time
    }

    // 创建渐显/渐隐动画，动画开始、结束时回调
    private fun createAlphaAnimation(
        show: Boolean, onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ): AlphaAnimation {
        val alpha = if (show) {
            AlphaAnimation(0f, 1f)
        } else {
            AlphaAnimation(1f, 0f)
        }
        // Both fades last 120 ms at constant speed and play once.
        alpha.duration = 120
        alpha.interpolator = LinearInterpolator()
        alpha.repeatCount = 0
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation?) {
                onStart?.invoke()
            }

            // onEnd is how hideIdentityView removes the view after it has faded out.
            override fun onAnimationEnd(anim: Animation?) {
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(anim: Animation?) {
            }
        })
        return alpha
    }

    private fun buildIdentityKey(type: IdentityType, operatorId: String): String {
        // e.g. Draw with operator "u1" gives "draw_u1"; the same operator erasing gets a separate
        // key and label.
        return "${getTypeName(type)}_${operatorId}"
    }

    private fun canReplaceIdentity(identityKey: String, time: Long): Boolean {
        // Equal timestamps still replace, so repeated updates carrying the same time keep moving
        // the label.
        return (identityTimeMap[identityKey] ?: 0L) <= time
    }

    private fun getTypeName(type: IdentityType): String {
        return when (type) {
            IdentityType.Draw -> {
                "draw"
            }
            IdentityType.Erase -> {
                "erase"
            }
        }
    }

    private fun isDrawType(type: IdentityType): Boolean {
        return type == IdentityType.Draw
    }

    companion object {
        private const val TAG = "doodle_DoodleIdentityContainer"
    }
}
