/*
 * Single-choice list adapter over a mutable list of strings that highlights the row at
 * selectedPosition. Tapping a row stores the new selection and forwards the tap to the click
 * listener from BaseSelectAdapter. It then rebinds every row so only the chosen one looks
 * selected. setItems replaces the data and the selection together.
 */
package com.dalridex.live.ui.selectview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.ui.R

class SingleContentAdapter(private val context: Context) : BaseSelectAdapter<SingleContentAdapter.ItemViewHolder>() {
    /**
     * Index of the highlighted row; starts at 0, so the first row is highlighted until another is
     * chosen, and an index outside the list highlights nothing.
     */
    private var selectedPosition = 0
    val items: MutableList<String> = mutableListOf()

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.titleView.text = items[position]
        holder.titleView.setOnClickListener { // 更新选中状态
            selectPosition(holder.adapterPosition)
            // The reported position is the one captured when this row was bound, and the view
            // passed is the title's parent, the row root.
            getItemClickListener()?.onItemClick(position, it.parent as View)
            //为了解决选中状态显示
            notifyDataSetChanged()
        }
        // Both branches reset background and text color, so a recycled view never keeps an earlier
        // row's highlight.
        val isChecked = position == selectedPosition
        // 设置选中状态
        holder.titleView.isSelected = isChecked
        if (isChecked) {
            holder.itemView.setBackgroundResource(R.drawable.single_selected_corner)
            holder.titleView.setTextColor(Color.parseColor("#FFC824"))
        } else {
            holder.itemView.setBackgroundResource(android.R.color.transparent)
            holder.titleView.setTextColor(NpyApkConfigDelegate.context.getColor(android.R.color.white))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleContentAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_select_item, parent, false) as ViewGroup
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<String>) {
        setItems(items, 0)
    }

    /**
     * The selection is set before notifyDataSetChanged so the rebind highlights selectPos; the
     * one-argument setItems passes 0.
     */
    fun setItems(items: List<String>, selectPos: Int) {
        selectedPosition = selectPos
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.titleTv)
    }
}
