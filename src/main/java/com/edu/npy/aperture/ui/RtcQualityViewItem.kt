/*
 * Describes one list row for a remote user, inflated from the rtc quality layout and bound by
 * passing its uid and view model to the holder.
 */
package com.edu.npy.aperture.ui

import androidx.recyclerview.widget.RecyclerView

import com.android.clivia.ViewItem

class RtcQualityViewItem(
    private val userId: String,
    private val viewModel: UserQualityViewModel
) : ViewItem {
    override fun getLayoutId(): Int {
        return R.layout.viewholder_rtc_quality
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? RtcQualityViewHolder)?.bind(userId, viewModel)
    }

    /**
     * Rows match on userId alone, so isSameItem and isSameContent both treat two items for the
     * same uid as unchanged even when their view models differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is RtcQualityViewItem) {

            return userId == other.userId

        }
        return false
    }

    override fun isSameContent(newItem: ViewItem): Boolean {
        return newItem == this
    }

    override fun isSameItem(newItem: ViewItem): Boolean {
        return newItem == this
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

}
