package com.edu.classroom.base.config

import android.graphics.Color
import android.graphics.Typeface

/**
 * 板书能力配置
 * - enabled: 是否启用板书能力
 * - lineWidth: 画笔线宽
 * - zoomLevel: 初始缩放
 * - typeface: 自定义字体
 * - annotationEnabled: 批注/标注
 * - backgroundColor: 背景色
 */
class BoardConfig private constructor(builder: Builder) {

    /**
     * 背景色
     */
    val backgroundColor: Int = builder.backgroundColor

    /**
     * 批注/标注
     */
    val annotationEnabled: Boolean = builder.annotationEnabled

    /**
     * 自定义字体
     */
    val typeface: Typeface? = builder.typeface

    /**
     * 初始缩放
     */
    val zoomLevel: Float = builder.zoomLevel

    /**
     * 画笔线宽
     */
    val lineWidth: Float = builder.lineWidth

    /**
     * 是否启用板书能力
     */
    val enabled: Boolean = builder.enabled

    /** The doodle's adaptation to the device (the board): classic layout, full-screen
     *  layout, scalable board, strokes scaled with the canvas, render mode, black board scale. */
    private val adapterType = builder.adapterType
    private val layoutType = builder.layoutType
    private val scalable = builder.scalable
    private val strokeScalable = builder.strokeScalable
    private val renderMode = builder.renderMode
    private val blackBoardScale = builder.blackBoardScale
    fun androidAdapterType(): Boolean = adapterType
    fun doodleLayoutType(): Boolean = layoutType
    fun doodleScale(): Boolean = scalable
    fun strokeScale(): Boolean = strokeScalable
    fun doodleRenderMode(): Int = renderMode
    fun blackBoardScale(): Float = blackBoardScale

    /**
     * These defaults apply whenever configureBoard is never called, because
     * BusinessConfig.Builder.build falls back to an untouched Builder.
     */
    class Builder {

        /**
         * 背景色
         */
        var backgroundColor: Int = Color.parseColor("#2F3E33")

        /**
         * 批注/标注
         */
        val annotationEnabled: Boolean = true

        /**
         * 自定义字体
         */
        var typeface: Typeface? = null

        /**
         * 初始缩放
         */
        val zoomLevel: Float = 1.0F

        /**
         * 画笔线宽
         */
        val lineWidth: Float = 1.1F

        /**
         * 是否启用板书能力
         */
        val enabled: Boolean = true

        /** Doodle adaptation (see BoardConfig.androidAdapterType()...). */
        var adapterType: Boolean = false
        var layoutType: Boolean = false
        var scalable: Boolean = false
        var strokeScalable: Boolean = false
        var renderMode: Int = 0
        var blackBoardScale: Float = 1.0F

        /**
         * Each call creates a new BoardConfig that reads the builder's values once, at
         * construction.
         */
        fun build(): BoardConfig = BoardConfig(this)
    }
}
