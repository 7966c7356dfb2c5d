/*
 * Helpers for page layout data: isNonEmptyLayout is false for a null layout or all-zero edges, and
 * decodeLayout yields null for null input or any decode failure.
 */
package com.edu.classroom.courseware.api.provider.keynote

import edu.drariza.page.FileLayout
import okio.ByteString

object KeynoteUtils {
    fun isNonEmptyLayout(layout: FileLayout?) = layout?.run {
        !(left == 0f && top == 0f && right == 0f && bottom == 0f)
    } ?: false

    fun decodeLayout(byteString: ByteString?) = byteString?.run {
        try {
            FileLayout.ADAPTER.decode(this@run)
        } catch (t: Throwable) {
            null
        }
    }
}
