/*
 * Adapter base that stores a single optional row click listener; subclasses fetch it with
 * getItemClickListener when a row is tapped, and each setItemClickListener call replaces the
 * previous one.
 */
package com.dalridex.live.ui.selectview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseSelectAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(pos: Int, view: View)
    }

    fun getItemClickListener(): OnItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }
}
