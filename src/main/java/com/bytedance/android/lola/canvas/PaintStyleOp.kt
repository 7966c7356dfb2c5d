/*
 * Applies one canvas style setting per instance, picked by the "st" parameter. prepare reads "st"
 * and turns its value into a private field; for "ga" it writes the global alpha straight into
 * DrawState instead. draw then copies that field onto the shared strokePaint or into DrawState, so
 * prepare must run before draw. The shadow settings keep their values in DrawState fields as
 * slots, and applyShadow reads those slots back, so the four shadow ops add up to a single shadow
 * layer. Fill and stroke colours and the text baseline go into DrawState, and the other settings
 * go onto the paint.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.Xfermode
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState
import com.bytedance.android.lola.parser.ColorParser
import com.bytedance.android.lola.parser.FontParser

/**
 * 绘画风格设置操作码
 */
class PaintStyleOp : Element2() {

    companion object Companion

    override val type: String
        get() = "ps"

    private var miterLimit = 0f
    private var shadowOffsetX = 0f
    private var shadowOffsetY = 0f
    private var shadowBlur = 0f
    private var shadowColor = Color.TRANSPARENT
    /**
     * Built only for "sld" or "srd". It stays null until then, and draw skips setting a shader
     * while it is null.
     */
    private var gradient: Shader? = null
    private var compositeMode: Xfermode? = null
    private var antiAlias = false
    private var lineCap = Paint.Cap.BUTT
    private var lineJoin = Paint.Join.BEVEL
    private var textAlign = Paint.Align.LEFT
    private var lineWidth = 20f
    private var fillColor = Color.BLACK
    private var strokeColor = Color.BLACK
    private var fontSize = 20f
    /**
     * Stored by prepare and matched again in draw, so both phases take the same branch. An unknown
     * value changes no field and draws nothing.
     */
    private var operation = ""
    private var textBaseline = "alphabetic"
    private var typeface : Typeface = Typeface.DEFAULT


    /**
     * 数据准备阶段
     */
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        // 解析操作类型
        operation = params["st"] as String

        // 根据操作类型解析相应的参数
        when (operation) {
            // 1. 'gco' - 设置Xfermode模式
            "gco" -> setCompositeOperation(params["v"] as String? ?: "")

            // 2. 'ga' - 应用全局透明度
            "ga" -> applyAlpha(getFloatParam(params, "v"), dataManager)

            // 3. 'bl' - 设置文本基线
            "bl" -> setTextBaseline(params["v"] as String? ?: "", dataManager)

            // 4. 'aa' - 设置抗锯齿
            "aa" -> setAntiAlias(params["v"] as Boolean? ?: false)

            // 5. 'ta' - 设置文本对齐
            "ta" -> setTextAlign(params["v"] as String? ?: "")

            // 6. 'ml' - 设置miterLimit
            "ml" -> setMiterLimit(getFloatParam(params, "v"))

            // 7. 'ft' - 设置字体样式
            "ft" -> setFont(params["v"] as String? ?: "")

            // 8. 'sx', 'sy', 'sc', 'sr' - 阴影相关设置
            "sx" -> setShadowOffsetX(getFloatParam(params, "v"))
            "sy" -> setShadowOffsetY(getFloatParam(params, "v"))
            "sc" -> setShadowColor(params["v"] as String? ?: "")
            "sr" -> setShadowBlur(getFloatParam(params, "v"))

            // 9. 'sld' 'srd' - 渐变
            "sld" -> createLinearGradient(params)
            "srd" -> createRadialGradient(params)

            // 10. 'lw' - 设置线宽
            "lw" -> setLineWidth(getFloatParam(params, "v"))

            // 11. 'lj' - 设置线段连接方式
            "lj" -> setLineJoin(params["v"] as String? ?: "")

            // 12. 'lc' - 设置线段末端端点
            "lc" -> setLineCap(params["v"] as String? ?: "")

            // 13. 'fs' - 设置填充颜色
            "fs" -> setFillColor(params["v"] as String? ?: "")

            // 14. 'ss' - 设置描边颜色
            "ss" -> setStrokeColor(params["v"] as String? ?: "")
        }
    }

    /**
     * 绘制阶段
     */
    override fun draw(context: DrawContext) {
        // Most branches only copy a field that prepare already parsed. "ga" has no branch because
        // prepare already set its alpha in DrawState.
        when (operation) {
            // 将预解析的参数直接赋值给画笔
            "aa" -> context.strokePaint.isAntiAlias = antiAlias
            "gco" -> context.strokePaint.xfermode = compositeMode
            "bl" -> context.drawState.textBaseline = textBaseline
            "lc" -> context.strokePaint.strokeCap = lineCap
            "lj" -> context.strokePaint.strokeJoin = lineJoin
            "lw" -> context.strokePaint.strokeWidth = lineWidth
            "ml" -> context.strokePaint.strokeMiter = miterLimit
            "sc" -> {
                // 颜色已经在prepare中解析，这里直接使用
                context.drawState.lineJoin = shadowColor
                applyShadow(context.drawState, context.strokePaint)
            }

            "sr" -> {
                // The shadowOffsetY slot of DrawState holds the blur radius, and applyShadow
                // passes that slot as the radius.
                context.drawState.shadowOffsetY = shadowBlur
                applyShadow(context.drawState, context.strokePaint)
            }

            "ss" -> {
                // 颜色已经在prepare中解析
                context.strokePaint.shader = null
                // A shader on a Paint takes precedence over its colour, so any gradient is cleared
                // here to let the plain stroke colour show.
                context.drawState.strokeColor = strokeColor
            }

            "sx" -> {
                // The shadowBlur slot holds the X offset, and applyShadow passes it as dx.
                context.drawState.shadowBlur = shadowOffsetX
                applyShadow(context.drawState, context.strokePaint)
            }

            "sy" -> {
                // The shadowOffsetX slot holds the Y offset, and applyShadow passes it as dy.
                context.drawState.shadowOffsetX = shadowOffsetY
                applyShadow(context.drawState, context.strokePaint)
            }

            "ta" -> context.strokePaint.textAlign = textAlign
            "fs" -> {
                // 颜色已经在prepare中解析
                context.strokePaint.shader = null
                context.drawState.fillColor = fillColor
            }

            // 字体样式已经在prepare中解析
            "ft" -> applyTextStyle(context.strokePaint)

            // 渐变已在prepare中创建
            "sld", "srd" -> {
                gradient?.let {
                    // The shader stays on strokePaint for later drawing until an "fs" or "ss" op
                    // clears it.
                    context.strokePaint.shader = it
                }
            }
        }
    }

    /**
     * 应用文本样式到画笔
     * 在draw阶段执行
     */
    private fun applyTextStyle(paint: Paint) {
        // Both values come from setFont, or from the defaults DEFAULT and 20 if no font was
        // parsed.
        paint.typeface = typeface
        paint.textSize = fontSize
    }

    /**
     * 设置抗锯齿
     */
    private fun setAntiAlias(value: Boolean) {
        antiAlias = value
    }

    /**
     * 设置Xfermode合成模式
     */
    private fun setCompositeOperation(value: String) {
        // 不包含属性，不需要设置
        if (value.isEmpty()) {
            return
        }

        // An empty value returns early and keeps the earlier mode. "null" and any unlisted name
        // give null, which clears the xfermode on the paint. "copy" maps to SRC and "lighter" maps
        // to ADD.
        compositeMode = when (value) {
            "destination-out" -> PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            "source-in" -> PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            "source-out" -> PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            "source-atop" -> PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            "source-over" -> PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            "xor" -> PorterDuffXfermode(PorterDuff.Mode.XOR)
            "copy" -> PorterDuffXfermode(PorterDuff.Mode.SRC)
            "null" -> null
            "clear" -> PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            "lighter" -> PorterDuffXfermode(PorterDuff.Mode.ADD)
            "destination-in" -> PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            "destination-atop" -> PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            "destination-over" -> PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
            else -> null
        }
    }

    /**
     * 设置miterLimit
     */
    private fun setMiterLimit(value: Float) {
        miterLimit = value
    }

    /**
     * 创建径向渐变
     */
    private fun createRadialGradient(data: Map<String, Any?>) {
        // The built RadialGradient is centred at (x1, y1) with radius r1. Its colours come from
        // "cs", placed at the "ps" positions.
        val startX = getFloatParam(data, "x0")
        val startY = getFloatParam(data, "y0")
        val startRadius = getFloatParam(data, "r0")
        val endX = getFloatParam(data, "x1")
        val endY = getFloatParam(data, "y1")
        val endRadius = getFloatParam(data, "r1")
        val colors = getColorArray(data, "cs")
        val positions = getFloatArray(data, "ps")
        // CLAMP extends the edge colours past the edge. For example, red to blue continues as
        // blue.
        gradient = RadialGradient(
            endX, endY,
            endRadius, colors,
            positions, Shader.TileMode.CLAMP
        )
    }

    /**
     * 创建线性渐变
     */
    private fun createLinearGradient(data: Map<String, Any?>) {
        // The gradient runs from (x0, y0) to (x1, y1), with the "cs" colours at the "ps"
        // positions.
        val startX = getFloatParam(data, "x0")
        val startY = getFloatParam(data, "y0")
        val endX = getFloatParam(data, "x1")
        val endY = getFloatParam(data, "y1")
        val colors = getColorArray(data, "cs")
        val positions = getFloatArray(data, "ps")
        // Same tile rule as the radial case. The end colour extends beyond the end point.
        gradient = LinearGradient(
            startX, startY,
            endX, endY, colors,
            positions, Shader.TileMode.CLAMP
        )
    }

    /**
     * 设置文本基线
     */
    private fun setTextBaseline(value: String, dataManager: DrawState) {
        textBaseline = value
    }

    /**
     * 设置字体样式
     */
    private fun setFont(value: String) {
        // An empty font string keeps the previous typeface and size.
        if (value.isEmpty()) {
            return
        }

        // 使用FontParser统一处理字体解析
        val fontStyle = FontParser.parseFontStyle(value)

        // 更新字体大小
        fontSize = fontStyle.size ?: 20f

        // 创建新的Typeface
        val weight = fontStyle.weight ?: 400
        // If the parsed style has no weight, 400 is used. If it has no size, the size falls back
        // to 20.
        typeface = FontParser.createTypeface(
            fontStyle.family,
            fontStyle.style,
            weight
        )
    }

    /**
     * 设置线宽
     */
    private fun setLineWidth(value: Float) {
        lineWidth = value
    }

    /**
     * 设置阴影X偏移
     */
    private fun setShadowOffsetX(value: Float) {
        shadowOffsetX = value
    }

    /**
     * 设置阴影Y偏移
     */
    private fun setShadowOffsetY(value: Float) {
        shadowOffsetY =  value
    }

    /**
     * 设置阴影颜色
     */
    private fun setShadowColor(value: String) {
        // The colour is parsed in prepare, so draw only copies the int into the colour slot of
        // DrawState.
        shadowColor = ColorParser.parseColor(value)
    }

    /**
     * 设置线段末端端点样式
     */
    private fun setLineCap(value: String) {
        // Unknown values fall back to BUTT, the same as "butt".
        lineCap = when (value) {
            "round" -> Paint.Cap.ROUND
            "butt" -> Paint.Cap.BUTT
            "square" -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    /**
     * 设置线段连接方式
     */
    private fun setLineJoin(value: String) {
        // Unknown values fall back to BEVEL, the same as "bevel".
        lineJoin = when (value) {
            "bevel" -> Paint.Join.BEVEL
            "miter" -> Paint.Join.MITER
            "round" -> Paint.Join.ROUND
            else -> Paint.Join.BEVEL
        }
    }

    /**
     * 设置文本对齐方式
     */
    private fun setTextAlign(value: String) {
        // "start" and "left" map to LEFT, and "end" and "right" map to RIGHT. Any other value
        // gives LEFT.
        textAlign = when (value) {
            "center" -> Paint.Align.CENTER
            "end" -> Paint.Align.RIGHT
            "left" -> Paint.Align.LEFT
            "right" -> Paint.Align.RIGHT
            "start" -> Paint.Align.LEFT
            else -> Paint.Align.LEFT
        }
    }

    /**
     * 设置填充颜色
     */
    private fun setFillColor(value: String) {
        fillColor = ColorParser.parseColor(value)
    }

    /**
     * 设置描边颜色
     */
    private fun setStrokeColor(value: String) {
        strokeColor = ColorParser.parseColor(value)
    }

    /**
     * 设置阴影模糊半径
     */
    private fun setShadowBlur(value: Float) {
        shadowBlur = value
    }

    /**
     * 应用透明度
     */
    private fun applyAlpha(value: Float, dataManager: DrawState) {
        // The value is scaled from 0..1 to 0..255 and truncated. For example, 0.5 gives 127 and
        // 1.0 gives 255. The result takes effect during prepare, not during draw.
        val alpha = (value * 255).toInt()
        dataManager.globalAlpha = alpha
    }

    /**
     * 应用阴影效果到画笔
     * 在draw阶段执行
     */
    private fun applyShadow(dataManager: DrawState, paint: Paint) {
        // The arguments are radius, dx, dy and colour, read from the slots the shadow branches of
        // draw fill: blur, X offset, Y offset and shadow colour.
        paint.setShadowLayer(
            dataManager.shadowOffsetY,
            dataManager.shadowBlur,
            dataManager.shadowOffsetX,
            dataManager.lineJoin
        )
    }
}
