/*
 * Contract for sending a named tracking event with optional parameters.
 */
package com.edu.classroom.base.applog

import android.os.Bundle

interface IAppLog {
    fun onEvent(event: String, bundle: Bundle? = null)
}
