package com.edu.classroom.compat

/** A room of the RTC engine the classroom joined besides its main one (see IOnerSDKProxy.createRoom). */
interface IClassroomRTCRoom
