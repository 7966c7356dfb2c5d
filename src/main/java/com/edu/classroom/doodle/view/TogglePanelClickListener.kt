/*
 * Click handler that shows or hides the ActionView's panel on each tap.
 */
package com.edu.classroom.doodle.view

import android.view.View

class TogglePanelClickListener(private val actionView: DoodleActionView.ActionView) : View.OnClickListener
{
    override fun onClick(view: View?) {
        // A null panel or an INVISIBLE one matches neither branch and stays unchanged.
        if (actionView.panel?.visibility == View.VISIBLE) actionView.panel?.visibility = View.GONE
        else if (actionView.panel?.visibility == View.GONE) {
            actionView.panel?.visibility = View.VISIBLE
        }
    }
}
