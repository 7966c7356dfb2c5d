/*
 * An empty interface that declares no methods to implement.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.preload;

public interface DownloadListener {
}
