package com.edu.classroom.base.network

import com.bytedance.retrofit2.d.a_2

/**
 * Subclasses supply the headers through buildHeaders. onLine defaults to true.
 */
abstract class ClassroomDebugInterceptor(
        var onLine:Boolean = true
) : a_2 {


    abstract fun buildHeaders():HashMap<String,String>

}
