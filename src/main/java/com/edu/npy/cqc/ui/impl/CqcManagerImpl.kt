/*
 * Holds the current user audit state in memory and persists the last recorded audit version for
 * each user id in shared preferences. It also passes audit-state and recover events to registered
 * CqcListener instances, calling them in the order they were added. notifyRecover ties these
 * together: it saves the current state's version unless that state is an interrupt or an interrupt
 * recovery, then calls every listener's onRecover.
 */
package com.edu.npy.cqc.ui.impl

import android.content.SharedPreferences

import com.bytedance.apm.core.SharedPreferencesHelper
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.npy.cqc.ui.CQCMessageType
import com.edu.npy.cqc.ui.listener.CqcListener
import com.edu.npy.cqc.ui.manager.CqcManager

import edu.drariza.common.UserAuditState
import edu.drariza.common.UserAuditStatus

@ClassroomUiScope
class CqcManagerImpl : CqcManager {

    private var auditState: UserAuditState? = null

    /**
     * The cqc_version file stores one int for each uid key.
     */
    private val versionPrefs: SharedPreferences = SharedPreferencesHelper.getSharedPreferences(ClassroomConfig.get().appContext, "cqc_version")
    private val listeners = ArrayList<CqcListener>()

    override fun getAuditState(): UserAuditState? {
        return auditState
    }

    override fun setAuditState(state: UserAuditState?) {
        auditState = state
    }

    override fun saveVersion(version: Int) {
        versionPrefs.edit().putInt(ClassroomConfig.get().uid, version).apply()
    }

    override fun getVersion(): Int {
        // If the current uid has no entry, the whole file is cleared and the uid is seeded with
        // -1. Only the current user's version is kept, and the first call for a user returns -1.
        if (!versionPrefs.contains(ClassroomConfig.get().uid)) {
            versionPrefs.edit().clear().apply()
            versionPrefs.edit().putInt(ClassroomConfig.get().uid, -1).apply()
        }

        return versionPrefs.getInt(ClassroomConfig.get().uid, -1)
    }

    override fun addListener(listener: CqcListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: CqcListener) {
        listeners.remove(listener)
    }

    override fun notifyAuditState(state: UserAuditState, type: CQCMessageType) {
        listeners.forEach {
            it.onAuditStateChanged(state, type)
        }
    }

    override fun notifyRecover(callback: (() -> Unit)?) {
        val auditState = getAuditState()
        val audit = auditState

        // Interrupt and interrupt-recover states do not overwrite the stored version.
        if (audit != null
            && audit.user_audit_status != UserAuditStatus.UserAuditInterrupt
            && audit.user_audit_status != UserAuditStatus.UserAuditInterruptRecover
        ) {
            saveVersion(audit.version)
        }

        listeners.forEach {
            it.onRecover(callback)
        }
    }
}
