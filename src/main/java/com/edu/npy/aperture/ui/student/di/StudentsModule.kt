/*
 * Pairs layout resource ids with view holder factories, and each factory is built around the given
 * user info manager.
 */
package com.edu.npy.aperture.ui.student.di

import com.android.clivia.ViewHolderFactory
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.RtcQualityViewHolder_Factory
import com.edu.npy.aperture.ui.student.RtcStudentViewHolder_Factory

abstract class StudentsModule {
    companion object {

        fun provideRtcStudentViewHolderFactory(
            userManager: IUserInfoManager,
        ): Pair<Int, ViewHolderFactory> {
            // Each provider returns a layout id to factory pair; the two differ only in layout
            // resource and factory class, and both take the same IUserInfoManager.
            return R.layout.viewholder_rtc_student to
                    RtcStudentViewHolder_Factory(
                        userManager
                    )
        }

        fun provideRtcQualityViewHolderFactory(
            userManager: IUserInfoManager
        ): Pair<Int, ViewHolderFactory> {
            return R.layout.viewholder_rtc_quality to
                    RtcQualityViewHolder_Factory(
                        userManager)
        }
    }
}
