/*
 * A scale action that holds a list of scale events, each naming a shape, an integer scale and a
 * related action. The action is valid only when at least one event is present.
 */
package com.edu.classroom.doodle.model.actions;

import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;

import java.util.ArrayList;
import java.util.List;

public class ScaleAction extends BaseAction {
    public static ChangeQuickRedirect patchRedirect;
    public static class ScaleEvent implements Cloneable{
        public static ChangeQuickRedirect patchRedirect;
        public ShapeBriefInfo shape;
        public int scale;
        public BaseAction action;

        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6129);
            if (result.isSupported) {
                return result.result;
            }
            try{
                // super.clone copies all fields, and the shape is then cloned so the copy gets its
                // own ShapeBriefInfo while action stays shared. Any exception, including one from
                // a null shape, makes clone return null.
                ScaleEvent dup = (ScaleEvent) super.clone();
                dup.shape = (ShapeBriefInfo) this.shape.clone();
                dup.scale = scale;
                return dup;
            }catch (Exception e){
                return null;
            }

        }
    }

    /**
     * This package-private list is also reachable through getEvents, and events are added straight
     * into it since there is no add method.
     */
    List<ScaleEvent> events = new ArrayList<ScaleEvent>();

    public ScaleAction(){
        super(ActionType.ActionType_Scale);
    }

    public List<ScaleEvent> getEvents() {
        return this.events;
    }

    @Override
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6128);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if( events.size() > 0 ){
            return true;
        }
        return false;
    }



}
