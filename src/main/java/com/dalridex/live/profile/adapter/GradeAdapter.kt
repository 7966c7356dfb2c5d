/*
 * Lists the grade names from the profile_grades string array, one centred TextView per cell. Only
 * the cell at selectedPosition is marked selected. A tap is only passed on to the listener, so the
 * listener must call setSelectedPosition to move the mark.
 */
package com.dalridex.live.profile.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.live.profile.R

/**
 * The ten grades of the grade dialog (kindergarten's four years, then school years one to six),
 * one text a cell; the selected one is marked, a tapped one is reported to the listener.
 */
class GradeAdapter(context: Context) : RecyclerView.Adapter<GradeAdapter.GradeHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private val grades: Array<String> = context.resources.getStringArray(R.array.profile_grades)
    private var listener: OnItemClickListener? = null
    /**
     * NO_POSITION (-1) matches no cell, so nothing is marked until a position is set.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Every cell is rebound, so the old mark is cleared and the new one is drawn in one pass.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = grades.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeHolder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.profile_choice_bg)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return GradeHolder(view)
    }

    override fun onBindViewHolder(holder: GradeHolder, position: Int) {
        val view = holder.itemView as TextView
        view.text = grades[position]
        // A position outside 0 until grades.size marks no cell.
        view.isSelected = position == selectedPosition
        // The position is read when the tap happens, not when the cell was bound, so it stays
        // correct after items move. It is NO_POSITION when the holder is no longer laid out.
        view.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
    }

    class GradeHolder(view: View) : RecyclerView.ViewHolder(view)
}
