package com.edu.classroom.card.comp

import com.bytedance.bdp.app.onecard.lynx.LynxBehaviorProvider
import com.lynx.tasm.behavior.Behavior
import com.edu.classroom.card.api.ICompManager

class EduCompFactory(private val compManager: ICompManager?) : LynxBehaviorProvider() {

    override fun createBehaviors(): List<Behavior> {
        val list = mutableListOf<Behavior>()
        // Default behaviors from super come first and custom ones are appended after them.
        list.addAll(super.createBehaviors())
        // A null manager yields only the defaults; otherwise autoRegisterElementBehavior() runs before each read.
        compManager?.run {
            autoRegisterElementBehavior()
            list.addAll(getBehaviors())
        }
        return list
    }
}
