/*
 * Lists three classroom kinds as named constants, declared in this order.
 */
package com.edu.classroom.lynx.base

enum class ClassroomType {
    OneToOne,
    Mini,
    Large
}
