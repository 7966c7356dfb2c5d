/*
 * Callback contract that receives audit-state changes and recover events from the manager.
 */
package com.edu.npy.cqc.ui.listener

import com.edu.npy.cqc.ui.CQCMessageType

import edu.drariza.common.UserAuditState

interface CqcListener {

    /**
     * 拦截状态变化
     */
    fun onAuditStateChanged(state: UserAuditState, type: CQCMessageType)

    /**
     * 复课
     */
    fun onRecover(callback: (() -> Unit)?)
}
