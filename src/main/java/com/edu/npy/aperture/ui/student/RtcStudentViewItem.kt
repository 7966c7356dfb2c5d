package com.edu.npy.aperture.ui.student

import androidx.recyclerview.widget.RecyclerView
import com.android.clivia.ViewItem
import com.edu.npy.aperture.ui.R

/**
 * One student's seat in the student list: bound by [RtcStudentViewHolder] with the student's
 * stage info and the students' view model.
 */
class RtcStudentViewItem(
    val userInfoWrapper: UserInfoWrapper,
    private val viewModel: StudentsViewModel
) : ViewItem {

    /** A holder that lets go of its user's observers when its item goes away. */
    interface DestroyListener {
        fun unbind(unregisterAuth: Boolean)
    }

    override fun getLayoutId(): Int {
        return R.layout.viewholder_rtc_student
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? RtcStudentViewHolder)?.bind(userInfoWrapper, viewModel)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is RtcStudentViewItem &&
            userInfoWrapper.userStageInfo.user_id == other.userInfoWrapper.userStageInfo.user_id
    }

    override fun isSameItem(newItem: ViewItem): Boolean {
        return newItem == this
    }

    /** The same user on another stage is new content (the holder binds by stage). */
    override fun isSameContent(newItem: ViewItem): Boolean {
        return newItem is RtcStudentViewItem && newItem.userInfoWrapper == userInfoWrapper
    }

    override fun hashCode(): Int {
        return userInfoWrapper.userStageInfo.user_id.hashCode()
    }
}
