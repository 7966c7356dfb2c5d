/*
 * A visibility-type action that carries a visibility value and a list of brief shape references.
 * The full constructor starts the list with one shape built from a shape id and a time, and
 * addShape appends more. clone copies the base fields through Object.clone and then clones each
 * shape into a new list.
 */
package com.edu.classroom.doodle.model.actions;

import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;
import edu.drariza.board.Visible;

import java.util.ArrayList;
import java.util.List;

public class DisplayAction extends BaseAction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Defaults to the Visible_Hide value, so an action built with the no-argument constructor
     * reports that value until setVisibility is called.
     */
    private int visibility = Visible.Visible_Hide.getValue();
    private List<ShapeBriefInfo> shapes = new ArrayList<>();

    public DisplayAction(){
        super(ActionType.ActionType_Visibility);
    }

    public DisplayAction(long actionId, String userId,String sourceId, long createTime,
                         String sessionId, long sortKey, String shapeId, long shapeIdTime,
                         int visibility, int index) {
        super(ActionType.ActionType_Visibility, actionId, userId, sourceId, createTime, sessionId,
                sortKey, index);
        this.visibility = visibility;
        shapes.add(new ShapeBriefInfo(shapeId, shapeIdTime));
    }

    /**
     * Returns the live list, so changes made through it show up in this action.
     */
    public List<ShapeBriefInfo> getShapes() {
        return shapes;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void addShape(ShapeBriefInfo shape){
        if (PatchProxy.proxy(new Object[]{shape}, this, patchRedirect, false, 6110).isSupported) {
            return;
        }
        shapes.add(shape);
    }

    @Override
    public String toString(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6111);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "DisplayAction{" +
                "display = " + visibility + "," +
                "shapes = " + shapes + "}";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6112);
        if (result.isSupported) {
            return result.result;
        }
        DisplayAction clone = null;
        try{
            // super.clone gives a field-by-field copy whose shapes field still points at this
            // action's list. The list is replaced before any shapes are added, so the copy and
            // this action do not share it.
            clone = (DisplayAction) super.clone();
            clone.shapes = new ArrayList<>();
            for (ShapeBriefInfo shape : shapes){
                clone.shapes.add((ShapeBriefInfo) shape.clone());
            }
        }catch (Exception e){
            // a failed copy returns whatever was copied so far
        }
        return clone;
    }
}
