/*
 * Message type that pairs a string type with an integer category.
 */
package com.edu.classroom.base.message

open class ClassroomMsgType(val type: String, val category: Int) : IMsgType {
}
