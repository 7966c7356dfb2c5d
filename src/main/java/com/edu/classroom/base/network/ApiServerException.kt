package com.edu.classroom.base.network

/**
 * errTips also serves as the exception message. response keeps the body that carried the error.
 */
data class ApiServerException(
    val errNo: Int,
    val errTips: String,
    /** body of the response that carried the error */
    val response: Any
) : Exception(errTips)
