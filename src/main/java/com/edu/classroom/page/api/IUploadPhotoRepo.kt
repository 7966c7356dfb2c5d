package com.edu.classroom.page.api

import edu.drariza.page.UploadPhotoResponse
import okio.ByteString

/**
 * Sends the photo a student took for the teacher's capture request of the interactive page seqId.
 */
interface IUploadPhotoRepo {
    suspend fun upload(roomId: String, image: ByteString, seqId: String): UploadPhotoResponse
}
