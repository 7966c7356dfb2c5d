/*
 * Full-screen dialog that lists scenes in a horizontal Epoxy list and reports the index of the
 * tapped scene to the caller. show() builds and shows it, and the back image dismisses it. For
 * each scene, the model-building block creates an item model with the config's name, a range
 * subtitle from minOrder and maxOrder, and its cover. Each item also gets a background color taken
 * in turn from three colors. Tapping an item calls block with that scene's index, then closes the
 * dialog.
 */
package com.dalridex.live.calculate.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.view.CalculateSceneDialogItemModel
import com.dalridex.live.calculate.viewmodel.CalculateHomeScene
import com.dalridex.live.ui.extension.onClick

/**
 * block receives the position in data, not an id from the config. It defaults to doing nothing.
 */
class CalculateSceneDialog constructor(
    context: Context,
    data: List<CalculateHomeScene>,
    block: (Int) -> Unit = {},
    style: Int = R.style.ExDialogFull_NoDim
) : ExFullDialog(context, style) {
    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        fun show(context: Context, data: List<CalculateHomeScene>, block: (Int) -> Unit) {
            if (PatchProxy.proxy(arrayOf(context, data, block), this, changeQuickRedirect, false, 18027).isSupported) {
                return
            }
            CalculateSceneDialog(context, data, block).show()
        }
    }

    // Holds three color resource ids. Their order decides which item gets which color.
    private val bgColors = listOf(
            R.color.calculate_home_scene_dialog_bg_color_0,
            R.color.calculate_home_scene_dialog_bg_color_1,
            R.color.calculate_home_scene_dialog_bg_color_2
    )

    init {
        // The model lambda keeps a reference to this list rather than a copy.
        val threadData = data
        setContentView(R.layout.calculate_home_scene_dialog)

        findViewById<ImageView>(R.id.imgBack).onClick {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 18024).isSupported) {
                return@onClick
            }
            dismiss()
        }
        findViewById<EpoxyRecyclerView>(R.id.sceneDialogRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // withModels installs the block that Epoxy runs to build the model list, here one model
        // per element of data.
        findViewById<EpoxyRecyclerView>(R.id.sceneDialogRecyclerView).withModels {
            if (PatchProxy.proxy(arrayOf<Any>(this), this@CalculateSceneDialog, changeQuickRedirect, false, 18025).isSupported) {
                return@withModels
            }
            threadData.forEachIndexed { index, item ->
                val config = item.config
                CalculateSceneDialogItemModel()
                        .apply {
                            // The detail string differs for each index, for example "calculate
                            // scene item 2" for the third scene.
                            setDetail("calculate scene item $index")
                            setTitle(config.name)
                            // For minOrder 1 and maxOrder 10 this gives "1-10关卡".
                            setSubtitle("${config.minOrder}-${config.maxOrder}关卡")
                            setRecordId(config.cover)
                            setOnClickListener(
                                    View.OnClickListener {
                                        if (PatchProxy.proxy(arrayOf<Any>(it), this@CalculateSceneDialog, changeQuickRedirect, false, 18026).isSupported) {
                                            return@OnClickListener
                                        }
                                        // block runs before dismiss, so the caller handles the
                                        // choice while the dialog is still showing.
                                        block(index)
                                        dismiss()
                                    }
                            )
                            // Background colors cycle through the list
                            setPosition(bgColors.get(index % bgColors.size))
                        }.addTo(this)

            }
        }
    }

}
