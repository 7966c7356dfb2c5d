/*
 * Starts packet supply and handles doodle state transitions, reporting to an optional result
 * listener.
 */
package com.edu.classroom.doodle.api

import com.edu.classroom.doodle.model.DoodleState

interface IDoodlePacketSupply {

    fun startPacketSupply()

    fun handleStateTransition(fromState: DoodleState?, toState: DoodleState, resultListener: IDoodleStateHandleResult?)
}
