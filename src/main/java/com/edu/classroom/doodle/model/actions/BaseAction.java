/*
 * Base type for the board actions. It stores the action type from the board schema, the ids of the
 * action, user, source and session, the create time, index, a remark, a sort key and an edit
 * state. Subclasses call one of the two constructors with their fixed type and override isValid
 * and, where they hold lists, clone. Sorting uses sortKey alone. isDrawable reports false for the
 * visibility, clear, undo, redo and scale types and true for the rest.
 */
package com.edu.classroom.doodle.model.actions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;
import edu.drariza.board.EditState;

public abstract class BaseAction implements Cloneable, Comparable {
    public static ChangeQuickRedirect patchRedirect;
    protected ActionType type;
    protected long actionId;
    protected int index;
    protected String userId;
    protected String sourceId;
    protected long createTime;
    protected String sessionId;
    protected String remark;
    protected long sortKey;
    /**
     * Starts as the EditState_Unknown value, so an action whose edit state is never set reports
     * that value.
     */
    protected int editState = EditState.EditState_Unknown.getValue();

    public BaseAction(ActionType type) {
        this.type = type;
    }

    /**
     * The full constructor first runs the type-only one and then fills the remaining fields.
     * remark and editState keep their defaults.
     */
    public BaseAction(ActionType type, long actionId, String userId,String sourceId, long createTime,
                      String sessionId, long sortKey, int index) {
        this(type);
        this.actionId = actionId;
        this.userId = userId;
        this.sourceId = sourceId;
        this.createTime = createTime;
        this.sessionId = sessionId;
        this.sortKey = sortKey;
        this.index = index;
    }


    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public ActionType getType() {
        return type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }


    /**
     * The base accepts every action. Subclasses with shape data override this with their own
     * checks.
     */
    public boolean isValid() {
        return true;
    }


    public boolean isDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6107);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A ClearAction reports false and a LineAction, which has the stroke type, reports true.
        // Any type not listed here falls to the default and counts as drawable.
        switch (type) {
            case ActionType_Visibility:
            case ActionType_Clear:
            case ActionType_Undo:
            case ActionType_Redo:
            case ActionType_Scale:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so passing something that is not a BaseAction throws
        // ClassCastException.
        return compareBySortKey((BaseAction)o);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getSourceId() {
        return sourceId;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The owner is the session id, not the user id. This getter and getSessionId return the same
     * field.
     */
    public String getOwner() {
        return sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }

    public long getSortKey() {
        return sortKey;
    }

    public void setEditState(int editState) {
        this.editState = editState;
    }

    public int getEditState() {
        return editState;
    }

    /**
     * Compares sortKey as a number: keys 10 and 20 give -1, and equal keys give 0 even when the
     * action ids differ.
     */
    public int compareBySortKey(BaseAction other){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, patchRedirect, false, 6108);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if( other.getSortKey() > this.getSortKey() ){
            return -1;
        } else if( other.getSortKey() == this.getSortKey() ){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public String toString(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6109);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "BaseAction{" +
                "type=" + type +
                '}';
    }

}
