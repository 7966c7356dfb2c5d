/*
 * Inflates its layout into itself once, at construction, then each setter looks up its own child
 * by id and writes to it. The clear variants put a field back to empty, so a reused item shows
 * nothing stale.
 */
package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dalridex.live.calculate.R

/**
 * One scene of the scene picker: its cover, name and checkpoint range on a coloured card.
 */
class CalculateSceneDialogItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this view as the root attaches the layout's children directly under it,
        // which is what every findViewById call below relies on.
        LayoutInflater.from(context).inflate(R.layout.calculate_calculate_scene_dialog_item_content, this)
    }

    fun setImageUrl(url: String?) {
        val image = findViewById<ImageView>(R.id.sceneItemImage)
        // Glide ties the request to the image view, so a new load into the same view replaces the
        // earlier one.
        Glide.with(image).load(url).into(image)
    }

    fun clearImageUrl() = findViewById<ImageView>(R.id.sceneItemImage).setImageDrawable(null)

    fun setCheckPoint(checkPoint: CharSequence) {
        findViewById<TextView>(R.id.sceneItemCheckPoint).text = checkPoint
    }

    fun clearCheckPoint() = setCheckPoint("")

    fun setSceneName(name: CharSequence) {
        findViewById<TextView>(R.id.sceneItemName).text = name
    }

    fun clearSceneName() = setSceneName("")

    /** [color] is a colour resource. */
    fun setBgColor(color: Int) {
        // A colour id of 0 is skipped, and the card keeps whatever background it already had; any
        // other id is resolved to a colour value first.
        if (color != 0) findViewById<View>(R.id.sceneItemCard).setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /** The card and the scene's name on it take the tap. */
    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
        // Passing null clears the listener on both views.
        findViewById<View>(R.id.sceneItemName).setOnClickListener(listener)
    }
}
