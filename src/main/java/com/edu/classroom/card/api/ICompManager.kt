/*
 * Holds a card's Lynx behaviors, plus a hook to auto-register more.
 */
package com.edu.classroom.card.api

import com.lynx.tasm.behavior.Behavior

interface ICompManager {

    fun getBehaviors(): MutableList<Behavior>

    fun autoRegisterElementBehavior()
}
