/*
 * Abstracts showing a text message in a Context so implementations can be swapped.
 */
package com.edu.classroom.base.ui

import android.content.Context

interface IToast {
    fun show(context: Context, text: String)
}
