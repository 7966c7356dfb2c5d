/*
 * Keeps a list of elements without duplicates and runs an action on each of them. Both dispatch
 * overloads end in forEachSafe. Because the list is a CopyOnWriteArrayList, a loop walks a fixed
 * snapshot, so adding or removing elements during dispatch does not throw. An exception from one
 * element is caught so the rest still run.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common

import java.util.concurrent.CopyOnWriteArrayList

open class MutableSafeCollection<Element> {

    /**
     * 使用CopyOnWriteArrayList 防止在遍历时修改数组可能导致的异常
     */
    private val mListeners: CopyOnWriteArrayList<Element> = CopyOnWriteArrayList<Element>()


    interface Action<Element> {
        fun onAction(element: Element)
    }

    /**
     * 安全地遍历元素
     */
    fun dispatch(action: Action<Element>) {
        forEachSafe(mListeners, action)
    }

    /**
     * 添加元素
     */
    fun add(element: Element) {
        // Adding an element that is already present does nothing. It is then dispatched once, and
        // a single remove drops it.
        if (!mListeners.contains(element)) {
            mListeners.add(element)
        }
    }

    /**
     * 移除元素
     */
    fun remove(observer: Element) {
        mListeners.remove(observer)
    }

    /**
     * 安全地遍历元素
     */
    fun dispatch(action: Element.() -> Unit) {
        // Wraps the receiver lambda in an Action so both overloads share the same loop and
        // exception catching.
        dispatch(
            object : Action<Element> {
                override fun onAction(element: Element) {
                    action.invoke(element)
                }

            }
        )
    }

    /**
     * 清空
     */
    fun clear() {
        mListeners.clear()
    }

    private fun <T> forEachSafe(items: Iterable<T>, action: Action<T>) {
        // The iterator reads the snapshot taken when the loop starts. Elements added during the
        // loop are not visited, and removed ones may still be.
        for (element in items) {
            try {
                action.onAction(element)
            } catch (_: Exception) {
                // 单个元素出错不影响其余元素
            }
        }
    }
}
