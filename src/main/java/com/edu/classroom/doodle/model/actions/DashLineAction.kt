/*
 * Immutable dashed line with colour, width, integer dash segments and line points.
 */
package com.edu.classroom.doodle.model.actions

import edu.drariza.board.ActionType

class DashLineAction(
        val color: String,
        val width: Float,
        val segments: List<Int>,
        val lines: List<LineAction.XY>
) : BaseAction(ActionType.ActionType_Dash_Line)
