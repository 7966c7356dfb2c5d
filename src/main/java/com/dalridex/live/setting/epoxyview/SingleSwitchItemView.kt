package com.dalridex.live.setting.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.dalridex.live.setting.R

/**
 * A settings row with a switch: its label, the switch state and the row click (which is what
 * toggles the setting; the switch only shows it).
 */
class SingleSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setText(text: String?) {
        findViewById<TextView>(R.id.txtSwitchTitle).text = text
    }

    fun setOnOff(onOff: Boolean) {
        findViewById<CompoundButton>(R.id.switchItem).isChecked = onOff
    }

    fun setItemClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
        findViewById<CompoundButton>(R.id.switchItem).setOnClickListener(listener)
    }
}
