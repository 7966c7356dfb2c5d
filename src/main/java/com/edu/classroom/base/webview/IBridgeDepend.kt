/*
 * Declares an empty interface with no members.
 */
package com.edu.classroom.base.webview

interface IBridgeDepend
