/*
 * Shows the speedItems options as RecyclerView rows and highlights one selected row. Binding sets
 * each row's label, click handler and colours. A click stores the new selection, reports it
 * through the base class's item click listener with the row's parent view, then rebinds every row
 * so the old highlight clears.
 */
package com.dalridex.live.ui.video.speed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.ui.R
import com.dalridex.live.ui.selectview.BaseSelectAdapter

class SpeedAdapter(
    private val itemViewRes: Int = R.layout.item_speed
) : BaseSelectAdapter<SpeedAdapter.SpeedViewHolder>() {

    // index of the "1.0X" entry in speedItems
    private var selectedPosition = 3

    override fun getItemCount(): Int {
        return speedItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(itemViewRes, parent, false) as ViewGroup
        return SpeedViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.textView.text = speedItems[position].name
        holder.itemView.setOnClickListener {
            setSelectedPosition(holder.adapterPosition)
            getItemClickListener()?.onItemClick(position, it.parent as View)
            // Rebinding all rows is what moves the highlight off the previously selected row.
            notifyDataSetChanged()
        }
        // Both branches set colours because recycled holders keep the last row's styling.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(Color.parseColor("#14FFFFFF"))
            holder.textView.setTextColor(Color.parseColor("#74E197"))
        } else {
            holder.itemView.setBackgroundResource(android.R.color.transparent)
            holder.textView.setTextColor(
                NpyApkConfigDelegate.context.getColor(
                    android.R.color.white
                )
            )
        }
    }

    /**
     * No range check: a value outside 0..4 leaves no row highlighted.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    class SpeedViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvSpeedItem)
    }
}
