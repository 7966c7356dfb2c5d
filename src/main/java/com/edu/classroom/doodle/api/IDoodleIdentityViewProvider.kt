/*
 * Builds a view for a doodle participant from identity type, name, file key and duration.
 */
package com.edu.classroom.doodle.api

import android.view.View
import com.edu.classroom.doodle.view.IdentityType

interface IDoodleIdentityViewProvider {

    fun createIdentityView(identity: IdentityType, name: String, fileKey: String, duration: Int): View
}
