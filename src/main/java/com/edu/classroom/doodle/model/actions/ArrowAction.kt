/*
 * Immutable arrow stroke with colour, width, line points and arrow-head point lists.
 */
package com.edu.classroom.doodle.model.actions

import edu.drariza.board.ActionType

class ArrowAction(
        val color: String,
        val width: Float,
        val lines: List<LineAction.XY>,
        val arrowPoints: List<LineAction.XYList>
): BaseAction(ActionType.ActionType_Arrow)
