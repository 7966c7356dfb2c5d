/*
 * Declares no members; the interactive log collector implements it.
 */
package com.edu.classroom.courseware.api.provider.keynote.logger

interface IWebViewLogCollector {
    companion object
}
