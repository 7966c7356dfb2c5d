/*
 * Groups a list of board actions under a key, together with a title, order, priority and the
 * board, packet and operator ids. Actions are appended in call order to a LinkedList that
 * getActions returns directly, so callers read and change the same list. Ordering, equality and
 * hashing all look at order alone, so sorted or hashed collections treat two events with the same
 * order as one.
 */
package com.edu.classroom.doodle.model;

import com.edu.classroom.doodle.model.actions.BaseAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class DoodleEvent implements Comparable {
    public static ChangeQuickRedirect patchRedirect;
    private String key;
    private List<BaseAction> actions;
    private int order;       //动作顺序
    private String title;    //动作名称
    private int priority;
    // The board packet this event came from; its actions take these ids.
    private String boardId;
    private String packetId;
    private String operatorId;

    public DoodleEvent(){
        // The no-argument form uses the key "#DEFAULT" and still gets its action list from the
        // one-argument constructor.
        this("#DEFAULT");
    }

    public DoodleEvent(String key){
        this.key = key;
        actions = new LinkedList<>();
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public List<BaseAction> getActions() {
        return actions;
    }

    public void addAction(BaseAction action){
        // When PatchProxy reports the call as supported, this method returns without appending the
        // action.
        if (PatchProxy.proxy(new Object[]{action}, this, patchRedirect, false, 6087).isSupported) {
            return;
        }
        actions.add(action);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    /**
     * Orders by the order field only. For orders 3 and 5 the result is -1, for 5 and 3 it is 1,
     * and equal orders give 0 whatever the keys or actions.
     */
    public int compareOrder(DoodleEvent doodleEvent){
        if( this.order == doodleEvent.order ){
            return 0;
        }else if( this.order < doodleEvent.order ){
            return -1;
        }else{
            return 1;
        }
    }

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so an argument that is not a DoodleEvent throws
        // ClassCastException, and null throws NullPointerException when its order is read.
        return compareOrder((DoodleEvent)o);
    }

    @Override
    public boolean equals(Object o) {
        if( !(o instanceof DoodleEvent) ){
            return false;
        }
        return this.order == ((DoodleEvent) o).order;
    }

    @Override
    public int hashCode() {
        return order;
    }
}
