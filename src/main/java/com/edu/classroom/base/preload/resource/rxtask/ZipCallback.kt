/*
 * Receives unzip progress in percent, the result file, or a failure.
 */
package com.edu.classroom.base.preload.resource.rxtask

import java.io.File

interface ZipCallback {
    fun onProgress(progress: Float)
    fun onSuccess(sourceFile: File)
    fun onError(sourceFile: File?, e: Throwable)
}
