package com.edu.classroom.base.preload.resource.rxtask

/**
 * A download that failed: errorCode is the HTTP status of a refused request, or one of the codes
 * below.
 */
class DownloadTaskException(val errorCode: Int, message: String, cause: Throwable? = null) :
    Exception(message, cause) {
    companion object {
        const val ERROR_IO = 1
        const val ERROR_STOPPED = 2
    }
}
