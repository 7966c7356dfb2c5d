/*
 * Declares an empty interface; it has no members to implement.
 */
package com.edu.classroom.base.ui

interface ToastHandler {
}
