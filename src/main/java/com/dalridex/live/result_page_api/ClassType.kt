/*
 * Tells live classes from recorded ones when choosing which result data to show.
 */
package com.dalridex.live.result_page_api

import com.meituan.robust.ChangeQuickRedirect

enum class ClassType {
    LIVE,//直播课
    RECORD; //录播课
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
