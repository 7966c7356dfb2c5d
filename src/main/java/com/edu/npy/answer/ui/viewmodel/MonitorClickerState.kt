/*
 * Enum of three states with no behaviour of its own, plus a patch hook.
 */
package com.edu.npy.answer.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect

enum class MonitorClickerState {
    STATE_UNKNOWN, STATE_EDIT, STATE_ANSWER;

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
