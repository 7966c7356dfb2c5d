/*
 * Lists the two identity kinds, draw and erase, that the identity listener callbacks pass along.
 */
package com.edu.classroom.doodle.view

import com.meituan.robust.ChangeQuickRedirect

enum class IdentityType {
    Draw, Erase;

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
