/*
 * Value holder for a text box's lines, colour, size, top-left position, dimensions and alignment,
 * with data-class equality and copy.
 */
package com.edu.classroom.doodle.model.shapes

import edu.drariza.board.TextAlign
import edu.drariza.board.TextLine

data class TextInfo(
        val textLines: List<TextLine>,
        val textColor: String?,
        val textSize: Int,
        val xCoordinate: Int,
        val yCoordinate: Int,
        val width: Int,
        val height: Int,
        val textAlign: TextAlign
)
