/*
 * Shows a whiteboard surface in one of two modes. When bitmap buffering is enabled, it displays
 * one of two offscreen ARGB_4444 bitmaps; otherwise it draws the held operation list straight into
 * onDraw. Size changes and board layouts are merged into a single MSG_CHECK_RESIZE message on a
 * main-looper handler. resizeBoardView then scales and offsets the view inside its parent, and
 * applySize rebuilds the bitmaps and passes the new size to the bridge and to each DrawOperation
 * shape. Touches are forwarded to drawBridge based on the drawable setting and the local stroke
 * state, and onDraw wakes threads waiting on drawLock after each normal pass.
 */
package com.edu.classroom.doodle.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import com.edu.classroom.doodle.api.bridge.IDoodleDrawBridge
import com.edu.classroom.doodle.model.operations.BaseOperation
import com.edu.classroom.doodle.model.operations.DrawOperation
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.board.BoardLayout

class DoodleView(context: Context, private val drawBridge: IDoodleDrawBridge) : ImageView(context) {
    /**
     * Both bitmaps are allocated only by createBitmaps, and only when buffering is enabled;
     * otherwise they stay null.
     */
    private var firstBitmap: Bitmap? = null  // 第一张画布Bitmap
    /**
     * Always points at the same buffer as displayBitmap, because createBitmaps and swapBuffers
     * assign the pair together; backCanvas is the other buffer.
     */
    var drawCanvas: Canvas? = null  // 画板
        private set
    private var firstCanvas: Canvas? = null  // 第一张画布

    private var secondBitmap: Bitmap? = null  // 第二张画布Bitmap
    private var secondCanvas: Canvas? = null  // 第二张画布
    private var displayBitmap: Bitmap? = null  // 用于显示的画板

    /**
     * Drawn directly by onDraw when buffering is off, and its DrawOperation shapes are rescaled by
     * applySize.
     */
    private var operations: List<BaseOperation>? = null
    @Volatile
    var handlingCtrlOp = false   // 是否正在处理CtrlOperation
    @Volatile
    var selfDrawing = false  // 是否正在自画
    /**
     * onDraw notifies whichever object is stored here at that moment, so a thread still waiting on
     * a replaced lock is not woken by it.
     */
    var drawLock: Any = Any()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6451).isSupported) {
                return
            }
            field = value
        }

    /**
     * True while pointer 0 is in DOWN or MOVE in drawable mode; it lets a stroke that began while
     * drawable receive its closing UP after drawing is disabled.
     */
    private var localDrawing = false  // 用于记录当前是否处于本地绘制中
    /**
     * Cleared on every ACTION_DOWN; if it is set during a local stroke, the remaining touches go
     * to super and the bridge is made non-interactive.
     */
    var switchBoardFlag = false  // 是否切换了局部白板
    var hasSendHardMode = false  // 是否发送过硬件加速开启与否的事件

    /**
     * Bound to the main looper, so setImageBitmap and layout changes run on the UI thread even
     * when swapBuffers or updateSize are called from another thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun dispatchMessage(msg: Message) {
            if (PatchProxy.proxy(arrayOf(msg), this, patchRedirect, false, 6466).isSupported) {
                return
            }
            super.dispatchMessage(msg)
            when (msg.what) {
                MSG_DISPLAY_BITMAP -> {
                    setImageBitmap(displayBitmap)
                    invalidate()
                }
                MSG_CHECK_RESIZE -> {
                    resizeBoardView()
                }
            }
        }
    }
    /**
     * Stays -1 until the first resize, which makes init's size check false at construction.
     */
    private var canvasWidth = -1
    private var canvasHeight = -1
    private var boardLayout: BoardLayout? = null

    /**
     * The canvas that drawCanvas is not: when drawCanvas is firstCanvas this returns secondCanvas,
     * and in every other case firstCanvas.
     */
    val backCanvas: Canvas?
        get() {
            return if (drawCanvas == firstCanvas) {
                secondCanvas
            } else {
                firstCanvas
            }
        }

    init {
        DoodleLoggerHost.logMessage(TAG, "DoodleView init")
        if (canvasWidth > 0 && canvasHeight > 0) {
            drawBridge.onDrawPoint(canvasWidth, canvasHeight)
        }
        setBackgroundColor(drawBridge.settingConfig.getWhiteBoardBgColor())
    }

    fun isSelfDrawing(): Boolean {
        return selfDrawing
    }

    /**
     * Example: with drawCanvas on the first buffer, both displayBitmap and drawCanvas move to the
     * second buffer, and the posted message shows it on the UI thread.
     */
    fun swapBuffers() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 6452).isSupported) {
            return
        }
        if (drawCanvas === firstCanvas) {
            displayBitmap = secondBitmap
            drawCanvas = secondCanvas
        } else {
            displayBitmap = firstBitmap
            drawCanvas = firstCanvas
        }
        val msg = handler.obtainMessage(MSG_DISPLAY_BITMAP)
        msg.sendToTarget()
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        if (PatchProxy.proxy(arrayOf(newWidth, newHeight, oldWidth, oldHeight), this, patchRedirect, false, 6453).isSupported) {
            return
        }
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        DoodleLoggerHost.logMessage(TAG, "onSizeChanged newWidth=$newWidth, newHeight=$newHeight, oldWidth=$oldWidth, oldHeight=$oldHeight")

        updateSize(newWidth, newHeight)
    }

    fun updateSize(width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(width, height), this, patchRedirect, false, 6454).isSupported) {
            return
        }
        // Removing the pending message before sending collapses a burst of size changes into one
        // resize; a size equal to the current canvas size is ignored.
        if (width != canvasWidth || height != canvasHeight) {
            handler.removeMessages(MSG_CHECK_RESIZE)
            handler.sendEmptyMessage(MSG_CHECK_RESIZE)
        }
    }

    fun setBoardLayout(layout: BoardLayout?) {
        if (PatchProxy.proxy(arrayOf(layout), this, patchRedirect, false, 6455).isSupported) {
            return
        }
        // A layout missing scale or offset is dropped, and the previous boardLayout stays in
        // effect.
        if (layout == null || layout.scale == null || layout.offset == null) {
            return
        }
        boardLayout = layout
        handler.removeMessages(MSG_CHECK_RESIZE)
        handler.sendEmptyMessage(MSG_CHECK_RESIZE)
    }

    private fun resizeBoardView() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 6456).isSupported) {
            return
        }
        val parent = parent
        // Without a ViewGroup parent there is no size to derive from, so nothing changes.
        if (parent !is ViewGroup) {
            return
        }

        var parentWidth = parent.width
        var parentHeight = parent.height
        var translationx = 0.0f
        var translationY = 0.0f

        // Example: parent 1000x800 with scales 2 and 1 gives 2000x800; x_offset 2500 becomes
        // 2500/10000*2000, so translationX is -500. The offset is truncated to Int before
        // dividing. Without a layout, the canvas simply takes the parent's size.
        boardLayout?.apply {
            parentWidth = (parentWidth * this.scale.width_scale).toInt()
            parentHeight = (parentHeight * this.scale.height_scale).toInt()
            translationx = -(this.offset.x_offset.toInt() / 10000f) * parentWidth
            translationY = -(this.offset.y_offset.toInt() / 10000f) * parentHeight
            DoodleLoggerHost.logMessage(TAG, "resizeBoardView width=$parentWidth, height=$parentHeight, offsetX=$translationx, offsetY=$translationY")
            val params = layoutParams
            params.width = parentWidth
            params.height = parentHeight
            layoutParams = params
            translationX = translationx
            this@DoodleView.translationY = translationY
        }

        // Bitmaps are rebuilt only when the computed size actually differs.
        if (canvasWidth != parentWidth || canvasHeight != parentHeight) {
            canvasWidth = parentWidth
            canvasHeight = parentHeight
            applySize()
        }
    }

    private fun applySize() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 6457).isSupported) {
            return
        }
        // A non-positive size turns the hardware-acceleration setting off, and the code still goes
        // on to createBitmaps.
        if (canvasWidth <= 0 || canvasHeight <= 0) {
            drawBridge.settingConfig.setHardwareAccelerated(false)
        }

        createBitmaps()
        drawBridge.onDrawPoint(canvasWidth, canvasHeight)
        // The bridge learns the new size first, then every DrawOperation shape recomputes its
        // control points for it.
        operations?.forEach { op ->
            if (op is DrawOperation<*>) {
                // 更新各图形的控制点的坐标
                op.shape.onSizeChanged(canvasWidth, canvasHeight)
            }
        }
    }

    private fun createBitmaps() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 6458).isSupported) {
            return
        }
        // With buffering off, the canvas and bitmap fields keep whatever they held before.
        if (!drawBridge.settingConfig.isBitmapBufferEnabled()) {
            return
        }
        try {
            firstBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444)
            firstCanvas = Canvas(firstBitmap!!)
            secondBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444)
            secondCanvas = Canvas(secondBitmap!!)

            displayBitmap = firstBitmap
            drawCanvas = firstCanvas
        } catch (e: OutOfMemoryError) {
            var isAcc = "yes"
            // On an accelerated view, only the acceleration setting is switched off. Otherwise all
            // buffers are released, a GC is requested and allocation is retried once; a second
            // OutOfMemoryError propagates. The logged attribute is "yes" for the first path and
            // "no" for the retry.
            if (isHardwareAccelerated) {
                // 1. 设置硬件加速为false
                drawBridge.settingConfig.setHardwareAccelerated(false)
            } else {
                // 2. 直接申请不到内存了，那就重试一次
                firstBitmap = null
                secondCanvas = null
                firstCanvas = null
                secondBitmap = null
                // GC
                Runtime.getRuntime().gc()
                firstBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444)
                firstCanvas = Canvas(firstBitmap!!)
                secondBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444)
                secondCanvas = Canvas(secondBitmap!!)

                displayBitmap = firstBitmap
                drawCanvas = firstCanvas
                isAcc = "no"
            }
            val attrs = Bundle().apply {
                putString("hardware_accelerate", isAcc)
            }
            DoodleLoggerHost.monitorErrorEvent("doodle_view_oom", e, attrs)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 6459).isSupported) {
            return
        }
        // Reports a software canvas only once per view, via hasSendHardMode.
        if (!canvas.isHardwareAccelerated && !hasSendHardMode) {
            hasSendHardMode = true
            DoodleLoggerHost.monitorErrorEvent("canvas_disable_hard_mode", null, null)
        }

        // In buffered mode, ImageView's own drawing shows displayBitmap; the branch below renders
        // the operations itself inside a layer the size of the canvas.
        if (drawBridge.settingConfig.isBitmapBufferEnabled()) {
            super.onDraw(canvas)
        } else {
            // API 21+ has the flagless saveLayer; older versions need the deprecated overload with
            // ALL_SAVE_FLAG.
            val sc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.saveLayer(0.0f, 0.0f, canvasWidth.toFloat(), canvasHeight.toFloat(), null)
            } else {
                @Suppress("DEPRECATION")
                canvas.saveLayer(0.0f, 0.0f, canvasWidth.toFloat(), canvasHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            }

            operations?.apply {
                // A control-operation pass draws only highlights and skips the selfDrawing flag
                // and the drawLock notification.
                if (handlingCtrlOp) {
                    forEach { op ->
                        if (op != null && op is DrawOperation<*>) {
                            op.shape.drawHighlighted(canvas)
                        }
                    }
                } else {
                    selfDrawing = true
                    forEach { op ->
                        if (op != null && op is DrawOperation<*>) {
                            op.shape.draw(canvas)
                            // Leaves each shape's highlighted flag equal to its isRenderable
                            // result.
                            op.shape.highlighted = op.shape.isRenderable()
                        }
                    }
                    selfDrawing = false
                    // notifyAll requires holding drawLock's monitor, hence the synchronized block;
                    // the cast is needed because Kotlin's Any does not expose notifyAll.
                    synchronized(drawLock) {
                        // 唤醒等待绘制锁的线程
                        try {
                            (drawLock as java.lang.Object).notifyAll()
                        } catch (e: IllegalMonitorStateException) {
                            // ignore
                        }
                    }
                }
            }

            if (sc >= 1) {
                canvas.restoreToCount(sc)
            }
        }
    }

    fun requestRedraw() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 6460).isSupported) {
            return
        }
        // postInvalidate may be called from non-UI threads.
        postInvalidate()
    }

    fun setOperations(operations: List<BaseOperation>?) {
        if (PatchProxy.proxy(arrayOf(operations), this, patchRedirect, false, 6461).isSupported) {
            return
        }
        this.operations = operations
        postInvalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 6462)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // "onlyTeacher" means the local user may not draw. enableSend is false only when the user
        // may not draw and no local stroke is in progress.
        val onlyTeacher = !drawBridge.settingConfig.isDrawable()
        if (event.action == MotionEvent.ACTION_DOWN) {
            switchBoardFlag = false
        }
        val switchWhenDrawLocal = localDrawing && switchBoardFlag
        val enableSend = !(onlyTeacher && !localDrawing)  // 可发送时间 为false时，说明不能发送
        DoodleLoggerHost.logMessage(TAG,"onTouch: event=${event.action}, enableSend=$enableSend, " +
                    "switchWhenDrawLocal=$switchWhenDrawLocal")

        if (enableSend && !switchWhenDrawLocal) {
            switchBoardFlag = false
            // 只有第一个手指参与绘制
            if (event.getPointerId(0) == 0) {
                if (onlyTeacher) {
                    // 不能绘制时以抬起事件结束本次绘制
                    event.action = MotionEvent.ACTION_UP
                    localDrawing = false
                } else {
                    localDrawing = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
                }
                drawBridge.onTouchEvent(event)
            } else {
                localDrawing = false
            }
            drawBridge.setInteractive(localDrawing)
            return true
        } else {
            drawBridge.setInteractive(false)
            return super.onTouchEvent(event)
        }
    }

    companion object {
        private const val MSG_DISPLAY_BITMAP = 1
        private const val MSG_CHECK_RESIZE = 2
        private const val TAG = "doodle_DoodleView"
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
