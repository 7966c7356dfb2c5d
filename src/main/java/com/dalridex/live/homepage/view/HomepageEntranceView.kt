package com.dalridex.live.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalridex.live.homepage.R
import com.dalridex.live.ui.image.loadImgFromNetWork

/**
 * One study entrance of the home screen: its icon (from urlPath, or defaultRes until it loads or
 * when the path is empty) and its name. The whole item takes the click.
 */
class HomepageEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var urlPath: String? = null
    private var defaultRes: Int = 0

    fun setUrlPath(urlPath: String?) {
        this.urlPath = urlPath
    }

    fun setDefaultRes(defaultRes: Int) {
        this.defaultRes = defaultRes
    }

    fun setEntranceText(text: CharSequence?) {
        findViewById<TextView>(R.id.txtEntrance).text = text
    }

    fun setEntranceClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /**
     * Runs after every bind, once all attributes are set: shows the icon.
     */
    fun a() {
        val icon = findViewById<ImageView>(R.id.imgEntrance)
        val path = urlPath
        when {
            path.isNullOrEmpty() -> icon.setImageResource(defaultRes)
            path.startsWith("res://") -> icon.setImageResource(defaultRes)
            else -> icon.loadImgFromNetWork(path, defaultRes)
        }
    }
}
