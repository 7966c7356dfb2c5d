package com.dalridex.live.calculate.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.rank.isRankValid
import com.dalridex.live.calculate.rank.medalDrawable
import com.dalridex.live.calculate.rank.rankText
import com.dalridex.live.calculate.rank.speedText

/**
 * One row of a checkpoint's leaderboard: place (the first three as their medals, a place off the
 * board as its word), avatar, name and the average time a quiz took.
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
        findViewById<TextView>(R.id.rankItemRank).apply {
            text = if (isRankValid(rank)) "" else rankText(rank)
            setBackgroundResource(if (isRankValid(rank)) medalDrawable(rank) else 0)
        }
    }

    fun setAvatar(avatar: String?) {
        val image = findViewById<ImageView>(R.id.rankItemAvatar)
        Glide.with(image).load(avatar).into(image)
    }

    fun setName(name: CharSequence) {
        findViewById<TextView>(R.id.rankItemName).text = name
    }

    /** [speed] is the average time a quiz took, in milliseconds. */
    fun setSpeed(speed: Long) {
        findViewById<TextView>(R.id.rankItemSpeed).text = speedText(speed)
    }
}
