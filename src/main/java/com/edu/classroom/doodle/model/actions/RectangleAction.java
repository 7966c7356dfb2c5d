/*
 * A rectangle action with a color, a width and a list of XY points. It counts as valid once it has
 * at least three points, and toString prints all three fields.
 */
package com.edu.classroom.doodle.model.actions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;

import java.util.ArrayList;
import java.util.List;

public class RectangleAction extends BaseAction {
    private String color;
    private float width;
    private List<LineAction.XY> points = new ArrayList<>();
    public static ChangeQuickRedirect patchRedirect;

    public RectangleAction(){
        super(ActionType.ActionType_Rectangle);
    }

    public List<LineAction.XY> getPoints() {
        return points;
    }

    /**
     * Stores the given list itself, so the caller and this action share it.
     */
    public void setPoints(List<LineAction.XY> points) {
        this.points = points;
    }

    @Override
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6124);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if( points.size() >= 3 ){
            return true;
        }
        return false;
    }

    @Override
    public String toString(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6125);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each point prints through XY.toString, which includes its timestamp, pressure, width and
        // radii.
        return "RectangleAction{" +
                "color='" + color + '\'' +
                ", width=" + width +
                ", pointList=" + points +
                '}';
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
}
