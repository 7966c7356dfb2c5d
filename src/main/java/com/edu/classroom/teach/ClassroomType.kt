/*
 * Enumerates three classroom sizes, which the fragment factory receives as an argument.
 */
package com.edu.classroom.teach

enum class ClassroomType {
    OneToOne,
    Mini,
    Large,
}
