/*
 * Supplier that creates a new MonitorTextAnswerFragment on each call.
 */
package com.edu.npy.room.live

import com.edu.npy.answer.ui.fragment.MonitorTextAnswerFragment

object TextAnswerFragmentFactory: () -> MonitorTextAnswerFragment {
    override fun invoke(): MonitorTextAnswerFragment = MonitorTextAnswerFragment.newInstance()
}
