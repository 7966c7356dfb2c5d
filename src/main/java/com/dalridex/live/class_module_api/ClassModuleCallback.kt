/*
 * Receives one success-or-failure flag from a class module launch.
 */
package com.dalridex.live.class_module_api

interface ClassModuleCallback {
    fun onResult(success: Boolean)
}
