/*
 * Runs the click callback at most once per debounceInterval milliseconds, re-enabling it through a
 * Runnable posted on the clicked view.
 */
package com.edu.room.base

import android.view.View
import com.edu.room.base.anim.RapidClickGuard

class DebouncedClickListener(
    private val onClickMethod: (view: View) -> Unit,
    private val debounceInterval: Long
) : View.OnClickListener {

    private var clickable = true

    private val resetRunnable = object : Runnable {
        override fun run() {
            clickable = true
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        // RapidClickGuard is asked only while unlocked; locking first also drops clicks the
        // callback itself triggers.
        if (clickable && RapidClickGuard.allowClick()) {
            clickable = false
            view.postDelayed(resetRunnable, debounceInterval)
            onClickMethod.invoke(view)
        }
    }
}
