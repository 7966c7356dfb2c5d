/*
 * Forwards each student status emitted by the observed LiveData to the camera implementation,
 * which decides whether the camera facing must change.
 */
package com.edu.classroom.courseware

import androidx.lifecycle.Observer
import edu.drariza.student.list.StudentStatus

class CheckCameraStatusObserver(private val cameraImpl: CoursewareCameraImpl): Observer<StudentStatus> {
    override fun onChanged(status: StudentStatus) {

        handleStatus(status)
    }

    fun handleStatus(status: StudentStatus) {
        cameraImpl.checkTheCamera(status)
    }
}
