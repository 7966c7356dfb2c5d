/*
 * Contract for holding the audit state, its persisted version for each user, and a listener
 * registry. CqcManagerImpl implements it by storing the version in shared preferences and
 * notifying listeners in the order they were added.
 */
package com.edu.npy.cqc.ui.manager

import com.edu.npy.cqc.ui.CQCMessageType
import com.edu.npy.cqc.ui.listener.CqcListener

import edu.drariza.common.UserAuditState

interface CqcManager {

    /**
     * 保存拦截状态
     */
    fun setAuditState(state: UserAuditState?)

    /**
     * 获取拦截状态
     */
    fun getAuditState(): UserAuditState?

    /**
     * 保存拦截状态的版本
     */
    fun saveVersion(version: Int)

    /**
     * 获取拦截状态的版本
     */
    fun getVersion(): Int

    /**
     * 添加监听器
     */
    fun addListener(listener: CqcListener)

    /**
     * 移除监听器
     */
    fun removeListener(listener: CqcListener)

    /**
     * 拦截状态变化通知
     */
    fun notifyAuditState(state: UserAuditState, type: CQCMessageType)

    /**
     * 复课通知
     */
    fun notifyRecover(callback: (() -> Unit)?)
}
