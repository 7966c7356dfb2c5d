package com.edu.classroom.base.imagex.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t

import edu.drariza.common.GetImageXUploadTokenRequest
import edu.drariza.common.GetImageXUploadTokenResponse

import io.reactivex.w

//获取图片云存储的上传的密钥地址
interface ImageXApi {
    /**
     * The path is relative to the base URL of the retrofit client that builds this interface. The
     * response comes back as a reactive stream.
     */
    @t(a = "/classroom/base/auth/v1/get_imageX_upload_token/")
    fun getImageToken(@b_2 request: GetImageXUploadTokenRequest): w<GetImageXUploadTokenResponse>
}
