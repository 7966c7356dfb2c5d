/*
 * Keeps a mutable list of GestureDetector objects inside one classroom-UI-scoped helper.
 */
package com.edu.classroom.base.ui

import android.view.GestureDetector
import com.edu.classroom.base.di.ClassroomUiScope

@ClassroomUiScope
class ClassroomGestureDetectHelper {
    private val gestureDetectors = mutableListOf<GestureDetector>()
}
