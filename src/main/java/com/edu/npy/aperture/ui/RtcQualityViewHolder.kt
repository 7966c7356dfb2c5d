/*
 * Shows a remote user's name and live stream-quality details in a list row. Each bind detaches the
 * observer left by the previous uid, then labels the row and observes the new uid's quality data,
 * tied to a lifecycle owner found from the info view.
 */
package com.edu.npy.aperture.ui

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.edu.classroom.base.utils.findLifecycleOwner
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.npy.aperture.ui.utils.formatStreamDetails
import com.edu.npy.aperture.ui.utils.tagOriginUid

import java.util.HashMap

import kotlinx.android.extensions.LayoutContainer

class RtcQualityViewHolder(
    override val containerView: View,
    private val userInfoManager: IUserInfoManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Caches view lookups by id; a lookup that found nothing is repeated on the next call.
     */
    private val viewCache = HashMap<Int, View?>()
    private lateinit var studentsVM: UserQualityViewModel

    private var userId: String? = null

    // Detaches the quality observer from the previously bound user.
    private fun stopObserving(uid: String?) {
        if (uid != null) {
            roleObserver?.let { observer ->
                studentsVM.apertureProvider.getQualityByUid(uid).removeObserver(observer)
            }
        }
    }

    private var roleObserver: Observer<Map<String, Map<String, String?>?>>? = null

    fun bind(
        userId: String,
        viewModel: UserQualityViewModel
    ) {

        // Runs before studentsVM is replaced so the old observer is removed from the view model it
        // was added to; on the first bind userId is still null, so the unset studentsVM is not
        // read.
        stopObserving(this.userId)
        this.studentsVM = viewModel

        this.userId = userId
        // Without a lifecycle owner the row is left unlabelled and nothing is observed.
        val lifecycleOwner = (findCachedView(R.id.tv_remote_info) as TextView?)?.findLifecycleOwner() ?: return
        (findCachedView(R.id.tv_remote_name) as TextView?)?.text =
            tagOriginUid(userId, studentsVM.currentUserId)
        roleObserver = Observer {
            (findCachedView(R.id.tv_remote_info) as TextView).text = it.formatStreamDetails()
        }
        studentsVM.apertureProvider.getQualityByUid(userId).observe(lifecycleOwner, roleObserver!!)

    }


    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = containerView.findViewById(id)
            viewCache[id] = view
        }
        return view
    }

}
