package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalridex.live.calculate.R

/**
 * One checkpoint stone on the calculate home path: the stone (locked stones grey), its level
 * number, the stars won (0-3) and a bubble over it ("上次玩到这里" ...).
 */
class CalculateHomeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.calculate_calculate_home_item_content, this)
    }

    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /** [star] is the number of stars won. */
    fun setStar(star: Int) {
        val stars = listOf(R.id.homeItemStar1, R.id.homeItemStar2, R.id.homeItemStar3)
        stars.forEachIndexed { index, id ->
            findViewById<View>(id).visibility = if (index < star) View.VISIBLE else View.INVISIBLE
        }
    }

    /** [stoneBg] is a drawable resource. */
    fun setStoneBg(stoneBg: Int) {
        findViewById<ImageView>(R.id.homeItemStone).setImageResource(stoneBg)
    }

    fun setPopText(popText: CharSequence) {
        findViewById<TextView>(R.id.homeItemPop).text = popText
    }

    fun clearPopText() = setPopText("")

    /** [color] is a colour resource. */
    fun setNumTextColor(color: Int) {
        findViewById<TextView>(R.id.homeItemLevel).setTextColor(ContextCompat.getColor(context, color))
    }

    /** [color] is a colour resource. */
    fun setPopTextColor(color: Int) {
        findViewById<TextView>(R.id.homeItemPop).setTextColor(ContextCompat.getColor(context, color))
    }

    fun setPopShow(show: Boolean) {
        findViewById<View>(R.id.homeItemPop).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setLevel(level: CharSequence) {
        findViewById<TextView>(R.id.homeItemLevel).text = level
    }
}
