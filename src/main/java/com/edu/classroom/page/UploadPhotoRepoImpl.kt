/*
 * Uploads a student's photo for an interactive page through the page service. It builds the
 * protobuf request and awaits the Deferred response on the IO dispatcher inside the caller's
 * coroutine.
 */
package com.edu.classroom.page

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.page.api.IUploadPhotoRepo
import com.edu.classroom.page.api.UploadPhotoApi
import edu.drariza.page.UploadPhotoRequest
import edu.drariza.page.UploadPhotoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString

class UploadPhotoRepoImpl(private val retrofit: IRetrofit) : IUploadPhotoRepo {

    /**
     * Created on the first upload.
     */
    private val api by lazy {
        retrofit.create(UploadPhotoApi::class.java)
    }

    /**
     * Sends the photo on Dispatchers.IO; a backend error (err_no) comes back as the interceptor's
     * ApiServerException.
     */
    override suspend fun upload(roomId: String, image: ByteString, seqId: String): UploadPhotoResponse =
        withContext(Dispatchers.IO) {
            // seqId.toLong() throws NumberFormatException for a non-numeric id, before any request
            // is sent.
            val request = UploadPhotoRequest.Builder()
                .room_id(roomId)
                .seq_id(seqId.toLong())
                .photo(image)
                .build()
            api.uploadPhotoAsync(request).await()
        }
}
