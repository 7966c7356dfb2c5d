package com.dalridex.live.homework_online.dialog

import android.app.Activity
import android.widget.ImageView
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.homework_online.R
import com.dalridex.live.ui.image.ImageViewEx

/**
 * Fixed-size dialog; the ivClose button in the layout dismisses it.
 */
class GuideDialog(context: Activity, theme: Int = R.style.ExDialogFull_NoDim) :
    ExFullDialog(context, theme) {

    init {
        setContentView(R.layout.homework_online_guide_dialog)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this so show can chain calls. It must run after init has set the layout, or ivGuide
     * is not found.
     */
    private fun loadPic(picRes: String): GuideDialog {
        val ivGuide = findViewById<ImageView>(R.id.ivGuide)
        ImageViewEx.loadImgFromNetWork(ivGuide,picRes)
        return this
    }

    companion object {
        /**
         * Builds a new dialog on each call and loads the picture before showing it.
         */
        fun show(activity: Activity, picRes: String) {
            GuideDialog(activity).loadPic(picRes).show()
        }
    }
}
