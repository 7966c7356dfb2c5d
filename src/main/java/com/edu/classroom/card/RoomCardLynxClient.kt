package com.edu.classroom.card

import com.edu.classroom.base.config.ClassroomConfig
import com.google.gson.Gson
import com.lynx.tasm.k
import com.lynx.tasm.p
import com.ss.android.agilelogger.ALog

/**
 * All four overrides behave alike: log, report, then call super, so the base behavior is kept.
 */
class RoomCardLynxClient : p() {

    override fun b(cls: k?) {
        // A null cls is still logged and reported, since Gson and Kotlin's toString both give
        // "null".
        ALog.i("classroom_card_error", Gson().toJson(cls))
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        super.b(cls)
    }

    override fun c(cls: k?) {
        ALog.i("classroom_card_error", Gson().toJson(cls))
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        super.c(cls)
    }

    override fun d(cls: k?) {
        ALog.i("classroom_card_error", Gson().toJson(cls))
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        super.d(cls)
    }

    override fun a(cls: k?) {
        ALog.i("classroom_card_error", Gson().toJson(cls))
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        super.a(cls)
    }

    companion object
}
