/*
 * Overridable hook for Lynx behaviors; by default each call delegates to a new
 * LynxBehaviorFactory.
 */
package com.bytedance.bdp.app.onecard.lynx

import com.lynx.tasm.behavior.Behavior

/**
 * 用于提供LynxBehavior，这里提供了可重写的方法
 */
open class LynxBehaviorProvider {
    open fun createBehaviors(): List<Behavior> {
        return LynxBehaviorFactory().createBehaviors()
    }
}
