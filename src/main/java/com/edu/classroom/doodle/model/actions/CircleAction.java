package com.edu.classroom.doodle.model.actions;

import edu.drariza.board.ActionType;

/**
 * A circle counts as valid only when its radius and both center coordinates are above zero.
 */
public class CircleAction extends BaseAction {
    private int centerY;
    private int radius;
    private int centerX;
    private String color;
    private float width;

    public CircleAction(){
        super(ActionType.ActionType_Circle);
    }

    @Override
    public boolean isValid() {
        // For example, a radius of 0 makes the circle invalid. Color and width are not checked.
        return centerX > 0 && centerY > 0 && radius > 0;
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

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }
}
