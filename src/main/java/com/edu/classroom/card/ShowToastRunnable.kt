package com.edu.classroom.card

import android.app.Activity
import android.widget.Toast
import org.json.JSONObject

/**
 * Shows the text a card asks for ("show_toast" host method, the text under "title").
 */
class ShowToastRunnable internal constructor(
    private val json: JSONObject?,
    private val activity: Activity?
) : Runnable {

    override fun run() {
        val text = json?.optString("title")
        if (activity == null || text.isNullOrEmpty()) return
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
