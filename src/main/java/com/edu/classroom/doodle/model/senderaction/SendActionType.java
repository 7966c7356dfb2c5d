/*
 * Lists the outgoing doodle action kinds, each paired with a numeric code from 1 to 8 in
 * declaration order.
 */
package com.edu.classroom.doodle.model.senderaction;

import com.meituan.robust.ChangeQuickRedirect;

public enum SendActionType {
    SEND_ACTION_DOWN(1),
    SEND_ACTION_MOVE(2),
    SEND_ACTION_UP(3),
    SEND_ACTION_HIDE(4),
    SEND_ACTION_CLEAN(5),
    SEND_ACTION_UNDO(6),
    SEND_ACTION_REDO(7),
    SEND_ACTION_TRACE(8);

    public static ChangeQuickRedirect changeQuickRedirect;
    int code;

    SendActionType(int code) {
        this.code = code;
    }

}
