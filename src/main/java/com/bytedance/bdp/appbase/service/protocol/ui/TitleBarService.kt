/*
 * Declares the context service behind title bar and navigation bar actions. Most calls report
 * through a ResultCallback. The menu and share visibility setters take no callback, and the menu
 * button bounds come back directly as a Rect.
 */
package com.bytedance.bdp.appbase.service.protocol.ui

import android.graphics.Rect
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * getMenuButtonBoundingClientRect is the only member here that returns a value, so implementations
 * must answer it without a callback.
 */
abstract class TitleBarService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    /**
     * 设置导航条加载状态可见性
     */
    abstract fun setNavigationBarLoadingVisibility(isVisible: Boolean, callback: ResultCallback)

    /**
     * 设置导航条颜色
     */
    abstract fun setNavigationBarColor(foregroundColor: Int, backgroundColor: Int, callback: ResultCallback)

    /**
     * 设置标题栏上更多按钮可见性
     */
    abstract fun setMenuButtonVisibility(isVisible: Boolean)

    /**
     * 显示更多面板
     */
    abstract fun showMorePanel(callback: ResultCallback)

    /**
     * 获取胶囊按钮位置
     */
    abstract fun getMenuButtonBoundingClientRect() : Rect

    /**
     * 设置转发按钮可见性
     */
    abstract fun setShareMenuVisibility(isVisible: Boolean)

    /**
     * 隐藏app首页按钮
     */
    abstract fun hideHomeButton(callback: ResultCallback)

    /**
     * 修改导航栏标题
     */
    abstract fun setTitleBarTitle(title: String, callback: ResultCallback)
}
