/*
 * Declares the page service's photo upload POST. It returns a Deferred, which UploadPhotoRepoImpl
 * awaits.
 */
package com.edu.classroom.page.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import edu.drariza.page.UploadPhotoRequest
import edu.drariza.page.UploadPhotoResponse
import kotlinx.coroutines.Deferred

/**
 * The page service's photo upload.
 */
interface UploadPhotoApi {

    @POST("/classroom/courseware/page/v1/upload_photo/")
    fun uploadPhotoAsync(@Body request: UploadPhotoRequest): Deferred<UploadPhotoResponse>
}
