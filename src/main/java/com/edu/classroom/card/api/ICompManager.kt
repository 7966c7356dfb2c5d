package com.edu.classroom.card.api

import com.lynx.tasm.behavior.a_2

interface ICompManager {

    fun getBehaviors(): MutableList<a_2>

    /**
     * EduCompFactory calls this right before reading getBehaviors().
     */
    fun reset()
}
