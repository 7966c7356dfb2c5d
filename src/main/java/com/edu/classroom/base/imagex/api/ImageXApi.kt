/*
 * Declares a Retrofit-style endpoint that posts an upload-token request for image cloud storage
 * and emits the response once through an RxJava Single.
 */
package com.edu.classroom.base.imagex.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST

import edu.drariza.common.GetImageXUploadTokenRequest
import edu.drariza.common.GetImageXUploadTokenResponse

import io.reactivex.Single

//获取图片云存储的上传的密钥地址
interface ImageXApi {
    @POST("/classroom/base/auth/v1/get_imageX_upload_token/")
    fun getImageToken(@Body request: GetImageXUploadTokenRequest): Single<GetImageXUploadTokenResponse>
}
