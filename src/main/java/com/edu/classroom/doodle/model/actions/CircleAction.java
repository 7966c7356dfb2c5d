package com.edu.classroom.doodle.model.actions;

import edu.drariza.board.ActionType;

/**
 * A circle counts as valid only when size and both radii are above zero.
 */
public class CircleAction extends BaseAction {
    private int size;
    private int radiusX;
    private int radiusY;
    private String color;
    private float width;

    public CircleAction(){
        super(ActionType.ActionType_Circle);
    }

    @Override
    public boolean isValid() {
        // For example, radiusX 0 makes the circle invalid. Color and width are not checked.
        return radiusY > 0 && size > 0 && radiusX > 0;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getRadiusX() {
        return radiusX;
    }

    public void setRadiusX(int radiusX) {
        this.radiusX = radiusX;
    }

    public int getRadiusY() {
        return radiusY;
    }

    public void setRadiusY(int radiusY) {
        this.radiusY = radiusY;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
