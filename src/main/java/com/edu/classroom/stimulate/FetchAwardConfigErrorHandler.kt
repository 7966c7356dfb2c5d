/*
 * Error callback for award config fetches that drops every throwable without acting on it.
 */
package com.edu.classroom.stimulate

object FetchAwardConfigErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }

    fun handleError(throwable: Throwable) {
        // Fetch errors are ignored.
    }

}
