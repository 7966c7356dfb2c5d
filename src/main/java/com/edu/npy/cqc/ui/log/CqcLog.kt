/*
 * Logger tagged cqc. reportRecover passes its bundle to i under the event name npy_cqc_recover.
 */
package com.edu.npy.cqc.ui.log

import android.os.Bundle

import com.edu.room.base.feedback.ClassroomLogger

object CqcLog : ClassroomLogger("cqc") {

    /**
     * 复课
     */
    fun reportRecover(args: Bundle?) {
        i("npy_cqc_recover", args)
    }
}
