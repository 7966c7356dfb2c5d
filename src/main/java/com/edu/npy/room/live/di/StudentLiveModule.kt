/*
 * Maps IAppLog to LiveAppLog within ClassroomUiScope, so classes that ask for IAppLog get the live
 * app log.
 */
package com.edu.npy.room.live.di

import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.teach.applog.LiveAppLog

interface StudentLiveModule {
  @ClassroomUiScope
  fun bindAppLog(appLog: LiveAppLog): IAppLog
}
