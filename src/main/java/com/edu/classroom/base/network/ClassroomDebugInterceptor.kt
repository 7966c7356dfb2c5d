/*
 * Abstract interceptor whose subclasses supply headers through buildHeaders; onLine defaults to
 * true.
 */
package com.edu.classroom.base.network

import com.bytedance.retrofit2.intercept.Interceptor

abstract class ClassroomDebugInterceptor(
        var onLine:Boolean = true
) : Interceptor {


    abstract fun buildHeaders():HashMap<String,String>

}
