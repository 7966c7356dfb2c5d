/*
 * Treats both interactive and H5 file types as interactive, and a null type yields false.
 */
package com.edu.classroom.courseware.api.interactive

import edu.drariza.page.FileType

fun isInteractiveFile(type: FileType?): Boolean {
    return type == FileType.FileTypeInteractive || type == FileType.FileTypeH5
}
