/*
 * An action that carries only the clear type and the shared base fields, with no data of its own.
 * isDrawable reports false for it.
 */
package com.edu.classroom.doodle.model.actions;

import edu.drariza.board.ActionType;

public class ClearAction extends BaseAction {
    public ClearAction() {
        super(ActionType.ActionType_Clear);
    }

    public ClearAction(long actionId, String userId,String sourceId, long createTime,
                       String sessionId, long sortKey, int index) {
        super(ActionType.ActionType_Clear, actionId, userId, sourceId, createTime, sessionId,
                sortKey,index);
    }

}
