/*
 * Builds an RtcQualityViewHolder for each inflated row view, handing every holder the same user
 * info manager given to the factory.
 */
package com.edu.npy.aperture.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.clivia.ViewHolderFactory
import com.edu.classroom.user.api.IUserInfoManager

class RtcQualityViewHolder_Factory(
    private val userManager: IUserInfoManager,
) : ViewHolderFactory {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return RtcQualityViewHolder(view, userManager)
    }
}
