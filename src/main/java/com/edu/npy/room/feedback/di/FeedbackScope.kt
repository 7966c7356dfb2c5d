/*
 * Runtime-retained marker for classes and functions, applied to FeedbackComponent.
 */
package com.edu.npy.room.feedback.di

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class FeedbackScope
