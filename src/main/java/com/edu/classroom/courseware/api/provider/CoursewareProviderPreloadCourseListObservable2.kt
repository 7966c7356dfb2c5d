/*
 * An RxJava error consumer whose only action is printing the throwable's stack trace.
 */
package com.edu.classroom.courseware.api.provider

import io.reactivex.functions.Consumer

object CoursewareProviderPreloadCourseListObservable2 : Consumer<Throwable> {
    override fun accept(t: Throwable) =
            printError(t)

    private fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
