/*
 * Declares no members; KeynoteDownloaderImpl implements it as a plain type marker.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.preview

interface KeynoteDownloader {
}
