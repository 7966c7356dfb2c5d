/*
 * A Lynx view client whose four error hooks (JS, native, Java and general) handle a LynxError the
 * same way. Each logs the error as JSON under the classroom_card_error tag, reports it to the
 * configured exception reporter as a Throwable built from its string form, then calls the
 * superclass hook.
 */
package com.edu.classroom.card

import com.edu.classroom.base.config.ClassroomConfig
import com.google.gson.Gson
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxViewClient
import com.ss.android.agilelogger.ALog

class RoomCardLynxClient : LynxViewClient() {

    override fun onReceivedJSError(cls: LynxError?) {
        ALog.i("classroom_card_error", Gson().toJson(cls))
        // When cls is null, toString yields "null", so a report is still sent.
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        // The superclass runs last, after the error has already been logged and reported.
        super.onReceivedJSError(cls)
    }

    override fun onReceivedNativeError(cls: LynxError?) {
        ALog.i("classroom_card_error", Gson().toJson(cls))
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        super.onReceivedNativeError(cls)
    }

    override fun onReceivedJavaError(cls: LynxError?) {
        ALog.i("classroom_card_error", Gson().toJson(cls))
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        super.onReceivedJavaError(cls)
    }

    override fun onReceivedError(cls: LynxError?) {
        ALog.i("classroom_card_error", Gson().toJson(cls))
        ClassroomConfig.get().getMonitorConfig().getExceptionReporter().report(Throwable(cls.toString()), "classroom_card_error", null)
        super.onReceivedError(cls)
    }

    companion object
}
