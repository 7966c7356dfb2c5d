/*
 * A text tag whose text color follows its state. A selected tag uses the selected color; an
 * unselected tag is white when online and gray when offline. drawBackground applies this and
 * copies isTagSelected into isSelected.
 */
package com.edu.npy.room.live.monitor.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.edu.classroom.base.ui.UiConfig
import com.edu.npy.room.live.monitor.R

class MonitorTagView(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr) {

  var selectIndex: Int = 0
  var isTagSelected: Boolean = false
  // Reading returns the currently displayed text; writing only stores the value.
  var tagText: String = ""
    get() = this.text.toString()
    set(value) {
      field = value
    }
  var isOnline: Boolean = false
  var userId = ""

  init {
    typeface = UiConfig.toast.fontSupport.getTypeface()
    drawBackground()
  }


  /**
   * Setting isTagSelected or isOnline changes nothing on screen until this method is called again.
   */
  fun drawBackground() {
    isSelected = isTagSelected
    if (isTagSelected) {
      setTextColor(resources.getColor(R.color.colorMonitorTagSelectedText))
    } else {
      if (isOnline) {
        setTextColor(resources.getColor(R.color.white))
      } else {
        setTextColor(resources.getColor(R.color.color_monitor_tag_text_gray))
      }
    }
  }
}
