/*
 * Converts in both directions between the board's Text message and TextInfo, splitting top_left
 * into x and y coordinates and rebuilding it through a Point builder.
 */
@file:JvmName("TextInfoKt")

package com.edu.classroom.doodle.model.shapes

import edu.drariza.board.Point
import edu.drariza.board.Text

fun Text.buildTextInfo(): TextInfo {
    return TextInfo(
            textLines = this.text_lines ?: emptyList(),
            textColor = this.text_color,
            textSize = this.text_size,
            xCoordinate = this.top_left.x,
            yCoordinate = this.top_left.y,
            width = this.width,
            height = this.height,
            textAlign = this.textAlign
    )
}

fun TextInfo.buildText(): Text {
    val mTopLeft = Point.Builder().x(xCoordinate).y(yCoordinate).build()
    return Text.Builder()
            .text_lines(textLines)
            .text_color(textColor)
            .text_size(textSize)
            .top_left(mTopLeft)
            .width(width)
            .height(height)
            .textAlign(textAlign)
            .build()
}
