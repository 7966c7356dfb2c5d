/*
 * Shows one ranking row with a name, star count, combo count and combo time, inflated from a
 * layout. Each property setter stores its value and pushes it straight into the matching TextView.
 * setData copies a received-envelope record into three of the four properties; comboTime is set
 * only from outside. The init block inflates the children before applying the shared typeface,
 * because the lookups in setAllTypeface find nothing until the layout exists.
 */
package com.edu.npy.room.live.envelope.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.edu.classroom.base.ui.UiConfig
import com.edu.npy.room.live.stimulate.R
import edu.drariza.envelope.EnvelopeReceiveInfo

class RankInfoView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    var username: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.rank_name)?.text = value
        }
    var comboTime: String = ""
        set(value) {
            field = value
            // Displayed with an s suffix, e.g. 12 shows as 12s.
            findViewById<TextView>(R.id.rank_combo_time)?.text =
                "$value${"s"}"
        }
    var starNum: Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.rank_star_num)?.text = value.toString()
        }
    var comboNum: Int = 0
        set(value) {
            field = value
            // Displayed with the 次 suffix, e.g. 3 shows as 3次.
            findViewById<TextView>(R.id.rank_combo_num)?.text = "${value.toString()}次"
        }

    fun setData(info: EnvelopeReceiveInfo) {
        username = info.username
        // receive_amount is converted with toInt to fit the Int property.
        starNum = info.receive_amount.toInt()
        comboNum = info.batter_cnt
    }

    init {
        LinearLayout.inflate(context, R.layout.envelope_rank_info, this)
        setAllTypeface()
    }

    /**
     * All four text fields get the same typeface from the shared font support.
     */
    fun setAllTypeface() {
        findViewById<TextView>(R.id.rank_name)?.typeface =
            UiConfig.Companion.getInstance().getFontSupport().getTypeface()
        findViewById<TextView>(R.id.rank_star_num)?.typeface =
            UiConfig.Companion.getInstance().getFontSupport().getTypeface()
        findViewById<TextView>(R.id.rank_combo_num)?.typeface =
            UiConfig.Companion.getInstance().getFontSupport().getTypeface()
        findViewById<TextView>(R.id.rank_combo_time)?.typeface =
            UiConfig.Companion.getInstance().getFontSupport().getTypeface()
    }
}
