/*
 * Declares a FeedbackScope component, made by its Builder, that injects FeedbackFragment.
 */
package com.edu.npy.room.feedback.di

import com.edu.npy.room.feedback.fragment.FeedbackFragment

@FeedbackScope
interface FeedbackComponent {

    interface Builder {
        fun build(): FeedbackComponent
    }


    fun inject(fragment: FeedbackFragment)
}
