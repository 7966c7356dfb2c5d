/*
 * Shows ClassroomMessageInfo items in a RecyclerView, one row per item, and highlights the row
 * whose messageId equals selectMessageId. Each row shows the message type in blue, followed by the
 * part of getTime before its first space. Clicking a row stores that row's id, hands the item to
 * onItemClickListener, then rebinds every row so only the new selection stays highlighted. mDatas
 * is set from outside, and the list is empty while it is null.
 */
package com.edu.npy.room.live.monitor.messagemonitor.widget

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.edu.npy.room.live.monitor.R
import com.edu.npy.room.live.monitor.messagemonitor.model.ClassroomMessageInfo

class MessageListAdapter(val context: Context) :
    RecyclerView.Adapter<MessageListAdapter.ViewHolder>() {

    var mDatas: List<ClassroomMessageInfo>? = null
    var mInflater: LayoutInflater? = LayoutInflater.from(context)
    /**
     * Starts at -1, so no row is highlighted until one is clicked, because the highlight test
     * requires an id of at least 0.
     */
    var selectMessageId: Long = -1L // 选中的item
    var onItemClickListener: (
        (
            curr: ClassroomMessageInfo?
        ) -> Unit
    ) =
        { curr: ClassroomMessageInfo? -> // default
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var twMessageType: TextView?= null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater!!.inflate(R.layout.message_list_item, parent, false)
        val holder = ViewHolder(view)
        holder.twMessageType = view.findViewById(R.id.tw_message_type)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curr = mDatas?.get(position)
        // A missing item falls back to -2, which the highlight check below always rejects.
        val selfId = curr?.messageId ?: -2L
        // A null type shows as "未知". A getTime with no space is shown whole, and a null one shows
        // as empty.
        val textHtmlTemplate = "<font color='blue'>${curr?.type ?: "未知"}</font>" +
            " | ${curr?.getTime?.split(" ")?.firstOrNull() ?: ""}"
        holder.twMessageType?.text = Html.fromHtml(textHtmlTemplate)
        if (selfId >= 0 && selfId == selectMessageId) {
            // Highlight.[高光]
            holder.itemView.setBackgroundColor(context.resources.getColor(R.color.eye_protect_mask_color))
        } else {
            // The alpha byte of this Int is zero, so the row is drawn transparent rather than
            // white.
            holder.itemView.setBackgroundColor(0xffffff)
        }
        holder.itemView.setOnClickListener {
            // Set Selected Id. 设置当前选择项
            selectMessageId = mDatas?.get(position)?.messageId ?: -2L
            onItemClickListener(mDatas?.get(position))
            // Rebinding all rows is what clears the previously highlighted row.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mDatas?.size ?: 0
    }
}
