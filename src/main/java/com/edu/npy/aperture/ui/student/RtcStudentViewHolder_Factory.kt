/*
 * Builds an RtcStudentViewHolder for each RecyclerView item view, handing every holder the
 * IUserInfoManager given to the factory.
 */
package com.edu.npy.aperture.ui.student

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.clivia.ViewHolderFactory
import com.edu.classroom.user.api.IUserInfoManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RtcStudentViewHolder_Factory(private val userManager: IUserInfoManager) : ViewHolderFactory {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each call creates a new holder for the given view. The exception is when the proxy reports
     * the call as supported: then its result is cast to a ViewHolder and returned instead.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 12790)
        return if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as RecyclerView.ViewHolder
        } else RtcStudentViewHolder(view, userManager)
    }
}
