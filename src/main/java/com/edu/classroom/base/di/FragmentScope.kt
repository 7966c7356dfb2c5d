/*
 * Runtime-retained scope marker usable on both classes and functions.
 */
package com.edu.classroom.base.di

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class FragmentScope
