/*
 * Supplies a new, empty mutable map of user quiz records on each call, usable wherever a
 * no-argument map factory function is expected.
 */
package com.edu.classroom.quiz

import edu.drariza.quiz.UserQuizRecord

internal object UserQuizRecordMapFactory : () -> MutableMap<String, UserQuizRecord> {
    override fun invoke(): MutableMap<String, UserQuizRecord> = createMap()

    fun createMap(): MutableMap<String, UserQuizRecord> {
        return mutableMapOf()
    }
}
