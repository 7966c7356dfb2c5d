/*
 * Declares an empty singleton object with no members.
 */
package com.edu.classroom.base.webview

object WebAppLog
