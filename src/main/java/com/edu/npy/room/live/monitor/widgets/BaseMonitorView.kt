/*
 * Shows one key/value row. The given layout is inflated into this ConstraintLayout and its two
 * text views are looked up once. setParam then stores a pair and writes it to those views.
 */
package com.edu.npy.room.live.monitor.widgets

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.npy.room.live.monitor.R

class BaseMonitorView constructor(context: Context, layoutId: Int, paramType: Int = TYPE_INT) :
  ConstraintLayout(context) {

  val layoutId = layoutId

  private var key = ""

  private var value = ""

  var keyTextView: TextView? = null

  var valueTextView: TextView? = null

  var paramType :Int = paramType

  init {
    // The layout must contain TextViews with ids tw_param_key and tw_param_value, or the casts
    // below throw.
    inflate(context, layoutId, this)
    keyTextView = this.findViewById<View>(R.id.tw_param_key) as TextView
    valueTextView = this.findViewById<View>(R.id.tw_param_value) as TextView
  }


  fun getKey(): String {
    return key
  }

  /**
   * setKey and setValue only store the text; the screen changes only through setParam.
   */
  fun setKey(key: String) {
    this.key = key
  }

  fun getValue(): String {
    return value
  }

  fun setValue(value: String) {
    this.value = value
  }


  fun setParam(key: String, value: String) {
    setKey(key)
    setValue(value)
    keyTextView?.text = key
    valueTextView?.text = value
  }



  companion object {
    val TYPE_INT = 0
    var TYPE_FLOAT = 1
      private set
    var TYPE_STRING = 2
      private set
  }

}
