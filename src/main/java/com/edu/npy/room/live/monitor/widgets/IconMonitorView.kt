/*
 * Shows one key/value row with an icon, built the same way as BaseMonitorView. The given layout is
 * inflated into this view and its three views are found once. setParam stores the pair and sets
 * the text and image together.
 */
package com.edu.npy.room.live.monitor.widgets

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.npy.room.live.monitor.R

class IconMonitorView constructor(context: Context, layoutId: Int, paramType: Int = TYPE_INT) :
  ConstraintLayout(context) {

  val layoutId = layoutId

  private var key = ""

  private var value = ""

  var keyTextView: TextView? = null

  var valueTextView: TextView? = null

  var imageView: ImageView? = null

  var paramType :Int = paramType

  init {
    // The layout must also contain an ImageView with id iw_param; if that view is missing, its
    // cast throws.
    inflate(context, layoutId, this)
    keyTextView = this.findViewById<View>(R.id.tw_param_key) as TextView
    valueTextView = this.findViewById<View>(R.id.tw_param_value) as TextView
    imageView = this.findViewById<View>(R.id.iw_param) as ImageView

  }


  fun getKey(): String {
    return key
  }

  /**
   * Only stores the value; the displayed text changes only through setParam.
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


  /**
   * resId is passed straight to setImageResource, so it must name a drawable resource.
   */
  fun setParam(key: String, value: String,resId:Int) {
    setKey(key)
    setValue(value)
    keyTextView?.text = key
    valueTextView?.text = value
    imageView?.setImageResource(resId)
  }





  companion object {
    val TYPE_INT = 0
    var TYPE_FLOAT = 1
      private set
    var TYPE_STRING = 2
      private set
  }

}
