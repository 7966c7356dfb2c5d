package com.dalridex.live.ai_record.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalridex.live.ai_record.R

/**
 * Frame of the AI course list screens: a back button, a title and a list of rows.
 */
abstract class AiListActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, intent: Intent) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    abstract val titleRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.part11_list_activity)
        findViewById<TextView>(R.id.calcBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.calcTitle).setText(titleRes)
    }

    protected fun header(): TextView = findViewById(R.id.calcHeader)

    protected fun setRows(rows: List<Pair<String, (() -> Unit)?>>) {
        val list = findViewById<LinearLayout>(R.id.calcList)
        list.removeAllViews()
        rows.forEach { (text, onClick) ->
            val row = TextView(this)
            row.text = text
            row.setPadding(0, 12, 0, 12)
            onClick?.let { click -> row.setOnClickListener { click() } }
            list.addView(row)
        }
    }
}
