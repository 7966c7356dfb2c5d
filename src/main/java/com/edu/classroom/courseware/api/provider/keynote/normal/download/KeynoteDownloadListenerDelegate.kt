/*
 * Forwards each download callback to a replaceable inner listener. setDelegate can swap or clear
 * it at any time, and callbacks are silently dropped while it is null.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.download

import com.edu.classroom.courseware.api.provider.keynote.KeynoteFileType
import java.io.File

open class KeynoteDownloadListenerDelegate(private var delegate: KeynoteDownloadListener?) :
    KeynoteDownloadListener {

    fun setDelegate(listener: KeynoteDownloadListener?) {
        delegate = listener
    }

    override fun onDownloaded(file: File?, @KeynoteFileType fileType: Int, downloadTime: Long) {
        delegate?.onDownloaded(file, fileType, downloadTime)
    }

    override fun onError(e: Throwable?) {
        delegate?.onError(e)
    }
}
