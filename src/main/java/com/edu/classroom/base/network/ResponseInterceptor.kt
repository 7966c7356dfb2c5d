/*
 * Hook handed each successful response that carries a body.
 */
package com.edu.classroom.base.network

import com.bytedance.retrofit2.SsResponse

interface ResponseInterceptor {
    fun intercept(response: SsResponse<*>): SsResponse<*>
}
