/*
 * Decodes protobuf-encoded quiz bytes into QuizData off the calling thread, with one instance per
 * classroom scope.
 */
package com.edu.classroom.courseware.api.decoder

import com.edu.classroom.base.di.ClassroomScope
import edu.drariza.quiz.QuizData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString

@ClassroomScope
class QuizDataDecoder() {
    /**
     * Runs on the Default dispatcher, and a malformed payload throws to the suspended caller.
     */
    suspend fun decodeAsync(data: ByteString): QuizData = withContext(Dispatchers.Default) {
        QuizData.ADAPTER.decode(data)
    }
}
