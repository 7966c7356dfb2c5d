/*
 * Edit text whose context-menu handler swallows paste, cut, select-all and a few other editor ids,
 * and leaves all remaining ids, copy among them, to the default handling.
 */
package com.edu.room.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteListenEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.paste,
            android.R.id.inputExtractEditText,
            android.R.id.selectTextMode,
            android.R.id.extractArea,
            android.R.id.candidatesArea,
            android.R.id.inputArea,
            android.R.id.selectAll,
            android.R.id.cut -> {
                // Reporting the item as handled means the base editor never runs the action.
                true
            }
            else -> super.onTextContextMenuItem(id)
        }
    }
}
