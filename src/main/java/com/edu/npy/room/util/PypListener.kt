/*
 * Base layout for subclasses to extend. It offers an overridable showTitle hook and a lazily built
 * cache that maps ids to views.
 */
package com.edu.npy.room.util

import android.content.Context
import android.view.View
import android.widget.LinearLayout

open class PypListener(context: Context) : LinearLayout(context) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // 子类按需重写
    open fun showTitle(title: String, show: Int) {


    }

    private var viewCache: HashMap<Int, View?>? = null
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Null entries count as misses, so an id that is not found is searched again on each call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
