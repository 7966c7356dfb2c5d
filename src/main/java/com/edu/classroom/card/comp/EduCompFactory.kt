package com.edu.classroom.card.comp

import com.bytedance.bdp.app.onecard.lynx.a_2
import com.edu.classroom.card.api.ICompManager

class EduCompFactory(private val compManager: ICompManager?) : a_2() {

    override fun a(): List<com.lynx.tasm.behavior.a_2> {
        val list = mutableListOf<com.lynx.tasm.behavior.a_2>()
        // Default behaviors from super come first and custom ones are appended after them.
        list.addAll(super.a())
        // A null manager yields only the defaults; otherwise reset() runs before each read.
        compManager?.run {
            reset()
            list.addAll(getBehaviors())
        }
        return list
    }
}
