/*
 * Clears the quiz view's touch lock so enableInteract alone governs touch.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

class SyncLegoStatusWhenStartQuizLambda(private val view: LegoQuizWebView) : () -> Unit {
    override fun invoke() {
        view.touchLocked = false
    }
}
