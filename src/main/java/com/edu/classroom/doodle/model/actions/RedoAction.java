/*
 * A redo action that carries a list of brief shape references. The full constructor seeds the list
 * with one shape built from an id and a time, and addShape appends more. The action is valid only
 * when the list has at least one entry.
 */
package com.edu.classroom.doodle.model.actions;

import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;

import java.util.ArrayList;
import java.util.List;

public class RedoAction extends BaseAction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * getShapes returns this list directly, so callers can add to it without going through
     * addShape.
     */
    private List<ShapeBriefInfo> shapes = new ArrayList<>();

    public RedoAction(){
        super(ActionType.ActionType_Redo);
    }

    public RedoAction(long actionId, String userId,String sourceId, long createTime,
                      String sessionId, long sortKey, String shapeId, long shapeIdTime, int index) {
        super(ActionType.ActionType_Redo, actionId, userId, sourceId, createTime, sessionId, sortKey, index);
        shapes.add(new ShapeBriefInfo(shapeId, shapeIdTime));
    }

    public List<ShapeBriefInfo> getShapes() {
        return shapes;
    }

    public void addShape(ShapeBriefInfo briefInfo){
        if (PatchProxy.proxy(new Object[]{briefInfo}, this, patchRedirect, false, 6126).isSupported) {
            return;
        }
        shapes.add(briefInfo);
    }

    @Override
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6127);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if( shapes.size() > 0 ){
            return true;
        }
        return false;
    }
}
