/*
 * Declares the IM manager type, which has no members and an empty companion object.
 */
package com.edu.classroom.im.api

interface ImManager {

    companion object {
    }
}
