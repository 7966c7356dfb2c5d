/*
 * A drawing surface that turns finger or stylus touches into strokes on an offscreen bitmap and,
 * after a pause in writing, sends the recorded points to StrokeRecogniser. Each touch goes to the
 * PathDrawer eraser or to the DotPainter recorder, and both draw into bitmapCanvas. onDraw then
 * paints that bitmap and, outside eraser mode, the live stroke on top. Each pen-up stores a bitmap
 * snapshot in BitmapCache and schedules recogniseRunnable, while a pen-down cancels it, so
 * recognition starts only once writing stops. Success commits the text through inputConnection,
 * and both success and error clear the board.
 */
package com.dalridex.live.handwrite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputConnection
import com.dalridex.live.handwrite.points.Palette
import com.dalridex.live.handwrite.core.BitmapCache
import com.dalridex.live.handwrite.draw.DotPainter
import com.dalridex.live.handwrite.draw.PathDrawer
import com.dalridex.live.handwrite.model.RecogniseResult
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dallaren.android.ui.dimen.dp2px

class HandwritingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Read once when the companion is initialised and used as the default pause before
         * recognition.
         */
        private val handWriteGapTime = NpySettingsDelegate.calculateAnswerConfig.hand_write_gap_time
    }

    private val paint: Paint = Paint()
    private var strokeWidth: Int = 0

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var touchMoved: Boolean = false

    /**
     * Wall-clock milliseconds of the latest ACTION_UP, passed to onProgress when recognition
     * begins.
     */
    private var lastWriteTime: Long = 0//上一次的抬笔时间
    private val strokeRecorder = DotPainter()//笔画记录
    /**
     * Milliseconds handed to postDelayed on each pen-up; a new value only affects later posts.
     */
    var recogniseDelayPeriod: Long = handWriteGapTime//停止写字多久开始识别

    private val recogniser: StrokeRecogniser = StrokeRecogniser()//识别客户端
    private var eraser: PathDrawer? = null//橡皮擦
    private val bitmapCanvas = Canvas()//画布，画板所画就是这个

    private var store: BitmapCache? = null
    private var eraserEnabled: Boolean = false//是否为橡皮擦状态
    var lastBitmap: Bitmap? = null//画布内容
        private set

    //记录是否有写过笔迹
    private var hasDrawn: Boolean = false
    //写完后触发识别
    private var needsRecognise: Boolean = false
    //是否可以回撤。默认没有
    private var canRedo: Boolean = false
    private var enableTurns: Boolean = false

    var onWritingListener: HandwriteCallback? = null
    private var finishListener: WritingFinishListener? = null
    var inputConnection: InputConnection? = null//接收识别文本
    var fingerEnable: Boolean = true

    private var toolType : Int = 0

    /**
     * Setting it keeps enableTurns and the recorder's setThick flag in step.
     */
    var enablEturns:Boolean
        get() = enableTurns
        set(value) {
            enableTurns = value
            strokeRecorder.setThick(value)
        }

    /**
     * The cached size feeds ensureBitmap and measureSize; an existing bitmap is not recreated
     * here, so it keeps its earlier dimensions.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width
        viewHeight = height
    }

    init {
        initPaint()
        bitmapCanvas.drawColor(Color.TRANSPARENT)
        eraser = PathDrawer(resources.getDimensionPixelSize(R.dimen.sign_eraser_size))
        store = BitmapCache()
    }

    /**
     * The same Paint object is shared with the recorder, so later colour or width changes are
     * re-sent through setPaint.
     */
    private fun initPaint() {
        strokeWidth = 6.dp2px()
        paint.color = Palette.inkColor
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.alpha = 255
        paint.isAntiAlias = true
        paint.strokeMiter = 1f

        strokeRecorder.setPaint(paint)//画笔记录笔迹
    }

    /**
     * Bitmap.createBitmap throws when a dimension is 0, so this needs a laid-out view. Pushing the
     * blank bitmap gives the cache a start state that isAtStart can compare against.
     */
    private fun ensureBitmap() {
        if (lastBitmap != null) return
        lastBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        bitmapCanvas.setBitmap(lastBitmap)
        store?.push(lastBitmap!!)
    }

    override fun onDraw(canvas: Canvas) {
        lastBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        // In eraser mode only the bitmap is shown, without the recorder's live stroke.
        if (!eraserEnabled) {//橡皮擦状态下，不再记录笔迹
            strokeRecorder.onDraw(canvas)//画笔记录笔迹
        }

        super.onDraw(canvas)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Stops a scrolling parent from taking over the gesture halfway through a stroke.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        ensureBitmap()
        // Any pointer other than the first is rejected, so only one finger writes.
        if (event.getPointerId(event.actionIndex) > 0) {//多个手指按下
            return false
        }

        toolType = event.getToolType(event.actionIndex)

        // With fingerEnable false, only stylus input is accepted.
        if ((fingerEnable || toolType == MotionEvent.TOOL_TYPE_STYLUS)) {
            if (eraserEnabled) {
                eraser!!.onTouchEvent(event, bitmapCanvas)
            } else {
                strokeRecorder.onTouchEvent(event, bitmapCanvas)
            }
        } else {
            return false
        }

        when (event.actionMasked) {
            // A new stroke cancels the pending recognition, so strokes written within the gap are
            // recognised together.
            MotionEvent.ACTION_DOWN -> {
                touchMoved = false
                onWritingListener?.onStop()
                removeCallbacks(recogniseRunnable)//移除识别延时
                recogniser.clear()
            }

            MotionEvent.ACTION_MOVE -> {
                hasDrawn = true//记录写过笔迹
                needsRecognise = true
                touchMoved = true
            }
            MotionEvent.ACTION_CANCEL -> {
                touchMoved = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                lastWriteTime = System.currentTimeMillis()//记录上一次抬笔的时间
                // A tap without movement adds no snapshot to the cache.
                if (touchMoved) {//移动时
                    store?.push(lastBitmap!!)
                }

                // Recognition is still wanted whenever the cache has moved past its initial blank
                // snapshot.
                needsRecognise = !store!!.isAtStart()//不在开始位置，还是要识别
                canRedo = !store!!.isAtEnd

                finishListener?.onFinish()

                touchMoved = false

                onWritingListener?.onReset()
                //延时后手写板识别
                postDelayed(recogniseRunnable, recogniseDelayPeriod)
            }
        }
        invalidate()

        return true
    }

    /**
     * Needs lastBitmap, which is created on the first touch. The blank bitmap is pushed again so
     * the cache restarts from an empty state.
     */
    fun clear() {
        lastBitmap!!.eraseColor(Color.TRANSPARENT)
        hasDrawn = false

        strokeRecorder.clearStrokes()
        strokeRecorder.clearRedo()
        store?.let {
            it.clear()
            it.push(lastBitmap!!)
        }

        canRedo = false
        needsRecognise = false

        finishListener?.onFinish()
        invalidate()
    }

    fun setPaintWidth(width: Int) {
        // The width is given in dp and converted to pixels here.
        paint.strokeWidth = width.dp2px().toFloat()
        strokeRecorder.setPaint(paint)
        invalidate()
    }

    fun setPaintColor(color: Int) {
        paint.color = color
        strokeRecorder.setPaint(paint)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = measureSize(0, widthMeasureSpec)
        val measuredHeight = measureSize(1, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * 测量大小
     */
    private fun measureSize(measureType: Int, measureSpec: Int): Int {
        var result = 0

        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        when (specMode) {
            MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST -> {
                if (measureType == 0) {
                    var width = viewWidth.toFloat()
                    if (lastBitmap != null) {
                        width = (lastBitmap?.width!!).toFloat()
                    }
                    result = (paddingLeft + width + paddingRight).toInt()
                } else if (measureType == 1) {
                    var width = viewHeight.toFloat()
                    if (lastBitmap != null) {
                        width = (lastBitmap?.height!!).toFloat()
                    }
                    result = (paddingTop + width + paddingBottom).toInt()
                }
            }
            MeasureSpec.EXACTLY -> result = specSize
        }
        return result
    }

    /***
     * 处理写字板识别
     */
    private val recogniseRunnable = object : Runnable {
        override fun run() {
            if (strokeRecorder.points.isEmpty()) {
                return//笔迹点集合为空，不识别
            }
            onWritingListener?.onProgress(lastWriteTime)
            recogniser.recognise(strokeRecorder.points, callback)
        }
    }

    /**
     * 写字板识别返回接口
     */
    private val callback = object : RecogniseListener {
        override fun onRecogniseStart() {
            onWritingListener?.onStart()
        }

        override fun onRecogniseSuccess(result: RecogniseResult) {
            // The new cursor position of 1 places the cursor after the committed text.
            inputConnection?.commitText(result.text, 1)
            onWritingListener?.onResult(result)
            strokeRecorder.clearRedo()
            clear()
        }

        override fun onRecogniseError(error: Throwable) {
            onWritingListener?.onError(error)
            // On failure the written strokes are also discarded.
            clear()
        }
    }

    interface WritingFinishListener {
        fun onFinish()
    }

}
