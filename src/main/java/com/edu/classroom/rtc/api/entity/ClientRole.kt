/*
 * Lists the client roles and turns an integer back into a role. fromValue first lets PatchProxy
 * supply the result. Otherwise it indexes values() by ordinal.
 */
package com.edu.classroom.rtc.api.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

enum class ClientRole {
    CLIENT_ROLE_BROADCASTER,
    CLIENT_ROLE_AUDIENCE,
    CLIENT_ROLE_AUDIENCE_SILENT,
    CLIENT_ROLE_UNKNOWN;

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Maps an ordinal back to its role; out-of-range values give CLIENT_ROLE_UNKNOWN.
        fun fromValue(index: Int): ClientRole {
            val redirector = PatchProxy.proxy(arrayOf<Any?>(index), this, patchRedirect, false, 8614)
            if (redirector.isSupported) {
                return redirector.result as ClientRole
            }
            val roles = values()
            // For example, 2 gives CLIENT_ROLE_AUDIENCE_SILENT, while 4 or -1 fall outside 0..3
            // and give CLIENT_ROLE_UNKNOWN, as does 3 directly.
            return if (index in 0..(roles.size - 1)) roles[index] else CLIENT_ROLE_UNKNOWN
        }
    }
}
