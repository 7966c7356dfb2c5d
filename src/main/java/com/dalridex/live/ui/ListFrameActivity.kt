/*
 * Base screen: onCreate inflates the frame and fills in the back button and title; subclasses then
 * fill header(), footer() and setRows() after super.onCreate, since those look views up in that
 * layout.
 */
package com.dalridex.live.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalridex.live.R

/**
 * Frame of the list screens of the calculate, AI record and evaluation modules: a back button, a
 * title, a header and a footer line and a list of rows.
 */
abstract class ListFrameActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, intent: Intent) {
            // Starting an activity from a context that is not an activity, such as the
            // application, needs the new-task flag or the platform throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    abstract val titleRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_frame_activity)
        findViewById<TextView>(R.id.calcBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.calcTitle).setText(titleRes)
    }

    protected fun header(): TextView = findViewById(R.id.calcHeader)

    protected fun footer(): TextView = findViewById(R.id.calcFooter)

    /**
     * Each call replaces all rows; a pair with a null action gives a row with no click listener.
     */
    protected fun setRows(rows: List<Pair<String, (() -> Unit)?>>) {
        val list = findViewById<LinearLayout>(R.id.calcList)
        list.removeAllViews()
        rows.forEach { (text, onClick) ->
            val row = TextView(this)
            row.text = text
            // These padding values are raw pixels, not dp.
            row.setPadding(0, 12, 0, 12)
            onClick?.let { click -> row.setOnClickListener { click() } }
            list.addView(row)
        }
    }
}
