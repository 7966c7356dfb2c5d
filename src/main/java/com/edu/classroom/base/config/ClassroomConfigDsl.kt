package com.edu.classroom.base.config

/**
 * Marks the builders of the classroom configuration, so a nested builder block cannot reach the
 * members of an outer one by accident.
 */
@DslMarker
@Target(AnnotationTarget.CLASS)
annotation class ClassroomConfigDsl
