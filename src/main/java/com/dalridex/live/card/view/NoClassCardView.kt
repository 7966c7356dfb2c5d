/*
 * Fills a card's cover image from a url and its title and description text from callers or from
 * string resources. Both text setters default to a resource string, and the clear methods simply
 * reapply those defaults.
 */
package com.dalridex.live.card.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalridex.live.card.R
import com.dalridex.live.ui.image.ImageViewEx

class NoClassCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    fun setCoverUrl(url: String) {
        ImageViewEx.loadImgFromNetWork(findViewById(R.id.imgClass),url)
    }

    /**
     * The default is read from resources at call time, so each clear picks up the current
     * configuration's string.
     */
    fun setClassTitle(title:CharSequence = context.getString(R.string.not_time_for_class)) {
        findViewById<TextView>(R.id.txtCardTitle).text = title
    }

    fun setDescription(description: CharSequence = context.getString(R.string.no_class_description)) {
        findViewById<TextView>(R.id.txtDescription).text = description
    }

    fun clearClassTitle() {
        setClassTitle()
    }

    fun clearDescription() {
        setDescription()
    }
}
