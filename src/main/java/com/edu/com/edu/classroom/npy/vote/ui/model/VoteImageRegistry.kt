/*
 * Keeps a table from image key strings to VoteImageItem drawable triples, filled once by
 * initImages, and answers lookups against it. Each method first calls PatchProxy.proxy with its
 * own id; when the result reports isSupported, that result is returned in place of the method's
 * own body.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import com.edu.com.edu.classroom.npy.vote.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object VoteImageRegistry {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    private const val RIGHT_IMAGE = "right_img"
    private const val ERROR_IMAGE = "error_img"

    /**
     * Written only by initImages and read by containsImage and getImageResId, so it holds at most
     * the two keys RIGHT_IMAGE and ERROR_IMAGE.
     */
    private val imageItems = HashMap<String, VoteImageItem>()

    /**
     * Runs after the property initializers above it, so imageItems already exists when initImages
     * writes to it; declaring imageItems below this block would leave it null here.
     */
    init {
        initImages()
    }

    private fun initImages() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10036).isSupported) {
            return
        }
        imageItems[RIGHT_IMAGE] = VoteImageItem(
            R.drawable.icon_vote_item_right_unselect,
            R.drawable.icon_vote_item_right_select,
            R.drawable.icon_vote_item_right_unselectable
        )
        imageItems[ERROR_IMAGE] = VoteImageItem(
            R.drawable.icon_vote_item_wrong_unselect,
            R.drawable.icon_vote_item_wrong_select,
            R.drawable.icon_vote_item_wrong_unselectable
        )
    }

    fun containsImage(image: String): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(image),
            this,
            patchRedirect,
            false,
            10037
        )
        return if (result.isSupported) {
            (result.result as Boolean)
        } else imageItems.containsKey(image)
    }

    fun getImageResId(image: String, answerType: VoteItemAnswerType): Int? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(image, answerType),
            this,
            patchRedirect,
            false,
            10038
        )
        if (result.isSupported) {
            return result.result as Int?
        }
        // An unknown key yields null for every answer type; CORRECT, UNCORRECT and SELECTED all
        // return the select drawable, e.g. ERROR_IMAGE with UNCORRECT gives
        // icon_vote_item_wrong_select.
        return when (answerType) {
            VoteItemAnswerType.NOTSELECTABLE -> {
                imageItems[image]?.unSelectAble
            }
            VoteItemAnswerType.CORRECT -> {
                imageItems[image]?.select
            }
            VoteItemAnswerType.UNCORRECT -> {
                imageItems[image]?.select
            }
            VoteItemAnswerType.NOTSELECTED -> {
                imageItems[image]?.unSelect
            }
            VoteItemAnswerType.SELECTED -> {
                imageItems[image]?.select
            }
        }
    }
}
