/*
 * Binds a trial class card by writing each value straight into a child view found by id. Nothing
 * is stored in the view, so every setter can be called in any order and again on rebind.
 */
package com.dalridex.live.card.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalridex.live.card.R
import com.dalridex.live.card.model.CardButtonState
import com.dalridex.live.card.widget.HomepageCardButton

/**
 * Home page card offering a trial class: picture, title, price (in fen; free when 0) or "已领取"
 * once the class has been got, and its button.
 */
class GetTrialClassCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setCardTitle(title: CharSequence) {
        findViewById<TextView>(R.id.txtTrialClassTitle).text = title
    }

    /**
     * Dividing by 100.0 gives a Double, so 1990 fen is formatted as 19.9 rather than cut to 19;
     * exactly 0 shows the free text instead of a zero price.
     */
    fun setCurrentPrice(price: Int) {
        findViewById<TextView>(R.id.txtTrialClassPrice).text =
            if (price == 0) context.getString(R.string.card_trial_class_free)
            else context.getString(R.string.card_trial_class_price, price / 100.0)
    }

    fun setGetStatus(got: Boolean) {
        findViewById<TextView>(R.id.txtTrialClassGot).visibility = if (got) VISIBLE else GONE
    }

    /**
     * Reset means the got mark is GONE, as for a class not yet got.
     */
    fun resetGetStatus() = setGetStatus(false)

    fun setClassImage(url: String?) = findViewById<ImageView>(R.id.imgTrialClass).showImage(url)

    fun clearClassImage() = setClassImage(null)

    fun setButtonState(state: CardButtonState?) = findViewById<HomepageCardButton>(R.id.btnTrialClass).showState(state)

    fun setBtnClickListener(listener: OnClickListener?) {
        findViewById<HomepageCardButton>(R.id.btnTrialClass).setOnClickListener(listener)
    }
}
