/*
 * Fills one pendant row from its bound values. Each setter looks up its child view by id on every
 * call. The row's selected state shows whether the pendant is in use. Only the action button takes
 * the click, not the whole row.
 */
package com.dalridex.live.profile.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalridex.live.profile.R

/**
 * One avatar pendant: its picture, name, the button (use / take off / exchange) and the click that acts on it.
 */
class PendantItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setPendantUrl(url: String?) {
        val image = findViewById<ImageView>(R.id.imgPendant)
        if (url.isNullOrEmpty()) {
            // A null or empty URL shows the default drawable instead of keeping the previous
            // picture.
            image.setImageResource(R.drawable.profile_pendant_default)
        } else {
            Glide.with(image).load(url).into(image)
        }
    }

    fun setPendantName(name: CharSequence?) {
        findViewById<TextView>(R.id.txtPendantName).text = name
    }

    fun setButtonText(text: CharSequence?) {
        findViewById<TextView>(R.id.btnPendant).text = text
    }

    fun setIsUsing(isUsing: Boolean) {
        // The selected state is set on the row, and LinearLayout passes it on to its children, so
        // their selected drawables follow it.
        isSelected = isUsing
    }

    fun setEntranceClickListener(listener: View.OnClickListener?) {
        findViewById<TextView>(R.id.btnPendant).setOnClickListener(listener)
    }
}
