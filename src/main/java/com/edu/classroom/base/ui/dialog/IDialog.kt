/*
 * Declares a contract for turning a collected set of dialog settings into a DialogFragment.
 * Callers fill a Builder through chained setters with Int ids for the title and the two buttons'
 * text and with click listeners. They then pass the Builder to create of an IDialog
 * implementation, which reads the values back through the getters. Every Builder field starts
 * null, so an implementation sees null for any setting the caller skipped.
 */
package com.edu.classroom.base.ui.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface IDialog {

    /**
     * Receives the builder after the caller has finished setting it; any getter other than
     * getContext can return null, so an implementation must handle a missing title, text or
     * listener.
     */
    fun create(builder: Builder) : DialogFragment

    interface OnClickListener {

        /**
         * Receives the DialogFragment the click came from.
         */
        fun onClick(dialog: DialogFragment)
    }

    /**
     * Holds the settings for one dialog together with the Context passed in; each setter replaces
     * any earlier value, so the last call for a field wins.
     */
    class Builder(private val context: Context) {

        private var positiveTextRes: Int? = null
        private var negativeTextRes: Int? = null
        private var titleRes: Int? = null
        private var positiveListener: OnClickListener? = null
        private var negativeListener: OnClickListener? = null

        fun getContext() : Context {
            return context
        }

        fun getPositiveTextRes() : Int? {
            return positiveTextRes
        }

        fun getNegativeTextRes() : Int? {
            return negativeTextRes
        }

        fun getTitleRes() : Int? {
            return titleRes
        }

        fun getPositiveListener() : OnClickListener? {
            return positiveListener
        }

        fun getNegativeListener() : OnClickListener? {
            return negativeListener
        }

        fun setPositiveTextRes(positiveTextRes: Int)
                : Builder {
            // If PatchProxy reports the call as supported, its result is returned as the Builder
            // and no field is set; the other setters follow the same pattern.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(positiveTextRes), this, changeQuickRedirect, false, 2153)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.positiveTextRes = positiveTextRes
            // Returning this lets calls be chained, as in
            // Builder(context).setTitleRes(a).setPositiveTextRes(b).
            return this
        }

        fun setNegativeTextRes(negativeTextRes: Int)
                : Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(negativeTextRes), this, changeQuickRedirect, false, 2154)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.negativeTextRes = negativeTextRes
            return this
        }

        fun setTitleRes(titleRes: Int)
                : Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(titleRes), this, changeQuickRedirect, false, 2155)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.titleRes = titleRes
            return this
        }

        fun setPositiveListener(listener: OnClickListener)
                : Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 2156)
            if (result.isSupported) {
                return result.result as Builder
            }
            // Listeners can be replaced but never cleared: the setter takes a non-null listener,
            // so once set the getter stays non-null for this builder.
            this.positiveListener = listener
            return this
        }

        fun setNegativeListener(listener: OnClickListener)
                : Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 2157)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.negativeListener = listener
            return this
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
