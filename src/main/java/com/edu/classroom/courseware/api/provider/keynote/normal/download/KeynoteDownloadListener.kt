/*
 * Receives the result of a keynote download: on success the file, its type and the elapsed time,
 * or else an optional error.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.download

import com.edu.classroom.courseware.api.provider.keynote.KeynoteFileType
import java.io.File

interface KeynoteDownloadListener {

    fun onDownloaded(file: File?, @KeynoteFileType fileType: Int, downloadTime: Long)

    fun onError(e: Throwable? = null)
}
