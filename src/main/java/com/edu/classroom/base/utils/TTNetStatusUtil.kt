package com.edu.classroom.base.utils

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns a failed request into the error code the room's logs and error pages report: the HTTP
 * status of a refused request, otherwise one of the codes below. ext[0], when given, gets a short
 * description of the failure.
 */
object TTNetStatusUtil {
    const val ERROR_UNKNOWN = -1
    const val ERROR_NO_CONNECTION = 1
    const val ERROR_TIMEOUT = 2
    const val ERROR_SSL = 3
    const val ERROR_IO = 4

    /** Same as [getErrorCode]. */
    @JvmStatic
    fun getFlameException(throwable: Throwable?, ext: Array<String?>?): Int = getErrorCode(throwable, ext)

    @JvmStatic
    fun getErrorCode(throwable: Throwable?, ext: Array<String?>?): Int {
        val code = when (throwable) {
            is HttpResponseException -> throwable.statusCode
            is UnknownHostException, is ConnectException -> ERROR_NO_CONNECTION
            is SocketTimeoutException -> ERROR_TIMEOUT
            is SSLException -> ERROR_SSL
            is IOException -> ERROR_IO
            else -> ERROR_UNKNOWN
        }
        if (ext != null && ext.isNotEmpty()) {
            ext[0] = throwable?.let { "${it.javaClass.simpleName}: ${it.message}" }
        }
        return code
    }
}
