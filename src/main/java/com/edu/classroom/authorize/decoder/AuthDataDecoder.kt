/*
 * Decodes a serialized auth payload into AuthData on the Default dispatcher, so the parsing work
 * runs off the caller's thread.
 */
package com.edu.classroom.authorize.decoder

import com.edu.classroom.authorize.AuthorizeLog
import com.edu.classroom.base.di.ClassroomScope
import edu.drariza.common.AuthData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString

@ClassroomScope
class AuthDataDecoder {
    suspend fun decodeAsync(string: ByteString): AuthData? {
        return withContext(Dispatchers.Default) {
            try {
                AuthData.ADAPTER.decode(string)
            } catch (e: Throwable) {
                // Any decode failure is logged and turned into null, so callers must check for a
                // null result instead of catching an exception.
                AuthorizeLog.error("parse auth_data data error", e = e)
                null
            }
        }
    }
}
