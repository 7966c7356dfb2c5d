/*
 * Three states that IClassGameCallBack.onStatusChanged reports alongside GameFsmData.
 */
package com.edu.classroom.classgame.api

import com.meituan.robust.ChangeQuickRedirect

enum class ClassGameStatus {
    ON, ON_NOT_LAUNCH, OFF;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
