package com.edu.classroom.card.api

import com.lynx.tasm.behavior.a_2

open class BaseCompManager: ICompManager {

    private val behaviors: MutableList<a_2> = mutableListOf()

    override fun getBehaviors(): MutableList<a_2> {
        return behaviors
    }

    /**
     * An entry with the same d() as the new behavior is replaced in place at its position; the
     * behavior is appended only when no entry matches.
     */
    open fun putBehavior(behavior: a_2) {
        var add = true
        getBehaviors().forEach {
            if (it?.d() == behavior.d()) {
                getBehaviors()[getBehaviors().indexOf(it)] = behavior
                add = false
            }
        }
        if (add) {
            getBehaviors().add(behavior)
        }

    }

    override fun reset() {

    }
}
