package com.bytedance.bdp.appbase.service.protocol.ui

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * Tab items are addressed by index. The badge and red-dot setters take isVisible and index in
 * opposite order, so argument positions are easy to swap by mistake.
 */
abstract class TabBarService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    /**
     * Set text badge for tab item.
     * 为tabBar某一项的右上角添加文本
     */
    abstract fun setTabBarBadge(isVisible: Boolean, index: Int, text: String, callback: ResultCallback)

    /**
     * Set red dot for tab item.
     * 为tabBar某一项的右上角添加小红点
     */
    abstract fun setTabBarRedDotVisibility(index: Int, isVisible: Boolean, callback: ResultCallback)

    /**
     * Set visibility of tab bar.
     * 设置 tabBar 是否可见
     */
    abstract fun setTabBarVisibility(isVisible: Boolean, needAnimation: Boolean, callback: ResultCallback)

    /**
     * Set style of tab bar.
     * 设置 tabBar 样式
     */
    abstract fun setTabBarStyle(color: String, selectedColor: String, backgroundColor: String, borderStyle: String, callback: ResultCallback)

    /**
     * Set item of tab bar.
     * 动态设置某个 tabBar 选项的文字和图标
     */
    abstract fun setTabBarItem(index: Int, text: String, iconPath: String, selectedIconPath: String, callback: ResultCallback)
}
