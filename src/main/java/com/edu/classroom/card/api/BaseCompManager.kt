/*
 * Keeps a mutable list of Lynx behaviors, keyed by name, for the card component factory to read.
 */
package com.edu.classroom.card.api

import com.lynx.tasm.behavior.Behavior

open class BaseCompManager: ICompManager {

    private val behaviors: MutableList<Behavior> = mutableListOf()

    override fun getBehaviors(): MutableList<Behavior> {
        return behaviors
    }

    /**
     * Replaces in place any stored behavior with the same name, otherwise appends it: with [x],
     * putting a new x gives [x'], then y gives [x', y].
     */
    open fun putBehavior(behavior: Behavior) {
        var add = true
        getBehaviors().forEach {
            if (it?.name == behavior.name) {
                getBehaviors()[getBehaviors().indexOf(it)] = behavior
                add = false
            }
        }
        if (add) {
            getBehaviors().add(behavior)
        }

    }

    override fun autoRegisterElementBehavior() {

    }
}
