/*
 * Gson-mapped envelope holding the server's message, error number, error tips and an extra block
 * with a timestamp. ClassroomInterceptor throws ApiServerException when errNo is non-zero.
 */
package com.edu.classroom.base.network

import com.google.gson.annotations.SerializedName

open class BaseResponse {

    @SerializedName("message")
    lateinit var message: String

    @SerializedName("err_no")
    var errNo: Int = 0

    @SerializedName("err_tips")
    lateinit var errTips: String

    @SerializedName("extra")
    private var extra: ResponseExtra? = null

    /**
     * Reads the lateinit message and errTips, so it throws if either was never set; extra is not
     * printed.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BaseResponse{")
            .append("message='").append(message).append('\'')
            .append(", errNo='").append(errNo).append('\'')
            .append(", errTips='").append(errTips).append('\'')
            .append('}')
        return sb.toString()
    }

    class ResponseExtra {

        @SerializedName("timestamp")
        private var timestamp: Long = 0

        @SerializedName("timeStr")
        private var timeStr: String? = null
    }

    companion object {

        private const val FLAG_1 = 1
        private const val FLAG_3 = 3
        private const val FLAG_4 = 4
    }
}
