/*
 * Holds a mutable x and y position that starts at zero and returns to zero on reset.
 */
package com.edu.classroom.doodle.model.shapes;

public class PositionIndicator {
    public float posX;
    public float posY;

    public PositionIndicator() {
        reset();
    }

    public void reset() {
        posX = posY = 0;
    }
}
