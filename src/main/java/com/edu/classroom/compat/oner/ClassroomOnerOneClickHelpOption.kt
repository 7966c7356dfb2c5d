/*
 * Nests a question-type enum, numbered 1 to 4, inside an otherwise empty class.
 */
package com.edu.classroom.compat.oner

class ClassroomOnerOneClickHelpOption {
    enum class QuesionType(private val value: Int) {
        TYPE_SWITCH_CALSS(1),
        TYPE_HELP(2),
        TYPE_COMPLAINT(3),
        TYPE_FEEDBACK(4)
    }
}
