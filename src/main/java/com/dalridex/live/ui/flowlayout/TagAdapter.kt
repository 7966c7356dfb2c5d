package com.dalridex.live.ui.flowlayout

import android.view.View

/**
 * Gives a TagFlowLayout one view per item of its data; told when a tag is selected.
 */
abstract class TagAdapter<T>(private val data: List<T>) {

    fun getCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    abstract fun getView(parent: FlowLayout, position: Int): View

    open fun onSelected(view: View, position: Int) {}
}
