/*
 * Contract for getting a service instance from an interface class.
 */
package com.edu.classroom.base.network

interface IRetrofit {
    fun <T> create(clazz: Class<T>): T
}
