/*
 * Process-wide holder for the courseware id, frontier and playback timestamp that the bridge
 * module reads when it builds replies.
 */
package com.edu.classroom.npy.courseware_ui.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object CourseWareConfig {
    var quickRedirect: ChangeQuickRedirect? = null

    public var cwId: String = ""
        set(value) {
            // If PatchProxy reports the call as supported, the assignment is skipped and the old
            // value, initially empty, stays.
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 5992).isSupported) {
                return
            }
            field = value
        }

    public var frontier: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 5993).isSupported) {
                return
            }
            field = value
        }

    public var timestamp: Long = 0L
}
