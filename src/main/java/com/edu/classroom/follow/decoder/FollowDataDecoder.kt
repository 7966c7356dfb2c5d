/*
 * Turns a ByteString into FollowData off the calling thread and returns null instead of throwing
 * when decoding fails. Like the model classes, decode can be answered by PatchProxy through
 * patchRedirect before any decoding happens.
 */
package com.edu.classroom.follow.decoder

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.follow.api.FollowLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import edu.drariza.follow.FollowData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okio.ByteString

@ClassroomScope
class FollowDataDecoder {
    suspend fun decode(string: ByteString?): FollowData? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(string), this, patchRedirect, false, 6758)
        if (result.isSupported) {
            return result.result as FollowData?
        }
        // Decoding runs on Dispatchers.Default, so callers suspend rather than block. A null input
        // fails the !! with a NullPointerException, and the catch turns it into a logged error and
        // a null result, just like malformed bytes.
        return withContext(Dispatchers.Default) {
            try {
                FollowData.ADAPTER.decode(string!!)
            } catch (e: Exception) {
                FollowLog.error("parse follow data error", e)
                null
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
