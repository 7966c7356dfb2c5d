/*
 * Each getter reads ClassroomConfig.interfaceInstance anew on every call, so it returns whatever
 * that instance holds at call time.
 */
package com.edu.classroom.base.di

import com.edu.classroom.base.config.ClassroomConfig

object BaseModule {

    fun getContext() = ClassroomConfig.interfaceInstance.context

    fun getRetrofit() = ClassroomConfig.interfaceInstance.retrofit

    fun getAccountInfo() = ClassroomConfig.interfaceInstance.accountInfo

    fun getAppProperty() = ClassroomConfig.interfaceInstance.appProperty

    fun getClassroomSettings() = ClassroomConfig.interfaceInstance.classroomSettings

}
