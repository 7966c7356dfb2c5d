/*
 * Click handler that writes an info log entry under the CommonVideoFragment tag and then passes
 * the clicked view to the wrapped onClick, so the log always comes before the delegate runs.
 */
package com.dalridex.live.ui.video

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallaren.android.log.LogDelegator

internal class ViewClickListener(
    private val button: Button,
    private val layout: ConstraintLayout,
    private val fragment: CommonVideoFragment,
    private val onClick: (View) -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        handleClick(view)
    }

    private fun handleClick(view: View) {
        LogDelegator.i("CommonVideoFragment", "")
        onClick(view)
    }
}
