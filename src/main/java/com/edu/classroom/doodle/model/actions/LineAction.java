/*
 * A stroke action with a color, brush, width, an anchor point and an ordered list of XY points. XY
 * holds a position plus touch data: time, pressure, size, orientation and two radii. Points arrive
 * through the full constructor or addPoint, and copy, which clone also uses, gives the copy its
 * own list over the same XY objects. XYList wraps a list without copying it. Two XY values are
 * equal when x and y match within 0.001 and the timestamps are equal.
 */
package com.edu.classroom.doodle.model.actions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;

import java.util.ArrayList;
import java.util.List;

public class LineAction extends BaseAction {
    private String color;
    private String brush;
    private float width;
    /**
     * setPoints stores the caller's list itself, so after that call the caller and this action
     * share one list.
     */
    private List<XY> points = new ArrayList<>();
    private XY anchor;
    public static ChangeQuickRedirect patchRedirect;

    public LineAction(){
        super(ActionType.ActionType_Stroke);
    }

    public LineAction(long actionId, String color, String userId,String sourceId, long createTime,
                      String sessionId, long sortKey, List<XY> pointList, XY anchor, int index) {
        super(ActionType.ActionType_Stroke, actionId, userId, sourceId, createTime, sessionId, sortKey, index);
        this.color = color;
        // A null point list leaves the stroke with no points instead of failing. A non-null list
        // is copied into this action's own list.
        if( pointList != null ){
            points.addAll(pointList);
        }
        this.anchor = anchor;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        return copy();
    }

    public void addPoint(XY xy){
        if (PatchProxy.proxy(new Object[]{xy}, this, patchRedirect, false, 6118).isSupported) {
            return;
        }
        // Null points are dropped, so this method never adds a null entry to the list.
        if( xy != null ){
            points.add(xy);
        }
    }

    public XY getAnchor() {
        return anchor;
    }

    public void setAnchor(XY anchor) {
        this.anchor = anchor;
    }

    public List<XY> getPoints() {
        return points;
    }

    public void setPoints(List<XY> points) {
        this.points = points;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getBrush() {
        return brush;
    }

    public void setBrush(String brush) {
        this.brush = brush;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public LineAction copy() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6119);
        if (result.isSupported) {
            return (LineAction) result.result;
        }
        LineAction clone = null;
        try{
            // Without the new list, the copy and this action would append to one shared ArrayList.
            clone = (LineAction) super.clone();
            clone.points = new ArrayList<>();
            clone.points.addAll(points);
        }catch (Exception e){
            // a failed copy returns whatever was copied so far
        }
        return clone;
    }


    public static class XYList{
        /**
         * Holds the given list by reference, so later changes to it show through getPoints.
         */
        private List<XY> points;

        public XYList(List<XY> xy){
            this.points = xy;
        }

        public List<XY> getPoints() {
            return points;
        }
    }

    public static class XY {
        public static ChangeQuickRedirect patchRedirect;
        public float x;
        public float y;
        public long timestamp;
        public float pressure;
        public float width;
        public float height;
        public int orientation = 0;
        public float radiusX;
        public float radiusY;

        /**
         * The full form. The shorter constructors fill the fields they lack with -1, and
         * orientation with 0.
         */
        public XY(float x, float y, long timestamp, float pressure, float width, float height,
                  int orientation, float radiusX, float radiusY) {
            this.x = x;
            this.y = y;
            this.timestamp = timestamp;
            this.pressure = pressure;
            this.width = width;
            this.height = height;
            this.orientation = orientation;
            this.radiusX = radiusX;
            this.radiusY = radiusY;
        }

        public XY(float x, float y){
            // For example, XY(1.5f, 2f) gives timestamp -1, pressure -1, width and height -1,
            // orientation 0 and both radii -1.
            this(x, y, -1, -1, -1, -1, 0, -1,-1);
        }

        public XY(float x, float y, long timestamp, float pressure, float width, float height, int orientation){
            this(x, y, timestamp, pressure, width, height, orientation, -1, -1);
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        @Override
        public String toString(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6122);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "XY: x = " + x + " y = " + y + " ts = " + timestamp + " pressure = " + pressure + " width = " + width + " radius_x = " + radiusX + " radius_y = " + radiusY;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 6123);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if( o == this){
                return true;
            }
            if( !(o instanceof XY) ){
                return false;
            }
            XY otherXY = (XY) o;
            // (1.0, 2.0) and (1.0005, 2.0) with the same timestamp are equal, while (1.0, 2.0) and
            // (1.002, 2.0) are not.
            return (Math.abs(otherXY.x - x) < 0.001F) && (Math.abs(otherXY.y - y) < 0.001F) && otherXY.timestamp == this.timestamp;
        }
    }


}
