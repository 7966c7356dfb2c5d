package com.dalridex.live.calculate.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalridex.live.calculate.R

/**
 * One row of a checkpoint's leaderboard: place (the first three with their medals), avatar, name
 * and the time the round took.
 */
class RankItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.calculate_rank_item_content, this)
    }

    fun setRank(rank: Long) {
        val medal = when (rank) {
            1L -> R.drawable.calculate_first_medal
            2L -> R.drawable.calculate_second_medal
            3L -> R.drawable.calculate_third_medal
            else -> 0
        }
        findViewById<TextView>(R.id.rankItemRank).apply {
            text = if (medal == 0) rank.toString() else ""
            setBackgroundResource(medal)
        }
    }

    fun setAvatar(avatar: String?) {
        val image = findViewById<ImageView>(R.id.rankItemAvatar)
        Glide.with(image).load(avatar).into(image)
    }

    fun setName(name: CharSequence) {
        findViewById<TextView>(R.id.rankItemName).text = name
    }

    /** [speed] in milliseconds, shown in seconds. */
    fun setSpeed(speed: Long) {
        findViewById<TextView>(R.id.rankItemSpeed).text =
            context.getString(R.string.calculate_rank_item_speed, speed / 1000)
    }
}
