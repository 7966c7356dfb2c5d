package com.edu.classroom.npy.courseware_ui.fragment

/**
 * Only 200, 201 and 202 count as success; any other code fails.
 */
fun Int.isSuccessCode() = this == 200 || this == 202 || this == 201
