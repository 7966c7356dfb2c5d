/*
 * Marker for functions, kept at runtime so reflection can read it.
 */
package com.edu.classroom.base.di

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiClassKey
