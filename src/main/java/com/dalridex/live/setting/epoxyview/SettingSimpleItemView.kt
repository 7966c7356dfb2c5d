/*
 * Fills a settings row's views: each setter looks its child up by id on every call, so the
 * inflated row must contain txtItemTitle and txtItemDesc before any setter runs.
 */
package com.dalridex.live.setting.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalridex.live.setting.R

/**
 * A settings row: its title, an optional value line (hidden when cleared) and the row click.
 */
class SettingSimpleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.txtItemTitle).text = title
    }

    fun setDescText(desc: String?) {
        val descView = findViewById<TextView>(R.id.txtItemDesc)
        descView.text = desc
        // Visibility is restored here because clearDescText hides the line with GONE; a null desc
        // still shows the line, empty.
        descView.visibility = View.VISIBLE
    }

    fun clearDescText() {
        val descView = findViewById<TextView>(R.id.txtItemDesc)
        descView.text = null
        descView.visibility = View.GONE
    }

    fun setItemClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
        // Setting the listener makes the row clickable, but setting null does not undo that, so
        // this line keeps a row with no action from reacting to taps.
        isClickable = listener != null
    }
}
