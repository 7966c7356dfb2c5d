/*
 * A step item made of an icon and a name, whose look follows a state code. setType stores the code
 * in viewType and then switches the icon, the name colour and the name alpha. Codes 0 to 3 each
 * have their own look, and any other code looks like 0. DetectProgressView changes these items
 * through setType and reads viewType back through getItemType.
 */
package com.edu.classroom.devicedetect.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.classroom.base.ui.UiConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressItemView : ConstraintLayout {
    var viewType = 0 // 0 未检测状态  1正在检测状态 2 不通过状态 3 通过状态

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5757).isSupported) {
            return
        }
        inflate(context, R.layout.view_progress_item, this)
        // Only the name gets the regular typeface; the icon comes unchanged from the layout.
        findViewById<TextView>(R.id.item_name).setTypeface(UiConfig.getInstance().getFontSupport().regularTypeface)
    }

    fun setType(type: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 5758).isSupported) {
            return
        }
        // Stored before the switch, so an unknown code stays in viewType as given even though it
        // is drawn like 0.
        viewType = type
        when (type) {
            0 -> {
                findViewById<ImageView>(R.id.item_icon).setImageDrawable(context?.getDrawable(R.mipmap.item_icon_not_detect))
                findViewById<TextView>(R.id.item_name).setTextColor(context.getColor(R.color.detect_not_detect))
                // State 0 dims the name to 40% alpha.
                findViewById<TextView>(R.id.item_name).setAlpha(0.4f)
            }

            1 -> {
                findViewById<ImageView>(R.id.item_icon).setImageDrawable(context?.getDrawable(R.mipmap.item_icon_cur_detect))
                findViewById<TextView>(R.id.item_name).setTextColor(context.getColor(R.color.detect_cur))
                // Alpha is set back to 1 because the item may be leaving the dimmed state 0.
                findViewById<TextView>(R.id.item_name).setAlpha(1f)
            }

            2 -> {
                findViewById<ImageView>(R.id.item_icon).setImageDrawable(context?.getDrawable(R.mipmap.item_icon_not_pass))
                findViewById<TextView>(R.id.item_name).setTextColor(context.getColor(R.color.detect_not_pass))
                findViewById<TextView>(R.id.item_name).setAlpha(1f)
            }

            3 -> {
                findViewById<ImageView>(R.id.item_icon).setImageDrawable(context?.getDrawable(R.mipmap.item_icon_pass))
                findViewById<TextView>(R.id.item_name).setTextColor(context.getColor(R.color.detect_pass))
                findViewById<TextView>(R.id.item_name).setAlpha(1f)
            }

            else -> {
                // Any code outside 0 to 3 gets the same icon, colour and alpha as state 0.
                findViewById<ImageView>(R.id.item_icon).setImageDrawable(context?.getDrawable(R.mipmap.item_icon_not_detect))
                findViewById<TextView>(R.id.item_name).setTextColor(context.getColor(R.color.detect_not_detect))
                findViewById<TextView>(R.id.item_name).setAlpha(0.4f)
            }
        }
    }

    fun setName(name: String) {
        if (PatchProxy.proxy(arrayOf<Any>(name), this, changeQuickRedirect, false, 5759).isSupported) {
            return
        }
        // Sets only the text; the colour and alpha from the last setType call remain.
        findViewById<TextView>(R.id.item_name).text = name
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
