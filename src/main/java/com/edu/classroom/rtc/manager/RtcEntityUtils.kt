/*
 * Converts the API-level ClientRole and ClassroomOnerStrategy enums into the ClassroomOner
 * engine's own role and resolution-strategy types. Each conversion first lets PatchProxy supply a
 * result through patchRedirect, then falls back to a fixed mapping.
 */
package com.edu.classroom.rtc.manager

import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerResolutionStrategy
import com.edu.classroom.rtc.api.ClassroomOnerStrategy
import com.edu.classroom.rtc.api.entity.ClientRole
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RtcEntityUtils {
    fun convertClientRole(clientRole: ClientRole): ClassroomOnerDefines.ClientRole {
        val flag = patchRedirect
        val redirector = PatchProxy.proxy(arrayOf(clientRole), this, flag, false, 8777)
        if (redirector.isSupported) {
            return redirector.result as ClassroomOnerDefines.ClientRole
        }
        //TODO: map or list
        return when(clientRole) {
            // Known roles map to their same-named engine roles. CLIENT_ROLE_UNKNOWN reaches the
            // else branch and becomes BROADCASTER, so an out-of-range ClientRole.fromValue input
            // ends up a broadcaster.
            ClientRole.CLIENT_ROLE_AUDIENCE -> ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE
            ClientRole.CLIENT_ROLE_AUDIENCE_SILENT -> ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT
            ClientRole.CLIENT_ROLE_BROADCASTER -> ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER
            else -> ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER
        }
    }
    fun convertResolutionStrategy(strategy: ClassroomOnerStrategy?): ClassroomOnerResolutionStrategy {
        val flag = patchRedirect
        val redirector = PatchProxy.proxy(arrayOf(strategy), this, flag, false, 8778)
        return if (redirector.isSupported) {
            redirector.result as ClassroomOnerResolutionStrategy
        } else {
            //TODO: Map or list to optimize branch
            if (strategy != null) {
                // This when covers both strategy values, so it needs no else branch.
                when (strategy) {
                    ClassroomOnerStrategy.MAINTAIN_FRAMERATE -> ClassroomOnerResolutionStrategy.MAINTAIN_FRAMERATE
                    ClassroomOnerStrategy.MAINTAIN_QUALITY -> ClassroomOnerResolutionStrategy.MAINTAIN_QUALITY
                }
            } else {
                // A null strategy defaults to MAINTAIN_QUALITY.
                ClassroomOnerResolutionStrategy.MAINTAIN_QUALITY
            }
        }
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
