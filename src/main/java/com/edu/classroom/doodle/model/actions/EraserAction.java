/*
 * An eraser trace action that holds the list of points passed over and a separate last point.
 * clone delegates to copy, which gives the copy its own list holding the same point objects.
 * Adding points to one trace leaves the other unchanged, but edits to a shared XY show in both.
 */
package com.edu.classroom.doodle.model.actions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;

import java.util.ArrayList;
import java.util.List;

public class EraserAction extends BaseAction {
    public static ChangeQuickRedirect patchRedirect;
    private List<LineAction.XY> trace = new ArrayList<>();
    /**
     * Kept apart from trace: nothing here appends it to the list.
     */
    private LineAction.XY lastPoint;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public EraserAction(){
        super(ActionType.ActionType_Eraser_Trace);
    }

    public LineAction.XY getLastPoint() {
        return lastPoint;
    }

    public void setLastPoint(LineAction.XY lastPoint) {
        this.lastPoint = lastPoint;
    }

    public List<LineAction.XY> getTrace() {
        return trace;
    }

    public void setTrace(List<LineAction.XY> trace) {
        this.trace = trace;
    }

    public EraserAction copy() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6117);
        if (result.isSupported) {
            return (EraserAction) result.result;
        }
        EraserAction clone = null;
        try{
            clone = (EraserAction) super.clone();
            // Replacing the list after super.clone stops the two actions from sharing one
            // ArrayList.
            clone.trace = new ArrayList<>();
            clone.trace.addAll(trace);
        }catch (Exception e){
            // a failed copy returns whatever was copied so far
        }
        return clone;
    }
}
